package com.evlevio.smarthome.viewer.callback;

/**
 * Common base of the SDK request callbacks: every request can fail with an error code.
 */
public interface IBaseCallback {

    void onError(int errorCode);
}
