package com.evlevio.smarthome.viewer.callback;

/**
 * User id looked up by mobile number or e-mail.
 */
public interface IGetUserIdCallback extends IBaseCallback {

    void onSuccess(String userId);
}
