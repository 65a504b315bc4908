/*
 * Holds the format of a recorded local video file and exposes it read-only, with no setters or
 * constructor arguments. The codec is stored as an int code and turned into a VideoEncTypeEnum
 * only when read.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;

/**
 * Format of a recorded local video file: codec, picture size and length in seconds.
 */
public class LocalFileParam {
    /**
     * Starts as the UNKNOWN code rather than 0, so a codec never filled in reads back through the
     * UNKNOWN value.
     */
    private int encType = VideoEncTypeEnum.UNKNOWN.intValue();
    private int width;
    private int height;
    private int duration;

    public VideoEncTypeEnum getEncType() {
        return VideoEncTypeEnum.valueOfInt(encType);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "LocalFileParam{encType=" + encType + ", width=" + width + ", height=" + height + ", duration="
                + duration + "}";
    }
}
