/*
 * Defines the two zoom sides, app (0) and device (1), and a check that returns a known code
 * unchanged.
 */
package com.evlevio.smarthome.viewer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ZoomType {
    /**
     * APP侧软放大缩小
     */
    public static final int APP_ZOOM = 0;

    /**
     * 设备侧放大缩小
     */
    public static final int DEVICE_ZOOM = 1;

    public static final ZoomType INSTANCE = new ZoomType();

    private ZoomType() {}

    public static int getZoomType(@ZoomTypeValue int type){
        // Any value other than 0 or 1, for example 2, matches no case and returns this -1.
        int result = -1;
        switch (type){
            case APP_ZOOM:
                result = APP_ZOOM;
                break;
            case DEVICE_ZOOM:
                result = DEVICE_ZOOM;
                break;
        }
        return result;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ZoomTypeValue{}
}
