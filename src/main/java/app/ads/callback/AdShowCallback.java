/*
 * Callbacks for showing an ad: its start, a failure with a message, the impression and the
 * dismissal.
 */
package app.ads.callback;

import org.jetbrains.annotations.NotNull;

public interface AdShowCallback {
    void onAdShowStart();

    void onAdShowFailed(@NotNull String errorMessage);

    void onAdImpression();

    void onAdDismissed();
}
