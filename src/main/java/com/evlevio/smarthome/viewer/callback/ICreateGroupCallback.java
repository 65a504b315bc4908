package com.evlevio.smarthome.viewer.callback;

/**
 * Result of creating a group: the server's json and result text.
 */
public interface ICreateGroupCallback extends IBaseCallback {

    void onSuccess(String groupJson, String result);
}
