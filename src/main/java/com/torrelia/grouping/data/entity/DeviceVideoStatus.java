package com.torrelia.grouping.data.entity;

/**
 * One tile of a group: whether a device fills it (deviceStatus) and whether its slot number is
 * shown (numVisisble, shown while the tile is empty).
 */
public class DeviceVideoStatus {
    private boolean deviceStatus;
    private boolean numVisisble = true;

    public boolean isDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(boolean deviceStatus) {
        this.deviceStatus = deviceStatus;
        this.numVisisble = !deviceStatus;
    }

    public boolean isNumVisisble() {
        return numVisisble;
    }
}
