/*
 * Callbacks for an operation's start, its success, its end and its cancellation.
 */
package app.ads.callback;

public interface SuccessAdCallback {

    void onStart();

    void onSuccess();

    void onEnd();

    void onCancel();
}
