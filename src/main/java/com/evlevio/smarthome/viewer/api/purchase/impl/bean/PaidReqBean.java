package com.evlevio.smarthome.viewer.api.purchase.impl.bean;

/**
 * Confirms the payment of an order with the code the payment platform gave.
 */
public class PaidReqBean {

    private String orderno;
    private String paycode;
    private String platform;

    public PaidReqBean(String orderno, String paycode, String platform) {
        this.orderno = orderno;
        this.paycode = paycode;
        this.platform = platform;
    }
}
