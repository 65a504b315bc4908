package com.evlevio.smarthome.viewer.bean.config;

import java.util.List;

/**
 * The presets of a PTZ camera, the preset it watches (returns to after watchTime seconds) and
 * its cruises.
 */
public class PresetInfo {
    private int watchPresetId;
    private int watchTime;
    private List<PresetBean> presetList;
    private List<CruiseBean> cruiseList;

    public int getWatchPresetId() {
        return watchPresetId;
    }

    public int getWatchTime() {
        return watchTime;
    }

    public List<PresetBean> getPresetList() {
        return presetList;
    }

    public List<CruiseBean> getCruiseList() {
        return cruiseList;
    }
}
