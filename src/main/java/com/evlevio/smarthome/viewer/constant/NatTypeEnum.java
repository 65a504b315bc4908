package com.evlevio.smarthome.viewer.constant;

/**
 * NAT types of the peers of a P2P link.
 */
public enum NatTypeEnum {
    UNKNOWN(0),
    OPEN(1),
    FULL_CONE(2),
    RESTRICTED_CONE(3),
    PORT_RESTRICTED_CONE(4),
    SYMMETRIC(5);

    private final int value;

    NatTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The constant whose code is value; UNKNOWN when no constant has it.
     */
    public static NatTypeEnum valueOfInt(int value) {
        for (NatTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
