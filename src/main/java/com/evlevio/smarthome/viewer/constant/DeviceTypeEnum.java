package com.evlevio.smarthome.viewer.constant;

/**
 * Kinds of devices.
 */
public enum DeviceTypeEnum {
    CAMERA(1),
    NVR(2),
    GATEWAY(3),
    PICTURE_DOORBELL(4),
    DOORBELL_SINGLE(5),
    DOORBELL_SPLIT(6),
    /** A camera on Wi-Fi only (the framework counts it as an IPC like CAMERA). */
    WIFI_CAMERA(7);

    private final int value;

    DeviceTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; null when no constant has it.
     */
    public static DeviceTypeEnum valueOfInt(int value) {
        for (DeviceTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
