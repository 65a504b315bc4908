package com.evlevio.smarthome.viewer.api.purchase.bean;

/**
 * Result of redeeming a code. code 1000 is success.
 */
public class RedeemCodeBean {

    private int code;
    private String desc;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
