package com.evlevio.smarthome.viewer.bean.output;

/**
 * Parameters of an event (notice) output: which notices go out (PushFlag, see PushTypeEnum; SMS,
 * e-mail), the least seconds between two notices, and the time window (seconds of the day,
 * SpanFlag "1" when it runs past midnight) on the weekdays of Week (bit 0 = Sunday ... bit 6).
 */
public class EventOutputParam {
    private int PushFlag;
    private String SMSFlag = "0";
    private String EmailFlag = "0";
    private int Interval;
    private int StartTime;
    private int EndTime;
    private String SpanFlag = "0";
    private int Week;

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

    public void setEmailFlag(String emailFlag) {
        this.EmailFlag = emailFlag;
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
