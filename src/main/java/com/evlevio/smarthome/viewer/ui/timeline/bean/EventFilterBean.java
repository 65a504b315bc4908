package com.evlevio.smarthome.viewer.ui.timeline.bean;

/**
 * An event kind (EventTypeID) in the timeline's event filter: its name, whether it is checked,
 * and its colours: the dot (colorRes), the chip of a chosen filter (background, text colour,
 * close icon) and its marks on the timeline. Two filters are the same filter when their event
 * ids match.
 */
public class EventFilterBean {
    private int eventId;
    private String eventName;
    private boolean checked;
    private int colorRes;
    private int selectEventBGRes;
    private int selectTextColorRes;
    private int selectCloseImgRes;
    private int timeLineColorRes;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public int getSelectEventBGRes() {
        return selectEventBGRes;
    }

    public void setSelectEventBGRes(int selectEventBGRes) {
        this.selectEventBGRes = selectEventBGRes;
    }

    public int getSelectTextColorRes() {
        return selectTextColorRes;
    }

    public void setSelectTextColorRes(int selectTextColorRes) {
        this.selectTextColorRes = selectTextColorRes;
    }

    public int getSelectCloseImgRes() {
        return selectCloseImgRes;
    }

    public void setSelectCloseImgRes(int selectCloseImgRes) {
        this.selectCloseImgRes = selectCloseImgRes;
    }

    public int getTimeLineColorRes() {
        return timeLineColorRes;
    }

    public void setTimeLineColorRes(int timeLineColorRes) {
        this.timeLineColorRes = timeLineColorRes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EventFilterBean && ((EventFilterBean) o).eventId == eventId;
    }

    @Override
    public int hashCode() {
        return eventId;
    }
}
