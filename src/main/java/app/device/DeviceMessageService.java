/*
 * Provides event queries and edits for one device: calendars and event lists from cloud and local
 * storage, plus custom messages on cloud events. Each method wraps one NativeMedia call in a
 * BaseTask. The two list queries insert their own IEventListCallback, which writes this service's
 * deviceId into every returned EventBean before passing the same list on to the caller. Both
 * setCloudEventInfo overloads reach setCloudEventCustomMsg; the single-bean one first builds a
 * one-element list and a day string.
 */
package app.device;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerMessage;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.business.impl.NativeMedia;
import com.evlevio.smarthome.viewer.callback.IEventCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IEventListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import request.RequestAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DeviceMessageService implements IZJViewerMessage {
    private String deviceId;
    private boolean newSdk;
    /**
     * The log tag comes from the interface's simple name, not from this class's name.
     */
    private String tag = IZJViewerMessage.class.getSimpleName();

    DeviceMessageService(String deviceId) {
        this.deviceId = deviceId;
        newSdk = DeviceAbilityTools.INSTANCE.isSdkVersionThan2_0(deviceId);
    }

    @Override
    public ITask getCloudEventCalender(String beginTime, IEventCalendarCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                String time = beginTime;
                return NativeMedia.getInstance().getCloudEventCalender(deviceId, time);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask getCloudEventList(String beginTime, IEventListCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {

            @Override
            public int execute() {
                return NativeMedia.getInstance().getCloudEventList(deviceId, beginTime);
            }
        }, new IEventListCallback() {

            @Override
            public void onSuccess(boolean hasMore, List<EventBean> eventList) {
                // Beans are changed in place and the same list object is forwarded. A null list
                // would throw here before the caller is notified.
                for (EventBean eventBean : eventList) {
                    eventBean.setDeviceId(deviceId);
                }
                callback.onSuccess(hasMore, eventList);
            }

            @Override
            public void onError(int code) {
                // Errors pass through with the code unchanged.
                callback.onError(code);
            }
        });
        return task;
    }

    @Override
    public ITask getLocalEventCalender(String beginTime, IEventCalendarCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {

            @Override
            public int execute() {
                return NativeMedia.getInstance().getLocalEventCalender(deviceId, beginTime);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask getLocalEventList(String beginTime, IEventListCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {

            @Override
            public int execute() {
                return NativeMedia.getInstance().getLocalEventList(deviceId, beginTime);
            }
        }, new IEventListCallback() {

            @Override
            public void onSuccess(boolean hasMore, List<EventBean> eventList) {
                for (EventBean eventBean : eventList) {
                    eventBean.setDeviceId(deviceId);
                }
                callback.onSuccess(hasMore, eventList);
            }

            @Override
            public void onError(int code) {
                callback.onError(code);
            }
        });
        return task;
    }

    @Override
    public ITask setCloudEventInfo(EventBean eventBean, IResultCallback callback) {
        Objects.requireNonNull(eventBean, "eventBean cant be null!");
        // Starts empty, so a missing or unparsable createTime still lets the request go out with
        // an empty day.
        String day = "";
        try {
            String time = eventBean.getCreateTime();
            // Keeps the text before the first space: a createTime of "A B" gives "A", and a value
            // with no space is used whole. A null createTime throws here; the exception is printed
            // and caught, and day stays empty.
            day = time.split(" ")[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZJLog.i(tag, "setCloudEventCustomMsg eventBean:" + eventBean.toString());
        // The single bean is wrapped in a one-element list so it can use the same native call as
        // the list overload.
        List<EventBean> eventList = new ArrayList<>();
        eventList.add(eventBean);
        // This copy is needed because the anonymous RequestAction can capture only effectively
        // final locals, and day is reassigned above.
        String finalDay = day;
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {

            @Override
            public int execute() {
                return NativeMedia.getInstance().setCloudEventCustomMsg(deviceId, finalDay, eventList);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask setCloudEventInfo(String beginTime, List<EventBean> eventList, IResultCallback callback) {
        // Only eventList is null-checked; beginTime is passed through as given.
        Objects.requireNonNull(eventList, "eventList cant be null!");
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {

            @Override
            public int execute() {
                return NativeMedia.getInstance().setCloudEventCustomMsg(deviceId, beginTime, eventList);
            }
        }, callback);
        return task;
    }
}
