package com.evlevio.smarthome.viewer.bean.config;

/**
 * The picture circle of a fisheye stream: two points (c1, c2) and the radius in pixels, and the
 * angle the picture is turned by (degrees).
 */
public class VideoCircleBean {
    private int c1x;
    private int c1y;
    private int c2x;
    private int c2y;
    private int radius;
    private double angle;

    public void setC1X(int c1x) {
        this.c1x = c1x;
    }

    public void setC1y(int c1y) {
        this.c1y = c1y;
    }

    public void setC2x(int c2x) {
        this.c2x = c2x;
    }

    public int getC2y() {
        return c2y;
    }

    public void setC2y(int c2y) {
        this.c2y = c2y;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public double getAngle() {
        return angle;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }
}
