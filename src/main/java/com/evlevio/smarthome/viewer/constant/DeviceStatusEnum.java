package com.evlevio.smarthome.viewer.constant;

/**
 * Connection state of a device.
 */
public enum DeviceStatusEnum {
    OFFLINE(0),
    /** Reachable, not ready to stream yet. */
    ONLINE(1),
    /** Online and usable. */
    CANUSE(2),
    /** A low-power device asleep. */
    SLEEP(3),
    /** A 4G device whose card has no data left. */
    SIM_LIMIT(4);

    private final int value;

    DeviceStatusEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; null when no constant has it.
     */
    public static DeviceStatusEnum valueOfInt(int value) {
        for (DeviceStatusEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
