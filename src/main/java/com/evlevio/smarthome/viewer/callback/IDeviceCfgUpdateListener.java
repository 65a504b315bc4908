/*
 * Each call names only the device and the changed item, so the new value itself is not passed.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;

/**
 * A device's configuration item changed.
 */
public interface IDeviceCfgUpdateListener extends IBaseListener {

    void onDeviceConfigUpdate(String deviceId, DeviceCfgItemEnum item);
}
