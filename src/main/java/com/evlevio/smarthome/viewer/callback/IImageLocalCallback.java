package com.evlevio.smarthome.viewer.callback;

/**
 * Local path of a downloaded image.
 */
public interface IImageLocalCallback extends IBaseCallback {

    void onSuccess(String localFilePath);
}
