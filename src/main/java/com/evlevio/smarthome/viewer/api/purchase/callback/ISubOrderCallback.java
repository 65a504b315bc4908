package com.evlevio.smarthome.viewer.api.purchase.callback;

import com.evlevio.smarthome.viewer.api.purchase.impl.bean.SubRespBean;

/**
 * An order was placed. Errors carry the server's code and text.
 */
public interface ISubOrderCallback {

    void onSubSuccess(SubRespBean.DataBean order);

    void onError(int code, String msg);
}
