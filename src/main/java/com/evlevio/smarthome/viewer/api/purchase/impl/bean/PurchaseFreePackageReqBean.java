/*
 * Filled field by field through setters and has no getters, so its values are read only by
 * whatever serialises it. Any field never set stays null. did names the device and poid the free
 * package to take.
 */
package com.evlevio.smarthome.viewer.api.purchase.impl.bean;

/**
 * Request to take a free package for a device.
 */
public class PurchaseFreePackageReqBean {

    private String company_id;
    private String app_id;
    private String did;
    private String poid;
    private String uid;
    private String language;

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setPoid(String poid) {
        this.poid = poid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
