package com.evlevio.smarthome.viewer.constant;

/**
 * Who sends a verification code.
 */
public enum VerifyCodePlatEnum {
    AUTO(0),
    /** The SDK's own server. */
    ZJSDK(1),
    /** The SMS SDK. */
    MOBSDK(2),
    EMAILSDK(3);

    private final int value;

    VerifyCodePlatEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
