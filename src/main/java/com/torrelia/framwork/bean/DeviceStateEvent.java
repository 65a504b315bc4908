/*
 * An event value that the constructor fills with all three fields at once; the setters let a
 * holder change any of them afterwards.
 */
package com.torrelia.framwork.bean;

/** Posted when a device's state changes (online, offline, sleeping …), with its group. */
public class DeviceStateEvent {

    private String groupId;
    private String deviceId;
    /**
     * The state is a bare int code; nothing here checks it against a known set of states.
     */
    private int deviceState;

    public DeviceStateEvent(String groupId, String deviceId, int deviceState) {
        this.groupId = groupId;
        this.deviceId = deviceId;
        this.deviceState = deviceState;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(int deviceState) {
        this.deviceState = deviceState;
    }
}
