package com.torrelia.framwork.bean.output;

import com.google.gson.annotations.SerializedName;

/** An output that is only switched: {"CtrlType":"1"} on, "0" off. */
public class CommonOutputParam {

    @SerializedName("CtrlType")
    private String ctrlType;

    public CommonOutputParam(String ctrlType) {
        this.ctrlType = ctrlType;
    }

    public String getCtrlType() {
        return ctrlType;
    }
}
