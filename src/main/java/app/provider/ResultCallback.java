/*
 * Callback for a start signal and a result with code and optional message.
 */
package app.provider;

import org.jetbrains.annotations.Nullable;

public interface ResultCallback {

    void onStarted();

    void onResult(int errorCode, @Nullable String errorMessage);
}
