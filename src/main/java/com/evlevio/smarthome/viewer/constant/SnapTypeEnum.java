package com.evlevio.smarthome.viewer.constant;

/**
 * Kinds of snapshots stored on a device.
 */
public enum SnapTypeEnum {
    EVENT(1);

    private final int value;

    SnapTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
