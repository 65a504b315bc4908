package com.evlevio.smarthome.viewer.bean.config;

/**
 * A binding of an NVR channel to a sub device.
 */
public class NvrChannelPairBean {
    private int channelID;
    private String subDevID;

    public NvrChannelPairBean(int channelID, String subDevID) {
        this.channelID = channelID;
        this.subDevID = subDevID;
    }
}
