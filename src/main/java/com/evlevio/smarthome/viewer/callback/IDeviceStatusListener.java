/*
 * Each change carries the user id alongside the device id and the new status.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;

/**
 * A device's status changed.
 */
public interface IDeviceStatusListener extends IBaseListener {

    void onDeviceStatusChange(String userId, String deviceId, DeviceStatusEnum status);
}
