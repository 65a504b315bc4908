package com.evlevio.smarthome.viewer.callback;

/**
 * Link of a device-share QR code.
 */
public interface IDeviceShareQRCallback extends IBaseCallback {

    void onSuccess(String qrLink);
}
