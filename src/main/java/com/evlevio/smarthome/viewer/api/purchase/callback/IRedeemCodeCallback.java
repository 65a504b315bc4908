package com.evlevio.smarthome.viewer.api.purchase.callback;

import com.evlevio.smarthome.viewer.api.purchase.bean.RedeemCodeBean;

/**
 * A redeem code was taken. Errors carry the server's code and text.
 */
public interface IRedeemCodeCallback {

    void onRedeemSuccess(RedeemCodeBean bean);

    void onError(int code, String msg);
}
