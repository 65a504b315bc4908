/*
 * Built once through the constructor and then only read, since it has no setters; Gson writes it
 * under the CtrlType, DelayTime, LoopCnt and SoundName keys.
 */
package com.torrelia.framwork.bean.output;

import com.google.gson.annotations.SerializedName;

/** The buzzer output of a timed broadcast: on, the seconds between plays, how often, which sound. */
public class TimedBroadcastOutputParam {

    @SerializedName("CtrlType")
    private String ctrlType;

    @SerializedName("DelayTime")
    private String delayTime;

    @SerializedName("LoopCnt")
    private String loopCnt;

    @SerializedName("SoundName")
    private String soundName;

    /**
     * The arguments go in field order ctrlType, delayTime, loopCnt, soundName; all four are
     * Strings, so a swapped pair still compiles.
     */
    public TimedBroadcastOutputParam(String ctrlType, String delayTime, String loopCnt, String soundName) {
        this.ctrlType = ctrlType;
        this.delayTime = delayTime;
        this.loopCnt = loopCnt;
        this.soundName = soundName;
    }

    public String getCtrlType() {
        return ctrlType;
    }

    public String getDelayTime() {
        return delayTime;
    }

    public String getLoopCnt() {
        return loopCnt;
    }

    public String getSoundName() {
        return soundName;
    }
}
