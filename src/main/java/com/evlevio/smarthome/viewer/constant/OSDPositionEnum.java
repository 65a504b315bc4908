package com.evlevio.smarthome.viewer.constant;

/**
 * Corner of the picture the OSD text is drawn in.
 */
public enum OSDPositionEnum {
    LEFT_TOP(0),
    RIGHT_TOP(1),
    LEFT_BOTTOM(2),
    RIGHT_BOTTOM(3);

    private final int value;

    OSDPositionEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
