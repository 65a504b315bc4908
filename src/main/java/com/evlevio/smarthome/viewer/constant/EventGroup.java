package com.evlevio.smarthome.viewer.constant;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Groups of event ids (EventTypeID) the alarm notices treat alike.
 */
public final class EventGroup {
    /**
     * Events that may raise the strong (full-screen) reminder of a device.
     */
    private static final List<Integer> EVENT_TYPE_LIST = Collections.unmodifiableList(Arrays.asList(
            EventTypeID.MOTION, EventTypeID.HUMAN_DETECT, EventTypeID.FACE,
            EventTypeID.FENCE_MOTION_IN, EventTypeID.FENCE_HUMAN_IN, EventTypeID.FENCE_FACE_IN,
            EventTypeID.MOTION_EVENT_CAR, EventTypeID.MOTION_EVENT_FENCE_IN, EventTypeID.STAY_REMINDER,
            EventTypeID.INNER_DOORBELL, EventTypeID.DOORBELL_RING_433, EventTypeID.VIDEO_CALL_ANSWER,
            EventTypeID.CRY_DETECTION, EventTypeID.FALL_DETECTION, EventTypeID.FLAME_DETECTION,
            EventTypeID.STAY, EventTypeID.SIGNLANGUAGE_OK, EventTypeID.SIGNLANGUAGE_PALM));

    /**
     * Alarms that matter for safety: they are shown even when no strong reminder is set.
     */
    private static final List<Integer> HIGH_PRIORITY_EVENT_LIST = Collections.unmodifiableList(Arrays.asList(
            EventTypeID.SMOKE_ALARM_433, EventTypeID.GAS_ALARM_433, EventTypeID.ERG_ALARM_433,
            EventTypeID.WATER_ALARM_433, EventTypeID.CO_SENSOR, EventTypeID.GLASS_BROKEN_SENSOR,
            EventTypeID.FLAME_DETECTION, EventTypeID.FALL_DETECTION, EventTypeID.FORCE_REMOVE));

    private EventGroup() {}

    public static List<Integer> getEventTypeList() {
        return EVENT_TYPE_LIST;
    }

    public static List<Integer> getHighPriorityEventList() {
        return HIGH_PRIORITY_EVENT_LIST;
    }
}
