package com.evlevio.smarthome.viewer.bean.config;

/**
 * A preset position of a PTZ camera: id, name, the picture taken there and the point (pan x,
 * tilt y, zoom z).
 */
public class PresetBean {
    private int presetId;
    private String name;
    private String picId;
    private PresetPoint presetPoint = new PresetPoint();

    public int getPresetId() {
        return presetId;
    }

    public String getName() {
        return name;
    }

    public String getPicId() {
        return picId;
    }

    public PresetPoint getPresetPoint() {
        return presetPoint;
    }

    /**
     * Pan, tilt and zoom of a preset.
     */
    public static class PresetPoint {
        private double x;
        private double y;
        private double z;

        public double getZ() {
            return z;
        }
    }
}
