package com.evlevio.smarthome.viewer.constant;

/**
 * Image flip and mirror settings of a camera.
 */
public enum InversionTypeEnum {
    NOT_SUPPORT(-1),
    VERTICAL_UP(0),
    VERTICAL_DOWN(1),
    MIRROR_DISABLE(2),
    MIRROR_ENABLE(3);

    private final int value;

    InversionTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
