package com.evlevio.smarthome.viewer.bean.config;

/**
 * The AI abilities of a device.
 */
public class AIInfoBean {
    private boolean supportAIFace;

    public boolean isSupportAIFace() {
        return supportAIFace;
    }
}
