package com.evlevio.smarthome.viewer.api.purchase.callback;

import com.google.gson.JsonElement;

/**
 * Names of packages, as the server sent them. Errors carry the server's code and text.
 */
public interface IGetPackageNameCallback {

    void onGetPackageName(JsonElement packageNames);

    void onError(int code, String msg);
}
