package com.evlevio.smarthome.viewer.constant;

/**
 * Lens kinds of a camera; LENS_360, LENS_720 and NO_CROP360 are fisheye lenses.
 */
public enum CamLensTypeEnum {
    NORMAL(0),
    LENS_360(1),
    LENS_720(2),
    NO_CROP360(3);

    private final int value;

    CamLensTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; NORMAL when no constant has it.
     */
    public static CamLensTypeEnum valueOfInt(int value) {
        for (CamLensTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NORMAL;
    }
}
