package com.torrelia.care.viewer.push.mediapush;

/**
 * A notification the app raises for an event: its title and text, the device and its IoT sub-device
 * (id), the time of day, the event type and the cloud picture the notification shows.
 */
public class LocalPushBean {
    private String title;
    private String body;
    private String did;
    private long id;
    private String time;
    private int type;
    private String cloudImageFileId;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getDid() {
        return did;
    }

    public long getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getCloudImageFileId() {
        return cloudImageFileId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCloudImageFileId(String cloudImageFileId) {
        this.cloudImageFileId = cloudImageFileId;
    }

    @Override
    public String toString() {
        return "LocalPushBean{did=" + did + ", id=" + id + ", type=" + type + ", time=" + time + ", title=" + title + "}";
    }
}
