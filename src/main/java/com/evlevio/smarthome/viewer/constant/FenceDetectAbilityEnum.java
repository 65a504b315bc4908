package com.evlevio.smarthome.viewer.constant;

/**
 * What a fence (region) watches for; the bits of a device's region ability.
 */
public enum FenceDetectAbilityEnum {
    MOTION(1),
    HUMAN(2);

    private final int value;

    FenceDetectAbilityEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
