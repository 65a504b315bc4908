package com.evlevio.smarthome.viewer.constant;

/**
 * Which server environment the SDK talks to.
 */
public enum ServerEnvEnum {
    PRODUCTION(0),
    TEST(1);

    private final int value;

    ServerEnvEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
