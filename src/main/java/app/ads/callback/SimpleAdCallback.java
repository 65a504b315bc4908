/*
 * Callbacks for an ad being shown, closed or clicked.
 */
package app.ads.callback;

public interface SimpleAdCallback {
    void onAdShown();

    void onAdClosed();

    void onAdClicked();
}
