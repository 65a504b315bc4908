package com.evlevio.smarthome.viewer.bean.config;

/**
 * One event (EventTypeID) a device can raise; openFlag is 1 when its service is open.
 */
public class EventInfBean {
    private int eventId;
    private int openFlag;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getOpenFlag() {
        return openFlag;
    }
}
