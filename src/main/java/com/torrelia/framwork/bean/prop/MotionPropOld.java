package com.torrelia.framwork.bean.prop;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * The motion alarm prop of old devices, which only detect motion: {"Status":"1","Sensitive":"50"}
 * at the top level.
 */
public class MotionPropOld {

    @SerializedName("Status")
    @JsonAdapter(MotionBean.FlagAdapter.class)
    private boolean status;

    @SerializedName("Sensitive")
    @JsonAdapter(MotionBean.SensitivityAdapter.class)
    private com.evlevio.smarthome.viewer.constant.Sensitivity sensitive;

    public boolean getStatus() {
        return status;
    }

    public com.evlevio.smarthome.viewer.constant.Sensitivity getSensitive() {
        return sensitive;
    }
}
