package com.evlevio.smarthome.viewer.callback;

/**
 * Memory card of a device.
 */
public interface IGetTFCardInfoCallback extends IBaseCallback {

    void onSuccess(int totalSize, int freeSize, int cardStatus);
}
