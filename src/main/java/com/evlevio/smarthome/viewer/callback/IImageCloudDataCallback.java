package com.evlevio.smarthome.viewer.callback;

/**
 * Local path of a downloaded cloud image file.
 */
public interface IImageCloudDataCallback extends IBaseCallback {

    void onSuccess(String localFilePath);
}
