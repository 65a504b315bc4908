package com.evlevio.smarthome.viewer.callback;

/**
 * Link of an owner-change QR code.
 */
public interface IOwnerChangeQRCallback extends IBaseCallback {

    void onSuccess(String qrLink);
}
