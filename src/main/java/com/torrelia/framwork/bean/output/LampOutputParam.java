package com.torrelia.framwork.bean.output;

import com.google.gson.annotations.SerializedName;

/** A lamp output of an alarm policy: lit ("1") or not, and for how long in seconds. */
public class LampOutputParam {

    @SerializedName("CtrlType")
    private String ctrlType;

    @SerializedName("Duration")
    private String duration;

    public String getCtrlType() {
        return ctrlType;
    }

    public void setCtrlType(String ctrlType) {
        this.ctrlType = ctrlType;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
