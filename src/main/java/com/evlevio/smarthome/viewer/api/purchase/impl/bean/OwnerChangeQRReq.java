package com.evlevio.smarthome.viewer.api.purchase.impl.bean;

/**
 * Request for the QR code that hands a device of a group to another owner.
 */
public class OwnerChangeQRReq {

    private String gid;
    private String did;
    private String utoken;

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }
}
