package com.evlevio.smarthome.viewer.bean.config;

/**
 * A notice the service sends to every user: the newest app version, flag 1 when the update must be
 * installed, and the text describing it (content.brief). The app keeps it as JSON and reads it
 * back as an AppVersionNotice.
 */
public class SystemNoticeBean {
    private String version;
    private int flag;
    private Content content;

    public static class Content {
        private String brief;
    }
}
