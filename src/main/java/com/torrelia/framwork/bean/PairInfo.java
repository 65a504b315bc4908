package com.torrelia.framwork.bean;

/** A pairing (433 MHz ring accessory) kept for a device: the device and the ring code. */
public class PairInfo implements java.io.Serializable {

    private String deviceId;
    private long ringId;

    public PairInfo() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getRingId() {
        return ringId;
    }

    public void setRingId(long ringId) {
        this.ringId = ringId;
    }
}
