package com.torrelia.framwork.bean;

import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.IoTHubInfo;
import com.evlevio.smarthome.viewer.bean.config.QuariZoBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;

import java.util.List;

/** A device's IoT abilities as last read: its own parts (inner IoT) and the sensors behind its hub. */
public class DeviceConfig {

    private final String deviceId;
    private final InnerIoTInfo innerIoTInfo;
    private final IoTHubInfo ioTHubInfo;
    private int deviceStatus;

    public DeviceConfig(String deviceId, InnerIoTInfo innerIoTInfo, IoTHubInfo ioTHubInfo, int deviceStatus) {
        this.deviceId = deviceId;
        this.innerIoTInfo = innerIoTInfo;
        this.ioTHubInfo = ioTHubInfo;
        this.deviceStatus = deviceStatus;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** The device's own part of that kind (event, buzzer, lamp …), or null. */
    public InnerIoTBean getInnerIoTBean(AIIoTTypeEnum type) {
        return innerIoTInfo == null ? null : innerIoTInfo.getInnerIotBean(type);
    }

    /** The first sensor of that kind behind the device's hub, or null. */
    public QuariZoBean getQuariZoBean(AIIoTTypeEnum type) {
        List<QuariZoBean> sensors = ioTHubInfo == null ? null : ioTHubInfo.getIoTList();
        if (sensors != null) {
            for (QuariZoBean sensor : sensors) {
                if (sensor.getIoTType() == type) {
                    return sensor;
                }
            }
        }
        return null;
    }

    /** The DeviceStatusEnum value last seen. */
    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }
}
