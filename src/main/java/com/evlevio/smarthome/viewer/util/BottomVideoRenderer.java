package com.evlevio.smarthome.viewer.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time of day labels of the video overlays.
 */
public class BottomVideoRenderer {

    private BottomVideoRenderer() {
    }

    /**
     * "HH:mm" of a moment in milliseconds, in the phone's time zone.
     */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(millis));
    }
}
