package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.I4GChargePackageBean;

/**
 * The 4G data package of a device.
 */
public interface I4GChargePackageCallback extends IBaseCallback {

    void onGet4GChargePackage(I4GChargePackageBean bean);
}
