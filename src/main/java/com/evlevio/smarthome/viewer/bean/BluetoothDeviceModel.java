/*
 * Every field is a String that starts null and is set and read only through its matching getter
 * and setter, with no checks or defaults. Readers must therefore handle a device whose name,
 * licence, MAC address or UUID was never filled in.
 */
package com.evlevio.smarthome.viewer.bean;

/**
 * A device found by a Bluetooth search: its Bluetooth name, licence, MAC address and UUID.
 */
public class BluetoothDeviceModel {
    private String bluetoothDeviceName;
    private String lisence;
    private String macAddress;
    private String uuid;

    public String getBluetoothDeviceName() {
        return bluetoothDeviceName;
    }

    public void setBluetoothDeviceName(String bluetoothDeviceName) {
        this.bluetoothDeviceName = bluetoothDeviceName;
    }

    public String getLisence() {
        return lisence;
    }

    public void setLisence(String lisence) {
        this.lisence = lisence;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
