package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;

/**
 * Video format of a stream: codec (VideoEncTypeEnum code), picture size, frames per second and
 * the distance of key frames.
 */
public class VideoParamBean {
    private int encodeType = VideoEncTypeEnum.UNKNOWN.intValue();
    private int videoWidth;
    private int videoHeight;
    private int frameRate;
    private int frameInterval;

    public VideoEncTypeEnum getEncodeType() {
        return VideoEncTypeEnum.valueOfInt(encodeType);
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getFrameInterval() {
        return frameInterval;
    }
}
