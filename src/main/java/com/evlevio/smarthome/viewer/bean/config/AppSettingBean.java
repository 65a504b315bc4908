package com.evlevio.smarthome.viewer.bean.config;

/**
 * What a device asks of the app showing it: with jpgReSampleFlag 1, pictures are scaled to
 * resamplewidth x resampleHeight.
 */
public class AppSettingBean {
    private int jpgReSampleFlag;
    private int resamplewidth;
    private int resampleHeight;

    public int getJpgReSampleFlag() {
        return jpgReSampleFlag;
    }

    public int getResamplewidth() {
        return resamplewidth;
    }

    public int getResampleHeight() {
        return resampleHeight;
    }
}
