/*
 * Implements Serializable with no declared serialVersionUID, so Java serialization computes the id
 * from the class shape, and adding or removing fields changes it. One class holds both gateway
 * rows and sensor rows; nothing here marks which kind a row is, so that follows only from the
 * values set.
 */
package com.torrelia.framwork.bean;

/** A gateway, or one of the sensors (QuariZo) behind it, as the gateway list shows it. */
public class GatewayDeviceBean implements java.io.Serializable {

    private String deviceId;
    private String deviceName;
    private String groupID;
    private int deviceType;
    /**
     * A plain boolean read through getDeviceStatus rather than an is-prefixed getter; false until
     * set.
     */
    private boolean deviceStatus;
    /**
     * Stays 0 unless set, so a row that never had it set reads as having no children.
     */
    private int childDeviceCount;
    /**
     * The sensor fields stay 0 on a row where they were never set.
     */
    private long quariZoId;
    private int quariZoType;
    /**
     * A bare int code; its meaning depends on quariZoType, since the codes differ per sensor type.
     */
    private int runningStatus;

    public GatewayDeviceBean() {
    }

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

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public boolean getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(boolean deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public int getChildDeviceCount() {
        return childDeviceCount;
    }

    public void setChildDeviceCount(int childDeviceCount) {
        this.childDeviceCount = childDeviceCount;
    }

    public long getQuariZoId() {
        return quariZoId;
    }

    public void setQuariZoId(long quariZoId) {
        this.quariZoId = quariZoId;
    }

    public int getQuariZoType() {
        return quariZoType;
    }

    public void setQuariZoType(int quariZoType) {
        this.quariZoType = quariZoType;
    }

    /** The sensor's running state (an IoTStatusType code of its type). */
    public int getRunningStatus() {
        return runningStatus;
    }

    public void setRunningStatus(int runningStatus) {
        this.runningStatus = runningStatus;
    }
}
