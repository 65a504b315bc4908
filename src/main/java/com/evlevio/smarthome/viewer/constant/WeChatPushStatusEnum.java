package com.evlevio.smarthome.viewer.constant;

/**
 * Whether WeChat pushes are on for the user.
 */
public enum WeChatPushStatusEnum {
    CLOSE(0),
    OPEN(1);

    private final int value;

    WeChatPushStatusEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; null when no constant has it.
     */
    public static WeChatPushStatusEnum valueOfInt(int value) {
        for (WeChatPushStatusEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
