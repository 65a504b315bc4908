package com.evlevio.smarthome.viewer.constant;

/**
 * Why a render-view function was refused.
 */
public enum FunctionFailureEnum {
    /** The camera is cruising. */
    IN_CRUISE(1),
    /** No zoom in 3D mode. */
    THREE_D_NOT_SUPPORTED_ZOOM(2);

    private final int value;

    FunctionFailureEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
