package com.evlevio.smarthome.viewer.bean.config;

/**
 * A stop of a cruise: the preset the camera turns to.
 */
public class CruisePointBean {
    private int presetId;

    public int getPresetId() {
        return presetId;
    }

    public void setPresetId(int presetId) {
        this.presetId = presetId;
    }
}
