package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;

import java.util.List;

/**
 * Cloud charge packages, with the total count the server reports.
 */
public interface IChargePackageCallback extends IBaseCallback {

    void onSuccess(List<ChargePackageBean> packages, int total);
}
