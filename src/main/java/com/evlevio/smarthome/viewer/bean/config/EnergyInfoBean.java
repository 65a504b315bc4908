package com.evlevio.smarthome.viewer.bean.config;

import java.util.List;

/**
 * The energy models of a battery device and the one it is in (curModelId, an EnergyModeEnum
 * code); supportModeAbility is false for devices without models.
 */
public class EnergyInfoBean {
    private boolean supportModeAbility;
    private int curModelId;
    private List<EnergyModelBean> modelList;

    public boolean isSupportModeAbility() {
        return supportModeAbility;
    }

    public int getCurModelId() {
        return curModelId;
    }

    /**
     * The model with id modelId; null when the device has none.
     */
    public EnergyModelBean getCurrentMode(int modelId) {
        if (modelList != null) {
            for (EnergyModelBean model : modelList) {
                if (model.getModelId() == modelId) {
                    return model;
                }
            }
        }
        return null;
    }
}
