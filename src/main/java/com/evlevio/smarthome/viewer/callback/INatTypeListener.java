package com.evlevio.smarthome.viewer.callback;

/**
 * NAT types of the phone and of the devices.
 */
public interface INatTypeListener extends IBaseListener {

    void onLocalNatTypeListener(int natType);

    void onDeviceNatTypeListener(String deviceId, int natType);
}
