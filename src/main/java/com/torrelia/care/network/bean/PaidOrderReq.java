package com.torrelia.care.network.bean;

/**
 * Asks the order server to verify a paid order: the order number, the payment's id and the
 * payment platform.
 */
public class PaidOrderReq {
    private String orderno;
    private String payedid;
    private String platform;

    public PaidOrderReq(String orderno, String payedid, String platform) {
        this.orderno = orderno;
        this.payedid = payedid;
        this.platform = platform;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getPayedid() {
        return payedid;
    }
}
