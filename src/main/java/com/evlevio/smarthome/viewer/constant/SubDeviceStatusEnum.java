package com.evlevio.smarthome.viewer.constant;

/**
 * State of a channel (sub device) of an NVR.
 */
public enum SubDeviceStatusEnum {
    OFFLINE(0),
    ONLINE(1);

    private final int value;

    SubDeviceStatusEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; null when no constant has it.
     */
    public static SubDeviceStatusEnum valueOfInt(int value) {
        for (SubDeviceStatusEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
