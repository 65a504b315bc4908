/*
 * Holds the audio format of a stream as plain ints, set through the four-argument constructor or
 * left at their defaults. The bean has no setters, and its getters return the codec as an
 * AudioEncTypeEnum and everything else as raw numbers.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.AudioEncTypeEnum;

/**
 * Audio format of a stream: codec (AudioEncTypeEnum code), samples per second, channels and
 * bits per sample.
 */
public class AudioParamBean {
    /**
     * Stored as the enum's int code rather than the enum itself, so a bean built with the
     * no-argument constructor reports G711U until another code is given.
     */
    private int encType = AudioEncTypeEnum.G711U.intValue();
    private int sampleRate;
    private int channel;
    private int depth;

    public AudioParamBean() {
    }

    public AudioParamBean(int encType, int sampleRate, int channel, int depth) {
        this.encType = encType;
        this.sampleRate = sampleRate;
        this.channel = channel;
        this.depth = depth;
    }

    /**
     * Converts the stored code on every call, while toString prints the raw int code instead.
     */
    public AudioEncTypeEnum getEncType() {
        return AudioEncTypeEnum.valueOfInt(encType);
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannel() {
        return channel;
    }

    public int getDepth() {
        return depth;
    }

    @Override
    public String toString() {
        return "AudioParamBean{encType=" + encType + ", sampleRate=" + sampleRate + ", channel=" + channel
                + ", depth=" + depth + "}";
    }
}
