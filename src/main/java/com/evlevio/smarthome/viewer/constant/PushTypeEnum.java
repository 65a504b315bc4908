package com.evlevio.smarthome.viewer.constant;

/**
 * Push kinds. A bit mask: a text push is bit 1, a GIF push bit 2, an opening push bit 4;
 * the settings write 7 for "all" and 0 (CLOSE) for none.
 */
public enum PushTypeEnum {
    CLOSE(0),
    PUSH_TXT(1),
    PUSH_GIF(2),
    PUSH_OPEN(4);

    private final int value;

    PushTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
