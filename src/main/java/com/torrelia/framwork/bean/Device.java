package com.torrelia.framwork.bean;

/** One device of the account as the device list shows it: its group and who owns it. */
public class Device {

    private String deviceId;
    private String deviceName;
    private String groupId;
    private String ownerId;
    private boolean owner;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /** True when the logged-in user owns the device, false when it is shared with them. */
    public boolean isOwner() {
        return owner;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        return "Device{" + deviceId + ", " + deviceName + ", group " + groupId + (owner ? ", own" : ", shared") + "}";
    }
}
