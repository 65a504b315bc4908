package com.evlevio.smarthome.viewer.api.purchase.impl.bean;

/**
 * Result of confirming a payment. code 1000 is success.
 */
public class PaidRespBean {

    private int code;
    private String desc;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
