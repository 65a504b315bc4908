/*
 * A single callback that reports an error as a numeric code plus a message.
 */
package app.ads.callback;

import org.jetbrains.annotations.NotNull;

public interface ErrorCallback {
    void onError(int code, @NotNull String error);
}
