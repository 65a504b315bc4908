package com.evlevio.smarthome.viewer.api.protection;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;

/**
 * Protection modes (home, away) of the devices; served by ZJViewerSdk as "protection_service".
 */
public interface ProtectionManager {

    /**
     * What each mode switches on for the device, or null when the device has none.
     */
    ProtectionModeParam getProtectionModeParam(String deviceId);

    ProtectionModeEnum getCurProtectionMode(String deviceId);

    /**
     * Switches the device to mode and stores param (what each mode switches on) with it.
     */
    ITask setProtectionMode(String deviceId, ProtectionModeEnum mode, ProtectionModeParam param,
                            IResultCallback callback);
}
