package com.evlevio.smarthome.viewer.bean.config;

/**
 * A media file for the engine's merge of downloaded pieces: the path of the file.
 */
public class MediaFileBean {
    private String filePath;

    @Override
    public String toString() {
        return "MediaFileBean{filePath='" + filePath + "'}";
    }
}
