package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean;

import java.util.List;

/**
 * Channels paired with sub-devices by an NVR.
 */
public interface INVRBindSubDevCallback extends IBaseCallback {

    void onSuccess(List<NvrChannelPairBean> pairs);
}
