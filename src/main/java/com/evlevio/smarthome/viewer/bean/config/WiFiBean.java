package com.evlevio.smarthome.viewer.bean.config;

/**
 * A Wi-Fi network a device sees: its name and signal strength (percent).
 */
public class WiFiBean {
    private String ssid;
    private int signal;

    public String getSsid() {
        return ssid;
    }
}
