/*
 * Success gives the nickname, the push status and the head URL, and failures use the inherited
 * onError.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.WeChatPushStatusEnum;

/**
 * WeChat binding of the account.
 */
public interface IWeChatCurStatusCallback extends IBaseCallback {

    void onSuccess(String nickName, WeChatPushStatusEnum pushStatus, String headUrl);
}
