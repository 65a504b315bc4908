package com.evlevio.smarthome.viewer.constant;

/**
 * Operating systems of clients and devices.
 */
public enum OSTypeEnum {
    UNKNOWN(0),
    ANDROID(1),
    IOS(2),
    LINUX(3);

    private final int value;

    OSTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; UNKNOWN when no constant has it.
     */
    public static OSTypeEnum valueOfInt(int value) {
        for (OSTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
