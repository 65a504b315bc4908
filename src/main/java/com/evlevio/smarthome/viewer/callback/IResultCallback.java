package com.evlevio.smarthome.viewer.callback;

/**
 * Result of a request that returns no data.
 */
public interface IResultCallback extends IBaseCallback {

    void onSuccess();
}
