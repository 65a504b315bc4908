package com.evlevio.smarthome.viewer.constant;

/**
 * Upgrade modes of the old devices' version check.
 */
public enum OldUpdateModeEnum {
    NO_UPDATE(0),
    NEED_UPDATE(1),
    FORCE_UPDATE(2);

    private final int value;

    OldUpdateModeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; null when no constant has it.
     */
    public static OldUpdateModeEnum valueOfInt(int value) {
        for (OldUpdateModeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
