package com.evlevio.smarthome.viewer.bean.config;

/**
 * A stretch of recorded video, from startTime to endTime ("yyyy-MM-dd HH:mm:ss").
 */
public class RecordBean {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
