package com.evlevio.smarthome.viewer.business.impl;

/**
 * Limits of a pinch: the smallest and largest scale, the scale to start from, and how strongly
 * a pinch changes it.
 */
public class ScaleRange {
    private final float minScale;
    private final float maxScale;
    private final float initialScale;
    private final float sensitivity;

    public ScaleRange(float minScale, float maxScale, float initialScale, float sensitivity) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.initialScale = initialScale;
        this.sensitivity = sensitivity;
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public float getInitialScale() {
        return initialScale;
    }

    public float getSensitivity() {
        return sensitivity;
    }
}
