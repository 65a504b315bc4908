package com.evlevio.smarthome.viewer.callback;

/**
 * Custom data sent by a device.
 */
public interface IRecvCustomCmdListener extends IBaseListener {

    void onRecvCustomData(String deviceId, byte[] data);
}
