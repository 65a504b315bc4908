/*
 * Defines the 3D gesture rotation codes and converts a raw code into one of them.
 */
package com.evlevio.smarthome.viewer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description: 3D手势转动方式
 */
public final class ThreeDGestureType {
    /**
     * 3D轴中心
     */
    public static final int THREE_D_CENTER = 1;

    /**
     * 3D位置指向
     */
    public static final int THREE_D_POSITION = 2;

    public static final int NONSUPPORT = 0;

    public static final ThreeDGestureType INSTANCE = new ThreeDGestureType();

    private ThreeDGestureType() {}

    /**
     * The raw numbering differs from the constants: raw 0 gives NONSUPPORT (0), raw 1 gives
     * THREE_D_POSITION (2) and raw 2 gives THREE_D_CENTER (1), while any other raw value yields
     * -1.
     */
    public static int getThreeDType(@ThreeDType int type) {
        int threeDType = -1;
        switch (type) {
            case 0:
                threeDType = NONSUPPORT;
                break;
            case 1:
                threeDType = THREE_D_POSITION;
                break;
            case 2:
                threeDType = THREE_D_CENTER;
                break;
            default:
                break;
        }
        return threeDType;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ThreeDType {
    }
}
