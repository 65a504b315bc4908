package com.evlevio.smarthome.viewer.callback;

/**
 * Id of an uploaded file.
 */
public interface IUploadFileCallback extends IBaseCallback {

    void onSuccess(String fileId);
}
