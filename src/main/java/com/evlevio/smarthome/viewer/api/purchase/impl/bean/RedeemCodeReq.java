/*
 * Built only through setters and read by whatever serialises it, so any field left unset stays
 * null. It shares company_id, app_id, did, uid and language with the free package and order
 * requests. coupon and verifycode carry what is redeemed, and verifycode is needed only for a
 * card.
 */
package com.evlevio.smarthome.viewer.api.purchase.impl.bean;

/**
 * Request to redeem a coupon, or a card with its verify code, for a device.
 */
public class RedeemCodeReq {

    private String company_id;
    private String app_id;
    private String did;
    private String uid;
    private String language;
    private String coupon;
    private String verifycode;

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }
}
