package com.evlevio.smarthome.viewer.callback;

/**
 * New events of a device on the cloud.
 */
public interface IEventNoticeListener extends IBaseListener {

    void onNewEventNotify(String deviceId, int eventCount, String eventIds);
}
