package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.IoTStatusBean;

import java.util.List;

/**
 * Status of the AI IoT items of a device.
 */
public interface IAIIoTStatusCallback extends IBaseCallback {

    void onGetIoTStatus(List<IoTStatusBean> statusList);
}
