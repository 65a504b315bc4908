package com.evlevio.smarthome.viewer.constant;

/**
 * Kinds of pictures taken from a live stream.
 */
public enum PictureTypeEnum {
    JPEG(1),
    THUMBNAIL(2);

    private final int value;

    PictureTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
