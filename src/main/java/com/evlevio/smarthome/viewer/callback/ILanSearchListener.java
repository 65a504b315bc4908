/*
 * Each device found comes in its own call, with owner id, name, platform and device type, and
 * there is no error method.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.OSTypeEnum;

/**
 * A device found on the local network.
 */
public interface ILanSearchListener extends IBaseListener {

    void onLanSearchResult(String deviceId, String userId, String deviceName,
                           OSTypeEnum platform, DeviceTypeEnum deviceType);
}
