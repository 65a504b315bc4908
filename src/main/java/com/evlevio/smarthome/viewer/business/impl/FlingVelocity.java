package com.evlevio.smarthome.viewer.business.impl;

/**
 * Speed of the last finger movement in pixels per second, handed with each VR touch.
 */
public class FlingVelocity {
    private float xVelocity;
    private float yVelocity;

    public FlingVelocity(float xVelocity, float yVelocity) {
        this.xVelocity = xVelocity;
        this.yVelocity = yVelocity;
    }

    public float getXVelocity() {
        return xVelocity;
    }

    public void setXVelocity(float xVelocity) {
        this.xVelocity = xVelocity;
    }

    public float getYVelocity() {
        return yVelocity;
    }

    public void setYVelocity(float yVelocity) {
        this.yVelocity = yVelocity;
    }
}
