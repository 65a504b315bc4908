/*
 * Success hands over the whole label list at once, and failures come through the inherited
 * onError.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;

import java.util.List;

/**
 * Face labels of a device.
 */
public interface IFaceLabelCallback extends IBaseCallback {

    void onSuccess(List<FaceLabelBean> labels);
}
