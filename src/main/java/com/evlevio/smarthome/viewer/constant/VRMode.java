package com.evlevio.smarthome.viewer.constant;

/**
 * Projection modes of the fisheye (VR) renderer; None draws the picture flat.
 */
public enum VRMode {
    None(0),
    SideHemisphereCamber(1),
    SideHemisphereEx(2);

    private final int value;

    VRMode(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
