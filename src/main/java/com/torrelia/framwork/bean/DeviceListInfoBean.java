/*
 * A plain mutable holder with no logic: each value is set and read through its own accessor, and
 * nothing here checks, converts or links the fields to each other.
 */
package com.torrelia.framwork.bean;

/** The last network reading of a device in the device list (signal, SIM, WIFI or WIRED, when read). */
public class DeviceListInfoBean {

    /**
     * Ties the reading to its device; it stays null until set, as do the other String fields.
     */
    private String devcieID;
    /**
     * Stays 0 until set; nothing here gives it a unit or compares it to the current time.
     */
    private long requestTime;
    private int signalStrength;
    /**
     * A bare int code kept apart from networkType; no values for it are defined here.
     */
    private int signalType;
    private String simCard;
    private String networkType;

    public String getDevcieID() {
        return devcieID;
    }

    public void setDevcieID(String devcieID) {
        this.devcieID = devcieID;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public int getSignalType() {
        return signalType;
    }

    public void setSignalType(int signalType) {
        this.signalType = signalType;
    }

    public String getSimCard() {
        return simCard;
    }

    public void setSimCard(String simCard) {
        this.simCard = simCard;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }
}
