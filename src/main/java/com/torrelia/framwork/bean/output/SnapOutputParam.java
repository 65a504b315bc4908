package com.torrelia.framwork.bean.output;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/** The cloud snapshot output of an alarm policy: how many pictures an alarm takes. */
public class SnapOutputParam {

    @SerializedName("SnapCount")
    private int snapCount = 1;

    public int getSnapCount() {
        return snapCount;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SnapOutputParam && snapCount == ((SnapOutputParam) o).snapCount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(snapCount);
    }
}
