package com.evlevio.smarthome.viewer.constant;

/**
 * Steps of a playback (video on demand) stream.
 */
public enum VODTypeEnum {
    CREATE(0),
    PLAY(1),
    PAUSE(2),
    CLOSE(3),
    TEARDOWN(4);

    private final int value;

    VODTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; null when no constant has it.
     */
    public static VODTypeEnum valueOfInt(int value) {
        for (VODTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
