/*
 * Built only through setters, with every field null until it is set. Besides the company_id,
 * app_id, did, uid and language fields shared with the other purchase requests, it takes poid,
 * platform and show_url. These are the three values a PayInfoBean carries, so an order request can
 * be filled from the PayInfoBean given to subNewOrder. trade_type has no matching field in
 * PayInfoBean.
 */
package com.evlevio.smarthome.viewer.api.purchase.impl.bean;

/**
 * Request to place an order for a package; trade_type and show_url are for web payments.
 */
public class SubReqBean {

    private String company_id;
    private String app_id;
    private String did;
    private String uid;
    private String poid;
    private String language;
    private String platform;
    private String trade_type;
    private String show_url;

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

    public void setPoid(String poid) {
        this.poid = poid;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public void setShow_url(String show_url) {
        this.show_url = show_url;
    }
}
