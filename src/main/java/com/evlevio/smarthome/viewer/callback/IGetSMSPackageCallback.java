package com.evlevio.smarthome.viewer.callback;

/**
 * SMS package of the account: total and remaining messages.
 */
public interface IGetSMSPackageCallback extends IBaseCallback {

    void onSuccess(int total, int remain);
}
