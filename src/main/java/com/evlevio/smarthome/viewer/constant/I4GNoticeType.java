package com.evlevio.smarthome.viewer.constant;

/**
 * Notices about the data package of a 4G device, and cloud package changes.
 */
public enum I4GNoticeType {
    EXPIRING(1),
    EXPIRED(2),
    INSUFFICIENT(3),
    DEPLETED(4),
    CARD_ERROR(5),
    CLOUD_PACKAGE_CHANGE(6);

    private final int value;

    I4GNoticeType(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; null when no constant has it.
     */
    public static I4GNoticeType valueOfInt(int value) {
        for (I4GNoticeType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
