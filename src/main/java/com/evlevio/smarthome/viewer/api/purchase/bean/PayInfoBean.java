package com.evlevio.smarthome.viewer.api.purchase.bean;

/**
 * What to order: the package, the payment platform and, for web payments, the page to show.
 */
public class PayInfoBean {

    private String poid;
    private String platform;
    private String show_url;

    public String getPoid() {
        return poid;
    }

    public String getPlatform() {
        return platform;
    }

    public String getShow_url() {
        return show_url;
    }
}
