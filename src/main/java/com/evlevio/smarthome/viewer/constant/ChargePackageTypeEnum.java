package com.evlevio.smarthome.viewer.constant;

/**
 * Kinds of cloud packages a device can hold.
 */
public enum ChargePackageTypeEnum {
    /** Event recording in the cloud. */
    EVENT_CLOUD(1),
    /** All-day recording in the cloud. */
    DAY_CLOUD(2),
    FACE_RECOGNITION(3),
    BIRD_RECOGNITION(4),
    SQUIRREL_RECOGNITION(5),
    ZONE_ENTER(6),
    ZONE_LEAVE(7),
    STAY_REMINDER(8),
    FLOW_STATISTICS(9),
    FACE_DETECTION(10),
    GESTURE_CALL(11),
    REGULAR_REMINDER(12);

    private final int value;

    ChargePackageTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; null when no constant has it.
     */
    public static ChargePackageTypeEnum valueOfInt(int value) {
        for (ChargePackageTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
