/*
 * An immutable Persian date whose equality and hash come from year, month and day alone.
 * getFormatDate gives the compact "yyyyMMdd" form and toString the dashed one.
 */
package com.evlevio.smarthome.viewer.ui.persiancalendar.bean;

import java.util.Calendar;
import java.util.Locale;

/**
 * A date of the Persian (solar hijri) calendar; month 1 (Farvardin) to 12. A new PersianDate
 * without arguments is today.
 */
public class PersianDate {
    private final int year;
    private final int month;
    private final int day;

    public PersianDate() {
        // Today is taken from the device's default calendar and time zone, then converted with
        // DateConverter.civilToPersian.
        Calendar now = Calendar.getInstance();
        PersianDate today = DateConverter.civilToPersian(new CivilDate(now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)));
        this.year = today.year;
        this.month = today.month;
        this.day = today.day;
    }

    public PersianDate(int year, int month, int day) {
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
     * The date as "yyyyMMdd", the form the calendar views hand over.
     */
    public String getFormatDate() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }

    @Override
    public boolean equals(Object o) {
        // Also false for null; a subclass instance with the same fields counts as equal.
        if (!(o instanceof PersianDate)) {
            return false;
        }
        PersianDate other = (PersianDate) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // Packs the date into decimal digits: 1402-01-15 gives (1402 * 100 + 1) * 100 + 15 =
        // 14020115, the same digits as getFormatDate.
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
