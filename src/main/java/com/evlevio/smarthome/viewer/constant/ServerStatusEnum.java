package com.evlevio.smarthome.viewer.constant;

/**
 * Link state of the app to the cloud server.
 */
public enum ServerStatusEnum {
    /** Logged in and connected. */
    SUCCESS(0),
    CONNECTING(1),
    DISCONNECTED(2);

    private final int value;

    ServerStatusEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; null when no constant has it.
     */
    public static ServerStatusEnum valueOfInt(int value) {
        for (ServerStatusEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
