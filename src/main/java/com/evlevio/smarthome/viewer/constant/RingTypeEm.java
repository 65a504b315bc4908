package com.evlevio.smarthome.viewer.constant;

/**
 * Kinds of sound files on a device.
 */
public enum RingTypeEm {
    PROMPT_TONE(1);

    private final int value;

    RingTypeEm(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
