package com.evlevio.smarthome.viewer.bean;

/**
 * The region of the picture a person was found in: left, top, width and height, each in percent
 * of the picture's size.
 */
public class HumanRegion {
    private int humanRegionX;
    private int humanRegionY;
    private int humanRegionW;
    private int humanRegionH;

    public int getHumanRegionX() {
        return humanRegionX;
    }

    public void setHumanRegionX(int humanRegionX) {
        this.humanRegionX = humanRegionX;
    }

    public int getHumanRegionY() {
        return humanRegionY;
    }

    public void setHumanRegionY(int humanRegionY) {
        this.humanRegionY = humanRegionY;
    }

    public int getHumanRegionW() {
        return humanRegionW;
    }

    public void setHumanRegionW(int humanRegionW) {
        this.humanRegionW = humanRegionW;
    }

    public int getHumanRegionH() {
        return humanRegionH;
    }

    public void setHumanRegionH(int humanRegionH) {
        this.humanRegionH = humanRegionH;
    }
}
