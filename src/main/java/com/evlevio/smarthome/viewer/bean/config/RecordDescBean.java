package com.evlevio.smarthome.viewer.bean.config;

/**
 * The description of one recording on a device: its file and the time it covers
 * ("yyyy-MM-dd HH:mm:ss").
 */
public class RecordDescBean {
    private String fileName;
    private String startTime;
    private String endTime;
}
