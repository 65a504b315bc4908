package com.torrelia.care.viewer.push.mediapush.old;

/**
 * The payload of an alarm push of the old kind: the event type (-1 none), the push mode and the
 * device, with the notification's title and text.
 */
public class OldMediaPushBean {

    private MediaInfo media_info;

    public MediaInfo getMedia_info() {
        return media_info;
    }

    public static class MediaInfo {
        private String did;
        private int type;
        private int pushmode;
        private String time;
        private String title;
        private String body;

        public String getDid() {
            return did;
        }

        public int getType() {
            return type;
        }

        public int getPushmode() {
            return pushmode;
        }

        public String getTime() {
            return time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
