package com.evlevio.smarthome.viewer.constant;

/**
 * Progress state of a firmware upgrade.
 */
public enum UpdateStatusEnum {
    UPDATING(0),
    FINISHED(1),
    FAILED(2);

    private final int value;

    UpdateStatusEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; null when no constant has it.
     */
    public static UpdateStatusEnum valueOfInt(int value) {
        for (UpdateStatusEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
