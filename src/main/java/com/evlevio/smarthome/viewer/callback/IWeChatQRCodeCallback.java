package com.evlevio.smarthome.viewer.callback;

/**
 * WeChat QR code to bind the account.
 */
public interface IWeChatQRCodeCallback extends IBaseCallback {

    void onSuccess(String qrCodeUrl, String ticket, int expireSeconds);
}
