package com.evlevio.smarthome.viewer.api.purchase.callback;

/**
 * The last order was confirmed as paid. Errors carry the server's code and text.
 */
public interface IVerifyOrderCallback {

    void onVerifySuccess();

    void onError(int code, String msg);
}
