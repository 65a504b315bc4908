/*
 * Loads cloud event lists, event calendars and image lists through ZJViewerSdk for one device, for
 * every device, or for NVR channels, and merges the results into shared fields that callers read
 * back. Completion is announced by posting BuyEvent codes on EventBus rather than through return
 * values. eventListRequestCount counts outstanding list requests: loaders raise it, and each
 * CloudEventListCallback lowers it once. When it reaches zero, eventList is sorted newest first
 * and code 1015 is posted. Calendar requests use pendingCalendarRequests and a sticky 1014 in the
 * same way. As an SDK listener it also counts new-event notifications, routes video-call events
 * and passes the remaining events to foreground or background hooks.
 */
package com.torrelia.framwork.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.ImageBean;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.callback.IEventCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IEventListCallback;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener1;
import com.evlevio.smarthome.viewer.callback.IImageListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.EventTypeID;
import com.evlevio.smarthome.viewer.constant.SnapTypeEnum;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.bean.Device;
import com.torrelia.framwork.utiles.DateUtils3;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.TimeUtils;

import event.BuyEvent;
import app.annotation.CallGlobals;
import notice.EventNoticeData;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements both SDK notice listener interfaces; the two onNewEventNotify overloads below are
 * their callbacks.
 */
public class CloudEventManager implements IEventNoticeListener, IEventNoticeListener1 {
    /**
     * Singleton created lazily by getInstance; it is protected so subclasses can read it.
     */
    protected static CloudEventManager instance;
    protected final String tag = "CloudEventManager";
    /**
     * Raised before each calendar request and lowered in both success and error callbacks; the
     * sticky 1014 is posted whenever the value drops to zero or below.
     */
    protected int pendingCalendarRequests;
    /**
     * Maps a device id to the calendar dates returned for it, after dates outside the device's
     * expire window are removed; getCalendarDays hands out this live map.
     */
    protected Map<String, List<String>> calendarDaysMap = new HashMap<>();
    /**
     * The filter applied by CloudEventListCallback while useEventTypeFilter is true; only the two
     * filtered loaders set it.
     */
    protected int eventType;
    /**
     * Number of list requests not yet finished. Multi-device loaders add one per request sent,
     * while single-device loaders overwrite it with 1.
     */
    protected int eventListRequestCount;
    protected List<EventBean> eventList = new ArrayList<>();
    protected List<EventBean> cachedEventList = new ArrayList<>();
    protected boolean useEventTypeFilter;
    /**
     * Set when at least one device passed the checks in a multi-device loader; if it stays false,
     * BuyEvent 1041 is posted.
     */
    protected boolean requestSent;
    /**
     * Cloud images are stored under "<deviceId>_<imageTime>" and local images under the bare image
     * time; getCachedImageName tries both keys.
     */
    protected Map<String, String> imageNameMap = new HashMap<>();
    /**
     * Receiver for defaultImageCallback results. It stays set after use, so later
     * loadLocalEventImages calls also report to it.
     */
    private IImageListCallback imageListCallback;
    private int maxRetryCount = 3;
    /**
     * While false, loadEvents clears eventList before new requests; list callbacks set it back to
     * false when a load finishes or fails for good.
     */
    private boolean loadingEvents = false;
    /**
     * Runs retry requests on the main thread after a delay.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    protected CloudEventManager() {
    }

    /**
     * The context argument is not stored.
     */
    public CloudEventManager(Context context) {
    }

    /**
     * Double-checked locking creates the instance once; any context passed on later calls has no
     * effect.
     */
    public static CloudEventManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CloudEventManager.class) {
                if (instance == null) {
                    instance = new CloudEventManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Starts a calendar query without a callback, so the sticky 1014 is the only sign that it
     * finished.
     */
    public void refreshEventCalendar(String deviceId) {
        requestEventCalendar(deviceId, null);
    }

    public void refreshEventCalendarWithCallback(String deviceId, IResultCallback callback) {
        requestEventCalendar(deviceId, callback);
    }

    /**
     * Returns the live map, not a copy; it changes as calendar callbacks arrive and is cleared by
     * refreshEventCalendars.
     */
    public Map<String, List<String>> getCalendarDays() {
        return calendarDaysMap;
    }

    /**
     * Live list, filled asynchronously by CloudEventListCallback; it is complete only once
     * BuyEvent 1015 has been posted.
     */
    public List<EventBean> getEventList() {
        return eventList;
    }

    /**
     * 查询事件列表
     */
    public void loadEventsByType(String deviceId, int eventType, String day) {
        // Same as loadEvents with NVR devices left out of the all-devices case.
        loadEvents(deviceId, eventType, day, false);
    }

    /**
     * 查询事件列表
     */
    public void loadEvents(String deviceId, int eventType, String day, boolean containNVR) {
        // The day is normalized to yyyy-MM-dd once, here, and every loader below receives the
        // normalized value.
        String reqDay = TimeUtils.normalizeDate(day, "yyyy-MM-dd");
        new StringBuilder().append("ksdjflkjsdlkf  deviceId = ").append(deviceId).append("  eventType =").append(eventType)
                .append("  day = ").append(day).append(",reqDay:").append(reqDay);
        // When a load is already in progress the lists are kept, so results from the new requests
        // are merged into them.
        if (!loadingEvents) {
            eventList.clear();
            cachedEventList.clear();
        }
        //当deviceId为空的时候是查询所有设备
        if (TextUtils.isEmpty(deviceId)) {
            // containNVR is honoured only for the unfiltered all-devices path; the filtered path
            // always uses getDeviceList.
            if (eventType == EventTypeID.ALL) {
                loadEventsForAllDevices(reqDay, containNVR);
            } else {
                loadFilteredEventsForAllDevices(eventType, reqDay);
            }
        } else {
            if (eventType == EventTypeID.ALL) {
                loadEventsForDevice(deviceId, reqDay);
            } else {
                loadFilteredEventsForDevice(deviceId, eventType, reqDay);
            }
        }
    }

    // 查询所有设备事件
    private void loadEventsForAllDevices(String day, boolean containNVR) {
        // Locks the list returned by getDeviceList, even when the loop then iterates allDeviceList
        // instead.
        synchronized (DeviceManager.getInstance().getDeviceList()) {
            useEventTypeFilter = false;
            requestSent = false;
            List<Device> deviceList;
            if (containNVR) {
                deviceList = DeviceManager.getInstance().allDeviceList;
            } else {
                deviceList = DeviceManager.getInstance().getDeviceList();
            }

            // Requests are skipped when earlier requests are still counted. For example, with 3
            // devices and a count of 3 from a previous batch, nothing is sent and 1041 is posted;
            // with a count of 1, the loop runs and adds to it.
            if (!deviceList.isEmpty() && eventListRequestCount < deviceList.size()) {
                for (Device device : deviceList) {
                    if (device == null || TextUtils.isEmpty(device.getDeviceId())) {
                        continue;
                    }
                    // Devices whose charge period does not cover the requested day get no request.
                    if (!ChargeManager.getInstance().isWithinExpireDays(device.getDeviceId(), day)) {
                        continue;
                    }

                    if (!TextUtils.isEmpty(device.getDeviceId())) {
                        // The count is raised before the request is issued, so the callback's
                        // decrement matches a request that has already been counted.
                        requestSent = true;
                        eventListRequestCount++;
                        ZJViewerSdk.getInstance().newMessageInstance(device.getDeviceId()).getCloudEventList(day, new CloudEventListCallback(device.getDeviceId(), day));
                    }
                }
            }
            // Posted when no device qualified, including when the device list is empty.
            if (!requestSent) {
                EventBus.getDefault().post(new BuyEvent(1041));
            }
        }
    }

    // 查询设备事件
    private void loadEventsForDevice(String deviceId, String day) {
        useEventTypeFilter = false;
        if (!TextUtils.isEmpty(deviceId) && DeviceManager.getInstance().hasDevice(deviceId)) {
            // Overwrites any outstanding count with 1, so one successful response finishes the
            // load.
            eventListRequestCount = 1;
            ZJViewerSdk.getInstance().newMessageInstance(deviceId).getCloudEventList(day, new CloudEventListCallback(deviceId, day));
        } else {
            EventBus.getDefault().post(new BuyEvent(1041));
        }
    }

    // 查询过滤后设备事件
    private void loadFilteredEventsForDevice(String deviceId, int eventType, String day) {
        // Turns on filtering in CloudEventListCallback; eventType must be stored before the
        // request is sent so the callback sees it.
        useEventTypeFilter = true;
        this.eventType = eventType;
        if (!TextUtils.isEmpty(deviceId) && DeviceManager.getInstance().hasDevice(deviceId)) {
            eventListRequestCount = 1;
            ZJViewerSdk.getInstance().newMessageInstance(deviceId).getCloudEventList(day, new CloudEventListCallback(deviceId, day));
        } else {
            EventBus.getDefault().post(new BuyEvent(1041));
        }
    }

    // 查询过滤后所有设备事件
    private void loadFilteredEventsForAllDevices(int eventType, String day) {
        useEventTypeFilter = true;
        requestSent = false;
        this.eventType = eventType;
        // Unlike the unfiltered loader, this one takes no lock and does not check for null or
        // empty device ids.
        List<Device> deviceList = DeviceManager.getInstance().getDeviceList();
        if (!deviceList.isEmpty()) {
            for (Device device : deviceList) {
                if (ChargeManager.getInstance().isWithinExpireDays(device.getDeviceId(), day)) {
                    requestSent = true;
                    eventListRequestCount++;
                    ZJViewerSdk.getInstance().newMessageInstance(device.getDeviceId()).getCloudEventList(day, new CloudEventListCallback(device.getDeviceId(), day));
                }
            }
        }

        if (!requestSent) {
            EventBus.getDefault().post(new BuyEvent(1041));
        }
    }

    // 查询NVR子设备或所有设备的事件
    public void loadEventsWithSubDevices(String deviceId, String day, boolean isNvr) {
        // For an NVR, each channel is queried as its own pseudo-device; otherwise every device
        // from getDeviceList is queried.
        synchronized (DeviceManager.getInstance().getDeviceList()) {
            useEventTypeFilter = false;
            requestSent = false;
            List<Device> deviceList;
            if (isNvr) {
                deviceList = getNvrSubDevices(deviceId);
            } else {
                deviceList = DeviceManager.getInstance().getDeviceList();
            }

            if (!deviceList.isEmpty() && eventListRequestCount < deviceList.size()) {
                for (Device device : deviceList) {
                    if (device == null || TextUtils.isEmpty(device.getDeviceId())) {
                        continue;
                    }
                    if (!ChargeManager.getInstance().isWithinExpireDays(device.getDeviceId(), day)) {
                        continue;
                    }

                    if (!TextUtils.isEmpty(device.getDeviceId())) {
                        requestSent = true;
                        eventListRequestCount++;
                        String reqDay = TimeUtils.normalizeDate(day, "yyyy-MM-dd");
                        new StringBuilder().append("day:").append(day).append(",reqDay/:").append(reqDay);
                        // The request uses the raw day, while the callback keeps the normalized
                        // reqDay, so retries from the callback ask for the normalized date.
                        ZJViewerSdk.getInstance().newMessageInstance(device.getDeviceId()).getCloudEventList(day, new CloudEventListCallback(device.getDeviceId(), reqDay));
                    }
                }
            }
            if (!requestSent) {
                EventBus.getDefault().post(new BuyEvent(1041));
            }
        }
    }

    /**
     * Builds Devices that carry only an id of the form "<nvrId>_<channelId>"; for example NVR "N1"
     * with channel 2 gives "N1_2". CloudEventListCallback splits this id back apart at its last
     * underscore.
     */
    private List<Device> getNvrSubDevices(String nvrDeviceId) {
        List<NvrSubDevInfoBean> subDeviceInfos = ZJViewerSdk.getInstance().newNVRDeviceInstance(nvrDeviceId).getSubDeviceInfos();
        ArrayList<Device> deviceList = new ArrayList<>();
        for (NvrSubDevInfoBean subDevInfoBean : subDeviceInfos) {
            Device device = new Device();
            device.setDeviceId(nvrDeviceId + "_" + subDevInfoBean.getChannelID());
            deviceList.add(device);
        }
        return deviceList;
    }

    /**
     * 从剩余存储天数之前的日期开始查询事件日历
     */
    private void requestEventCalendar(String deviceId, IResultCallback callback) {
        // The query starts as many days before today as the device has storage days left; for
        // example, 7 gives the date seven days ago in yyyy-MM-dd form.
        int queryDay = ChargeManager.getInstance().getRemainingStorageDays(deviceId);
        ZJLog.i("CloudEventManager", "refreshEventCalendar2 deviceId:" + deviceId + ",queryDay:" + queryDay);

        String dayStart = TimeUtils.formatDate("yyyy-MM-dd",
                TimeUtils.addDays(new Date(), -queryDay));
        // Raised before the request so that every callback, success or error, has a matching
        // decrement.
        pendingCalendarRequests++;
        ZJViewerSdk.getInstance().newMessageInstance(deviceId).getCloudEventCalender(dayStart, new IEventCalendarCallback() {
            @Override
            public void onSuccess(List<String> list) {
                pendingCalendarRequests--;
                // Dates the charge check rejects are removed in place from the returned list
                // before it is stored.
                Iterator<String> iterator = list.iterator();
                while (iterator.hasNext()) {
                    String eventDate = iterator.next();
                    if (!ChargeManager.getInstance().isWithinExpireDays(deviceId, eventDate)) {
                        iterator.remove();
                    }
                }

                ZJLog.i("CloudEventManager", "onGetCloudEventCalendar: " + list);
                // Replaces any dates stored earlier for this device.
                calendarDaysMap.put(deviceId, list);
                // Clamped to zero so that extra callbacks cannot leave a negative count that would
                // delay the next 1014.
                if (pendingCalendarRequests <= 0) {
                    pendingCalendarRequests = 0;
                    EventBus.getDefault().postSticky(new BuyEvent(1014));
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode) {
                // A failed request still counts as finished, so one error does not hold back the
                // 1014 for the other devices.
                pendingCalendarRequests--;
                if (pendingCalendarRequests <= 0) {
                    pendingCalendarRequests = 0;
                    EventBus.getDefault().postSticky(new BuyEvent(1014));
                }
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        }).getTaskId();
    }

    /**
     * Clears calendars and events, then starts one calendar query per device that has an id. With
     * a null or empty list, a sticky 1042 and a 1041 are posted instead.
     */
    public void refreshEventCalendars(List<Device> deviceList) {
        calendarDaysMap.clear();
        eventList.clear();
        if (deviceList != null && deviceList.size() > 0) {
            for (Device device : deviceList) {
                if (TextUtils.isEmpty(device.getDeviceId())) {
                    continue;
                }
                refreshEventCalendar(device.getDeviceId());
            }
        } else {
            EventBus.getDefault().postSticky(new BuyEvent(1042));
            EventBus.getDefault().post(new BuyEvent(1041));
        }
    }

    /**
     * Requests today's events and removes duplicates, keeping the last copy: for [A, B, A'] with A
     * equal to A', A has different first and last indexes and is removed, after which A' is unique
     * and kept.
     */
    private void fetchTodayEvents(String deviceID) {
        String todayCloudEventListDay = TimeUtils.formatDate("yyyy-MM-dd", new Date());
        ZJViewerSdk.getInstance().newMessageInstance(deviceID).getCloudEventList(todayCloudEventListDay, new IEventListCallback() {
            @Override
            public void onSuccess(boolean isAll, List<EventBean> list) {
                if (list == null || list.size() == 0) {
                    ZJLog.e("CloudEventManager", "get new event list null!");
                    return;
                }
                Iterator<EventBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    EventBean eventBean = iterator.next();
                    int i = list.indexOf(eventBean);
                    int j = list.lastIndexOf(eventBean);
                    if (i != j) {
                        iterator.remove();
                    }

                    // Every remaining event is tagged with the device the request was made for.
                    eventBean.setDeviceId(deviceID);
                }
            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    /**
     * With an empty id, one request is sent per device, so the callback and BuyEvent 1072 fire
     * once for each device's response. If there are no devices, the method returns without calling
     * either.
     */
    public void loadCloudImages(String deviceId, String listDay, IImageListCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            // Works on an array snapshot, so changes to the device list during the loop do not
            // affect it.
            Object[] deviceArrays = DeviceManager.getInstance().getDeviceList().toArray();
            if (deviceArrays.length <= 0) {
                return;
            }
            for (Object obj : deviceArrays) {
                Device device = (Device) obj;
                if (device != null) {
                    ZJViewerSdk.getInstance().newImageInstance(device.getDeviceId()).getCloudImageList(listDay, new IImageListCallback() {
                        @Override
                        public void onError(int errorCode) {
                            EventBus.getDefault().post(new BuyEvent(1072));
                            if (callback != null) {
                                callback.onError(errorCode);
                            }
                        }

                        @Override
                        public void onSuccess(List<ImageBean> list) {

                            new StringBuilder().append("lkdsjfklsdjflsdk imageList = ").append(list.toString());
                            for (ImageBean imageBean : list) {
                                // Keyed by device and image time so that images from different
                                // devices taken at the same second stay apart.
                                imageNameMap.put(device.getDeviceId() + "_" + imageBean.getImageTime(), imageBean.getImageName());
                            }

                            if (callback != null) {
                                callback.onSuccess(list);
                            }

                            EventBus.getDefault().post(new BuyEvent<>(1072));
                        }
                    });
                }
            }
        } else {
            ZJViewerSdk.getInstance().newImageInstance(deviceId).getCloudImageList(listDay, new IImageListCallback() {
                @Override
                public void onError(int errorCode) {
                    EventBus.getDefault().post(new BuyEvent(1072));
                    if (callback != null) {
                        callback.onError(errorCode);
                    }
                }

                @Override
                public void onSuccess(List<ImageBean> list) {
                    new StringBuilder().append("lkdsjfklsdjflsdk imageList = ").append(list.toString());
                    for (ImageBean imageBean : list) {
                        imageNameMap.put(deviceId + "_" + imageBean.getImageTime(), imageBean.getImageName());
                    }
                    if (callback != null) {
                        callback.onSuccess(list);
                    }
                    EventBus.getDefault().post(new BuyEvent<>(1072));
                }
            });
        }

    }

    /**
     * 把ipc的事件图片预加载到内存
     * */
    public void loadLocalEventImages(String deviceID) {
        // Fetches today's local event snapshots starting from midnight, using the shared
        // defaultImageCallback and leaving imageListCallback as it is.
        ZJViewerSdk.getInstance().newImageInstance(deviceID).getLocalImageList(SnapTypeEnum.EVENT, TimeUtils.getTodayString() + " 00:00:00", 1000, defaultImageCallback);
    }

    public void loadLocalImagesWithCallback(String deviceID, IImageListCallback callback) {
        // Only one receiver is kept: if two calls overlap, the later caller gets the results of
        // both requests.
        imageListCallback = callback;
        ZJViewerSdk.getInstance().newImageInstance(deviceID).getLocalImageList(SnapTypeEnum.EVENT, TimeUtils.getTodayString() + " 00:00:00", 1000, defaultImageCallback);
    }

    /**
     * A single callback shared by both local image loaders; it fills imageNameMap and forwards
     * results to whatever imageListCallback is set at that moment.
     */
    IImageListCallback defaultImageCallback = new IImageListCallback() {
        @Override
        public void onError(int errorCode) {
            new StringBuilder().append("errorCode:").append(errorCode);
            if (imageListCallback != null) {
                imageListCallback.onError(errorCode);
            }
        }

        @Override
        public void onSuccess(List<ImageBean> list) {
            new StringBuilder().append("imageList:").append(list.size());
            // An empty list returns early after passing the empty list to imageListCallback.
            if (list.size() == 0) {
                if (imageListCallback != null) {
                    imageListCallback.onSuccess(list);
                }
                return;
            }
            for (ImageBean imageBean : list) {
                // Local images are keyed by time alone, without a device prefix.
                imageNameMap.put(imageBean.getImageTime(), imageBean.getImageName());
            }
            if (imageListCallback != null) {
                imageListCallback.onSuccess(list);
            }
        }
    };

    @Override
    public void onNewEventNotify(String deviceID, int count, String title) {
        // An NVR channel id is reduced to the part before its first underscore, so for example
        // "N1_2" counts toward "N1".
        if (!TextUtils.isEmpty(deviceID) && deviceID.contains("_")) {
            String[] nvrDeviceId = deviceID.split("_");
            if (!TextUtils.isEmpty(nvrDeviceId[0])) {
                deviceID = nvrDeviceId[0];
            }
        }
        // Keeps a running total in preferences under "<deviceId>Event"; for example, a stored 3
        // plus a count of 2 saves 5.
        int lastCount = EasySharedPrefs.getInstance(BaseApplication.getInstance()).getInt(deviceID + "Event", 0);
        int newCount = lastCount + count;
        ZJLog.e("CloudEventManager", "onNewEventNotify deviceId:" + deviceID + ",lastCount:" + lastCount + ",newCount:" + newCount);
        EasySharedPrefs.getInstance(BaseApplication.getInstance()).putInt(deviceID + "Event", newCount);

        // The shared static notice object is modified in place and posted again, so a subscriber
        // that keeps it will see later values.
        notifyEventData.setDeviceId(deviceID);
        notifyEventData.setCount(count);
        notifyEventData.setTitle(title);
        // The total is saved for any count, but events are posted to both buses and today's list
        // is fetched only when the count is positive.
        if (count > 0) {
            EventBus.getDefault().post(notifyEventData);
            com.eightbitlab.rxbus.Bus.INSTANCE.send(notifyEventData);
            fetchTodayEvents(deviceID);
        }
    }

    protected static EventNoticeData notifyEventData = new EventNoticeData();

    @Override
    public void onNewEventNotify(String deviceID, EventBean eventBean) {
        new StringBuilder().append("deviceID = ").append(deviceID)
                .append("eventBean:").append(eventBean.getEventId());

        // The gateway IoT flag is recorded before call handling, so it is set even for events that
        // dispatchCallEvent consumes.
        cacheGatewayIotStatus(deviceID, eventBean);

        // The device id is set before dispatch so that call-event subscribers receive it on the
        // bean.
        eventBean.setDeviceId(deviceID);
        if (dispatchCallEvent(deviceID, eventBean)) {
            return;
        }
        // In the foreground with the alert enabled, the foreground hook runs. In the background,
        // the background hook runs whatever the setting. In the foreground with the alert
        // disabled, the event is only logged.
        if (isFullScreenAlertEnabled(deviceID) && BaseApplication.isForeground) {
            onEventWhileForeground(eventBean);
        } else {
            ZJLog.e("CloudEventManager", "full screen alert closed isForeground = " + BaseApplication.isForeground);
            if (!BaseApplication.isForeground) {
                onEventWhileBackground(eventBean);
            }
        }
    }

    private boolean isFullScreenAlertEnabled(String deviceId) {
        // Full-screen alerts count as enabled for a device until a false value is stored under its
        // id.
        return EasySharedPrefs.getInstance(BaseApplication.getInstance(), "full_screen_alert").getBoolean(deviceId, true);
    }

    /**
     * Empty here; subclasses override it to react to events while the app is in the foreground.
     */
    protected void onEventWhileForeground(EventBean eventBean) {

    }

    protected void onEventWhileBackground(EventBean eventBean) {

    }

    /**
     * Sets a flag for gateway events that have a nonzero IoT id and type and are not door
     * switches. The key is the type followed directly by the id, so for example type 5 with id 12
     * gives "512".
     */
    private void cacheGatewayIotStatus(String deviceID, EventBean eventBean) {
        if (!TextUtils.isEmpty(deviceID)
                && (ZJViewerSdk.getInstance().newDeviceInstance(deviceID))
                .getDeviceInfo().getDeviceType().equals(DeviceTypeEnum.GATEWAY)
                && eventBean.getIoTId() != 0
                && eventBean.getIoTType() != 0
                && eventBean.getIoTType() != AIIoTTypeEnum.DOOR_SWITCH.intValue()
        ) {
            EasySharedPrefs.getInstance(BaseApplication.getInstance(), "GatewayIotStatus").putBoolean(String.valueOf(eventBean.getIoTType()) + eventBean.getIoTId(), true);
        }
    }

    /**
     * Tries the exact time first, then offsets of +1 to +5 seconds, then -1 to -5 seconds. For an
     * event at 12:00:00 with images at 11:59:58 and 12:00:03, the +3 s match is returned before -2
     * s is tried. An empty map returns "" at once.
     */
    public String getImageName(String deviceId, String eventTime) {
        if (imageNameMap == null || imageNameMap.size() == 0) {
            return "";
        }
        String imageName = getCachedImageName(deviceId, eventTime, 0L);
        if (!TextUtils.isEmpty(imageName)) {
            return imageName;
        }
        // 预设时间窗口（单位：毫秒）
        long[] timeWindows = new long[]{1000L, 2000L, 3000L, 4000L, 5000L, -1000L, -2000L, -3000L, -4000L, -5000L};
        for (long windows : timeWindows) {
            imageName = getCachedImageName(deviceId, eventTime, windows);
            if (!TextUtils.isEmpty(imageName)) {
                return imageName;
            }
        }
        return "";
    }

    private String getCachedImageName(String deviceId, String eventTime, long offsetMillis) {
        // The "<deviceId>_<time>" key used for cloud images is tried first, then the time alone,
        // as defaultImageCallback stores it.
        String key = TimeUtils.offsetTime(eventTime, "yyyy-MM-dd HH:mm:ss", offsetMillis);
        String deviceKey = deviceId + "_" + key;
        if (imageNameMap.containsKey(deviceKey)) {
            return imageNameMap.get(deviceKey);
        }
        if (imageNameMap.containsKey(key)) {
            return imageNameMap.get(key);
        }
        return "";
    }

    /**
     * Returns true when the event was handled as part of a call and must not trigger alerts. The
     * device id is compared with CallGlobals.getCallingTime() as written, and devices with call
     * events disabled are never consumed.
     */
    private boolean dispatchCallEvent(String deviceId, EventBean eventBean) {
        if (TextUtils.isEmpty(deviceId)
                || DeviceManager.getInstance().isCallEventDisabled(deviceId)) {
            return false;
        }
        if (TextUtils.isEmpty(CallGlobals.getCallingTime()) || eventBean == null) {
            return false;
        }
        // For the call's own device while no call is active, an answer posts 2078 and a hang-up
        // posts 2079; any other event id falls through and returns false.
        if (deviceId.equals(CallGlobals.getCallingTime())
                && !CallGlobals.isActive()) {
            if (eventBean.getEventId() == EventTypeID.VIDEO_CALL_ANSWER) {
                EventBus.getDefault().post(new BuyEvent<EventBean>(2078, eventBean));
                return true;
            } else if (eventBean.getEventId() == EventTypeID.VIDEO_CALL_HANG_UP) {
                EventBus.getDefault().post(new BuyEvent<>(2079, eventBean));
                return true;
            }
        } else if (deviceId.equals(CallGlobals.getCallingTime())
                && eventBean.getEventId() == EventTypeID.VIDEO_CALL_HANG_UP
                && CallGlobals.isActive()) {
            EventBus.getDefault().post(new BuyEvent<>(2079, eventBean));
            return true;
        } else if (!deviceId.equals(CallGlobals.getCallingTime())
                && eventBean.getEventId() == EventTypeID.VIDEO_CALL_ANSWER
                && CallGlobals.isActive()) {
            // 通话中其他设备呼叫，回复状态2
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setAcceptDevCallStatus(2, null);
            return true;
        }
        return false;
    }

    /**
     * One instance is created per device request. It keeps the device id and day so it can send
     * the same request again, and it has its own budget of three retries, shared by the error and
     * isAll paths.
     */
    class CloudEventListCallback implements IEventListCallback {
        private int maxRetryCount = 3;
        private String deviceId;
        private String day;

        public CloudEventListCallback(String deviceId, String day) {
            this.deviceId = deviceId;
            this.day = day;
        }

        @Override
        public void onError(int errorCode) {
            ZJLog.d("BaseCloudEventMag", "errorCode = " + errorCode + "   eventListReqSize = " + eventListRequestCount);
            // While retries remain, the same request is sent again after 3 seconds. Once the
            // budget is used up, the shared count is reset to 0 and 1015 is posted, which ends the
            // whole load even if other devices are still pending.
            if (maxRetryCount > 0) {
                handler.postDelayed(() -> retryOnError(), 3000);
            } else {
                eventListRequestCount = 0;
                maxRetryCount = 3;
                EventBus.getDefault().post(new BuyEvent(1015));
                loadingEvents = false;
            }
        }

        @Override
        public void onSuccess(boolean isAll, List<EventBean> list) {
            ZJLog.d("BaseCloudEventMag", "deviceID = " + deviceId + "   list = " + list.size());
            // When isAll is true and retries remain, this response's list is dropped and the same
            // day is requested again after 3 seconds. After three such retries, the list is
            // accepted.
            if (isAll) {
                if (maxRetryCount > 0) {
                    handler.postDelayed(() -> retryOnMorePages(), 3000);
                    return;
                }
            }
            // Resets the budget so that this callback object starts fresh if it is used again.
            maxRetryCount = 3;
            Iterator<EventBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                EventBean eventBean = iterator.next();

                // Low-power alarms are kept only for picture doorbells.
                if (ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getDeviceType() != DeviceTypeEnum.PICTURE_DOORBELL
                        && eventBean.getEventType() == EventTypeID.LOW_POWER_ALARM) {
                    iterator.remove();
                    continue;
                }

                eventBean.setDeviceId(deviceId);
                String name = "";
                // For an NVR channel id such as "N1_2", the name comes from NVR "N1"'s sub-device
                // whose channel is "2"; if no channel matches, the name stays empty.
                if (deviceId.contains("_")) {
                    for (NvrSubDevInfoBean nvrSubDevInfoBean : ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId.substring(0, deviceId.lastIndexOf('_'))).getSubDeviceInfos()) {
                        if (String.valueOf(nvrSubDevInfoBean.getChannelID())
                                .equals(deviceId.substring(deviceId.lastIndexOf('_') + 1))) {
                            name = nvrSubDevInfoBean.getSubDevName();
                            break;
                        }
                    }
                } else {
                    name = DeviceManager.getInstance().getDeviceName(deviceId);
                }
                eventBean.setDeviceName(name);
                if (useEventTypeFilter) {
                    eventBean.setDeviceId(deviceId);
                    if (eventType == EventTypeID.ALL) {
                        // contains relies on EventBean equality, so duplicates across devices and
                        // repeated requests are added only once.
                        if (!eventList.contains(eventBean)) {
                            eventList.add(eventBean);
                        }
                    } else {
                        // Close events are relabelled as open, on the bean itself, so an open
                        // filter also includes close events.
                        if (eventBean.getEventId() == EventTypeID.DOOR_MAGNETIC_CLOSE_433) {
                            eventBean.setEventId(EventTypeID.DOOR_MAGNETIC_OPEN_433);
                        }
                        // Besides a matching event id, FACE_DETECTION also accepts FACE, and the
                        // two numeric filter values each accept two event types, matched on event
                        // type rather than event id.
                        if ((eventBean.getEventId() == eventType
                                || (eventType == EventTypeID.FACE_DETECTION
                                && eventBean.getEventId() == EventTypeID.FACE)
                                || (eventType == 104445
                                && (eventBean.getEventType() == EventTypeID.SIGNLANGUAGE_OK
                                || eventBean.getEventType() == EventTypeID.TOUCHCALL))
                                || (eventType == 102220
                                && (eventBean.getEventType() == EventTypeID.DOORBELL
                                || eventBean.getEventType() == EventTypeID.INNER_DOORBELL))) && !eventList.contains(eventBean)) {
                            eventList.add(eventBean);
                        }
                    }
                } else {
                    if (!eventList.contains(eventBean)) {
                        eventList.add(eventBean);
                    }
                }
            }
            // Every successful response lowers the count once; the last response sorts the merged
            // list and announces completion.
            eventListRequestCount--;
            ZJLog.d("BaseCloudEventMag", "eventListReqSize = " + eventListRequestCount);
            if (eventListRequestCount <= 0) {
                eventListRequestCount = 0;
                Collections.sort(eventList, new Comparator<EventBean>() {
                    @Override
                    public int compare(EventBean eventBean, EventBean t1) {
                        long day1 = DateUtils3.Companion.parseToMillis(eventBean.getCreateTime());
                        long day2 = DateUtils3.Companion.parseToMillis(t1.getCreateTime());
                        if (day1 == day2) {
                            return 0;
                        } else if (day1 <= day2) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                });
                loadingEvents = false;
                EventBus.getDefault().post(new BuyEvent(1015));
            }
        }

        /**
         * Both retry paths spend from the same budget and send the request with this same callback
         * object, so the remaining budget carries over between attempts.
         */
        private void retryOnError() {
            maxRetryCount--;
            ZJViewerSdk.getInstance().newMessageInstance(deviceId).getCloudEventList(day, CloudEventListCallback.this);
        }

        private void retryOnMorePages() {
            maxRetryCount--;
            ZJViewerSdk.getInstance().newMessageInstance(deviceId).getCloudEventList(day, CloudEventListCallback.this);
        }
    }
}
