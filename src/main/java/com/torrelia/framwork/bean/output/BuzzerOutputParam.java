/*
 * Gson fills and writes these fields under the keys named by @SerializedName, so the Java names
 * can change freely while the annotations fix the JSON format.
 */
package com.torrelia.framwork.bean.output;

import com.google.gson.annotations.SerializedName;

/** The buzzer output of an alarm policy: on ("1") or off, which sound, how often, what alarm. */
public class BuzzerOutputParam {

    @SerializedName("CtrlType")
    private String ctrlType;

    @SerializedName("SoundName")
    private String soundName;

    /**
     * Kept as a String just as the JSON carries it; it is not parsed into a number here.
     */
    @SerializedName("LoopCnt")
    private String loopCnt;

    /**
     * A code carried as text; no values for it are defined here.
     */
    @SerializedName("AlarmType")
    private String alarmType;

    public String getCtrlType() {
        return ctrlType;
    }

    public void setCtrlType(String ctrlType) {
        this.ctrlType = ctrlType;
    }

    public String getSoundName() {
        return soundName;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public String getLoopCnt() {
        return loopCnt;
    }

    public void setLoopCnt(String loopCnt) {
        this.loopCnt = loopCnt;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }
}
