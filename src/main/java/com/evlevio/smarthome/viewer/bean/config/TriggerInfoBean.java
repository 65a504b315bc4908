package com.evlevio.smarthome.viewer.bean.config;

/**
 * A detection (eventId, see EventTypeID) that can trigger an alert; openFlag is 1 when it does.
 */
public class TriggerInfoBean {
    private int eventId;
    private int openFlag;

    public int getEventId() {
        return eventId;
    }

    public int getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }
}
