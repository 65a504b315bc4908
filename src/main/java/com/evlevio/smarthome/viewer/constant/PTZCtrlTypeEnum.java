/*
 * Each pan-tilt direction carries a fixed code, 1 to 4, returned by intValue; there is no reverse
 * lookup.
 */
package com.evlevio.smarthome.viewer.constant;

/**
 * Pan-tilt directions.
 */
public enum PTZCtrlTypeEnum {
    LEFT(1),
    RIGHT(2),
    UP(3),
    DOWN(4);

    private final int value;

    PTZCtrlTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
