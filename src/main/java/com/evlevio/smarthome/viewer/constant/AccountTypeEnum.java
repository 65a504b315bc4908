package com.evlevio.smarthome.viewer.constant;

/**
 * Third-party account kinds a user can log in or be invited with.
 */
public enum AccountTypeEnum {
    WEIXIN(1),
    QQ(2),
    WEIBO(3),
    GOOGLE(4),
    TWITER(5);

    private final int value;

    AccountTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; null when no constant has it.
     */
    public static AccountTypeEnum valueOfInt(int value) {
        for (AccountTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
