package com.evlevio.smarthome.viewer.constant;

/**
 * The part of a device configuration the engine reports as changed.
 */
public enum DeviceCfgItemEnum {
    UNKNOWN(-1),
    ALL(0),
    DEVICE(1),
    CAMERA(2),
    IN_IOT(3),
    IOT_HUB(4),
    TIME_POLICY(5),
    AI(6),
    SYSTEM(7);

    private final int value;

    DeviceCfgItemEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; UNKNOWN when no constant has it.
     */
    public static DeviceCfgItemEnum valueOfInt(int value) {
        for (DeviceCfgItemEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
