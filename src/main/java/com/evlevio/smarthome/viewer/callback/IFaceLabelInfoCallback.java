/*
 * This is the single-label counterpart of IFaceLabelCallback, and failures arrive through the
 * inherited onError.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;

/**
 * One face label.
 */
public interface IFaceLabelInfoCallback extends IBaseCallback {

    void onSuccess(FaceLabelBean label);
}
