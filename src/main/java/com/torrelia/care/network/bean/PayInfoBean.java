package com.torrelia.care.network.bean;

/**
 * What the purchase page asks to buy: the package (poid), the device (did) or SIM (phoneNo) it is
 * for, the price and its currency symbol, the platform to pay through, the Google Play product
 * (google_key) and the page it was bought on (show_url).
 */
public class PayInfoBean {
    private String poid;
    private String did;
    private String phoneNo;
    private String price;
    private String currency_symbol;
    private String platform;
    private String google_key;
    private String show_url;

    public String getPoid() {
        return poid;
    }

    public String getDid() {
        return did;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public String getPlatform() {
        return platform;
    }

    public String getGoogle_key() {
        return google_key;
    }

    public String getShow_url() {
        return show_url;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
