/*
 * Success passes all samples of the label as one list, and failures use the inherited onError.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean;

import java.util.List;

/**
 * Face samples of a label.
 */
public interface IFaceSampleCallback extends IBaseCallback {

    void onSuccess(List<FaceSampleBean> samples);
}
