package com.evlevio.smarthome.viewer.bean.config;

import java.util.List;

/**
 * The hub of a device: whether it has one, whether it is connected, and the IoTs paired with it.
 */
public class IoTHubInfo {
    private boolean supportHub;
    private boolean hubConnect;
    private List<QuariZoBean> IoTList;

    public boolean isSupportHub() {
        return supportHub;
    }

    public boolean isHubConnect() {
        return hubConnect;
    }

    public List<QuariZoBean> getIoTList() {
        return IoTList;
    }
}
