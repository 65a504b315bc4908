package com.evlevio.smarthome.viewer.constant;

/**
 * State of a cloud package.
 */
public enum ChargeStatusEnum {
    /** Bought, not started yet. */
    UNUSED(0),
    IN_EFFECT(1),
    EXPIRED(2),
    PAUSE(3);

    private final int value;

    ChargeStatusEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; null when no constant has it.
     */
    public static ChargeStatusEnum valueOfInt(int value) {
        for (ChargeStatusEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
