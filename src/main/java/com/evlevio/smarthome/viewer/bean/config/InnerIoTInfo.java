package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The IoTs built into a device. A device supports a function when it has the IoT of that type.
 */
public class InnerIoTInfo {
    private List<InnerIoTBean> IoTList = new ArrayList<>();

    public List<InnerIoTBean> getIoTList() {
        return IoTList;
    }

    /**
     * The first IoT of type type; null when the device has none.
     */
    public InnerIoTBean getInnerIotBean(AIIoTTypeEnum type) {
        if (IoTList != null) {
            for (InnerIoTBean bean : IoTList) {
                if (bean.getIoTType() == type) {
                    return bean;
                }
            }
        }
        return null;
    }

    private boolean has(AIIoTTypeEnum type) {
        return getInnerIotBean(type) != null;
    }

    public boolean isSupportMotion() {
        return has(AIIoTTypeEnum.MOTION);
    }

    /**
     * True when the device records to the cloud.
     */
    public boolean isSupportCloud() {
        return has(AIIoTTypeEnum.CLOUD_RECORD);
    }

    public boolean isSupportAttachPtz() {
        return has(AIIoTTypeEnum.PTZ);
    }

    public boolean isSupportBuzzer() {
        return has(AIIoTTypeEnum.BUZZER);
    }

    public boolean isSupportEvent() {
        return has(AIIoTTypeEnum.EVENT);
    }

    public boolean isSupportRecord() {
        return has(AIIoTTypeEnum.RECORD);
    }

    public boolean isSupportSnapJpg() {
        return has(AIIoTTypeEnum.SNAP_SHORT);
    }

    public boolean isSupportCloudSnap() {
        return has(AIIoTTypeEnum.CLOUD_SNAP);
    }

    public boolean isSupportCloudRecord() {
        return has(AIIoTTypeEnum.CLOUD_RECORD);
    }

    public boolean isSupportStatusLamp() {
        return has(AIIoTTypeEnum.INNER_STATE_LAMP);
    }

    public boolean isSupportWhiteLamp() {
        return has(AIIoTTypeEnum.INNER_LAMP);
    }
}
