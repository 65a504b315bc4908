package com.evlevio.smarthome.viewer.constant;

/**
 * AI-IoT types: the kind of an IoT on a device or a hub, as the engine numbers them.
 * An event id is its IoT type times 100 plus a sub code (see EventTypeID): the touch-call
 * event 103701 comes from IoT type 1037, the motion events 1000xx from MOTION (1000), the
 * 433 sensors (door 101, smoke 201, ...) from types 1 to 41. The device-side IoTs without an
 * event (record, snapshot, buzzer 1009, lamps, cloud outputs) fill the free codes of 10xx.
 */
public enum AIIoTTypeEnum {
    /** Fallback of valueOfInt for a code no constant has. */
    UNKNOWN(-1),
    REMOTE_CTRLER(0),
    DOOR_SWITCH(1),
    SMOKE_TRANSDUCER(2),
    GAS_SENSOR(3),
    LIGHT_SWITCH(4),
    CURTAIN(5),
    JACK(6),
    PIR(7),
    WATER(8),
    ERG(9),
    ALARM_BEER(10),
    JCAK_HVAC(11),
    MULTI_SWITCH(12),
    SHUTTER_MOTOR(13),
    GLASS_BROKEN_SENSOR(20),
    INFRARED_SENSOR(23),
    BATTERY_VALVE(24),
    AIRFLOW_SENSOR(25),
    MULTI_CTR(32),
    INTEL_LOCK(33),
    DOORBELL(34),
    CO_SENSOR(40),
    TEMP_HUMI(41),
    /** Motion detection; its events are 100000 and up. */
    MOTION(1000),
    INNER_DOORBELL(1001),
    CAMERA(1002),
    RECORD(1003),
    SNAP_SHORT(1004),
    INNER_PIR(1005),
    INNER_LAMP(1006),
    INNER_STATE_LAMP(1007),
    ALARM_LAMP(1008),
    /** Buzzer / voice broadcast output (the timed broadcast writes 1009). */
    BUZZER(1009),
    PTZ(1010),
    EVENT(1011),
    CLOUD_RECORD(1013),
    CLOUD_SNAP(1014),
    INFRARED_MODE(1017),
    VOICE_ALARM_DETECT(1018),
    PTZ_CRUISE_CAPTURE(1019),
    PTZ_CRUISE_GARRISON(1020),
    SIGNLANGUAGE(1034),
    TOUCHCALL(1037);

    private final int value;

    AIIoTTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; UNKNOWN when no constant has it.
     */
    public static AIIoTTypeEnum valueOfInt(int value) {
        for (AIIoTTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
