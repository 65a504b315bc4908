package com.evlevio.smarthome.viewer.bean.config;

/**
 * One stream a camera offers (main, sub, ...) with its video format.
 */
public class StreamBean {
    private VideoParamBean videoParam = new VideoParamBean();

    public VideoParamBean getVideoParam() {
        return videoParam;
    }
}
