package com.evlevio.smarthome.viewer.constant;

/**
 * Audio codecs of talk and stream audio.
 */
public enum AudioEncTypeEnum {
    G711A(0),
    G711U(1);

    private final int value;

    AudioEncTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; G711U when no constant has it.
     */
    public static AudioEncTypeEnum valueOfInt(int value) {
        for (AudioEncTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return G711U;
    }
}
