package com.torrelia.care.network.bean;

/**
 * The logged-in user as the purchase pages see it: company and app, user id and name, the
 * profile photo of a third-party login and the app version.
 */
public class UserLoginInfo {
    private String company_id;
    private String app_id;
    private String uid;
    private String name;
    private String face;
    private String appVersion;

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
