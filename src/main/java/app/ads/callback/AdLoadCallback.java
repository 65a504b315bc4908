/*
 * Callbacks that report when an ad load starts, errors for a given position, success and failure.
 */
package app.ads.callback;

import org.jetbrains.annotations.NotNull;

public interface AdLoadCallback {
    void onAdLoadStart();

    void onAdError(@NotNull String adPosition, @NotNull String errorMessage);

    void onAdLoaded();

    void onAdLoadFailed();
}
