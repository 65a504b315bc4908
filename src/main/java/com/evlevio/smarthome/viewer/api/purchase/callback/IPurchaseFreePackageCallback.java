package com.evlevio.smarthome.viewer.api.purchase.callback;

/**
 * A free package was taken: its start and end time and its name. Errors carry the server's
 * code and text.
 */
public interface IPurchaseFreePackageCallback {

    void onPurchaseSuccess(String startTime, String endTime, String name);

    void onError(int code, String msg);
}
