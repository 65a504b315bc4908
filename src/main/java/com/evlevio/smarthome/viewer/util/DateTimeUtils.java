package com.evlevio.smarthome.viewer.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Local times in "yyyy-MM-dd HH:mm:ss" and counts of days.
 */
public class DateTimeUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateTimeUtils() {
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date());
    }

    /**
     * Calendar days from start to end: 1 from today to tomorrow whatever the hours, negative when
     * end is earlier; 0 when either is missing.
     */
    public static int getDaysBetween(Date start, Date end) {
        if (start == null || end == null) {
            return 0;
        }
        long days = startOfDay(end).getTimeInMillis() - startOfDay(start).getTimeInMillis();
        return (int) Math.round(days / (24 * 3600 * 1000.0));
    }

    /**
     * The time the given number of hours later, in the same pattern; "" when it does not parse.
     */
    public static String getEndTime(String time, String pattern, int hours) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        try {
            Date date = format.parse(time);
            return format.format(new Date(date.getTime() + hours * 3600 * 1000L));
        } catch (ParseException e) {
            return "";
        }
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
