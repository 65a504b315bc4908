package com.evlevio.smarthome.viewer.api.purchase.callback;

import com.evlevio.smarthome.viewer.constant.PayTypeEnum;
import com.google.gson.JsonElement;

/**
 * Free packages of a device, as the server sent them, and the pay types they allow. Errors
 * carry the server's code and text.
 */
public interface IGetFreePackageCallback {

    void onGetFreePackage(JsonElement packages, PayTypeEnum[] payTypes);

    void onError(int code, String msg);
}
