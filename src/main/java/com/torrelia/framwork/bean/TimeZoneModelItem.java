package com.torrelia.framwork.bean;

/** One time zone of the time-zone list: its name, its id and its offset from UTC in seconds. */
public class TimeZoneModelItem {

    private String name;
    private String zoneId;
    private int rawOffset;

    public TimeZoneModelItem() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public int getRawOffset() {
        return rawOffset;
    }

    public void setRawOffset(int rawOffset) {
        this.rawOffset = rawOffset;
    }
}
