package com.evlevio.smarthome.viewer.ui.persiancalendar.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Converts dates between the civil (Gregorian) and the Persian (solar hijri) calendar, by day
 * counts: the Persian leap years follow the 33-year cycle (8 leap years in every 33).
 */
public final class DateConverter {
    /** Days of the civil year before each month (non-leap year). */
    private static final int[] CIVIL_DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    private DateConverter() {
    }

    public static PersianDate civilToPersian(CivilDate civil) {
        int gy = civil.getYear();
        int gm = civil.getMonth();
        int gd = civil.getDay();
        int gy2 = gm > 2 ? gy + 1 : gy;
        // days since the Persian epoch's reference point, counted in the civil calendar
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd
                + CIVIL_DAYS_BEFORE_MONTH[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm;
        int jd;
        if (days < 186) {
            jm = 1 + (int) (days / 31);
            jd = 1 + (int) (days % 31);
        } else {
            jm = 7 + (int) ((days - 186) / 30);
            jd = 1 + (int) ((days - 186) % 30);
        }
        return new PersianDate((int) jy, jm, jd);
    }

    public static CivilDate persianToCivil(PersianDate persian) {
        long jy = persian.getYear() + 1595;
        int jm = persian.getMonth();
        int jd = persian.getDay();
        long days = -355668 + 365 * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + jd
                + (jm < 7 ? (jm - 1) * 31 : (jm - 7) * 30 + 186);
        long gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            days--;
            gy += 100 * (days / 36524);
            days %= 36524;
            if (days >= 365) {
                days++;
            }
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int gd = (int) days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] monthDays = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        while (gm < 12 && gd > monthDays[gm]) {
            gd -= monthDays[gm];
            gm++;
        }
        return new CivilDate((int) gy, gm + 1, gd);
    }

    /**
     * The Persian date of a civil date given as text in pattern (e.g. "2023-3-21" with
     * "yyyy-MM-dd"). Text that does not parse throws IllegalArgumentException.
     */
    public static PersianDate getPersianDate(String date, String pattern) {
        Calendar calendar = parse(date, pattern);
        return civilToPersian(new CivilDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * The Persian date of a civil date-time given as text in pattern, as "yyyy-MM-dd".
     */
    public static String getPersianDateFormat(String date, String pattern) {
        return getPersianDate(date, pattern).toString();
    }

    private static Calendar parse(String date, String pattern) {
        try {
            Date parsed = new SimpleDateFormat(pattern, Locale.US).parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            return calendar;
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date of the form " + pattern + ": " + date, e);
        }
    }
}
