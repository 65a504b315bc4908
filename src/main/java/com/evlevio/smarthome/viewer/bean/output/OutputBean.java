package com.evlevio.smarthome.viewer.bean.output;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * One output of a policy: which IoT acts (type and id) and its parameters, a JSON object kept as
 * text, e.g. {"CtrlType":"1","StreamID":"0","Duration":"30"} for a recording.
 */
public class OutputBean {
    private int IoTType;
    private long IoTId;
    private String Param;

    public OutputBean() {
    }

    public OutputBean(int ioTType, long ioTId, String param) {
        this.IoTType = ioTType;
        this.IoTId = ioTId;
        this.Param = param;
    }

    public int getIoTType() {
        return IoTType;
    }

    public void setIoTType(int ioTType) {
        this.IoTType = ioTType;
    }

    public long getIoTId() {
        return IoTId;
    }

    public void setIoTId(long ioTId) {
        this.IoTId = ioTId;
    }

    public String getParam() {
        return Param;
    }

    public void setParam(String param) {
        this.Param = param;
    }

    /**
     * The parameters parsed into clazz; null when there are none or they are not such JSON.
     */
    public <T> T getParamObj(Class<T> clazz) {
        if (TextUtils.isEmpty(Param)) {
            return null;
        }
        try {
            return new Gson().fromJson(Param, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
