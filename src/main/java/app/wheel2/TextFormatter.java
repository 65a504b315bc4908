/*
 * Converts a wheel item into the text it shows.
 */
package app.wheel2;

import androidx.annotation.NonNull;

public interface TextFormatter {

    String format(@NonNull Object item);
}
