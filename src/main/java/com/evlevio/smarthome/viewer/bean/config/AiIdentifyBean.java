package com.evlevio.smarthome.viewer.bean.config;

import java.util.List;

/**
 * One guess of an AI about what it saw (e.g. which bird), how sure it is (0 to 1) and the
 * guess's names.
 */
public class AiIdentifyBean {
    private double confidence;
    private List<AiNameBean> nameList;

    public double getConfidence() {
        return confidence;
    }

    public List<AiNameBean> getNameList() {
        return nameList;
    }
}
