package com.evlevio.smarthome.viewer.constant;

/**
 * Event ids of the motion fence alarm conditions (EventTypeID.MOTION_EVENT_FENCE_IN / OUT).
 */
public enum MotionEventIDEnum {
    MOTION_EVENT_FENCE_IN(100010),
    MOTION_EVENT_FENCE_OUT(100011);

    private final int value;

    MotionEventIDEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
