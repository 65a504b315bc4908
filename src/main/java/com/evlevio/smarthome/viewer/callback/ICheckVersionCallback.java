package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.UpdateModeEnum;

/**
 * Firmware version check of a device.
 */
public interface ICheckVersionCallback extends IBaseCallback {

    void onSuccess(UpdateModeEnum updateMode, String desc, String needUpdateFiles);
}
