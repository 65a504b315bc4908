package com.evlevio.smarthome.viewer.bean.config;

/**
 * A corner of a fence region, as fractions (0 to 1) of the picture's width and height.
 */
public class FencePointBean {
    private double pointX;
    private double pointY;

    public FencePointBean() {
    }

    public FencePointBean(double pointX, double pointY) {
        this.pointX = pointX;
        this.pointY = pointY;
    }

    public double getPointX() {
        return pointX;
    }

    public double getPointY() {
        return pointY;
    }
}
