package com.evlevio.smarthome.viewer.old.callback;

/**
 * A device found by a QR search of the old SDK; requestId tells the searches apart.
 */
public interface IQRDeviceListener {

    void onSearchQRDevice(int requestId, String deviceId, String info, int errorCode);
}
