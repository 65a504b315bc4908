/*
 * Declares firmware update calls: check the version, set auto-upgrade, and start or stop an
 * upgrade. Each takes a callback and returns an ITask.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.callback.ICheckVersionCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

/**
 * Firmware updates of one device.
 */
public interface IZJViewerOta {

    ITask checkVersion(ICheckVersionCallback callback);

    /**
     * Auto-upgrade takes an on or off flag plus an int interval type and an int start time.
     */
    ITask setDeviceAutoUpgrade(boolean autoUpdate, int intervalType, int startTime,
                               IResultCallback callback);

    ITask startUpgrade(IResultCallback callback);

    ITask stopUpgrade(IResultCallback callback);
}
