package com.evlevio.smarthome.viewer.constant;

/**
 * Night-vision modes. The name of the lookup, vauleOfInt, is the one its callers use.
 */
public enum IRModeEnum {
    /** Switches between day and infrared by itself. */
    AUTO(0),
    /** Infrared always on. */
    IR(1),
    /** Full colour with the white light. */
    FULLCOLOR(2),
    /** Automatic without the lamp. */
    AUTO_NOLAMP(3);

    private final int value;

    IRModeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; null when no constant has it.
     */
    public static IRModeEnum vauleOfInt(int value) {
        for (IRModeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
