package com.torrelia.framwork.network.bean;

/** The web page's request to take a cloud service by an order number, for a user. */
public class CloudServiceByOrderReq {

    private String orderno;
    private String uid;

    public CloudServiceByOrderReq() {
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
