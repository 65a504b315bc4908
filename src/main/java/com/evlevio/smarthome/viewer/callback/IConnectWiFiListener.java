package com.evlevio.smarthome.viewer.callback;

/**
 * Result of a device joining a WiFi network, as json.
 */
public interface IConnectWiFiListener extends IBaseListener {

    void onConnectWiFi(String deviceId, String connectWiFiResultJson);
}
