package com.evlevio.smarthome.viewer.bean.config;

import java.util.List;

/**
 * The detections (events) the algorithms of a device can raise.
 */
public class AlgorithmInfoBean {
    private List<EventInfBean> eventIdList;

    public List<EventInfBean> getEventIdList() {
        return eventIdList;
    }
}
