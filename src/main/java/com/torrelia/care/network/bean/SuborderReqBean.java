package com.torrelia.care.network.bean;

/**
 * Creates an order for a package: who buys it for which device or SIM, through which platform,
 * and the page it was bought on.
 */
public class SuborderReqBean {
    private String company_id;
    private String app_id;
    private String uid;
    private String did;
    private String iccid;
    private String poid;
    private String platform;
    private String trade_type;
    private String language;
    private String show_url;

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

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setPoid(String poid) {
        this.poid = poid;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setShow_url(String show_url) {
        this.show_url = show_url;
    }
}
