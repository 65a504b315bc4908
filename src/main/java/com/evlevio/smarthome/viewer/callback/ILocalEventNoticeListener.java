package com.evlevio.smarthome.viewer.callback;

/**
 * New events of a device on the local network.
 */
public interface ILocalEventNoticeListener extends IBaseListener {

    void onLocalNewEventNotify(String deviceId, int eventCount, String eventIds);
}
