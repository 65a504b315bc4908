package com.evlevio.smarthome.viewer.constant;

/**
 * Push kinds of alarm notices. PUSH_OPEN (7) turns every kind on; the notice settings write it
 * for any choice but CLOSE.
 */
public enum PushTypeEnum {
    CLOSE(0),
    PUSH_TXT(1),
    PUSH_GIF(2),
    PUSH_OPEN(7);

    private final int value;

    PushTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; null when no constant has it.
     */
    public static PushTypeEnum valueOfInt(int value) {
        for (PushTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
