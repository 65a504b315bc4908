package com.evlevio.smarthome.viewer.bean.config;

/**
 * A camera (sub device) bound to a channel of an NVR: channel number, its own id, name, firmware
 * and state (SubDeviceStatusEnum code). isSelect marks it in the app's lists.
 */
public class NvrSubDevInfoBean {
    private int channelID;
    private String subDevID;
    private String subDevName;
    private String firmwareVersion;
    private int subDevState;
    private String subDevIP;
    private String offlineTime;
    private boolean isSelect;

    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public String getSubDevID() {
        return subDevID;
    }

    public String getSubDevName() {
        return subDevName;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public int getSubDevState() {
        return subDevState;
    }

    public String getSubDevIP() {
        return subDevIP;
    }

    /** When the camera went offline, "yyyy-MM-dd HH:mm:ss"; empty while it is online. */
    public String getOfflineTime() {
        return offlineTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
