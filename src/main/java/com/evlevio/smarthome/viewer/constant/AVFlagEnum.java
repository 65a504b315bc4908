package com.evlevio.smarthome.viewer.constant;

/**
 * Which media of a stream a pause or resume applies to.
 */
public enum AVFlagEnum {
    /** Video and audio together. */
    VIDEO_AUDIO(3);

    private final int value;

    AVFlagEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The code the engine takes for this flag.
     */
    public int getType() {
        return value;
    }
}
