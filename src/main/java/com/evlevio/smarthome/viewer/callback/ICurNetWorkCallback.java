package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.NetworkBean;

/**
 * Current network of a device.
 */
public interface ICurNetWorkCallback extends IBaseCallback {

    void onSuccess(NetworkBean networkBean);
}
