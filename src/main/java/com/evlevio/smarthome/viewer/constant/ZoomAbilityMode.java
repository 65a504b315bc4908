/*
 * Defines zoom capability codes 1 to 4 and a check that returns a known code unchanged and -1 for
 * any other value.
 */
package com.evlevio.smarthome.viewer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ZoomAbilityMode {
    /**
     * 支持全过程直通放大缩小
     */
    public static final int ALL_SUPPORT = 3;

    /**
     * 仅直通放大
     */
    public static final int ALL_WAY_UP = 1;

    /**
     * 指定倍数支持
     */
    public static final int SPECIFIED_MULTIPLE = 2;

    /**
     * APP侧电子放大
     */
    public static final int APP_ELECTRONIC_ZOOM = 4;

    /**
     * The constructor is private, so INSTANCE is the only object; it holds no state and every
     * other member is static.
     */
    public static final ZoomAbilityMode INSTANCE = new ZoomAbilityMode();

    private ZoomAbilityMode() {}

    public static int getZoomAbilityMode(@ZoomAbilityModeValue int type){
        // There is no default branch, so for values outside 1 to 4, such as 0 or 5, result keeps
        // this -1.
        int result = -1;
        switch (type){
            case ALL_WAY_UP:
                result = ALL_WAY_UP;
                break;
            case SPECIFIED_MULTIPLE:
                result = SPECIFIED_MULTIPLE;
                break;
            case ALL_SUPPORT:
                result = ALL_SUPPORT;
                break;
            case APP_ELECTRONIC_ZOOM:
                result = APP_ELECTRONIC_ZOOM;
                break;
        }
        return result;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ZoomAbilityModeValue{}
}
