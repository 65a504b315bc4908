/*
 * Holds an alarm push's payload. PushHandler.handlePushMessage copies a MediaInfoBean's device,
 * event id, IoT id and type, and time into an EventBean. Only title and body have setters; the
 * other fields are only read through getters.
 */
package com.torrelia.care.viewer.push.mediapush;

import java.io.Serializable;

/**
 * The payload of an alarm push (the push's JSON): what happened on which device and IoT
 * sub-device, when, and how it is pushed (text, GIF, or opening a screen).
 */
public class MediaPushBean {

    private MediaInfoBean media_info;

    public MediaInfoBean getMedia_info() {
        return media_info;
    }

    /**
     * Serializable, so an instance can be passed in an Intent or Bundle extra.
     */
    public static class MediaInfoBean implements Serializable {
        private String did;
        private long aiIoTID;
        private int aiIoTType;
        private int eventID;
        private String time;
        private int pushFlag;
        private String title;
        private String body;

        /**
         * The getter names differ in case from the fields: getDID reads did, and getAIIoTID and
         * getAIIoTType read aiIoTID and aiIoTType.
         */
        public String getDID() {
            return did;
        }

        public long getAIIoTID() {
            return aiIoTID;
        }

        public int getAIIoTType() {
            return aiIoTType;
        }

        public int getEventID() {
            return eventID;
        }

        public String getTime() {
            return time;
        }

        public int getPushFlag() {
            return pushFlag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        @Override
        public String toString() {
            // Title and body are left out of this text.
            return "MediaInfoBean{did=" + did + ", aiIoTID=" + aiIoTID + ", aiIoTType=" + aiIoTType + ", eventID="
                    + eventID + ", time=" + time + ", pushFlag=" + pushFlag + "}";
        }
    }
}
