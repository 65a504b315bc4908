package com.evlevio.smarthome.viewer.bean.config;

/**
 * A device in a group.
 */
public class GroupDeviceBean {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
}
