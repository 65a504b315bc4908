package com.evlevio.smarthome.viewer.constant;

/**
 * Detection sensitivity levels.
 */
public enum Sensitivity {
    LOW(1),
    MIDDLE(2),
    HIGH(3);

    private final int value;

    Sensitivity(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; LOW when no constant has it.
     */
    public static Sensitivity valueOfInt(int value) {
        for (Sensitivity item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return LOW;
    }
}
