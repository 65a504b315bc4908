package com.evlevio.smarthome.viewer.constant;

/**
 * Phases of a touch on the VR renderer.
 */
public enum VRTouchState {
    VRTouchStateBegan(0),
    VRTouchStateMove(1),
    VRTouchStateEnd(2);

    private final int value;

    VRTouchState(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
