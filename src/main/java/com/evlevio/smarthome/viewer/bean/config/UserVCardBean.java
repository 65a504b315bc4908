/*
 * Holds a user's card. The nick name and picture can be changed through setters, while mobile and
 * email are read-only here.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * The card of a user: nick name, picture (its address) and contacts.
 */
public class UserVCardBean {
    private String nickName;
    private String photoProfile;
    private String mobile;
    private String email;

    public String getNickName() {
        return nickName;
    }

    /**
     * Stores the given name as it is, without trimming or a null check.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhotoProfile() {
        return photoProfile;
    }

    public void setPhotoProfile(String photoProfile) {
        this.photoProfile = photoProfile;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }
}
