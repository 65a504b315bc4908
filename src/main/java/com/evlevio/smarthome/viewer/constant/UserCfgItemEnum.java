package com.evlevio.smarthome.viewer.constant;

/**
 * The part of a user (or owner) configuration the engine reports as changed.
 */
public enum UserCfgItemEnum {
    UNKNOWN(-1),
    ALL(0),
    USER_INFO(1),
    PUSH(2);

    private final int value;

    UserCfgItemEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; UNKNOWN when no constant has it.
     */
    public static UserCfgItemEnum valueOfInt(int value) {
        for (UserCfgItemEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
