package com.evlevio.smarthome.viewer.ui.persiancalendar.bean;

import java.util.Locale;

/**
 * A date of the civil (Gregorian) calendar; month 1 to 12.
 */
public class CivilDate {
    private final int year;
    private final int month;
    private final int day;

    public CivilDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * The date as "yyyy-MM-dd".
     */
    public String getFormatDate() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /**
     * The date as "yyyyMMdd", the form the calendar views hand over.
     */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
