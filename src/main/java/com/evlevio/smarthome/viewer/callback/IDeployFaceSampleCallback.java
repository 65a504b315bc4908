package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean;

import java.util.List;

/**
 * Face samples deployed to a device.
 */
public interface IDeployFaceSampleCallback extends IBaseCallback {

    void onSuccess(List<FaceSampleBean> samples);
}
