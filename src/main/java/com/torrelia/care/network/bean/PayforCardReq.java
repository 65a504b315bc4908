/*
 * Request body of a card redemption, filled through setters and sent as JSON by Gson, so the field
 * names, such as company_id and verifycode, are the keys the server reads. A field left unset
 * stays null, and default Gson leaves it out.
 */
package com.torrelia.care.network.bean;

/**
 * Redeems a cloud card or coupon for a device of the user.
 */
public class PayforCardReq {
    private String company_id;
    private String app_id;
    private String uid;
    private String did;
    private String coupon;
    private String verifycode;
    private String language;

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
