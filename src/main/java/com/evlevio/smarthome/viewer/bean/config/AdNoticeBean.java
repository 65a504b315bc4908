package com.evlevio.smarthome.viewer.bean.config;

/**
 * An advertisement notice of the service: the page it shows.
 */
public class AdNoticeBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
