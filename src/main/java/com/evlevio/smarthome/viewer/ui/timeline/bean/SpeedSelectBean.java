package com.evlevio.smarthome.viewer.ui.timeline.bean;

/**
 * A playback speed in the speed list (1, 2, 4, ...; 100 stands for the fastest), and whether it
 * is the chosen one.
 */
public class SpeedSelectBean {
    private final int speed;
    private boolean isSelect;

    public SpeedSelectBean(int speed) {
        this(speed, false);
    }

    public SpeedSelectBean(int speed, boolean isSelect) {
        this.speed = speed;
        this.isSelect = isSelect;
    }

    public int getSpeed() {
        return speed;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
