/*
 * Starts ZJViewerSdk once per helper instance, picking one of two init forms from the
 * SdkConfigManager dev flag. It then registers this object for nine SDK callback types and
 * forwards each callback into DeviceDataManager, UserConfigManager or ChargeManager, and onto the
 * greenrobot EventBus and rxbus Bus. While delayed is true (the default), device status and some
 * config-change notifications are posted 2000 ms later through a lazily created Handler; the data
 * managers are updated at once. destroy3 tears the SDK down and drops the singleton, so the next
 * getInstance builds a new helper and runs init again.
 */
package com.torrelia.care.viewer.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.SystemNoticeBean;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceP2PStatusListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IGroupStatusListener;
import com.evlevio.smarthome.viewer.callback.IOwnerCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IServerStatusListener;
import com.evlevio.smarthome.viewer.callback.ISystemNoticeListener;
import com.evlevio.smarthome.viewer.callback.IUserCfgUpdateListener;
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.I4GNoticeType;
import com.evlevio.smarthome.viewer.constant.NatTypeEnum;
import com.evlevio.smarthome.viewer.constant.ServerStatusEnum;
import com.evlevio.smarthome.viewer.constant.UserCfgItemEnum;
import com.eightbitlab.rxbus.Bus;
import com.google.gson.Gson;
import com.torrelia.care.viewer.message.MessageHelper;
import com.torrelia.care.viewer.push.mediapush.PushHandler;
import com.torrelia.framwork.base.AppLicationLifeCycle;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.bean.Device;
import com.torrelia.framwork.bean.DeviceStateEvent;
import com.torrelia.framwork.eventBus.bean.BusNotifyEvent;
import com.torrelia.framwork.manager.ChargeManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.SdkConfigManager;
import com.torrelia.framwork.tools.PathUtils;
import com.torrelia.framwork.tools.AppUtils;
import com.torrelia.framwork.utiles.PreferenceHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import userconfig.UserConfigManager;
import app.constant.ApiUrls;
import devicedata.DeviceDataManager;
import event.BuyEvent;

public class HmSdkHelper implements IDeviceCfgUpdateListener, IUserCfgUpdateListener, IDeviceStatusListener,
        IServerStatusListener, IOwnerCfgUpdateListener, IDeviceP2PStatusListener, ISystemNoticeListener,
        IGroupStatusListener, I4GPackageNoticeListener {

    /**
     * Tag passed to every ZJLog call in this class.
     */
    private final String TAG = HmSdkHelper.class.getSimpleName();

    /**
     * Single shared helper; reset to null by destroy3.
     */
    private static volatile HmSdkHelper instance;

    private Context context;

    /**
     * 是否完成初始化
     */
    public static volatile boolean initialized = false;
    /**
     * Created on the first delayed notification with the no-argument constructor, so it binds to
     * the Looper of the thread that first needs it.
     */
    private Handler handler;
    /**
     * When false, notifications are posted as soon as each callback arrives; changed only through
     * setDelayed.
     */
    private boolean delayed = true;

    private HmSdkHelper(Context mContext) {
        this.context = mContext;
        boolean sdkDevConfig = SdkConfigManager.getInstance(mContext).isSdkDevConfig();
        String realmDir = PathUtils.getCachePath(mContext, "Care");
        new StringBuilder().append("initHmSDKHelper  sdkDevConfigValue = ").append(sdkDevConfig)
                .append("  cachePath:").append(realmDir);
        new StringBuilder().append("initHmSDKHelper  Domain = ").append(ApiUrls.getWebDomain())
                .append("  WebBaseURL:").append(ApiUrls.getWebBaseUrl());
        // The dev branch also passes explicit data and cache directories; the other branch uses
        // the application instance and the shorter init call.
        if (sdkDevConfig) {
            ZJViewerSdk.getInstance().initWithHost(mContext, "YOUR_ZJ_APP_ID",
                    "YOUR_ZJ_APP_KEY", ApiUrls.getWebDomain(), ApiUrls.getWebBaseUrl(),
                    PathUtils.getDataPath(mContext), realmDir);
        } else {
            ZJViewerSdk.getInstance().initWithHost(BaseApplication.getInstance(),
                    "YOUR_ZJ_APP_ID", "YOUR_ZJ_APP_KEY", ApiUrls.getWebDomain(), ApiUrls.getWebBaseUrl());
        }

        // DeviceManager is marked ready immediately after SDK init, before the listeners below are
        // registered.
        DeviceManager.getInstance().setSdkInitialized(true);
        ZJViewerSdk.getInstance().setDebugMode(true);
        // Every callback interface is registered against this object, so all SDK events land in
        // the overrides of this class.
        ZJViewerSdk.getInstance().registerDeviceCfgUpdateListener(this);
        ZJViewerSdk.getInstance().registerServerStatusListener(this);
        ZJViewerSdk.getInstance().registerUserCfgUpdateListener(this);
        ZJViewerSdk.getInstance().registerDeviceStatusListener(this);
        ZJViewerSdk.getInstance().registerOwnerCfgUpdateListener(this);
        ZJViewerSdk.getInstance().registerDeviceP2PStatusListener(this);
        ZJViewerSdk.getInstance().registerSystemNoticeListener(this);
        ZJViewerSdk.getInstance().registerGroupStatusListener(this);
        ZJViewerSdk.getInstance().register4GPackageNoticeListener(this);
        MessageHelper.init(mContext);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLicationLifeCycle());
        ZJLog.i(TAG, "device:" + Build.BRAND + "," + Build.MODEL + ",Android SDK:"
                + Build.VERSION.RELEASE + ",abi:" + Build.CPU_ABI.toLowerCase() + ",appVersion:"
                + AppUtils.getVersionName(mContext));
        // Set only as the last step, so if anything above throws, the flag stays false.
        initialized = true;
    }

    /**
     * The context is used only when the instance is first created; on later calls the argument is
     * ignored.
     */
    public static HmSdkHelper getInstance(Context context) {
        if (instance == null) {
            instance = new HmSdkHelper(context);
        }
        return instance;
    }

    /**
     * Posts a BuyEvent with code 1031; used as the delayed form of the DEVICE config notification.
     */
    private static void postDeviceRefreshEvent() {
        EventBus.getDefault().post(new BuyEvent<>(1031));
    }

    /**
     * Sends two separate DeviceStateEvent objects with the same values, one to each bus, so
     * subscribers on either bus get the state.
     */
    private static void postDeviceStateEvent(String groupId, String deviceId, DeviceStatusEnum status) {
        EventBus.getDefault().post(new DeviceStateEvent(groupId, deviceId, status.intValue()));
        Bus.INSTANCE.send(new DeviceStateEvent(groupId, deviceId, status.intValue()));
    }

    /**
     * Posts events 1031 and 1052 only when the SDK reports this device as old; otherwise nothing
     * is posted.
     */
    private static void notifyOldDevice(String deviceId) {
        if (ZJViewerSdk.getInstance().getOldInstance().isOldDevice(deviceId)) {
            EventBus.getDefault().post(new BuyEvent<>(1031));
            EventBus.getDefault().post(new BuyEvent<>(1052));
        }
    }

    private void handleDeviceCfgUpdate(final String deviceId, DeviceCfgItemEnum deviceCfgItem) {
        // ALL and UNKNOWN share the full reload path; enum values not listed fall to default and
        // are ignored.
        switch (deviceCfgItem) {
            case ALL:
            case UNKNOWN:
                DeviceDataManager.getInstance().onAllConfigUpdate(deviceId);
                // Config data is reloaded now, but the old-device check runs later. Example: an
                // ALL update at t=0 reloads immediately, and notifyOldDevice runs at t=2000 ms.
                if (delayed) {
                    if (handler == null) {
                        handler = new Handler();
                    }
                    handler.postDelayed(() -> notifyOldDevice(deviceId), 2000);
                } else {
                    notifyOldDevice(deviceId);
                }
                break;
            case DEVICE:
                DeviceDataManager.getInstance().onDeviceConfigUpdate(deviceId);
                // The delayed branch and the immediate branch post the same 1031 event; only the
                // timing differs.
                if (delayed) {
                    if (handler == null) {
                        handler = new Handler();
                    }
                    handler.postDelayed(() -> postDeviceRefreshEvent(), 2000);
                } else {
                    EventBus.getDefault().post(new BuyEvent<>(1031));
                }
                break;
            case IN_IOT:
                DeviceDataManager.getInstance().onInIotConfigUpdate(deviceId);
                break;
            // Unlike ALL and DEVICE, event 1052 here is posted immediately whatever delayed is set
            // to.
            case IOT_HUB:
                DeviceDataManager.getInstance().onIotHubConfigUpdate(deviceId);

                EventBus.getDefault().post(new BuyEvent<>(1052));
                break;
            case TIME_POLICY:
                DeviceDataManager.getInstance().onTimePolicyUpdate(deviceId);
                break;
            case AI:
                DeviceDataManager.getInstance().onAiConfigUpdate(deviceId);
                break;
            // SYSTEM reuses the device-config reload but posts no event.
            case SYSTEM:
                DeviceDataManager.getInstance().onDeviceConfigUpdate(deviceId);
                break;
            default:
                break;
        }
    }

    /**
     * The SDK is destroyed first, then both ready flags are cleared, and finally the singleton is
     * dropped so that getInstance will re-run init.
     */
    public void destroy3() {
        ZJViewerSdk.getInstance().destroy();
        initialized = false;
        DeviceManager.getInstance().setSdkInitialized(false);
        instance = null;
    }


    @Override
    public void on4GPackageNotice(final String groupId, String deviceId, I4GNoticeType noticeType) {
        ZJLog.d("on4GPackageNotice", "deviceId = " + deviceId + "   noticeType = " + noticeType);
        // Only CLOUD_PACKAGE_CHANGE triggers a package refresh; other notice types are only
        // logged.
        if (noticeType == I4GNoticeType.CLOUD_PACKAGE_CHANGE) {
            ChargeManager.getInstance().refreshDevicePackages(deviceId);
        }
    }

    @Override
    public void onDeviceConfigUpdate(final String deviceId, DeviceCfgItemEnum deviceCfgItem) {
        ZJLog.e(TAG, "onDeviceConfigUpdate " + " deviceId is =" + deviceId + ",,,," + deviceCfgItem);
        handleDeviceCfgUpdate(deviceId, deviceCfgItem);
    }

    @Override
    public void onDeviceStatusChange(String groupId, final String deviceId, DeviceStatusEnum status) {

        // Device type and awake ability come from two separate newDeviceInstance calls for the
        // same deviceId.
        DeviceTypeEnum deviceTypeEnum = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo()
                .getDeviceType();
        AwakeAbilityEnum awakeAbilityEnum = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo()
                .getAwakeAbility();
        ZJLog.i(TAG, "onDeviceStateChange groupId:" + groupId + ",deviceId:" + deviceId + ",devicePresenceState:" + status.intValue() + "   deviceType = " + deviceTypeEnum + "  awakeAbility:" + awakeAbilityEnum);


        // 本地唤醒的门铃离线时按休眠处理
        if (deviceTypeEnum.intValue() == DeviceTypeEnum.PICTURE_DOORBELL.intValue() &&
                awakeAbilityEnum == AwakeAbilityEnum.LOCAL_AWAKE && status == DeviceStatusEnum.OFFLINE) {
            // Status is rewritten before both the data update and the events, so every consumer
            // sees SLEEP. For example, a PICTURE_DOORBELL with LOCAL_AWAKE going OFFLINE is
            // reported as SLEEP, while any other type that goes OFFLINE stays OFFLINE.
            status = DeviceStatusEnum.SLEEP;
        }
        DeviceDataManager.getInstance().onDeviceStatusChange(deviceId, status.intValue());
        if (delayed) {
            if (handler == null) {
                handler = new Handler();
            }
            // This copy is needed because status may be reassigned above, and the lambda can only
            // capture an effectively final variable.
            DeviceStatusEnum finalStatus = status;
            // Each status change posts its own runnable 2000 ms later, so several quick changes
            // yield several events.
            handler.postDelayed(() -> postDeviceStateEvent(groupId, deviceId, finalStatus), 2000);
        } else {
            EventBus.getDefault().post(new DeviceStateEvent(groupId, deviceId, status.intValue()));
            Bus.INSTANCE.send(new DeviceStateEvent(groupId, deviceId, status.intValue()));
        }
    }

    @Override
    public void onGroupStatusChange() {
        ZJLog.i(TAG, "onGroupStatusChange");
        // A group change triggers only event 1013; no data manager is updated here.
        EventBus.getDefault().post(new BuyEvent<>(1013));
    }

    @Override
    public void onOwnerCfgUpdate(UserCfgItemEnum userCfgItem) {
        ZJLog.i(TAG, "onOwnerCfgUpdate: userCfgItem:" + userCfgItem);
        // The whole owner config is reloaded, whatever item changed.
        UserConfigManager.getInstance(context).loadOwnerConfig();
    }

    @Override
    public void onP2PStatus(String deviceId, final boolean enableP2P, NatTypeEnum natType, NatTypeEnum natRemoteType) {
        ZJLog.i(TAG, "onP2PStatus deviceid = " + deviceId + "   isP2p = " + enableP2P);
        DeviceDataManager.getInstance().onP2PStatusChange(deviceId, enableP2P);
    }

    @Override
    public void onServerStatusChange(ServerStatusEnum serverStatus, int errorCode) {
        ZJLog.i(TAG, "onSelfAuthStateChange serverStatus:" + serverStatus.intValue() + ",hmError:" + errorCode);
        DeviceDataManager.getInstance().onServerStatusChange(serverStatus);
        // The token error is checked before the status, so this branch runs even if serverStatus
        // is SUCCESS. It clears the default preferences and starts CareMainActivity as a new task,
        // since the context may not be an Activity. The event is posted sticky so that subscribers
        // registering later still get the error code.
        if (errorCode == ErrorEnum.UTOKEN_NOT_EXIST.intValue()) {
            ZJLog.e(TAG, "--------------token_invalid------------------");
            PreferenceHelper.getInstance(context).clear();
            Intent intent = new Intent(context, CareMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("errorCode", errorCode);
            context.startActivity(intent);
            BuyEvent event = new BuyEvent<>(1016);
            event.setIntValue(errorCode);
            EventBus.getDefault().postSticky(event);
        } else if (serverStatus == ServerStatusEnum.SUCCESS) {
            // Push platform selection is gated on agree_privacy in the file_common preferences.
            // Charge packages are queried whenever the device list is non-null, whether or not
            // that agreement was given.
            boolean agreePolicy = PreferenceHelper.getInstance(context, "file_common").getBoolean("agree_privacy", false);
            if (agreePolicy) {
                PushHandler.getInstance().selectPushPlatform(context);
            }
            List<Device> deviceList = DeviceManager.getInstance().getDeviceList();
            new StringBuilder().append("selectPushPlatform  deviceList = ").append(deviceList);
            if (deviceList != null) {
                ChargeManager.getInstance().queryAllDeviceChargePackages(deviceList);
            }
        }
    }

    @Override
    public void onSystemNotice(SystemNoticeBean systemNoticeBean) {
        // Null notices are ignored. Otherwise the notice replaces the previous JSON stored under
        // SystemNotice, and a Bus event with key 1057 and no payload is sent.
        if (systemNoticeBean != null) {
            String json = new Gson().toJson(systemNoticeBean);
            PreferenceHelper.getInstance(context).putString("SystemNotice", json);
            Bus.INSTANCE.send(new BusNotifyEvent(String.valueOf(1057), null));
            new StringBuilder().append("onSystemNotice json = ").append(json);
        }
    }

    @Override
    public void onUserCfgUpdate(String userId, UserCfgItemEnum userCfgItem) {
        ZJLog.i(TAG, "onUserCfgUpdate userId:" + userId + ",item:" + userCfgItem);
        // Reloads the config for the given userId, whatever item changed.
        UserConfigManager.getInstance(context).loadUserConfig(userId);
    }

    /**
     * Affects only callbacks that arrive afterwards; runnables already posted still run.
     */
    public void setDelayed(boolean delayed) {
        this.delayed = delayed;
    }
}
