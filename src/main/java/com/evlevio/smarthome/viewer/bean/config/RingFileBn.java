package com.evlevio.smarthome.viewer.bean.config;

/**
 * A sound file on a device (prompt tones, rings).
 */
public class RingFileBn {
    private String fileName;

    public String getFileName() {
        return fileName;
    }
}
