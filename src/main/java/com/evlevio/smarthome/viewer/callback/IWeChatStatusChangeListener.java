package com.evlevio.smarthome.viewer.callback;

/**
 * The WeChat binding of the account changed.
 */
public interface IWeChatStatusChangeListener extends IBaseListener {

    void onWeChatStatusChange();
}
