package com.evlevio.smarthome.viewer.constant;

/**
 * Protection (scene) modes of a device.
 */
public enum ProtectionModeEnum {
    CLOSE(0),
    HOME(1),
    AWAY(2),
    REMOVAL(3);

    private final int value;

    ProtectionModeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; null when no constant has it.
     */
    public static ProtectionModeEnum valueOfInt(int value) {
        for (ProtectionModeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
