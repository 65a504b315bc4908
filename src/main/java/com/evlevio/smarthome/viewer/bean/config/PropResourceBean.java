package com.evlevio.smarthome.viewer.bean.config;

/**
 * The IoT (AIIoTTypeEnum code and id) a device function command is aimed at.
 */
public class PropResourceBean {
    private int aiiottype;
    private int aiiotid;

    public void setAiiottype(int aiiottype) {
        this.aiiottype = aiiottype;
    }

    public void setAiiotid(int aiiotid) {
        this.aiiotid = aiiotid;
    }
}
