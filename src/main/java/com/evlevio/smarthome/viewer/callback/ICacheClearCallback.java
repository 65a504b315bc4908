package com.evlevio.smarthome.viewer.callback;

/**
 * Result of clearing the SDK's local cache.
 */
public interface ICacheClearCallback extends IBaseCallback {

    void onSuccess();
}
