/*
 * The networks come as one list of WiFiBean, and failures reach the inherited onError.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.WiFiBean;

import java.util.List;

/**
 * WiFi networks a device sees.
 */
public interface IGetWiFiListCallback extends IBaseCallback {

    void onSuccess(List<WiFiBean> wifiList);
}
