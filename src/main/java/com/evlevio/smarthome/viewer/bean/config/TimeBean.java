/*
 * Holds a date and time split into six int fields, each with a getter and a setter. The fields
 * start at 0, and nothing here checks ranges, so a value such as month 13 is stored as given.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * A point in time split into its fields (month 1 to 12), as parseTime fills it in.
 */
public class TimeBean {
    private int year;
    /**
     * Unlike Calendar.MONTH, which counts from 0, this field counts from 1, so convert it when
     * passing values between them.
     */
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
