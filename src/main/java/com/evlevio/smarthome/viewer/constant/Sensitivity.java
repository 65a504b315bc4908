package com.evlevio.smarthome.viewer.constant;

/**
 * Detection sensitivity levels, on the 0 to 100 scale of the "Sensitive" value of a
 * detection prop (whose default, "25", reads as LOW).
 */
public enum Sensitivity {
    LOW(25),
    MIDDLE(50),
    HIGH(75);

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
