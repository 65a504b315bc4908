package com.evlevio.smarthome.viewer.constant;

/**
 * Which timed-record policies to read: local, cloud or all.
 */
public enum RecordTypeTimeEnum {
    LOCAL_RECORD_TIME_POLICY(1),
    CLOUD_RECORD_TIME_POLICY(2),
    ALL_RECORD_TIME_POLICY(3);

    private final int value;

    RecordTypeTimeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
