package com.evlevio.smarthome.viewer.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times as the server writes them (UTC, "yyyy-MM-dd HH:mm:ss") and times of day.
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * The moment a UTC time of the server stands for; null when it does not parse.
     */
    public static Date convertUtcToLocalDate(String utcTime) {
        if (TextUtils.isEmpty(utcTime)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(utcTime);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Minutes from midnight of an "HH:mm" time (seconds, if given, are ignored); 0 when it does
     * not parse.
     */
    public static int timeToMin(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String[] parts = time.split(":");
        if (parts.length < 2) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
