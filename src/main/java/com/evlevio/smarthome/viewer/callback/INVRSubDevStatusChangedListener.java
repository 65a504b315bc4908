package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.SubDeviceStatusEnum;

/**
 * Status of an NVR channel's sub-device changed.
 */
public interface INVRSubDevStatusChangedListener extends IBaseListener {

    void onNVRSubDevStatusChanged(String nvrDeviceId, int channel, SubDeviceStatusEnum status);
}
