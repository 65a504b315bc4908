/*
 * Success lists every sub-device the NVR search found, and a failed search reaches the inherited
 * onError.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;

import java.util.List;

/**
 * Sub-devices an NVR found.
 */
public interface INVRSearchSubDevCallback extends IBaseCallback {

    void onSuccess(List<NvrSubDevInfoBean> subDevices);
}
