package com.evlevio.smarthome.viewer.api.purchase.callback;

/**
 * How many free packages the device has had. Errors carry the server's code and text.
 */
public interface IGetPurchaseFreeCountCallback {

    void onGetCount(int count);

    void onError(int code, String msg);
}
