package com.evlevio.smarthome.viewer.constant;

/**
 * Result codes of the engine and the cloud; SUCCESS is 0, every error is negative.
 */
public enum ErrorEnum {
    SUCCESS(0),
    /** An error without a closer code. */
    ERR(-1),
    TIME_OUT(-2),
    /** The device does not support it. */
    ERR_SUPPORT(-3),
    ERR_TRYAGAIN(-4),
    /** No free slot left. */
    ERR_FULL(-5),
    ERR_CLOSE(-6),
    /** Someone else is talking. */
    ERR_SPEAK_LIMIT(-7),
    ALREADY_LOGGED(-100),
    /** The user token is gone: log in again. */
    UTOKEN_NOT_EXIST(-101),
    ACCOUNT_NOT_EXIST(-102),
    ACCOUNT_IS_EXIST(-103),
    ACCOUNT_ALREADY_BIND(-104),
    VERIFICATION_CODE_NOT_EXIST(-105),
    SMS_CODE_FREQUENT(-106),
    SMS_SEND_FREQUENCY_LIMIT_ERR(-107),
    SVR_CANNOT_SEND_SMS_ERR(-108),
    CANT_SHARE_SELF(-109),
    DEVICE_NOT_REMOVE(-110),
    /** The device is offline. */
    DEVICE_OFFLINE(-111);

    private final int value;

    ErrorEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
