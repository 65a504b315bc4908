/*
 * Declares event queries for one device. Calendars and lists come from the cloud or the device,
 * and both are keyed by a beginTime string. It also declares writes of cloud event info, for one
 * event or for a list.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.callback.IEventCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IEventListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

import java.util.List;

/**
 * Events of one device, on the cloud and on the device.
 */
public interface IZJViewerMessage {

    /**
     * The cloud and local calendar calls share IEventCalendarCallback, and the two list calls
     * share IEventListCallback.
     */
    ITask getCloudEventCalender(String beginTime, IEventCalendarCallback callback);

    ITask getCloudEventList(String beginTime, IEventListCallback callback);

    ITask getLocalEventCalender(String beginTime, IEventCalendarCallback callback);

    ITask getLocalEventList(String beginTime, IEventListCallback callback);

    ITask setCloudEventInfo(EventBean eventBean, IResultCallback callback);

    /**
     * Batch overload: a beginTime string plus a list of EventBean, where the overload above takes
     * one bean.
     */
    ITask setCloudEventInfo(String beginTime, List<EventBean> eventList, IResultCallback callback);
}
