package com.evlevio.smarthome.viewer.callback;

/**
 * Id of the face label just created.
 */
public interface ICreateFaceLabelCallback extends IBaseCallback {

    void onSuccess(String labelId);
}
