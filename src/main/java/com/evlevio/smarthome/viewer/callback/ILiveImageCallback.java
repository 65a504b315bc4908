package com.evlevio.smarthome.viewer.callback;

/**
 * A picture taken from the live stream.
 */
public interface ILiveImageCallback extends IBaseCallback {

    void onSuccess(byte[] imageData);
}
