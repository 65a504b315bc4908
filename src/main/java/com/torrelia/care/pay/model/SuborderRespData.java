package com.torrelia.care.pay.model;

/**
 * The order to pay, as the order server creates it (the data of SuborderRespBean): its number, the
 * order text the payment platform takes (packageValue) and the random string of the payment request
 * (noncestr).
 */
public class SuborderRespData {

    private String orderno;
    private String packageValue;
    private String noncestr;

    public String getOrderno() {
        return orderno;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }
}
