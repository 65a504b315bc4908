package com.evlevio.smarthome.viewer.constant;

/**
 * The network the phone reaches devices through.
 */
public enum NetWorkTypeEnum {
    UNKNOWN(-1),
    NONET(0),
    WIFI(1),
    SIM(2),
    WIRED(3),
    /** Straight to the device's own hotspot. */
    AP(4);

    private final int value;

    NetWorkTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
