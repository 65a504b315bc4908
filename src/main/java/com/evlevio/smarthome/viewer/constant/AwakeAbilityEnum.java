package com.evlevio.smarthome.viewer.constant;

/**
 * How a sleeping (low-power) device can be woken. A bit mask: LOCAL_AWAKE is bit 1,
 * REMOTE_AWAKE bit 2, SUPPROT_AWAKE both.
 */
public enum AwakeAbilityEnum {
    NOT_SUPPORT(0),
    LOCAL_AWAKE(1),
    REMOTE_AWAKE(2),
    SUPPROT_AWAKE(3);

    private final int value;

    AwakeAbilityEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; null when no constant has it.
     */
    public static AwakeAbilityEnum valueOfInt(int value) {
        for (AwakeAbilityEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
