package com.evlevio.smarthome.viewer.bean.config;

/**
 * The running state of one IoT of a hub (an IoTStatusType code).
 */
public class IoTStatusBean {
    private int IoTType;
    private long IoTId;
    private int status;

    public int getIoTType() {
        return IoTType;
    }

    public long getIoTId() {
        return IoTId;
    }

    public int getStatus() {
        return status;
    }
}
