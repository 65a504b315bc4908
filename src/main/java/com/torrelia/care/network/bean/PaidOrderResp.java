package com.torrelia.care.network.bean;

/**
 * The order server's answer to a paid order: code 1000 when the payment is verified.
 */
public class PaidOrderResp {
    private int code;
    private String desc;

    public int getCode() {
        return code;
    }
}
