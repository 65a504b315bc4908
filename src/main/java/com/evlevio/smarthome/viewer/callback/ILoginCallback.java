package com.evlevio.smarthome.viewer.callback;

/**
 * Login result with the server's message.
 */
public interface ILoginCallback extends IBaseCallback {

    void onSuccess(String msg);
}
