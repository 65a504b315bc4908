package com.torrelia.care.network.bean;

/**
 * A cloud card or coupon the purchase page redeems: its code, its verification code and the
 * device it is for.
 */
public class CardPayInfo {
    private String coupon;
    private String verifycode;
    private String did;

    public String getCoupon() {
        return coupon;
    }

    public String getVerifycode() {
        return verifycode;
    }

    public String getDid() {
        return did;
    }
}
