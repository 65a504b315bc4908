package com.torrelia.framwork.bean.output;

import com.google.gson.annotations.SerializedName;

/** The recording output of an alarm policy: how many seconds an alarm records. */
public class RecordOutputParam {

    @SerializedName("Duration")
    private String duration;

    /** The seconds recorded; 0 when unset. */
    public int getDuration() {
        try {
            return duration == null ? 0 : Integer.parseInt(duration.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
