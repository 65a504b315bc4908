package com.evlevio.smarthome.viewer.callback;

/**
 * Time zone of a device.
 */
public interface IGetTimeZoneCallback extends IBaseCallback {

    void onSuccess(boolean autoSync, String timeZone, int offset, String country, String city);
}
