package com.evlevio.smarthome.viewer.constant;

/**
 * Ways of paying the purchase server offers.
 */
public enum PayTypeEnum {
    ALIPAY(1),
    WECHAT(2),
    PAYPAL(3),
    GOOGLE(4);

    private final int value;

    PayTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; null when no constant has it.
     */
    public static PayTypeEnum valueOfInt(int value) {
        for (PayTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
