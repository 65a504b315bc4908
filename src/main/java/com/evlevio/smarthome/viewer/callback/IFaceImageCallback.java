package com.evlevio.smarthome.viewer.callback;

/**
 * Local path of a downloaded face image.
 */
public interface IFaceImageCallback extends IBaseCallback {

    void onSuccess(String imagePath);
}
