package com.evlevio.smarthome.viewer.bean.config;

/**
 * The network a device is on now: its kind (netType, see NetWorkTypeEnum), address, Wi-Fi name,
 * signal (strength in percent, signalType the kind of signal) and, for 4G devices, the card.
 */
public class NetworkBean {
    private int netType;
    private String ipAddress;
    private String wifiSSID;
    private int signalStrength;
    private int signalType;
    private String simCard;

    public int getNetType() {
        return netType;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public int getSignalType() {
        return signalType;
    }

    public String getSimCard() {
        return simCard;
    }

    @Override
    public String toString() {
        return "NetworkBean{netType=" + netType + ", ipAddress='" + ipAddress + "', wifiSSID='" + wifiSSID
                + "', signalStrength=" + signalStrength + ", signalType=" + signalType + ", simCard='" + simCard
                + "'}";
    }
}
