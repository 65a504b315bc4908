/*
 * Delivers asynchronous results and push notifications to app code, always on the Android main
 * thread. Pending requests are stored as BaseTask objects keyed by request ID; a result handler
 * posts to the main-looper Handler, looks the task up, casts its callback to the interface it
 * expects, reports success or the error code, and usually drops the entry. Notifications that are
 * not tied to one request fan out to per-kind listener lists instead. A one-second Timer, started
 * by the first addCallback, counts task timeouts down and reports TIME_OUT. A single instance is
 * shared through getInstance.
 */
package com.evlevio.smarthome.viewer.business.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.bean.config.AIGroupBean;
import com.evlevio.smarthome.viewer.bean.config.AdNoticeBean;
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;
import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean;
import com.evlevio.smarthome.viewer.bean.config.I4GChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.ImageBean;
import com.evlevio.smarthome.viewer.bean.config.IoTStatusBean;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.bean.config.RecordDescBean;
import com.evlevio.smarthome.viewer.bean.config.RegisterAccountTypeId;
import com.evlevio.smarthome.viewer.bean.config.ResourceBean;
import com.evlevio.smarthome.viewer.bean.config.RingFileBn;
import com.evlevio.smarthome.viewer.bean.config.SystemNoticeBean;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.bean.config.WiFiBean;
import com.evlevio.smarthome.viewer.callback.I4GChargePackageCallback;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IAIIoTStatusCallback;
import com.evlevio.smarthome.viewer.callback.IAdNoticeListener;
import com.evlevio.smarthome.viewer.callback.IAddFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.IBaseCallback;
import com.evlevio.smarthome.viewer.callback.IBaseListener;
import com.evlevio.smarthome.viewer.callback.IBindDeviceListener;
import com.evlevio.smarthome.viewer.callback.ICacheSizeCallback;
import com.evlevio.smarthome.viewer.callback.IChargePackageCallback;
import com.evlevio.smarthome.viewer.callback.ICheckBoolAPnetCallback;
import com.evlevio.smarthome.viewer.callback.ICheckVersionCallback;
import com.evlevio.smarthome.viewer.callback.IConnectWiFiListener;
import com.evlevio.smarthome.viewer.callback.ICreateAIGroupCallback;
import com.evlevio.smarthome.viewer.callback.ICreateFaceLabelCallback;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.callback.IDeployFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceP2PStatusListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IDownloadProgressCallback;
import com.evlevio.smarthome.viewer.callback.IEventCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IEventListCallback;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener1;
import com.evlevio.smarthome.viewer.callback.IFaceImageCallback;
import com.evlevio.smarthome.viewer.callback.IFaceLabelCallback;
import com.evlevio.smarthome.viewer.callback.IFaceLabelInfoCallback;
import com.evlevio.smarthome.viewer.callback.IFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.IGetAIGroupListCallback;
import com.evlevio.smarthome.viewer.callback.IGetAccountTypeListCallback;
import com.evlevio.smarthome.viewer.callback.IGetBindCodeCallback;
import com.evlevio.smarthome.viewer.callback.IGetDidByLicenseCallback;
import com.evlevio.smarthome.viewer.callback.IGetHumanCountCallback;
import com.evlevio.smarthome.viewer.callback.IGetResourceCallback;
import com.evlevio.smarthome.viewer.callback.IGetSMSPackageCallback;
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback;
import com.evlevio.smarthome.viewer.callback.IGetTFCardInfoCallback;
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback;
import com.evlevio.smarthome.viewer.callback.IGetUserIdCallback;
import com.evlevio.smarthome.viewer.callback.IGetWiFiListCallback;
import com.evlevio.smarthome.viewer.callback.IGroupStatusListener;
import com.evlevio.smarthome.viewer.callback.IImageCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IImageCloudCallback;
import com.evlevio.smarthome.viewer.callback.IImageCloudDataCallback;
import com.evlevio.smarthome.viewer.callback.IImageListCallback;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;
import com.evlevio.smarthome.viewer.callback.ILanSearchListener;
import com.evlevio.smarthome.viewer.callback.ILiveImageCallback;
import com.evlevio.smarthome.viewer.callback.ILocalEventNoticeListener;
import com.evlevio.smarthome.viewer.callback.ILoginCallback;
import com.evlevio.smarthome.viewer.callback.IMediaStreamStateCallback;
import com.evlevio.smarthome.viewer.callback.IModifyfenceResult;
import com.evlevio.smarthome.viewer.callback.INVRBindSubDevCallback;
import com.evlevio.smarthome.viewer.callback.INVRSearchSubDevCallback;
import com.evlevio.smarthome.viewer.callback.INVRSubDevStatusChangedListener;
import com.evlevio.smarthome.viewer.callback.INatTypeListener;
import com.evlevio.smarthome.viewer.callback.IOwnerCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IPTZStatusCallback;
import com.evlevio.smarthome.viewer.callback.IRecordCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IRecordDescCallback;
import com.evlevio.smarthome.viewer.callback.IRecordListCallback;
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener;
import com.evlevio.smarthome.viewer.callback.IRecvCustomCmdListener;
import com.evlevio.smarthome.viewer.callback.IRefreshVcardCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IServerStatusListener;
import com.evlevio.smarthome.viewer.callback.ISystemNoticeListener;
import com.evlevio.smarthome.viewer.callback.IUpgradeProgressListener;
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback;
import com.evlevio.smarthome.viewer.callback.IUserCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IWeChatCurStatusCallback;
import com.evlevio.smarthome.viewer.callback.IWeChatQRCodeCallback;
import com.evlevio.smarthome.viewer.callback.IWeChatStatusChangeListener;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.I4GNoticeType;
import com.evlevio.smarthome.viewer.constant.NatTypeEnum;
import com.evlevio.smarthome.viewer.constant.OSTypeEnum;
import com.evlevio.smarthome.viewer.constant.OldUpdateModeEnum;
import com.evlevio.smarthome.viewer.constant.ServerStatusEnum;
import com.evlevio.smarthome.viewer.constant.SubDeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.UpdateModeEnum;
import com.evlevio.smarthome.viewer.constant.UpdateStatusEnum;
import com.evlevio.smarthome.viewer.constant.UserCfgItemEnum;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.constant.WeChatPushStatusEnum;
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager;
import com.evlevio.smarthome.viewer.old.callback.IQRDeviceListener;
import com.evlevio.smarthome.viewer.old.callback.IUpdateListener;
import com.evlevio.smarthome.viewer.old.constant.UpdateStatus;
import com.evlevio.smarthome.viewer.util.ZJUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @ClassName NativeInternal
 * @Description Native方法调用，回调
 *
 */
public final class NativeInternal {

    /**
     * Tag for most of this class's log lines; a few handlers log under literal tags instead.
     */
    private final String logTag = "Internal";

    /**
     * Bound to the main looper in the constructor. Every handler posts through it, so callbacks
     * and listeners run on the UI thread, one after another in the order they were posted,
     * whatever thread delivered the result.
     */
    private final Handler mainHandler;

    /**
     * 下载中标记
     */
    public static boolean downloading = false;

    /**
     * Last status reported by onServerStatusChange. It is written only inside a runnable on the
     * main thread and stays null until the first status change arrives.
     */
    private ServerStatusEnum serverStatus;

// **************************    server status   *************************//

    public ServerStatusEnum getCurrServerStatus() {
        // Returns null until onServerStatusChange has run at least once.
        return serverStatus;
    }

// **************************    Callbacks   *************************//

    public void removeCallback(int requestId) {
        // Drops the task for this ID. An unknown ID is a no-op. The timer, getCallback and the
        // result handlers all call this; once the entry is gone, a later result or timeout for the
        // same ID finds nothing to report to.
        if (!taskMap.containsKey(requestId)) {
            return;
        }
        taskMap.remove(requestId);
    }

    /**
     * Clears every pending task, stream and download tasks included. The timer keeps running and
     * simply finds an empty map on its next tick.
     */
    public void removeAllCallback() {
        if (taskMap != null)
            taskMap.clear();
    }

    /**
     * 请求ID对应的任务，任务带回调
     */
    private Map<Integer/*requestId*/, BaseTask> taskMap = new ConcurrentHashMap<>();

    /**
     * Registers the task that will receive the result for requestId; a null task is ignored. A
     * task already stored under the same ID is replaced, so only the newest callback for that ID
     * is reached. The first call starts the timeout timer, so timeouts only begin counting once
     * something has been registered.
     */
    public void addCallback(int requestId, BaseTask task) {
        if (task == null) {
            return;
        }

        taskMap.put(requestId, task);
        startTimer();
    }

    /**
     * Finds the task for requestId and returns its callback cast to callbackClass, or null. A task
     * whose callback is null yields null and stays in the map. Only a failed cast (caught below)
     * leads to the task being dropped, and then only when it is neither a stream nor a
     * video-download task. Callers must still call removeCallback themselves after a successful
     * result.
     */
    private <T> T getCallback(int requestId, Class<T> callbackClass) {
        BaseTask task = null;
        try {
            task = taskMap.get(requestId);
            // Side effect tied to the lookup: every lookup of a TASK_REMOVE_DEVICE task, including
            // repeated ones for the same ID, asks CloudChargePackageManager to delete the
            // charge-package data for that task's device.
            if (null != task && task.getTaskType() == BaseTask.TASK_REMOVE_DEVICE) {
                CloudChargePackageManager.getInstance().deleteDeviceCharge(task.getDeviceId());
            }
            if (task != null) {
                // Class.cast throws ClassCastException when the stored callback does not implement
                // callbackClass. Control then goes to the catch block and on to the removal rule
                // below, instead of returning.
                return callbackClass.cast(task.getBaseCallback());
            }
        } catch (Exception e) {
            ZJLog.e(logTag, "err requestId:" + requestId + ",class:" + callbackClass.getSimpleName());
            e.printStackTrace();
        }
        //只移除非直播和回放的回掉
        if (task != null && task.getTaskType() != BaseTask.TASK_TYPE_STREAM && task.getTaskType() != BaseTask.TASK_TYPE_DOWNLOAD_VIDEO) {
            // Reached only when no task exists or the cast failed. Stream and video-download tasks
            // keep their entry, because one such task can receive many results (state changes,
            // progress) and may be looked up under different interfaces.
            removeCallback(requestId);
        }
        // Handlers treat null as "nothing to report to" and return without calling removeCallback.
        return null;
    }

    /**
     * 请求超时计时器
     */
    private boolean timerStarted;
    /**
     * Created in the constructor. java.util.Timer runs its tasks one at a time on a single
     * background thread, not on the main thread.
     */
    private Timer timer;

    /**
     * Starts the timeout tick at most once per instance, guarded by timerStarted; nothing in this
     * class stops it. The tick runs on the Timer thread while the main thread removes entries.
     * ConcurrentHashMap's weakly consistent iteration lets that happen without
     * ConcurrentModificationException.
     */
    private void startTimer() {
        if (timerStarted) {
            return;
        }
        timerStarted = true;
        // Delay 0 and period 1000 ms: the first tick runs at once and then once a second, so
        // BaseTask.timeout counts whole ticks. For example, a task registered with timeout 5
        // reaches 0 on its fifth tick, about four to five seconds after being added, depending on
        // where in the tick cycle it was added.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                for (Map.Entry<Integer, BaseTask> entry : taskMap.entrySet()) {
                    BaseTask task = entry.getValue();
                    if (task == null) {
                        continue;
                    }

                    //不处理直播回放,下载超时
                    if (task.getTaskType() == BaseTask.TASK_TYPE_DOWNLOAD_VIDEO || task.getTaskType() == BaseTask.TASK_TYPE_STREAM) {
                        continue;
                    }

                    // Each tick lowers the counter by one for every other task type. The counter
                    // is checked against <= 0 rather than == 0, so a task that starts at 0 or
                    // below times out on the next tick.
                    task.timeout--;
                    if (task.timeout <= 0) {
                        ZJLog.i("Internal", "cancelDownload2------------ cancel ---------------");
                        // The request is cancelled first, on the Timer thread. Only then is the
                        // error reported, on the main thread.
                        task.cancelRequest();

                        IBaseCallback callback = task.getBaseCallback();
                        if (null != callback) {
                            // The callback is reached through the main handler, like every other
                            // result, so app code never runs on the Timer thread. The task is not
                            // removed from taskMap at this point.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(ErrorEnum.TIME_OUT.intValue());
                                }
                            });
                        }

                        ZJLog.e(logTag, "timeout taskId:" + task.getTaskId());
                    }
                }
            }
        }, 0, 1000);
    }

// **************************    Listeners   *************************//

    /**
     * 设备状态缓存及监听列表
     */
    private Map<String, Integer> deviceStatusMap = new HashMap<>();
    /**
     * Listener lists are CopyOnWriteArrayList so the main-thread dispatch loops can iterate while
     * listeners register or unregister, even from inside a callback. Iteration uses a snapshot, so
     * a listener added during a dispatch is first reached by the next event.
     */
    private List<IGroupStatusListener> groupStatusListeners = new CopyOnWriteArrayList<>();
    private List<IDeviceStatusListener> deviceStatusListeners = new CopyOnWriteArrayList<>();
    private List<INVRSubDevStatusChangedListener> nvrSubDevStatusListeners = new CopyOnWriteArrayList<>();
    private List<IServerStatusListener> serverStatusListeners = new CopyOnWriteArrayList<>();
    private List<IDeviceCfgUpdateListener> deviceCfgUpdateListeners = new CopyOnWriteArrayList<>();
    private List<IOwnerCfgUpdateListener> ownerCfgUpdateListeners = new CopyOnWriteArrayList<>();
    private List<IUserCfgUpdateListener> userCfgUpdateListeners = new CopyOnWriteArrayList<>();
    private List<IBindDeviceListener> bindDeviceListeners = new CopyOnWriteArrayList<>();
    private List<IRecvCustomCmdListener> recvCustomCmdListeners = new CopyOnWriteArrayList<>();
    private List<IEventNoticeListener> eventNoticeListeners = new CopyOnWriteArrayList<>();
    private List<IEventNoticeListener1> eventAlarmListeners = new CopyOnWriteArrayList<>();
    private List<ILocalEventNoticeListener> localEventNoticeListeners = new CopyOnWriteArrayList<>();
    private List<ILanSearchListener> lanSearchListeners = new CopyOnWriteArrayList<>();
    private List<IUpgradeProgressListener> upgradeStatusListeners = new CopyOnWriteArrayList<>();
    private List<IDeviceP2PStatusListener> deviceP2PStatusListeners = new CopyOnWriteArrayList<>();
    private List<IConnectWiFiListener> connectWiFiListeners = new CopyOnWriteArrayList<>();
    private List<IRecordMP4Listener> recordMP4Listeners = new CopyOnWriteArrayList<>();
    private List<IAdNoticeListener> adNoticeListeners = new CopyOnWriteArrayList<>();
    private List<ISystemNoticeListener> systemNoticeListeners = new CopyOnWriteArrayList<>();
    private List<I4GPackageNoticeListener> fourGPackageNoticeListeners = new CopyOnWriteArrayList<>();
    private List<IQRDeviceListener> qrDeviceListeners = new CopyOnWriteArrayList<>();
    private List<IUpdateListener> updateListeners = new CopyOnWriteArrayList<>();
    private List<INatTypeListener> natTypeListeners = new CopyOnWriteArrayList<>();
    private List<IWeChatStatusChangeListener> weChatStatusChangeListeners = new CopyOnWriteArrayList<>();

    /**
     * Returns the shared instance. It is created the first time this method runs.
     */
    public static NativeInternal getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the JVM runs InstanceHolder's static initializer once, on first access, and
     * that class initialization is thread-safe, so no locking is needed here.
     */
    private static class InstanceHolder {
        private static NativeInternal instance = new NativeInternal();
    }

    /**
     * Private so getInstance stays the only way in. The main-looper Handler and the Timer are both
     * created here; the Timer's background thread does not start scheduling anything until the
     * first addCallback.
     */
    private NativeInternal() {
        mainHandler = new MainThreadHandler(Looper.getMainLooper());
        timer = new Timer();
    }

    /**
     * Used only for post(); handleMessage just defers to Handler's default, so this class sends no
     * Message objects of its own through it.
     */
    private static class MainThreadHandler extends Handler {

        public MainThreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Implemented in native code; this class does not interpret the returned int.
     */
    public native int init();

    /**
     * Implemented in native code; the Java-side task map, listener lists and timer are left
     * unchanged by it.
     */
    public native int destroy();

    /**
     * Returns the live map rather than a copy, keyed by device ID with the raw status int from
     * onDeviceStateChange. Writes to it happen on the main thread.
     */
    public Map<String, Integer> getDeviceStatusMap() {
        return deviceStatusMap;
    }

    /**
     * Forgets the cached status of one device. A null or empty ID is ignored.
     */
    public void removeConfig(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            deviceStatusMap.remove(deviceId);
        }
    }

    /**
     * Every add method follows this pattern: the contains check keeps a listener from being
     * registered twice, so it is notified once per event. Equality is the listener's equals, which
     * is identity unless it is overridden.
     */
    public void addGroupStatusListener(IGroupStatusListener listener) {
        if (groupStatusListeners.contains(listener)) {
            return;
        }
        groupStatusListeners.add(listener);
    }

    /**
     * Every remove method follows this pattern: removing a listener that was never added is a
     * silent no-op.
     */
    public void removeGroupStatusListener(IGroupStatusListener listener) {
        if (!groupStatusListeners.contains(listener)) {
            return;
        }
        groupStatusListeners.remove(listener);
    }

    public void addDeviceStatusListener(IDeviceStatusListener listener) {
        if (deviceStatusListeners.contains(listener)) {
            return;
        }
        deviceStatusListeners.add(listener);
    }

    public void removeDeviceStatusListener(IDeviceStatusListener listener) {
        if (!deviceStatusListeners.contains(listener)) {
            return;
        }
        deviceStatusListeners.remove(listener);
    }

    public void addNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener) {
        if (nvrSubDevStatusListeners.contains(listener)) {
            return;
        }
        nvrSubDevStatusListeners.add(listener);
    }

    public void removeNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener) {
        if (!nvrSubDevStatusListeners.contains(listener)) {
            return;
        }
        nvrSubDevStatusListeners.remove(listener);
    }

    public void addServerStatusListener(IServerStatusListener listener) {
        if (serverStatusListeners.contains(listener)) {
            return;
        }
        serverStatusListeners.add(listener);
    }

    public void removeServerStatusListener(IServerStatusListener listener) {
        if (!serverStatusListeners.contains(listener)) {
            return;
        }
        serverStatusListeners.remove(listener);
    }

    public void addDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener) {
        if (deviceCfgUpdateListeners.contains(listener)) {
            return;
        }
        deviceCfgUpdateListeners.add(listener);
    }

    public void removeDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener) {
        if (!deviceCfgUpdateListeners.contains(listener)) {
            return;
        }
        deviceCfgUpdateListeners.remove(listener);
    }

    public void addOwnerCfgUpdateListener(IOwnerCfgUpdateListener listener) {
        if (ownerCfgUpdateListeners.contains(listener)) {
            return;
        }
        ownerCfgUpdateListeners.add(listener);
    }

    public void removeOwnerCfgUpdateListener(IOwnerCfgUpdateListener listener) {
        if (!ownerCfgUpdateListeners.contains(listener)) {
            return;
        }
        ownerCfgUpdateListeners.remove(listener);
    }

    public void addUserCfgUpdateListener(IUserCfgUpdateListener listener) {
        if (userCfgUpdateListeners.contains(listener)) {
            return;
        }
        userCfgUpdateListeners.add(listener);
    }

    public void removeUserCfgUpdateListener(IUserCfgUpdateListener listener) {
        if (!userCfgUpdateListeners.contains(listener)) {
            return;
        }
        userCfgUpdateListeners.remove(listener);
    }

    public void addBindDeviceListener(IBindDeviceListener listener) {
        if (bindDeviceListeners.contains(listener)) {
            return;
        }
        bindDeviceListeners.add(listener);
    }

    public void removeBindDeviceListener(IBindDeviceListener listener) {
        if (!bindDeviceListeners.contains(listener)) {
            return;
        }
        bindDeviceListeners.remove(listener);
    }

    /**
     * Clears all bind-device listeners at once, including ones registered by other callers.
     */
    public void removeAllBindDeviceListener() {
        bindDeviceListeners.clear();
    }

    public void addRecvCustomCmdListener(IRecvCustomCmdListener listener) {
        if (recvCustomCmdListeners.contains(listener)) {
            return;
        }
        recvCustomCmdListeners.add(listener);
    }

    public void removeRecvCustomCmdListener(IRecvCustomCmdListener listener) {
        if (!recvCustomCmdListeners.contains(listener)) {
            return;
        }
        recvCustomCmdListeners.remove(listener);
    }

    public void addEventNoticeListener(IEventNoticeListener listener) {
        if (eventNoticeListeners.contains(listener)) {
            return;
        }
        eventNoticeListeners.add(listener);
    }

    public void removeEventNoticeListener(IEventNoticeListener listener) {
        if (!eventNoticeListeners.contains(listener)) {
            return;
        }
        eventNoticeListeners.remove(listener);
    }

    /**
     * IEventNoticeListener1 listeners receive full EventBean notices from onEventNotice,
     * separately from the ID-list notices that go to eventNoticeListeners.
     */
    public void addEventAlarmListener(IEventNoticeListener1 listener) {
        if (eventAlarmListeners.contains(listener)) {
            return;
        }
        eventAlarmListeners.add(listener);
    }

    /**
     * An overload of removeEventNoticeListener. Java picks the overload from the argument's static
     * type, so an IEventNoticeListener1 removes from the alarm list, not from
     * eventNoticeListeners.
     */
    public void removeEventNoticeListener(IEventNoticeListener1 listener) {
        if (!eventAlarmListeners.contains(listener)) {
            return;
        }
        eventAlarmListeners.remove(listener);
    }

    /**
     * Local listeners get every onNewEventNotify whose eventType is not 2; type 2 goes to
     * eventNoticeListeners instead.
     */
    public void addLocalEventNoticeListener(ILocalEventNoticeListener listener) {
        if (localEventNoticeListeners.contains(listener)) {
            return;
        }
        localEventNoticeListeners.add(listener);
    }

    public void removeLocalEventNoticeListener(ILocalEventNoticeListener listener) {
        if (!localEventNoticeListeners.contains(listener)) {
            return;
        }
        localEventNoticeListeners.remove(listener);
    }

    public void addLanSearchListener(ILanSearchListener listener) {
        if (lanSearchListeners.contains(listener)) {
            return;
        }
        lanSearchListeners.add(listener);
    }

    public void removeLanSearchListener(ILanSearchListener listener) {
        if (!lanSearchListeners.contains(listener)) {
            return;
        }
        lanSearchListeners.remove(listener);
    }

    public void addUpgradeStatusListener(IUpgradeProgressListener listener) {
        if (upgradeStatusListeners.contains(listener)) {
            return;
        }
        upgradeStatusListeners.add(listener);
    }

    public void removeUpgradeStatusListener(IUpgradeProgressListener listener) {
        if (!upgradeStatusListeners.contains(listener)) {
            return;
        }
        upgradeStatusListeners.remove(listener);
    }

    public void addDeviceP2PStatusListener(IDeviceP2PStatusListener listener) {
        if (deviceP2PStatusListeners.contains(listener)) {
            return;
        }
        deviceP2PStatusListeners.add(listener);
    }

    public void removeDeviceP2PStatusListener(IDeviceP2PStatusListener listener) {
        if (!deviceP2PStatusListeners.contains(listener)) {
            return;
        }
        deviceP2PStatusListeners.remove(listener);
    }

    public void addConnectWiFiListener(IConnectWiFiListener listener) {
        if (connectWiFiListeners.contains(listener)) {
            return;
        }
        connectWiFiListeners.add(listener);
    }

    public void removeConnectWiFiListener(IConnectWiFiListener listener) {
        if (!connectWiFiListeners.contains(listener)) {
            return;
        }
        connectWiFiListeners.remove(listener);
    }

    public void addRecordMP4Listener(IRecordMP4Listener listener) {
        if (recordMP4Listeners.contains(listener)) {
            return;
        }
        recordMP4Listeners.add(listener);
    }

    public void removeRecordMP4Listener(IRecordMP4Listener listener) {
        if (!recordMP4Listeners.contains(listener)) {
            return;
        }
        recordMP4Listeners.remove(listener);
    }

    public void addAdNoticeListener(IAdNoticeListener listener) {
        if (adNoticeListeners.contains(listener)) {
            return;
        }
        adNoticeListeners.add(listener);
    }

    public void removeAdNoticeListener(IAdNoticeListener listener) {
        if (!adNoticeListeners.contains(listener)) {
            return;
        }
        adNoticeListeners.remove(listener);
    }

    public void addSystemNoticeListener(ISystemNoticeListener listener) {
        if (systemNoticeListeners.contains(listener)) {
            return;
        }
        systemNoticeListeners.add(listener);
    }

    public void removeSystemNoticeListener(ISystemNoticeListener listener) {
        if (!systemNoticeListeners.contains(listener)) {
            return;
        }
        systemNoticeListeners.remove(listener);
    }

    public void add4GPackageNoticeListener(I4GPackageNoticeListener listener) {
        if (fourGPackageNoticeListeners.contains(listener)) {
            return;
        }
        fourGPackageNoticeListeners.add(listener);
    }

    public void remove4GPackageNoticeListener(I4GPackageNoticeListener listener) {
        if (!fourGPackageNoticeListeners.contains(listener)) {
            return;
        }
        fourGPackageNoticeListeners.remove(listener);
    }

    /**
     * QR listeners receive the raw requestId, device ID, info and error code from
     * onSearchQRDevice. No task lookup is made for these results, so addCallback is not involved.
     */
    public void addQRDeviceListener(IQRDeviceListener listener) {
        if (qrDeviceListeners.contains(listener)) {
            return;
        }
        qrDeviceListeners.add(listener);
    }

    public void removeQRDeviceListener(IQRDeviceListener listener) {
        if (!qrDeviceListeners.contains(listener)) {
            return;
        }
        qrDeviceListeners.remove(listener);
    }

    /**
     * The same listeners receive both the newer update status (onUpdateVersionStatus) and the
     * older check and download notices.
     */
    public void addUpdateListener(IUpdateListener listener) {
        if (updateListeners.contains(listener)) {
            return;
        }
        updateListeners.add(listener);
    }

    public void removeUpdateListener(IUpdateListener listener) {
        if (!updateListeners.contains(listener)) {
            return;
        }
        updateListeners.remove(listener);
    }

    /**
     * A NAT listener receives both the local NAT type and each device's NAT type, as raw ints.
     */
    public void addNatTypeListener(INatTypeListener listener) {
        if (natTypeListeners.contains(listener)) {
            return;
        }
        natTypeListeners.add(listener);
    }

    public void removeNatTypeListener(INatTypeListener listener) {
        if (!natTypeListeners.contains(listener)) {
            return;
        }
        natTypeListeners.remove(listener);
    }

    public void addWeChatStatusChangeListener(IWeChatStatusChangeListener listener) {
        if (weChatStatusChangeListeners.contains(listener)) {
            return;
        }
        weChatStatusChangeListeners.add(listener);
    }

    public void removeWeChatStatusChangeListener(IWeChatStatusChangeListener listener) {
        if (!weChatStatusChangeListeners.contains(listener)) {
            return;
        }
        weChatStatusChangeListeners.remove(listener);
    }

// **************************    Callback   Function  *************************//

    private void onCommonResult(int requestId, int errorCode) {
        // Generic success-or-error result for requests registered with an IResultCallback. The
        // entry is removed only after the callback has run. If the callback was not an
        // IResultCallback, getCallback's failed-cast path handles the removal instead.
        mainHandler.post(new Runnable() {
            public void run() {
                IResultCallback callback = getCallback(requestId, IResultCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess();
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * Reads taskMap directly instead of using getCallback. That way the same result can serve
     * either callback shape, and a task with no callback is dropped at once instead of staying in
     * the map.
     */
    private void onLoginResult(int requestId, int errorCode, String msg) {
        mainHandler.post(new Runnable() {
            public void run() {
                try {
                    BaseTask task = taskMap.get(requestId);
                    if (task == null || task.getBaseCallback() == null) {
                        removeCallback(requestId);
                        return;
                    }
                    IBaseCallback callback = task.getBaseCallback();
                    // ILoginCallback is tested first and receives msg on success. A plain
                    // IResultCallback gets onSuccess() without msg. Any other callback type
                    // receives nothing, but is still removed below.
                    if (callback instanceof ILoginCallback) {
                        if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                            ((ILoginCallback) callback).onSuccess(msg);
                        } else {
                            callback.onError(errorCode);
                        }
                    } else if (callback instanceof IResultCallback) {
                        if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                            ((IResultCallback) callback).onSuccess();
                        } else {
                            callback.onError(errorCode);
                        }
                    }
                } catch (Exception e) {
                    ZJLog.e(logTag, "onLoginResult err: " + e.toString());
                    e.printStackTrace();
                }
                // Runs even if a callback threw, because the catch above swallows the exception.
                // The entry is therefore always dropped after a login result.
                removeCallback(requestId);
            }
        });
    }

    /**
     * Converts every RegisterAccountTypeId to AccountTypeEnum before looking at errorCode, so
     * typeList is iterated on the error path too. The success callback also receives errorCode,
     * which is SUCCESS at that point.
     */
    private void onGetAccoutTypeList(int requestId, List<RegisterAccountTypeId> typeList, int errorCode) {
        mainHandler.post(() -> {
            IGetAccountTypeListCallback callback = getCallback(requestId, IGetAccountTypeListCallback.class);
            if (callback == null) {
                return;
            }
            // One enum entry per input item, in input order, duplicates kept. For example, three
            // items whose types map to the same value yield three equal entries.
            ArrayList<AccountTypeEnum> accountTypes = new ArrayList<>();
            for (RegisterAccountTypeId typeId : typeList) {
                accountTypes.add(AccountTypeEnum.valueOfInt(typeId.getType()));
            }
            if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                callback.getAccountTypeList(errorCode, accountTypes);
            } else {
                callback.onError(errorCode);
            }
            removeCallback(requestId);
        });
    }

    /**
     * Standard result pattern: deliver userId on SUCCESS, otherwise the error code, then drop the
     * entry.
     */
    private void onGetUserId(int requestId, String userId, int errorCode) {
        mainHandler.post(new Runnable() {
            public void run() {
                IGetUserIdCallback callback = getCallback(requestId, IGetUserIdCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(userId);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * Passes the fetched UserVCardBean through unchanged. onGetDeviceId also reaches this callback
     * shape, through its own refreshUserVCardInfo call.
     */
    private void onGetUserVcardInfo(int requestId, UserVCardBean vcard, int errorCode) {
        mainHandler.post(new Runnable() {
            public void run() {
                IRefreshVcardCallback callback = getCallback(requestId, IRefreshVcardCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onGetUserVcardInfo(vcard);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * On success, both the bind code and its expireTime are handed over as received; this class
     * does not interpret expireTime.
     */
    private void onGetBindCode(int requestId, String bindCode, int expireTime, int errorCode) {
        mainHandler.post(new Runnable() {
            public void run() {
                IGetBindCodeCallback callback = getCallback(requestId, IGetBindCodeCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(bindCode, expireTime);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * Carries no error code, so the size is always delivered once a matching callback exists.
     */
    private void onGetDiskCacheSize(int requestId, int cacheSize) {
        mainHandler.post(new Runnable() {
            public void run() {
                ICacheSizeCallback callback = getCallback(requestId, ICacheSizeCallback.class);
                if (callback == null) {
                    return;
                }

                callback.onGetDiskCacheSize(cacheSize);
                removeCallback(requestId);
            }
        });
    }

    /**
     * Any failure is reported as ErrorEnum.ERR, not the native errorCode, so callers cannot tell
     * failure kinds apart here.
     */
    private void onClearDiskCache(int requestId, int errorCode) {
        mainHandler.post(new Runnable() {
            public void run() {
                // The request was made with the IResultCallback the user API takes (cleanLocalCache).
                IResultCallback callback = getCallback(requestId, IResultCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess();
                } else {
                    callback.onError(ErrorEnum.ERR.intValue());
                }
                removeCallback(requestId);
            }
        });
    }

// **************************    Listeners  Function  *************************//

    private void onServerStatusChange(int serverStatus, int errorCode) {
        // Status change notification: listeners are called first, and the field is updated after
        // the loop. A listener that calls getCurrServerStatus during the callback therefore still
        // sees the previous status.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IBaseListener listener : serverStatusListeners) {
                    ((IServerStatusListener) listener).onServerStatusChange(ServerStatusEnum.valueOfInt(serverStatus), errorCode);
                }
                NativeInternal.this.serverStatus = ServerStatusEnum.valueOfInt(serverStatus);
            }
        });
    }

    /**
     * The cache is written before the listeners run, so a listener reading getDeviceStatusMap
     * already sees the new state. The raw int is stored and the enum is passed to listeners.
     */
    private void onDeviceStateChange(String userId, String deviceId, int deviceState) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DeviceStatusEnum deviceStatus = DeviceStatusEnum.valueOfInt(deviceState);
                deviceStatusMap.put(deviceId, deviceState);
                for (IBaseListener listener : deviceStatusListeners) {
                    ((IDeviceStatusListener) listener).onDeviceStatusChange(userId, deviceId, deviceStatus);
                }
            }
        });
    }

    /**
     * Carries no data. Listeners only learn that something about groups changed and must fetch
     * details themselves. Each notified listener is also logged at error level under the tag
     * devtest.
     */
    private void onGroupStateChange() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IBaseListener listener : groupStatusListeners) {
                    ZJLog.e("devtest", "listener2:" + listener);
                    ((IGroupStatusListener) listener).onGroupStatusChange();
                }
            }
        });
    }

    /**
     * NVR子设备状态变化
     *
     * @param nvrDevId      NVR设备ID
     * @param channelNumber 通道号
     * @param subDevStatus  子设备状态
     */
    private void onNVRSubDevStatusChanged(String nvrDevId, int channelNumber, int subDevStatus) {
        // Converts the status int once and passes the same enum to every listener, together with
        // the NVR ID and channel number as received.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SubDeviceStatusEnum subDeviceStatus = SubDeviceStatusEnum.valueOfInt(subDevStatus);
                for (IBaseListener listener : nvrSubDevStatusListeners) {
                    ((INVRSubDevStatusChangedListener) listener).onNVRSubDevStatusChanged(nvrDevId, channelNumber, subDeviceStatus);
                }
            }
        });
    }

    /**
     * The item int is converted with DeviceCfgItemEnum.valueOfInt for each listener; what an
     * unknown value maps to depends on that enum.
     */
    private void onDeviceConfigUpdate(String deviceId, int itemValue) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IBaseListener listener : deviceCfgUpdateListeners) {
                    ((IDeviceCfgUpdateListener) listener).onDeviceConfigUpdate(deviceId, DeviceCfgItemEnum.valueOfInt(itemValue));
                }
            }
        });
    }

    /**
     * Owner-config notices carry no user ID and use the same UserCfgItemEnum as per-user config
     * updates.
     */
    private void onOwnerCfgUpdate(int itemValue) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IBaseListener listener : ownerCfgUpdateListeners) {
                    ((IOwnerCfgUpdateListener) listener).onOwnerCfgUpdate(UserCfgItemEnum.valueOfInt(itemValue));
                }
            }
        });
    }

    /**
     * Per-user variant of onOwnerCfgUpdate. It carries the user ID and goes to its own listener
     * list.
     */
    private void onUserCfgUpdate(String userId, int itemValue) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IBaseListener listener : userCfgUpdateListeners) {
                    ((IUserCfgUpdateListener) listener).onUserCfgUpdate(userId, UserCfgItemEnum.valueOfInt(itemValue));
                }
            }
        });
    }

    /**
     * Bind results are broadcast to every bind listener with the raw errorCode. No request ID is
     * involved, so listeners filter by deviceId themselves.
     */
    private void onBindDeviceResult(String deviceId, String description, String userId, int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IBaseListener listener : bindDeviceListeners) {
                    ((IBindDeviceListener) listener).onBindDeviceResult(deviceId, description, userId, errorCode);
                }
            }
        });
    }

    /**
     * The byte array is handed to each listener as the same array object, so a listener that
     * modifies it changes what later listeners see.
     */
    private void onRecvCustomData(String deviceId, byte[] data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IBaseListener listener : recvCustomCmdListeners) {
                    ((IRecvCustomCmdListener) listener).onRecvCustomData(deviceId, data);
                }
            }
        });
    }

    /**
     * Routes by eventType: 2 goes to eventNoticeListeners, any other value (for example 0 or 1)
     * goes to localEventNoticeListeners. eventIds stays a single String and is not split here.
     */
    private void onNewEventNotify(String deviceId, int eventCount, String eventIds, int eventType) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // An empty target list only produces a debug log line; the event is then dropped.
                if (eventType == 2) {
                    if (eventNoticeListeners != null && eventNoticeListeners.size() == 0) {
                        ZJLog.d("NativeInternal1", "eventNoticeListeners event notice listener is empty");
                    }
                    for (IBaseListener listener : eventNoticeListeners) {
                        ((IEventNoticeListener) listener).onNewEventNotify(deviceId, eventCount, eventIds);
                    }
                } else {
                    if (localEventNoticeListeners != null && localEventNoticeListeners.size() == 0) {
                        ZJLog.d("NativeInternal1", "localEventNoticeListeners event notice listener is empty");
                    }
                    for (ILocalEventNoticeListener listener : localEventNoticeListeners) {
                        listener.onLocalNewEventNotify(deviceId, eventCount, eventIds);
                    }
                }
            }
        });
    }

    /**
     * Full event notices go only to the alarm list registered through addEventAlarmListener, not
     * to eventNoticeListeners.
     */
    private void onEventNotice(String deviceId, EventBean event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventAlarmListeners != null && eventAlarmListeners.size() == 0) {
                    ZJLog.d("NativeInternal1", "eventNoticeListener event notice listener is empty");
                }
                for (IBaseListener listener : eventAlarmListeners) {
                    ((IEventNoticeListener1) listener).onNewEventNotify(deviceId, event);
                }
            }
        });
    }

    /**
     * 局域网搜索结果，已加入分组的设备不通知
     */
    private void onLanSearchResult(String deviceId, String description, String userId, String deviceName, int devicePlatformId, int deviceType) {
        // A non-empty description is treated as the ID the device is already bound to, and the
        // result is then withheld. The check sits inside the loop, so it gives the same answer for
        // every listener and each one skips it. An empty description reaches all listeners with
        // platform and type converted to enums.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IBaseListener listener : lanSearchListeners) {
                    String bindedUserId = description;
                    if (!TextUtils.isEmpty(bindedUserId)) {
                        ZJLog.i(logTag, "device has added groupId:" + bindedUserId + ",deviceId:" + userId);
                        continue;
                    }
                    ((ILanSearchListener) listener).onLanSearchResult(deviceId, userId, deviceName, OSTypeEnum.valueOfInt(devicePlatformId), DeviceTypeEnum.valueOfInt(deviceType));
                }
            }
        });
    }

    /**
     * 升级情况
     *
     * @param userId   ID
     * @param finished 升级状态
     * @param progress 进度
     */
    private void onUpgrateStatus(String userId, int finished, int progress) {
        // finished is mapped through UpdateStatusEnum and progress is passed through unchanged.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IUpgradeProgressListener listener : upgradeStatusListeners) {
                    listener.onUpgrateProgress(userId, UpdateStatusEnum.valueOfInt(finished), progress);
                }
            }
        });
    }

    /**
     * 设备P2P状态
     *
     * @param deviceId     设备ID
     * @param p2pStatus    p2p状态，1表示连通
     * @param localNatType
     * @param remoteNatType
     */
    private void onP2PStatus(String deviceId, int p2pStatus, int localNatType, int remoteNatType) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IDeviceP2PStatusListener listener : deviceP2PStatusListeners) {
                    // Only p2pStatus 1 means connected; 0, 2 or any other value is reported as
                    // false.
                    listener.onP2PStatus(deviceId, p2pStatus == 1 ? true : false, NatTypeEnum.valueOfInt(localNatType), NatTypeEnum.valueOfInt(remoteNatType));
                }
            }
        });
    }

    /**
     * 本地网络类型
     *
     * @param natType
     */
    private void onLocalNatType(int natType) {
        // Forwarded to every NAT listener as a raw int, unlike onP2PStatus, which converts to
        // NatTypeEnum.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (INatTypeListener listener : natTypeListeners) {
                    listener.onLocalNatTypeListener(natType);
                }
            }
        });
    }

    /**
     * 设备网络类型
     *
     * @param deviceId
     * @param natType
     */
    private void onDeviceNatType(String deviceId, int natType) {
        // Device-side counterpart of onLocalNatType, delivered to the same listeners.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (INatTypeListener listener : natTypeListeners) {
                    listener.onDeviceNatTypeListener(deviceId, natType);
                }
            }
        });
    }

    /**
     * 连接WiFi
     *
     * @param deviceId              设备ID
     * @param connectWiFiResultJson 连接结果
     */
    private void onConnectWiFi(String deviceId, String connectWiFiResultJson) {
        // The connection result is forwarded as a JSON string; it is not parsed here.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IConnectWiFiListener listener : connectWiFiListeners) {
                    listener.onConnectWiFi(deviceId, connectWiFiResultJson);
                }
            }
        });
    }

    /**
     * Unlike the request/response handlers, this broadcast carries requestId to every QR listener
     * and touches no task in taskMap.
     */
    private void onSearchQRDevice(int requestId, String deviceId, String info, int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IQRDeviceListener listener : qrDeviceListeners) {
                    listener.onSearchQRDevice(requestId, deviceId, info, errorCode);
                }
            }
        });
    }

    /**
     * Carries no data; listeners re-query the status themselves, for example through a request
     * answered by onGetWeChatStatus.
     */
    private void onWeChatStatusChange() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWeChatStatusChangeListener listener : weChatStatusChangeListeners) {
                    listener.onWeChatStatusChange();
                }
            }
        });
    }

// **************************    cloud Function  *************************//

    /**
     * 获取声音列表
     *
     * @param requestId  请求ID
     * @param totalSpace 存储空间大小
     * @param freeSpace  空闲空间大小
     * @param soundList  声音列表
     * @param errorCode
     */
    private void onGetSoundList(int requestId, int totalSpace, int freeSpace, List<RingFileBn> soundList, int errorCode) {
        // Logged on the calling thread before the hop to the main thread, so the log appears even
        // when no callback is registered.
        ZJLog.d("onGetSoundList", "requestId:" + requestId + " totalSpace:" + totalSpace + "  freeSpace:" + freeSpace + " soundList:" + soundList + " errorCode:" + errorCode);
        mainHandler.post(new Runnable() {
            public void run() {
                IGetSoundListCallback callback = getCallback(requestId, IGetSoundListCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onGetSoundList(totalSpace, freeSpace, soundList);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * Progress is reported on every call. The task stays registered until currentSize reaches
     * totalSize; download tasks are exempt from the timer and from getCallback's removal.
     */
    private void onDownloadProgress(int requestId, int currentSize, int totalSize) {
        mainHandler.post(new Runnable() {
            public void run() {
                IDownloadProgressCallback callback = getCallback(requestId, IDownloadProgressCallback.class);
                if (callback == null) {
                    return;
                }

                callback.onDownloadProgress(currentSize, totalSize);

                callback.toString();
                // For example, 500 of 1000 keeps the download open, while 1000 of 1000 clears the
                // static flag, drops the task and closes the stream with the same ID. A totalSize
                // of 0 finishes on the first report.
                if (currentSize >= totalSize) {
                    downloading = false;
                    NativeInternal.getInstance().removeCallback(requestId);
                    // The request ID doubles as the stream ID here, the same way
                    // onMediaStreamState looks up its callback by mediaStreamId.
                    ZJViewerSdk.getInstance().getStreamInstance().closeStream(requestId);
                }
            }
        });
    }

    /**
     * Delivers the new sample ID on success; the sample ID is not stored here.
     */
    private void onAddFaceSample(int requestId, String sampleId, int errorCode) {
        mainHandler.post(new Runnable() {
            public void run() {
                IAddFaceSampleCallback callback = getCallback(requestId, IAddFaceSampleCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(sampleId);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * The list is passed through as received, so the same list object goes to the callback.
     */
    private void onGetFaceSample(int requestId, List<FaceSampleBean> samples, int errorCode) {
        mainHandler.post(new Runnable() {
            public void run() {
                IFaceSampleCallback callback = getCallback(requestId, IFaceSampleCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(samples);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * Same shape as onGetFaceSample but tied to IDeployFaceSampleCallback, so a request must be
     * registered with the matching interface or getCallback's cast fails.
     */
    private void onDeployFaceSample(int requestId, List<FaceSampleBean> samples, int errorCode) {
        mainHandler.post(new Runnable() {
            public void run() {
                IDeployFaceSampleCallback callback = getCallback(requestId, IDeployFaceSampleCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(samples);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * Returns the ID of the created label.
     */
    private void onCreateFaceLabel(int requestId, String labelId, int errorCode) {
        mainHandler.post(new Runnable() {
            public void run() {
                ICreateFaceLabelCallback callback = getCallback(requestId, ICreateFaceLabelCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(labelId);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * Standard list result: on SUCCESS the labels are passed through, otherwise the error code,
     * then the entry is dropped.
     */
    private void onGetFaceLabel(int requestId, List<FaceLabelBean> labels, int errorCode) {
        mainHandler.post(new Runnable() {
            public void run() {
                IFaceLabelCallback callback = getCallback(requestId, IFaceLabelCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(labels);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * Single-label variant of onGetFaceLabel.
     */
    private void onGetFaceLabelInfo(int requestId, FaceLabelBean label, int errorCode) {
        mainHandler.post(new Runnable() {
            public void run() {
                IFaceLabelInfoCallback callback = getCallback(requestId, IFaceLabelInfoCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(label);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * Returns the ID of the created AI group.
     */
    private void onCreateAIGroup(int requestId, String groupId, int errorCode) {
        mainHandler.post(new Runnable() {
            public void run() {
                ICreateAIGroupCallback callback = getCallback(requestId, ICreateAIGroupCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(groupId);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * Passes the group list through unchanged.
     */
    private void onGetAIGroupList(int requestId, List<AIGroupBean> groups, int errorCode) {
        mainHandler.post(new Runnable() {
            public void run() {
                IGetAIGroupListCallback callback = getCallback(requestId, IGetAIGroupListCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(groups);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * humanCount is passed as received; no range check is made here.
     */
    private void onGetHumanCountResult(int requestId, int humanCount, int errorCode) {
        mainHandler.post(new Runnable() {
            public void run() {
                IGetHumanCountCallback callback = getCallback(requestId, IGetHumanCountCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(humanCount);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * 获取事件云列表
     *
     * @param requestId 请求ID
     * @param events    事件信息列表
     * @param errorCode
     */
    private void onGetEventList(int requestId, List<EventBean> events, int errorCode) {
        // Results for an event list request, with one special case handled below.
        mainHandler.post(new Runnable() {
            public void run() {
                IEventListCallback callback = getCallback(requestId, IEventListCallback.class);
                if (callback == null) {
                    return;
                }

                // ERR_TRYAGAIN counts as a success that carries a flag: the callback gets true
                // plus whatever events came back, while SUCCESS gives false. Every other code goes
                // to onError.
                if (errorCode == ErrorEnum.SUCCESS.intValue() || errorCode == ErrorEnum.ERR_TRYAGAIN.intValue()) {
                    callback.onSuccess(errorCode == ErrorEnum.ERR_TRYAGAIN.intValue(), events);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * 获取事件云日历
     *
     * @param requestId 请求ID
     * @param results   日历日期列表
     * @param errorCode
     */
    private void onGetEventCalendar(int requestId, List<String> results, int errorCode) {
        // Dates are passed as strings, in the form the native side produced them.
        mainHandler.post(new Runnable() {
            public void run() {
                IEventCalendarCallback callback = getCallback(requestId, IEventCalendarCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(results);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * 下载图片
     *
     * @param requestId     请求ID
     * @param localFilePath 本地文件路径
     * @param errorCode
     */
    private void onDownloadImage(int requestId, String localFilePath, int errorCode) {
        // One download result serves four callback shapes. Casting to Object cannot fail, so a
        // present task always yields its callback, and the concrete type is chosen afterwards.
        mainHandler.post(new Runnable() {
            public void run() {
                Object callback = getCallback(requestId, Object.class);
                if (callback == null) {
                    return;
                }

                // Read before removeCallback, while the task is still in the map. An empty string
                // is kept when there is no task or no device ID.
                String deviceId = "";
                if (taskMap.containsKey(requestId)) {
                    BaseTask task = taskMap.get(requestId);
                    if (task != null && !TextUtils.isEmpty(task.getDeviceId())) {
                        deviceId = task.getDeviceId();
                    }
                }
                // Removed before dispatch. The cloud-image parse finishes later on another thread
                // and only needs the captured callback and device ID.
                removeCallback(requestId);
                // The first matching branch wins. A callback that implements several of these
                // interfaces is served only by the earliest of them in this chain.
                if (callback instanceof IImageLocalCallback) {
                    if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                        ((IImageLocalCallback) callback).onSuccess(localFilePath);
                    } else {
                        ((IImageLocalCallback) callback).onError(errorCode);
                    }
                } else if (callback instanceof IImageCloudDataCallback) {
                    if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                        ((IImageCloudDataCallback) callback).onSuccess(localFilePath);
                    } else {
                        ((IImageCloudDataCallback) callback).onError(errorCode);
                    }
                } else if (callback instanceof IImageCloudCallback) {
                    if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                        String tDeviceId = deviceId;
                        // Cloud images arrive as a container file. Success is reported only after
                        // parseCloudImage has split it into bitmaps, and a parse failure becomes
                        // ErrorEnum.ERR.
                        parseCloudImage(localFilePath, new IParseCloudImageCallback() {
                            @Override
                            public void onParseSuccess(List<Bitmap> bitList) {
                                ((IImageCloudCallback) callback).onSuccess(tDeviceId, bitList);
                            }

                            @Override
                            public void onParseError() {
                                ((IImageCloudCallback) callback).onError(ErrorEnum.ERR.intValue());
                            }
                        });
                    } else {
                        ((IImageCloudCallback) callback).onError(errorCode);
                    }
                } else if (callback instanceof IFaceImageCallback) {
                    if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                        ((IFaceImageCallback) callback).onSuccess(localFilePath);
                    } else {
                        ((IFaceImageCallback) callback).onError(errorCode);
                    }
                }
            }
        });
    }

    /**
     * 获取实时图片
     *
     * @param requestId 请求ID
     * @param imageData 图片数据
     * @param errorCode 错误码
     */
    private void onGetLiveImage(int requestId, byte[] imageData, int errorCode) {
        // The JPEG or other image bytes are handed over as the raw array; no decoding happens
        // here.
        mainHandler.post(new Runnable() {
            public void run() {
                ILiveImageCallback callback = getCallback(requestId, ILiveImageCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(imageData);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * 返回检查版本的结果
     *
     * @param requestId     请求ID
     * @param updateMode    升级方式 UpdateModeEnum
     * @param desc          版本升级信息
     * @param needUpdateFiles
     * @param errorCode     错误码
     */
    private void onCheckVersion(int requestId, int updateMode, String desc, String needUpdateFiles, int errorCode) {
        // updateMode is converted through UpdateModeEnum. desc and needUpdateFiles are passed as
        // strings.
        mainHandler.post(new Runnable() {
            public void run() {
                ICheckVersionCallback callback = getCallback(requestId, ICheckVersionCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(UpdateModeEnum.valueOfInt(updateMode), desc, needUpdateFiles);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * 接收版本更新状态的消息
     *
     * @param did      设备ID
     * @param status   升级状态
     * @param progress
     * @param errorCode
     */
    private void onUpdateVersionStatus(String did, int status, int progress, int errorCode) {
        // Status is converted with the older UpdateStatus enum, not UpdateStatusEnum, which
        // onUpgrateStatus uses.
        mainHandler.post(new Runnable() {
            public void run() {
                for (IUpdateListener listener : updateListeners) {
                    listener.onUpdateStatus(did, UpdateStatus.valueOfInt(status), progress, errorCode);
                }
            }
        });

    }

    //===================================start===================================
    //以下是老版本升级接口

    /**
     * 检测版本更新信息回调
     *
     * @param did         设备ID
     * @param updateMode  升级方式 OldUpdateModeEnum
     * @param versionInfo 版本信息
     */
    private void onCheckVersionNotice(String did, int updateMode, String versionInfo, int status, int errorCode) {
        // Older-style notice: the update mode goes through OldUpdateModeEnum, while status and
        // errorCode stay raw ints.
        mainHandler.post(new Runnable() {
            public void run() {
                for (IUpdateListener listener : updateListeners) {
                    listener.onCheckVersion(did, OldUpdateModeEnum.valueOfInt(updateMode), versionInfo, status, errorCode);
                }
            }
        });
    }

    /**
     * 下载状态回调
     *
     * @param did    设备ID
     * @param status 下载状态
     * @param errorCode
     */
    private void onDownloadVersionStatus(String did, int status, int errorCode) {
        // Download state for an older-style update is forwarded as raw ints.
        mainHandler.post(new Runnable() {
            public void run() {
                for (IUpdateListener listener : updateListeners) {
                    listener.onDownloadStatus(did, status, errorCode);
                }
            }
        });
    }

    //===================================end===================================

    /**
     *
     * @param requestId 请求id
     * @param dates
     * @param errorCode 错误码
     */
    private void onImageCalendar(int requestId, List<String> dates, int errorCode) {
        // Calendar dates for images, forwarded as strings.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IImageCalendarCallback callback = getCallback(requestId, IImageCalendarCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(dates);
                } else {
                    callback.onError(errorCode);
                }

                removeCallback(requestId);
            }
        });
    }

    /**
     * 图片云列表返回结果
     *
     * @param requestId  请求Id
     * @param imgList    图片列表
     * @param errorCode
     */
    private void onImageList(int requestId, List<ImageBean> imgList, int errorCode) {
        // Standard list result for image-cloud listings.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IImageListCallback callback = getCallback(requestId, IImageListCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(imgList);
                } else {
                    callback.onError(errorCode);
                }

                removeCallback(requestId);
            }
        });
    }

    /**
     * 获取录像云日历
     *
     * @param requestId 请求ID
     * @param results   日历日期列表
     * @param errorCode
     */
    private void onRecordCalendar(int requestId, List<String> results, int errorCode) {
        // Record-cloud calendar dates, passed through as received.
        mainHandler.post(new Runnable() {
            public void run() {
                IRecordCalendarCallback callback = getCallback(requestId, IRecordCalendarCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(results);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * 获取录像云数据
     *
     * @param requestId  请求ID
     * @param recordList 录像信息列表
     * @param errorCode
     */
    private void onRecordList(int requestId, List<RecordBean> recordList, int errorCode) {
        // Standard list result for record-cloud listings.
        mainHandler.post(new Runnable() {
            public void run() {
                IRecordListCallback callback = getCallback(requestId, IRecordListCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(recordList);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * 使用设备序列号换取设备id的结果
     */
    private void onGetDeviceId(int requestId, String deviceId, String userId, int errorCode) {
        // Resolves a license to a device ID, or reports who already owns the device. A non-empty
        // userId means the device is bound, and errorCode is then not examined at all.
        mainHandler.post(new Runnable() {
            public void run() {
                IGetDidByLicenseCallback callback = getCallback(requestId, IGetDidByLicenseCallback.class);
                if (callback == null) {
                    return;
                }

                // Bound to the signed-in user: isBinding. Bound to someone else: the owner's vCard
                // is fetched and a display name is passed to isBindOtherOwner.
                if (!TextUtils.isEmpty(userId)) {
                    String myUserId = ZJViewerSdk.getInstance().getUserInstance().getUserId();
                    if (TextUtils.equals(userId, myUserId)) {
                        callback.isBinding();
                    } else {
                        // Asynchronous. The outer callback is captured by this anonymous callback,
                        // so it is still reached after the entry is removed just below.
                        ZJViewerSdk.getInstance().getUserInstance().refreshUserVCardInfo(userId, new IRefreshVcardCallback() {
                            @Override
                            public void onGetUserVcardInfo(UserVCardBean vcard) {
                                refreshVcardCallback(callback, vcard);
                            }

                            @Override
                            public void onError(int errorCode) {
                                // If fetching fails, the locally cached share vCard for that user
                                // is used instead, so the caller still receives an owner name.
                                UserVCardBean vcard = ZJViewerSdk.getInstance().getUserInstance().getShareUserVCardInfo(userId);
                                refreshVcardCallback(callback, vcard);
                            }
                        });
                    }
                    // Dropped right away, without waiting for the vCard fetch to finish.
                    removeCallback(requestId);
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(deviceId);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * Chooses the owner's display name by priority: mobile, then email, then nickname.
     */
    private void refreshVcardCallback(IGetDidByLicenseCallback callback, UserVCardBean vcard) {
        String name = !TextUtils.isEmpty(vcard.getMobile()) ? vcard.getMobile() : !TextUtils.isEmpty(vcard.getEmail()) ? vcard.getEmail() : vcard.getNickName();
        callback.isBindOtherOwner(name);
    }

    /**
     * 媒体流状态
     */
    private void onMediaStreamState(int mediaStreamId, int vodType, int errorCode) {
        // Logged on the calling thread before the main-thread hop.
        ZJLog.d("onMediaStreamState", "mediaStreamId = " + mediaStreamId + " vodType = " + vodType + "  errorCode = " + errorCode);
        mainHandler.post(new Runnable() {
            public void run() {
                // The stream ID is the key in taskMap. This handler never removes the entry,
                // because a stream reports many states over its life.
                IMediaStreamStateCallback callback = getCallback(mediaStreamId, IMediaStreamStateCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(mediaStreamId, VODTypeEnum.valueOfInt(vodType), errorCode);
                } else {
                    callback.onError(mediaStreamId, VODTypeEnum.valueOfInt(vodType), errorCode);
                }

                // Extra handling applies only while the static download flag is set.
                if (!downloading) {
                    return;
                }

                // The same task is looked up again as IDownloadProgressCallback. ERR_CLOSE can
                // only arrive when one callback object implements both this interface and
                // IMediaStreamStateCallback, because otherwise the first lookup already returned.
                IBaseCallback baseCallback = getCallback(mediaStreamId, IDownloadProgressCallback.class);
                if (baseCallback == null) {
                    return;
                }
                // Only TEARDOWN or CLOSE signal an aborted download. Other stream states while
                // downloading produce no extra error.
                if (vodType == VODTypeEnum.TEARDOWN.intValue() || vodType == VODTypeEnum.CLOSE.intValue()) {
                    baseCallback.onError(ErrorEnum.ERR_CLOSE.intValue());
                }
            }
        });
    }

    /**
     * 获取录像描述
     *
     * @param requestId 请求ID
     * @param records   录像描述信息列表
     * @param errorCode
     */
    private void onRecordDesc(int requestId, List<RecordDescBean> records, int errorCode) {
        // Standard list result for record descriptions.
        mainHandler.post(new Runnable() {
            public void run() {
                IRecordDescCallback callback = getCallback(requestId, IRecordDescCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(records);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * mp4录制结果回调
     *
     * @param result   结果
     * @param fileName 文件
     */
    private void onRecordMp4Result(int result, String fileName) {
        // Broadcasts an MP4 recording result with the raw result int and the file name; no task
        // lookup is made.
        mainHandler.post(new Runnable() {
            public void run() {
                for (IRecordMP4Listener listener : recordMP4Listeners) {
                    listener.onRecordResult(result, fileName);
                }
            }
        });
    }

    /**
     * 广告通知
     *
     * @param ads 广告列表
     */
    private void onAdNotice(List<AdNoticeBean> ads) {
        // The ad list object is shared with every listener.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IAdNoticeListener listener : adNoticeListeners) {
                    listener.onAdNotice(ads);
                }
            }
        });
    }

    /**
     * 系统通知
     *
     * @param notice 系统通知信息
     */
    private void onSystemNotice(SystemNoticeBean notice) {
        // Each system notice is delivered to all registered listeners in registration order.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ISystemNoticeListener listener : systemNoticeListeners) {
                    listener.onSystemNotice(notice);
                }
            }
        });
    }

    /**
     * 4G套餐通知
     *
     * @param did     设备ID
     * @param message 消息
     * @param status  通知类型
     */
    private void on4GPackageNotice(String did, String message, int status) {
        // status is converted through I4GNoticeType.valueOfInt for each listener; did and message
        // are passed as received.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (I4GPackageNoticeListener listener : fourGPackageNoticeListeners) {
                    listener.on4GPackageNotice(did, message, I4GNoticeType.valueOfInt(status));
                }
            }
        });
    }

    /**
     * 修改电子围栏报警结果
     *
     * @param requestId 请求ID
     * @param errorCode 错误码
     */
    private void onModifyfenceResult(int requestId, int faceCode, int errorCode) {
        // On success, faceCode, not errorCode, is what the callback receives.
        mainHandler.post(new Runnable() {
            public void run() {
                IModifyfenceResult callback = getCallback(requestId, IModifyfenceResult.class);
                if (callback == null) {
                    return;
                }
                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(faceCode);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * 用户绑定NVR子设备
     *
     * @param requestId
     * @param errorCode 错误码
     */
    private void onNVRBindSubDevResult(int requestId, List<NvrChannelPairBean> pairs, int errorCode) {
        // Returns the channel pairs produced by binding.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                INVRBindSubDevCallback callback = getCallback(requestId, INVRBindSubDevCallback.class);
                if (callback == null) {
                    return;
                }
                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(pairs);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * 扫描NVR下的子设备
     *
     * @param requestId 请求id
     * @param channels  子设备集合
     * @param errorCode 错误码
     */
    private void onNVRSearchSubDevResult(int requestId, List<NvrSubDevInfoBean> channels, int errorCode) {
        // Returns the sub-devices found in the NVR scan.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                INVRSearchSubDevCallback callback = getCallback(requestId, INVRSearchSubDevCallback.class);
                if (callback == null) {
                    return;
                }
                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(channels);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * 检查可用的aplive地址
     *
     * @param requestId
     * @param addr      地址
     * @param errorCode errorcode
     */
    private void onCheckBoolAPnetResult(int requestId, int errorCode, String result, String addr) {
        // No success or error split: the callback always gets address, result and errorCode
        // together and decides on its own.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ICheckBoolAPnetCallback callback = getCallback(requestId, ICheckBoolAPnetCallback.class);
                if (callback == null) {
                    return;
                }

                // Argument order differs from this method's parameters (addr first), so changes to
                // either signature must keep the mapping in line.
                callback.onCheckBoolAPnetResult(addr, result, errorCode);
                removeCallback(requestId);
            }
        });
    }

    /**
     * On success, both the JSON string and the result string are forwarded.
     */
    private void onCreateGroup(int requestId, String jsonStr, String result, int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ICreateGroupCallback callback = getCallback(requestId, ICreateGroupCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(jsonStr, result);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * total travels next to the page of packages, so callers can page through them.
     */
    private void onGetChargePackage(int requestId, int total, List<ChargePackageBean> packages, int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IChargePackageCallback callback = getCallback(requestId, IChargePackageCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    // Note the order: packages first, then total, which is the reverse of this
                    // method's parameters.
                    callback.onSuccess(packages, total);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * Current network details for a device, as one NetworkBean.
     */
    private void onGetCurNetWorkInfo(int requestId, NetworkBean network, int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ICurNetWorkCallback callback = getCallback(requestId, ICurNetWorkCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(network);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * Standard list result for scanned Wi-Fi networks.
     */
    private void onGetWiFiList(int requestId, List<WiFiBean> wifiList, int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IGetWiFiListCallback callback = getCallback(requestId, IGetWiFiListCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(wifiList);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * The PTZ status is a raw int that is not interpreted here.
     */
    private void onGetPTZStatus(int requestId, int ptzStatus, int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IPTZStatusCallback callback = getCallback(requestId, IPTZStatusCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(ptzStatus);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * Standard list result for resources.
     */
    private void onGetResourceResult(int requestId, List<ResourceBean> resources, int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IGetResourceCallback callback = getCallback(requestId, IGetResourceCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(resources);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * On success, total and remaining SMS counts are forwarded as received.
     */
    private void onGetSmsPackage(int requestId, int total, int remain, int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IGetSMSPackageCallback callback = getCallback(requestId, IGetSMSPackageCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(total, remain);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * 获取TF卡信息，cardError不为0时按错误回调
     */
    private void onGetTFCardInfo(int requestId, int totalSize, int freeSize, int cardStatus, int cardError, int errorCode) {
        // TF card result; cardStatus reaches the callback only on success.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IGetTFCardInfoCallback callback = getCallback(requestId, IGetTFCardInfoCallback.class);
                if (callback == null) {
                    return;
                }

                // Success needs both a successful errorCode and cardError 0. On failure the
                // callback receives cardError, or errorCode when cardError is 0.
                if (errorCode == ErrorEnum.SUCCESS.intValue() && cardError == 0) {
                    callback.onSuccess(totalSize, freeSize, cardStatus);
                } else {
                    callback.onError(cardError != 0 ? cardError : errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * autoSync arrives as an int and is turned into a boolean below.
     */
    private void onGetTimeZone(int requestId, String timeZone, int offset, int autoSync, String country, String city, int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IGetTimeZoneCallback callback = getCallback(requestId, IGetTimeZoneCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    // Only autoSync 1 counts as enabled, so 0, 2 or any other value gives false.
                    // The callback's argument order also differs from this method's parameters.
                    callback.onSuccess(autoSync == 1, timeZone, offset, country, city);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * QR code, ticket and expiry time are passed through without interpretation.
     */
    private void onGetWeChatQRCode(int requestId, String qrCode, String ticket, int expireTime, int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IWeChatQRCodeCallback callback = getCallback(requestId, IWeChatQRCodeCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(qrCode, ticket, expireTime);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * The push status int is converted with WeChatPushStatusEnum; the nickname and head URL stay
     * strings.
     */
    private void onGetWeChatStatus(int requestId, String nickName, int pushStatus, String headUrl, int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IWeChatCurStatusCallback callback = getCallback(requestId, IWeChatCurStatusCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(nickName, WeChatPushStatusEnum.valueOfInt(pushStatus), headUrl);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * Returns the server-side file ID of the uploaded file.
     */
    private void onUploadFile(int requestId, String fileId, int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IUploadFileCallback callback = getCallback(requestId, IUploadFileCallback.class);
                if (callback == null) {
                    return;
                }

                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    callback.onSuccess(fileId);
                } else {
                    callback.onError(errorCode);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * 获取IOT 配置
     *
     * @param list     IOT 配置列表
     * @param err 错误码
     */
    private void onGetIoTStatus(int requestId, List<IoTStatusBean> list, int err) {
        // Same pattern with the error code named err; list is passed through as received.
        mainHandler.post(new Runnable() {
            public void run() {
                IAIIoTStatusCallback callback = getCallback(requestId, IAIIoTStatusCallback.class);
                if (callback == null) {
                    return;
                }
                if (err == ErrorEnum.SUCCESS.intValue()) {
                    callback.onGetIoTStatus(list);
                } else {
                    callback.onError(err);
                }
                removeCallback(requestId);
            }
        });
    }


    /**
     * 获取4G套餐信息
     *
     * @param status     状态
     * @param total      总量
     * @param remain     剩余量
     * @param expireTime 过期时间
     * @param platCard   1表示平台卡
     * @param firstBuy   0表示首次购买
     */
    private void onGet4GPackage(int requestId, int status, int total, int remain, String expireTime, int platCard, int firstBuy, int pendFlag, int err) {
        // The flat native fields are packed into one I4GChargePackageBean before delivery. Flags
        // are converted with opposite conventions, as shown below.
        mainHandler.post(new Runnable() {
            public void run() {
                I4GChargePackageCallback callback = getCallback(requestId, I4GChargePackageCallback.class);
                if (callback == null) {
                    return;
                }
                if (err == ErrorEnum.SUCCESS.intValue()) {
                    I4GChargePackageBean packageBean = new I4GChargePackageBean();
                    packageBean.setStatus(status);
                    packageBean.setTotal(total);
                    packageBean.setRemain(remain);
                    packageBean.setExpireTime(expireTime);
                    // platCard 1 means a platform card; any other value means it is not.
                    packageBean.setPlatCard(platCard == 1);
                    // Inverted: firstBuy 0 means first purchase (true), and any non-zero value
                    // means false.
                    packageBean.setFirstBuy(firstBuy == 0 ? true : false);
                    packageBean.setPendFlag(pendFlag);
                    callback.onGet4GChargePackage(packageBean);
                } else {
                    callback.onError(err);
                }
                removeCallback(requestId);
            }
        });
    }

    /**
     * Result of parseCloudImage. Each parse started with a non-null callback ends in one of these
     * two methods, on the main thread once the background parse has run.
     */
    public interface IParseCloudImageCallback {

        void onParseError();

        void onParseSuccess(List<Bitmap> list);
    }

    /**
     * 解析图片云图片
     *
     * @param filepath 文件路径
     */
    public void parseCloudImage(String filepath, IParseCloudImageCallback callback) {
        // Without a callback there is nobody to report to, so nothing is parsed.
        if (callback == null) {
            return;
        }
        // A null or empty path fails synchronously, on the caller's thread, without starting the
        // background parse.
        if (TextUtils.isEmpty(filepath)) {
            callback.onParseError();
            return;
        }

        try {
            // The file is read and split on RxJava's computation scheduler, and the result is
            // delivered on the Android main thread. An exception thrown inside subscribe is routed
            // by Observable.create to onError, which ends as onParseError.
            Observable.create(new ObservableOnSubscribe<List<Bitmap>>() {
                @Override
                public void subscribe(ObservableEmitter<List<Bitmap>> emitter) {
                    byte bytes[] = ZJUtil.readFile(filepath);
                    // Anything shorter than 8 bytes cannot hold the 4-byte header plus one 4-byte
                    // size field, so it is rejected before any parsing starts.
                    if (bytes == null || bytes.length < 8) {
                        emitter.onError(new Throwable());
                        return;
                    }
                    List<Bitmap> list = new ArrayList<>();
                    // Header layout as this code reads it: byte 0 is a format version, byte 1 a
                    // per-image field count, and bytes 2 and 3 are skipped. Both values are signed
                    // bytes.
                    int vers = bytes[0];
                    int count = bytes[1];
                    // Only version 0 is accepted; any other value fails the whole file.
                    if (vers != 0) {
                        emitter.onError(new IllegalArgumentException("返回的图片格式不对"));
                        return;
                    }
                    int imagesSize; // 图片大小，0表示读取结束
                    // Each record is a 4-byte size, optional extra bytes, then that many image
                    // bytes. The loop header adds imagesSize after the body has already moved i
                    // past the size and extra bytes, so i lands on the next record.
                    for (int i = 4; i < bytes.length; i += imagesSize) { // 读到字节数组结束为止
                        // Fewer than 4 bytes left cannot hold a size field, so a truncated tail
                        // fails the whole parse instead of being ignored.
                        if (bytes.length - i < 4) {
                            emitter.onError(new IllegalArgumentException("返回的图片格式不对"));
                            return;
                        }
                        byte sizeBuffer[] = new byte[4];
                        System.arraycopy(bytes, i, sizeBuffer, 0, sizeBuffer.length);// 读取图片大小
                        // ZJUtil.byteArrayToInt decides the byte order of the size field.
                        imagesSize = ZJUtil.byteArrayToInt(sizeBuffer);
                        // A size of 0 or less ends the list early, so bytes after it are ignored;
                        // bitmaps collected so far are still delivered.
                        if (imagesSize <= 0) {
                            break;
                        }
                        i += 4; // 跳过图片大小的4个字节
                        if (count > 1) {
                            // 每张图片前附带 (count - 1) * 4 字节的额外数据
                            int imageDataSize = (count - 1) * 4;
                            // For example, count 3 means 8 extra bytes after each size field. If
                            // fewer than 8 bytes remain, the file is rejected. A count of 0, 1 or
                            // below (byte 1 is signed) means no extra bytes.
                            if (imageDataSize > bytes.length - i) {
                                emitter.onError(new IllegalArgumentException("返回的图片格式不对"));
                                return;
                            }
                            byte[] imageData = new byte[imageDataSize];
                            System.arraycopy(bytes, i, imageData, 0, imageData.length);
                            byte firstByte = imageData[0];
                            // The extra bytes are only skipped; nothing read from them affects the
                            // result.
                            i += imageDataSize;
                        }
                        // The size is checked against the remaining bytes before copying. A record
                        // claiming more data than the file holds fails the parse instead of
                        // overrunning the array.
                        if (imagesSize > bytes.length - i) {
                            emitter.onError(new IllegalArgumentException("返回的图片格式不对"));
                            return;
                        }
                        byte imageBuffer[] = new byte[imagesSize];
                        System.arraycopy(bytes, i, imageBuffer, 0, imageBuffer.length);// 读取图片数据
                        // BitmapFactory.decodeByteArray returns null for data it cannot decode,
                        // and that null is added as a list entry like any bitmap. For example,
                        // with count 1 a file of 4 header bytes, a size field of 100 and 100 image
                        // bytes yields one entry, and the loop ends at offset 108.
                        list.add(BitmapFactory.decodeByteArray(imageBuffer, 0, imagesSize));
                    }

                    // Reached when the data ends exactly on a record boundary or a size of 0 or
                    // below is read. An empty list is possible, for example when the first size
                    // field is 0.
                    emitter.onNext(list);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<Bitmap>>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                @Override
                public void onNext(@NonNull List<Bitmap> bitmaps) {
                    // Runs on the main thread because of observeOn.
                    callback.onParseSuccess(bitmaps);
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // Every parse failure, including the version check and the bounds checks,
                    // reaches the caller as the same onParseError with no detail.
                    callback.onParseError();
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {
            // Catches only exceptions thrown while building or subscribing to the chain; failures
            // inside the parse itself arrive through onError instead.
            e.printStackTrace();
        }
    }
}
