package com.evlevio.smarthome.viewer.bean.config;

/**
 * A notice the service sends to every user (title, text and a page to open).
 */
public class SystemNoticeBean {
    private String title;
    private String content;
    private String url;
}
