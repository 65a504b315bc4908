package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.CamLensTypeEnum;

/**
 * One lens of a camera. A zoom lens has a focal range (minfocalLength below maxfocalLength);
 * focalLength is the one it has now (millimetres).
 */
public class LensBean {
    private int lensId;
    private String lensName;
    private int lensType;
    private double focalLength;
    private double minfocalLength;
    private double maxfocalLength;

    public int getLensId() {
        return lensId;
    }

    public String getLensName() {
        return lensName;
    }

    public void setLensName(String lensName) {
        this.lensName = lensName;
    }

    public CamLensTypeEnum getLensType() {
        return CamLensTypeEnum.valueOfInt(lensType);
    }

    public double getFocalLength() {
        return focalLength;
    }

    public double getMinfocalLength() {
        return minfocalLength;
    }

    public double getMaxfocalLength() {
        return maxfocalLength;
    }
}
