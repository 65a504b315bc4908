package com.evlevio.smarthome.viewer.callback;

/**
 * Result of binding a device.
 */
public interface IBindDeviceListener extends IBaseListener {

    void onBindDeviceResult(String deviceId, String description, String userId, int errorCode);
}
