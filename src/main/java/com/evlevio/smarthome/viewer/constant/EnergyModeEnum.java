/*
 * Each battery energy model carries a fixed int code, returned by intValue.
 */
package com.evlevio.smarthome.viewer.constant;

/**
 * Energy models of a battery device.
 */
public enum EnergyModeEnum {
    /**
     * Codes start at 1, so no constant has 0.
     */
    LONG_TELEGRAM_MODE(1),
    SUPER_LOW_ENERGY_MODE(2);

    private final int value;

    EnergyModeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
