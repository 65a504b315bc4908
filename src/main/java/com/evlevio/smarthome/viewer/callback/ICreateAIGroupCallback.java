package com.evlevio.smarthome.viewer.callback;

/**
 * Id of the AI group just created.
 */
public interface ICreateAIGroupCallback extends IBaseCallback {

    void onSuccess(String groupId);
}
