package com.evlevio.smarthome.viewer.bean.config;

import java.util.List;

/**
 * The electronic fence of a device: whether it has one (fenceAbility), what its regions watch
 * (rgnAbility, FenceDetectAbilityEnum bits), fenceMode (1: entering and leaving are told apart,
 * see directAbility: 1 entering, 2 leaving, 3 both) and the regions.
 */
public class FenceBean {
    private boolean fenceAbility;
    private int rgnAbility;
    private int fenceMode;
    private int directAbility;
    private List<FenceInfoBean> fenceList;

    public boolean isFenceAbility() {
        return fenceAbility;
    }

    public int getRgnAbility() {
        return rgnAbility;
    }

    public int getFenceMode() {
        return fenceMode;
    }

    public int getDirectAbility() {
        return directAbility;
    }

    public List<FenceInfoBean> getFenceList() {
        return fenceList;
    }
}
