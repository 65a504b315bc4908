package com.evlevio.smarthome.viewer.constant;

/**
 * Image flip and mirror settings of a camera. The codes are bits: an inversion type
 * combines an orientation (VERTICAL_UP or VERTICAL_DOWN) with MIRROR_ENABLE; an ability of
 * NOT_SUPPORT (no bit) means the camera cannot do it.
 */
public enum InversionTypeEnum {
    NOT_SUPPORT(0),
    VERTICAL_UP(1),
    VERTICAL_DOWN(2),
    MIRROR_ENABLE(4),
    MIRROR_DISABLE(8);

    private final int value;

    InversionTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
