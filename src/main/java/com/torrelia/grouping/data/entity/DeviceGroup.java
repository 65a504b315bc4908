package com.torrelia.grouping.data.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A saved group of devices: its uuid (the devices' rows carry the same uuid) and the account
 * that made it.
 */
public class DeviceGroup extends LitePalSupport {
    private String uuid;
    private String userName;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
