package com.evlevio.smarthome.viewer.constant;

/**
 * Video codecs.
 */
public enum VideoEncTypeEnum {
    UNKNOWN(-1),
    H264(0),
    H265(1),
    JPEG(2);

    private final int value;

    VideoEncTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; UNKNOWN when no constant has it.
     */
    public static VideoEncTypeEnum valueOfInt(int value) {
        for (VideoEncTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
