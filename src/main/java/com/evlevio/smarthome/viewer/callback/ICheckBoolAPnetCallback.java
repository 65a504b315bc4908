package com.evlevio.smarthome.viewer.callback;

/**
 * Whether the phone is on a device's AP network; errorCode 0 means it is.
 */
public interface ICheckBoolAPnetCallback extends IBaseCallback {

    void onCheckBoolAPnetResult(String addr, String result, int errorCode);
}
