package com.evlevio.smarthome.viewer.old.callback;

import com.evlevio.smarthome.viewer.constant.OldUpdateModeEnum;
import com.evlevio.smarthome.viewer.old.constant.UpdateStatus;

/**
 * Firmware update of a device of the old SDK: the version check, the download of the package and
 * the update itself.
 */
public interface IUpdateListener {

    void onCheckVersion(String deviceId, OldUpdateModeEnum updateMode, String newVersion, int packageSize,
                        int error);

    void onDownloadStatus(String deviceId, int percent, int error);

    void onUpdateStatus(String deviceId, UpdateStatus status, int percent, int error);
}
