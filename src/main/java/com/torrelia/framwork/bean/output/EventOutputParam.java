package com.torrelia.framwork.bean.output;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * The notice output of an alarm policy: the push kind (PushTypeEnum value), SMS on or off, and
 * the seconds between two notices (0: the device's own setting).
 */
public class EventOutputParam {

    @SerializedName("PushFlag")
    private int pushFlag;

    @SerializedName("SMSFlag")
    private int smsFlag;

    @SerializedName("Interval")
    private int interval;

    public int getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public boolean getSMSFlag() {
        return smsFlag == 1;
    }

    public void setSMSFlag(boolean on) {
        this.smsFlag = on ? 1 : 0;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EventOutputParam)) {
            return false;
        }
        EventOutputParam other = (EventOutputParam) o;
        return pushFlag == other.pushFlag && smsFlag == other.smsFlag && interval == other.interval;
    }

    @Override
    public int hashCode() {
        return Objects.hash(pushFlag, smsFlag, interval);
    }
}
