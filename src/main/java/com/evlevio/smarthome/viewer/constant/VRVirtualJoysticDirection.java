package com.evlevio.smarthome.viewer.constant;

/**
 * Directions of the virtual joystick of the VR renderer.
 */
public enum VRVirtualJoysticDirection {
    Up(0),
    Down(1),
    Left(2),
    Right(3),
    ScalePlus(4),
    ScaleSub(5);

    private final int value;

    VRVirtualJoysticDirection(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
