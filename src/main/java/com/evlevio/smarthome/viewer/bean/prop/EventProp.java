package com.evlevio.smarthome.viewer.bean.prop;

/**
 * The prop of a device's EVENT IoT: how its alarm notices go out. PushFlag is a PushTypeEnum
 * code (0 = off), which the app reads back as the system push flag; Interval is the least
 * number of seconds between two notices; the window runs from StartTime to EndTime (seconds of
 * the day, SpanFlag "1" when it ends the next day) on the weekdays of Week (bit 0 = Sunday).
 */
public class EventProp {
    private int PushFlag;
    private String SMSFlag = "0";
    private int Interval;
    private int StartTime;
    private int EndTime;
    private String SpanFlag = "0";
    private int Week;

    public String getSystemPushFlag() {
        return String.valueOf(PushFlag);
    }

    public int getPushFlag() {
        return PushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.PushFlag = pushFlag;
    }

    public boolean getSMSFlag() {
        return "1".equals(SMSFlag);
    }

    public void setSMSFlag(boolean smsFlag) {
        this.SMSFlag = smsFlag ? "1" : "0";
    }

    public int getInterval() {
        return Interval;
    }

    public void setInterval(int interval) {
        this.Interval = interval;
    }

    public int getStartTime() {
        return StartTime;
    }

    public void setStartTime(int startTime) {
        this.StartTime = startTime;
    }

    public int getEndTime() {
        return EndTime;
    }

    public void setEndTime(int endTime) {
        this.EndTime = endTime;
    }

    public boolean getSpanFlag() {
        return "1".equals(SpanFlag);
    }

    public void setSpanFlag(boolean spanFlag) {
        this.SpanFlag = spanFlag ? "1" : "0";
    }

    public int getWeek() {
        return Week;
    }

    public void setWeek(int week) {
        this.Week = week;
    }
}
