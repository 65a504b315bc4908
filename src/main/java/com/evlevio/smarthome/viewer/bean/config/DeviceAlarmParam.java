package com.evlevio.smarthome.viewer.bean.config;

/**
 * The running state (buss) of a device's buzzer: its volume, 0 to 100.
 */
public class DeviceAlarmParam {
    private int Volume;

    public int getVolume() {
        return Volume;
    }

    public void setVolume(int volume) {
        this.Volume = volume;
    }
}
