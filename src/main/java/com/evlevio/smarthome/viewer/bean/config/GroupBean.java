package com.evlevio.smarthome.viewer.bean.config;

import java.util.List;

/**
 * A group of devices: its id, the user who owns it, its devices and its users.
 */
public class GroupBean {
    private String groupId;
    private String ownerId;
    private List<GroupDeviceBean> deviceList;
    private List<GroupUserBean> userList;

    public String getGroupId() {
        return groupId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public List<GroupDeviceBean> getDeviceList() {
        return deviceList;
    }

    /**
     * The users of the group, the owner included.
     */
    public List<GroupUserBean> getUserList() {
        return userList;
    }
}
