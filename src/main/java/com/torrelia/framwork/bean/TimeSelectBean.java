package com.torrelia.framwork.bean;

/** One item of a time wheel (hour, minute or AM/PM) with its text and value, and the picked time. */
public class TimeSelectBean {

    private String text;
    private int hour;
    private int minute;
    private boolean morning;

    public TimeSelectBean() {
    }

    public TimeSelectBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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

    public boolean isMorning() {
        return morning;
    }

    public void setMorning(boolean morning) {
        this.morning = morning;
    }
}
