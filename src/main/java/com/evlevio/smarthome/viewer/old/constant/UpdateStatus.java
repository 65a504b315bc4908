package com.evlevio.smarthome.viewer.old.constant;

/**
 * Steps of an old device's firmware upgrade.
 */
public enum UpdateStatus {
    /** The firmware is being sent. */
    UPLOAD(0),
    /** The device writes and restarts. */
    RECORVER(1),
    COMPLETE(2);

    private final int value;

    UpdateStatus(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; null when no constant has it.
     */
    public static UpdateStatus valueOfInt(int value) {
        for (UpdateStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
