/*
 * Each group right carries a fixed int code, 1 to 3, returned by intValue.
 */
package com.evlevio.smarthome.viewer.constant;

/**
 * Rights a group role grants.
 */
public enum GroupRightEnum {
    VIEW(1),
    CONTROL(2),
    MANAGE(3);

    private final int value;

    GroupRightEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
