package com.evlevio.smarthome.viewer.constant;

/**
 * What a verification code is asked for.
 */
public enum VerifyCodeTypeEnum {
    REGISTER(1),
    RESET_PASSWORD(2),
    BIND(3);

    private final int value;

    VerifyCodeTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
