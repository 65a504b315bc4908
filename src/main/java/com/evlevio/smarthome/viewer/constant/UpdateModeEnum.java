package com.evlevio.smarthome.viewer.constant;

/**
 * Firmware upgrade modes of the version check.
 */
public enum UpdateModeEnum {
    NO_UPDATE(0),
    NEED_UPDATE(1),
    FORCE_UPDATE(2);

    private final int value;

    UpdateModeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; null when no constant has it.
     */
    public static UpdateModeEnum valueOfInt(int value) {
        for (UpdateModeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
