package com.evlevio.smarthome.viewer.bean.config;

/**
 * A picture a device took: its file name (on the device or in the cloud) and the time it was
 * taken ("yyyy-MM-dd HH:mm:ss").
 */
public class ImageBean {
    private String imageName;
    private String imageTime;

    public String getImageName() {
        return imageName;
    }

    public String getImageTime() {
        return imageTime;
    }
}
