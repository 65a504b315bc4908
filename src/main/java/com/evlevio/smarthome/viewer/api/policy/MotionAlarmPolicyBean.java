package com.evlevio.smarthome.viewer.api.policy;

import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;

/**
 * A motion alarm policy together with the device it belongs to.
 */
public class MotionAlarmPolicyBean extends AlarmPolicyBean {

    private String deviceId;

    public MotionAlarmPolicyBean(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
