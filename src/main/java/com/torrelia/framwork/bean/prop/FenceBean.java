package com.torrelia.framwork.bean.prop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The fence (region) detection of a motion alarm policy's prop: "1" on, and the fences it watches. */
public class FenceBean {

    @SerializedName("Status")
    private String status;

    @SerializedName("FenceID")
    private List<Integer> fenceID;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Integer> getFenceID() {
        return fenceID;
    }

    public void setFenceID(List<Integer> fenceID) {
        this.fenceID = fenceID;
    }
}
