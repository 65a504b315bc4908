package com.evlevio.smarthome.viewer.bean.config;

/**
 * The account of the logged-in user.
 */
public class UserBean {
    private String userId;
    private String mobile;
    private String email;

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }
}
