package com.evlevio.smarthome.viewer.bean.config;

import java.util.List;

/**
 * One fence region of a device and its corners.
 */
public class FenceInfoBean {
    private int regionId;
    private List<FencePointBean> pointList;

    public int getRegionId() {
        return regionId;
    }

    public List<FencePointBean> getPointList() {
        return pointList;
    }
}
