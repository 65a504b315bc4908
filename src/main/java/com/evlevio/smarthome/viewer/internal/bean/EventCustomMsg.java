/*
 * Stores two event flags as strings. del is "1" or "0", and ans is "1" when set true, "0" by
 * default, or "2" after setRefuseAns.
 */
package com.evlevio.smarthome.viewer.internal.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * event自定义数据
 */
@Keep
public class EventCustomMsg {

    private String del = "0";
    private String ans = "0";

    public void setAns(boolean ans) {
        this.ans = ans ? "1" : "0";
    }

    public void setDel(boolean del) {
        this.del = del ? "1" : "0";
    }

    /**
     * After this call getAns returns false, because it matches only "1", while isRefuseAns returns
     * true.
     */
    public void setRefuseAns() {
        this.ans = "2";
    }

    public boolean getAns() {
        return "1".equals(this.ans);
    }

    public boolean getDel() {
        return "1".equals(this.del);
    }

    public boolean isRefuseAns() {
        return TextUtils.equals("2", ans);
    }
}
