package com.evlevio.smarthome.viewer.constant;

/**
 * Policy ids the app reserves on a device. The time policies of one kind take consecutive ids
 * (TIME_RECORD_1..4, TIME_WHITE_LAMP_CTRL_1..4); the broadcast tasks use TIME_BROADCAST_PERIOD
 * to TIME_BROADCAST_PERIOD + 10, and the intelligent cruise every id from
 * TIME_INTELLIGENT_CRUISE up, so those two stay last.
 */
public enum DefaultPolicyIDEnum {
    MOTION_ALARM(1),
    TIME_RECORD_1(11),
    TIME_RECORD_2(12),
    TIME_RECORD_3(13),
    TIME_RECORD_4(14),
    TIME_DNSET_1(21),
    TIME_DNSET_2(22),
    TIME_WHITE_LAMP_CTRL_1(31),
    TIME_WHITE_LAMP_CTRL_2(32),
    TIME_WHITE_LAMP_CTRL_3(33),
    TIME_WHITE_LAMP_CTRL_4(34),
    TIME_BROADCAST_PERIOD(100),
    TIME_INTELLIGENT_CRUISE(200);

    private final int value;

    DefaultPolicyIDEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
