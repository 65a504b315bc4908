package com.evlevio.smarthome.viewer.constant;

/**
 * Whether and how a device plays voice files.
 */
public enum VoicePlayAbilityEnum {
    NOT_SUPPORT(0),
    SUPPORT(1);

    private final int value;

    VoicePlayAbilityEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; NOT_SUPPORT when no constant has it.
     */
    public static VoicePlayAbilityEnum valueOfInt(int value) {
        for (VoicePlayAbilityEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NOT_SUPPORT;
    }
}
