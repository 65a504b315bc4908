/*
 * Contract for objects that expose a non-null root View.
 */
package app.view;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
