package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.bean.output.OutputBean;

import java.util.List;

/**
 * One energy model of a battery device (EnergyModeEnum code) and the actions (outputs, such as
 * the infrared mode) the device takes in it.
 */
public class EnergyModelBean {
    private int modelId;
    private List<OutputBean> actionList;

    public int getModelId() {
        return modelId;
    }

    public List<OutputBean> getActionList() {
        return actionList;
    }
}
