package com.evlevio.smarthome.viewer.bean.config;

/**
 * A user a group (its devices) is shared with.
 */
public class GroupUserBean {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
