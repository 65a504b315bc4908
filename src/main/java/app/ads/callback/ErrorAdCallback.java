/*
 * Callbacks for a load that can end with a coded error, a normal completion or a cancellation.
 */
package app.ads.callback;

import org.jetbrains.annotations.NotNull;

public interface ErrorAdCallback {

    void onLoadStart();

    void onError(int code, @NotNull String error);

    void onLoadEnd();

    void onLoadCancel();

}
