/*
 * Provides the process-wide SDK entry point: a lazily created singleton that starts the native
 * client and its modules, keeps configuration, and hands out feature objects from four provider
 * factories. init must run first, because it stores the Context that several methods and the
 * network receiver read, and fills the static identifiers returned by the static getters. After
 * init, a connectivity receiver maps each network change to a NativeClient network type,
 * rechecking on a main-thread Handler while the type reads -1. destroy unregisters that receiver,
 * drops pending rechecks and tears down the native modules.
 */
package com.evlevio.smarthome.viewer.api.impl;

import app.device.DeviceApiFactory;
import app.device.GroupFactory;
import app.device.MediaFactory;
import app.device.ViewerFactory;
import app.purchase.PurchaseImpl;
import protection.ProtectionFactory;
import app.sdk.api.DeviceServiceProvider;
import app.sdk.api.GroupProvider;
import app.sdk.api.MediaProvider;
import app.sdk.api.ViewerServiceProvider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import wifi.WifiHelper;

import com.evlevio.smarthome.viewer.api.IZJViewerAI;
import com.evlevio.smarthome.viewer.api.IZJViewerBluetoothAddDev;
import com.evlevio.smarthome.viewer.api.IZJViewerCharge;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerGroup;
import com.evlevio.smarthome.viewer.api.IZJViewerGroupManager;
import com.evlevio.smarthome.viewer.api.IZJViewerImage;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.IZJViewerMessage;
import com.evlevio.smarthome.viewer.api.IZJViewerNVRDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerOta;
import com.evlevio.smarthome.viewer.api.IZJViewerPolicy;
import com.evlevio.smarthome.viewer.api.IZJViewerRecord;
import com.evlevio.smarthome.viewer.api.IZJViewerSound;
import com.evlevio.smarthome.viewer.api.IZJViewerStream;
import com.evlevio.smarthome.viewer.api.IZJViewerUser;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.activator.IZJActivatorFactory;
import com.evlevio.smarthome.viewer.api.doorbell.DoorbellFactory;
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerSdk;
import com.evlevio.smarthome.viewer.api.preset.PresetManager;
import com.evlevio.smarthome.viewer.api.preset.impl.PresetManagerImpl;
import com.evlevio.smarthome.viewer.api.purchase.IZJViewerPurchase;
import com.evlevio.smarthome.viewer.business.impl.NativeClient;
import com.evlevio.smarthome.viewer.business.impl.NativeCommand;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.business.impl.NativeMedia;
import com.evlevio.smarthome.viewer.business.impl.NativeOld;
import com.evlevio.smarthome.viewer.business.impl.NativeUser;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IAdNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceP2PStatusListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener1;
import com.evlevio.smarthome.viewer.callback.IGroupStatusListener;
import com.evlevio.smarthome.viewer.callback.ILanSearchListener;
import com.evlevio.smarthome.viewer.callback.ILocalEventNoticeListener;
import com.evlevio.smarthome.viewer.callback.INVRSubDevStatusChangedListener;
import com.evlevio.smarthome.viewer.callback.INatTypeListener;
import com.evlevio.smarthome.viewer.callback.IOwnerCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener;
import com.evlevio.smarthome.viewer.callback.IRecvCustomCmdListener;
import com.evlevio.smarthome.viewer.callback.IServerStatusListener;
import com.evlevio.smarthome.viewer.callback.ISystemNoticeListener;
import com.evlevio.smarthome.viewer.callback.IUpgradeProgressListener;
import com.evlevio.smarthome.viewer.callback.IUserCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IWeChatStatusChangeListener;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.evlevio.smarthome.viewer.constant.OSTypeEnum;
import com.evlevio.smarthome.viewer.constant.ServerEnvEnum;
import com.evlevio.smarthome.viewer.internal.database.DBHelper;
import com.evlevio.smarthome.viewer.internal.util.NetUtil;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;
import com.evlevio.smarthome.viewer.util.ZJUtil;

/**
 * ZJ平台的SDK类
 */
public class ZJViewerSdkImpl implements IZJViewerSdk {

    /**
     * Log tag is taken from the ZJViewerSdk class name, not from this implementation.
     */
    private static final String TAG = ZJViewerSdk.class.getSimpleName();
    /**
     * Static and defaulting to 1; changed only through setRegionId and read by getRegionid.
     */
    private static int regionId = 1;
    /**
     * These statics are written by instance init and read by static getters, so they stay null
     * until init runs, and a later init overwrites them.
     */
    private static String appId;
    private static String companyId;
    private static String serverHost;
    private static String baseWebUrl;
    /**
     * Gateway seen the last time the receiver ran on an SSID containing "-AP"; it starts empty, so
     * the first such broadcast always records a new value.
     */
    private String lastGateIp = "";
    private Context context;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Registered once, by init, for CONNECTIVITY_ACTION. Each broadcast ends in applyNetworkType
     * unless the -AP early return is taken, including when reading WiFi info throws.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ZJLog.i(TAG, "connectionChangeReceiver, network changed");
            try {
                //获取WiFi信息
                WifiHelper wifiHelper = new WifiHelper().with(ZJViewerSdkImpl.this.context);
                ZJLog.i(TAG, "currentWiFiInfo:" + wifiHelper.toString() + ", lastGateIP: " + lastGateIp);
                //设备热点(-AP)下网关未变化时不重设网络类型
                if (wifiHelper.getSSID().contains("-AP")) {
                    // Example: on one -AP network the first broadcast stores the gateway and
                    // applies the type, while a second broadcast with the same gateway returns
                    // here and leaves the type as it was.
                    if (wifiHelper.getGatewayIp().equals(lastGateIp))
                        return;
                    lastGateIp = wifiHelper.getGatewayIp();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ZJLog.e(TAG, "connectionChangeReceiver e = " + e.toString());
            }
            applyNetworkType();
        }
    };
    /**
     * Guards both registration and unregistration, so a repeated init does not register twice and
     * destroy only unregisters what was registered.
     */
    private boolean receiverRegistered;
    /**
     * Number of delayed rechecks made while the net type reads -1; it is reset whenever a definite
     * type is applied or the limit is passed.
     */
    private int retryCount = 0;
    //工厂：户控制
    private GroupProvider groupManagerFactory = new GroupFactory();
    //工厂：设备控制
    private DeviceServiceProvider deviceFactory = new DeviceApiFactory();
    //工厂：媒体接口
    private MediaProvider streamFactory = new MediaFactory();
    //工厂：基础接口
    private ViewerServiceProvider serviceFactory = new ViewerFactory();

    //单例模式的内部类
    private static class SingletonHolder {
        /**
         * Created when SingletonHolder is first touched, on the first getInstance call; class
         * initialization makes that creation happen once.
         */
        private final static ZJViewerSdkImpl INSTANCE = new ZJViewerSdkImpl();
    }

    /**
     * 获取SDK的实例对象
     *
     * @return SDK的实例对象
     */
    public static synchronized IZJViewerSdk getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 销毁SDK
     * <p>
     * 一般用在应用退出时，销毁SDK
     */
    @Override
    public void destroy() {
        ZJLog.i(TAG, "destroy SDK");
        // context is only read inside this guard, so destroy before a successful init does not
        // need a Context.
        if (receiverRegistered) {
            try {
                context.getApplicationContext().unregisterReceiver(connectionReceiver);
            } catch (Exception e) {
                ZJLog.e(TAG, "destroy(), unregisterReceiver fail");
            }
            receiverRegistered = false;
        }
        // Removes any pending retryNetworkCheck posted by applyNetworkType, so no recheck reaches
        // NativeClient after teardown.
        handler.removeCallbacksAndMessages(null);
        NativeClient.getInstance().destroy();
        NativeInternal.getInstance().destroy();
        NativeUser.getInstance().destroy();
        NativeDevice.getInstance().destroy();
        NativeCommand.getInstance().destroy();
        NativeOld.getInstance().destroy();
        NativeMedia.getInstance().destroy();
    }

    /**
     * 获取预置位实例
     *
     * @return PresetManager
     */
    @Override
    public PresetManager getPresetInstance(Context context) {
        // Uses the caller's Context, so unlike the no-argument overload it does not depend on init
        // having stored one.
        return PresetManagerImpl.getInstance(context.getApplicationContext());
    }

    @Override
    public Object getSystemService(String name) {
        // Unknown names return null, and a null name throws NullPointerException from the String
        // switch. The preset case reads the stored Context, which init sets.
        switch (name) {
            case "preset_service": //预置位
                return PresetManagerImpl.getInstance(context.getApplicationContext());
            case "doorbell_service": //门铃
                return DoorbellFactory.get();
            case "protection_service":
                return ProtectionFactory.get();
        }
        return null;
    }

    /**
     * 按服务器环境初始化SDK
     *
     * @param context   应用程序的Context
     * @param ak        SDK接入服务的Key，可以去获取SDK的AK(Access Key)
     * @param sk        SDK接入服务的密钥，可以去获取SDK的SK(Access Secret)
     * @param companyId 接入SDK的企业号ID，接入时由服务器分配
     * @param appId     接入SDK的应用ID，接入时由服务器分配
     * @param envEnum   接入时服务器的环境：SERVER(产品环境)，TEST(开发联调测试环境)
     * @return SDK初始化成功，true；失败，false
     */
    @Override
    public boolean init(Context context, String ak, String sk, String companyId, String appId, ServerEnvEnum envEnum) {
        String serverHost, baseWebUrl;
        // Only the sign host differs between environments; both branches use the same web URL, and
        // the seven-argument init's result is returned as is.
        if(envEnum==ServerEnvEnum.TEST)
        {
            serverHost="testsvr.service.example";
            baseWebUrl="https://websvr.service.example/";
        }
        else
        {
            serverHost="svr.service.example";
            baseWebUrl="https://websvr.service.example/";
        }
        return init(context, ak, sk, companyId, appId, serverHost, baseWebUrl);
    }

    /**
     * 设置缓存目录
     *
     * @param cachePath SDK本地设备缓存路径
     */
    @Override
    public void setCachePath(String cachePath) {
        // Empty or null paths are ignored, leaving whatever cache path NativeClient already has.
        if (TextUtils.isEmpty(cachePath))
            return;
        NativeClient.getInstance().setCachePath(cachePath);
    }

    /**
     * 设置调试模式
     *
     * @param isDebug 是否调试模式
     */
    @Override
    public void setDebugMode(boolean isDebug) {
        NativeClient.getInstance().setDebugMode(isDebug);
        ZJLog.enableLog(isDebug);
    }

    /**
     * Maps 1 to WIFI, 0 to SIM and any other value, including -1, to NONET, whereas
     * applyNetworkType treats -1 as a reason to recheck.
     */
    public void setNetWorkType(int netWorkType) {
        if(netWorkType == 1) {
            NativeClient.getInstance().setNetWorkType(NetWorkTypeEnum.WIFI.intValue());
        } else if(netWorkType == 0) {
            NativeClient.getInstance().setNetWorkType(NetWorkTypeEnum.SIM.intValue());
        } else {
            NativeClient.getInstance().setNetWorkType(NetWorkTypeEnum.NONET.intValue());
        }
    }

    /**
     * Called one second after applyNetworkType saw -1; incrementing before re-applying is what
     * bounds the recheck chain.
     */
    private void retryNetworkCheck() {
        retryCount++;
        applyNetworkType();
    }

    @Override
    @Deprecated
    public PresetManager getPresetInstance() {
        return PresetManagerImpl.getInstance(context.getApplicationContext());
    }

    /**
     * init
     *
     * @param context       应用程序的Context
     * @param accessKey     j接入鉴权配置---------应用AccessKey
     * @param accessSecret  j接入鉴权配置---------应用AccessSecret
     * @param companyId     企业编号
     * @param appId         应用编号
     * @param serverAddress 服务请求地址
     * @param baseWebUrl    Web请求地址
     * @return bool true成功 false失败
     */
    @Override
    public boolean init(Context context, String accessKey, String accessSecret, String companyId, String appId,
                        String serverAddress, String baseWebUrl) {
        DBHelper.Companion.init(context);

        // The libraries are loaded before the first NativeClient call in this method.
        loadNativeLibraries();
        int ret = 0;
        this.context = context;
        // Writes the static fields through this, so every caller of the static getters sees these
        // values.
        this.companyId = companyId;
        this.appId = appId;
        this.serverHost = serverAddress;
        this.baseWebUrl = baseWebUrl;
        // A non-zero result returns false after context and the static identifiers are already
        // stored, but before the receiver is registered or any module is initialised.
        ret = NativeClient.getInstance().init(accessKey, accessSecret);
        if (ret != 0)
            return false;
        if (!receiverRegistered) {
            // Registered on the application Context rather than the caller's, and destroy
            // unregisters it from the same Context.
            context.getApplicationContext().registerReceiver(this.connectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }
        NativeClient.getInstance().setAuthInfo(companyId, appId);
        NativeClient.getInstance().setOSType(OSTypeEnum.ANDROID.intValue());
        NativeClient.getInstance().setAppVersion(ZJUtil.getVersionName(context));

        // Modules are initialised after NativeClient gets auth info, OS type and app version, and
        // before setSignAddress and start.
        NativeInternal.getInstance().init();
        NativeUser.getInstance().init();
        NativeDevice.getInstance().init();
        NativeCommand.getInstance().init();
        NativeMedia.getInstance().init();
        NativeOld.getInstance().init();

        //set SDK ServerAddress
        ZJLog.i(TAG, "serverHost:" + serverAddress);
        NativeClient.getInstance().setSignAddress(serverAddress);

        //缓存企业号与应用ID
        context.getSharedPreferences("sdk_info", Context.MODE_PRIVATE).edit()
                .putString("company_id", companyId)
                .putString("app_id", appId)
                .apply();

        NativeUser.getInstance().SetLocalLanguage(ZJUtil.getCurLanguage());
        // start comes after all configuration calls above, including the sign address and the
        // local language.
        NativeClient.getInstance().start();
        String builder = "device:" + Build.BRAND + ","
                + Build.MODEL + "," +
                "Android SDK:" + Build.VERSION.RELEASE + "," +
                "abi:"+Build.CPU_ABI.toLowerCase() + "," +
                "SDKVersion:" + ZJUtil.getVersionName(context);
        ZJLog.i(TAG, builder);
        ZJLog.i(TAG, "sdk init success ret:" + ret);
        PresetManagerImpl.getInstance(context.getApplicationContext()).chanckIsSyncImage();
        return true;
    }

    /**
     * 获取SDK的AppID
     *
     * @return AppID
     */
    public static String getAppID() {
        // Like the other static getters here, this returns null before init and the value from the
        // latest init afterwards.
        return appId;
    }

    /**
     * 获取SDK的WebRequest的地址
     *
     * @return WebRequest的地址
     */
    public static String getBaseWebUrl() {
        return baseWebUrl;
    }

    /**
     * 获取SDK的CompanyID
     *
     * @return CompanyID
     */
    public static String getCompanyID() {
        return companyId;
    }

    /**
     * 获取SDK的regionId
     *
     * @return regionId
     */
    public static int getRegionid() {
        // Returns 1 unless setRegionId has been called.
        return regionId;
    }

    /**
     * 获取SDK的Request地址
     *
     * @return Request地址
     */
    public static String getServerHost() {
        return serverHost;
    }

    /**
     * 获取设备配网工厂
     *
     * @return IZJActivatorFactory，设备配网工厂
     */
    @Override
    public IZJActivatorFactory getActivatorFactory() {
        // The getters from here on delegate to one of the factory fields created with this object;
        // whether a call returns a new or shared object is up to each factory.
        return serviceFactory.getActivatorFactory();
    }

    /**
     * 获取计费相关的实例
     *
     * @return IZJViewerCharge
     */
    @Override
    public IZJViewerCharge getChargeInstance() {
        return serviceFactory.getCharge();
    }

    /**
     * 获取app配置的SDK的Context
     *
     * @return Context
     */
    @Override
    public Context getContext() {
        return context;
    }

    /**
     * 获取组管理实例
     *
     * @return IZJViewerGroupManager
     */
    @Override
    public IZJViewerGroupManager getGroupManagerInstance() {
        return groupManagerFactory.getGroupManager();
    }

    /**
     * 获取老功能兼容实例
     *
     * @return IZJViewerOld
     */
    @Override
    public IZJViewerOld getOldInstance() {
        return serviceFactory.getOld();
    }

    /**
     * 获取SDK的版本号
     *
     * @return 版本号
     */
    @Override
    public String getSDKVersion() {
        // Reads the version through the stored Context, so it needs init first.
        return ZJUtil.getVersionName(context);
    }

    /**
     * 获取视频流相关功能实例
     *
     * @return IZJViewerStream
     */
    @Override
    public IZJViewerStream getStreamInstance() {
        return streamFactory.getStream();
    }

    /**
     * 获取用户相关操作的实例
     *
     * @return IZJViewerUser
     */
    @Override
    public IZJViewerUser getUserInstance() {
        return serviceFactory.getUser();
    }

    /**
     * 新建一个AI功能实例
     *
     * @param devId 智能设备ID
     * @return IZJViewerAI
     */
    @Override
    public IZJViewerAI newAIInstance(@NonNull String devId) {
        return serviceFactory.getAI(devId);
    }

    /**
     * 新建一个设备上下文实例
     *
     * @param devId 设备的唯一标识
     * @return IZJViewerDevice
     */
    @Override
    public IZJViewerDevice newDeviceInstance(@NonNull String devId) {
        return deviceFactory.getDevice(devId);
    }

    /**
     * 获取组实例对象
     *
     * @param groupId 组ID
     * @return IZJViewerGroup
     */
    @Override
    public IZJViewerGroup newGroupInstance(@NonNull String groupId) {
        return groupManagerFactory.getGroup(groupId);
    }

    @Override
    public IZJViewerImage newImageInstance(@NonNull String devId) {
        return streamFactory.getImage(devId);
    }

    /**
     * 新建一个物联信息的传输管理实例
     *
     * @param devId 智能设备ID
     * @return IZJViewerIoT
     */
    @Override
    public IZJViewerIoT newIoTInstance(@NonNull String devId) {
        return deviceFactory.getIoT(devId);
    }

    /**
     * 新建一个消息通道管理类
     *
     * @param devId 智能设备ID
     * @return IZJViewerMessage
     */
    @Override
    public IZJViewerMessage newMessageInstance(@NonNull String devId) {
        return streamFactory.getMessage(devId);
    }

    /**
     * 新建一个NVR设备管理类
     *
     * @param devId 智能设备ID
     * @return IZJViewerNVRDevice
     */
    @Override
    public IZJViewerNVRDevice newNVRDeviceInstance(String devId) {
        return deviceFactory.getNvrDevice(devId);
    }

    /**
     * 新建一个固件更新实例
     *
     * @param devId 智能设备ID
     * @return IZJViewerOta
     */
    @Override
    public IZJViewerOta newOtaInstance(@NonNull String devId) {
        return deviceFactory.getOta(devId);
    }

    /**
     * 新建一个Policy策略管理实例
     *
     * @param devId 智能设备ID
     * @return IZJViewerPolicy
     */
    @Override
    public IZJViewerPolicy newPolicyInstance(@NonNull String devId) {
        return deviceFactory.getPolicy(devId);
    }

    /**
     * 新建一个增值服务实例类
     *
     * @return IZJViewerPurchase
     */
    @Override
    public IZJViewerPurchase newPurchaseInstance() {
        // Unlike the factory-backed getters, this builds a new PurchaseImpl on every call.
        return new PurchaseImpl();
    }

    /**
     * 新建一个录像列表信息的实例类
     *
     * @param devId 智能设备ID
     * @return IZJViewerRecord
     */
    @Override
    public IZJViewerRecord newRecordInstance(@NonNull String devId) {
        return streamFactory.getRecord(devId);
    }

    /**
     * 新建一个媒体服务实例类
     *
     * @param callId 呼叫id
     * @return IZJViewerSound
     */
    @Override
    public IZJViewerSound newSoundInstance(String callId) {
        return streamFactory.getSound(callId);
    }

    /**
     * 新建一个蓝牙绑定实例类
     *
     * @param activity activity
     * @return IZJViewerBluetoothAddDev
     */

    @Override
    public IZJViewerBluetoothAddDev newViewerBluetoothAddDev(AppCompatActivity activity) {
        return deviceFactory.getBluetoothAddDevice(activity);
    }

    @Override
    public void register4GPackageNoticeListener(I4GPackageNoticeListener listener) {
        // Each register method forwards its listener to the matching add method of NativeInternal,
        // where notifications for that kind of event are kept.
        NativeInternal.getInstance().add4GPackageNoticeListener(listener);
    }

    @Override
    public void registerAdNoticeListener(IAdNoticeListener listener) {
        NativeInternal.getInstance().addAdNoticeListener(listener);
    }

    @Override
    public void registerAlarmEventListener(IEventNoticeListener1 listener) {
        NativeInternal.getInstance().addEventAlarmListener(listener);
    }

    @Override
    public void registerDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener) {
        NativeInternal.getInstance().addDeviceCfgUpdateListener(listener);
    }

    @Override
    public void registerDeviceP2PStatusListener(IDeviceP2PStatusListener listener) {
        NativeInternal.getInstance().addDeviceP2PStatusListener(listener);
    }

    @Override
    public void registerDeviceStatusListener(IDeviceStatusListener listener) {
        NativeInternal.getInstance().addDeviceStatusListener(listener);
    }

    @Override
    public void registerEventNoticeListener(IEventNoticeListener listener) {
        NativeInternal.getInstance().addEventNoticeListener(listener);
    }

    @Override
    public void registerGroupStatusListener(IGroupStatusListener listener) {
        NativeInternal.getInstance().addGroupStatusListener(listener);
    }

    @Override
    public void registerLanSearchListener(ILanSearchListener listener) {
        NativeInternal.getInstance().addLanSearchListener(listener);
    }

    @Override
    public void registerLocalEventNoticeListener(ILocalEventNoticeListener listener) {
        NativeInternal.getInstance().addLocalEventNoticeListener(listener);
    }

    @Override
    public void registerNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener) {
        NativeInternal.getInstance().addNVRSubDevStatusChangedListener(listener);
    }

    @Override
    public void registerNatTypeListener(INatTypeListener listener) {
        NativeInternal.getInstance().addNatTypeListener(listener);
    }

    @Override
    public void registerOwnerCfgUpdateListener(IOwnerCfgUpdateListener listener) {
        NativeInternal.getInstance().addOwnerCfgUpdateListener(listener);
    }

    @Override
    public void registerRecordMP4Listener(IRecordMP4Listener listener) {
        NativeInternal.getInstance().addRecordMP4Listener(listener);
    }

    @Override
    public void registerRecvCustomCmdListener(IRecvCustomCmdListener listener) {
        NativeInternal.getInstance().addRecvCustomCmdListener(listener);
    }

    @Override
    public void registerServerStatusListener(IServerStatusListener listener) {
        NativeInternal.getInstance().addServerStatusListener(listener);
    }

    @Override
    public void registerSystemNoticeListener(ISystemNoticeListener listener) {
        NativeInternal.getInstance().addSystemNoticeListener(listener);
    }

    @Override
    public void registerUpgradeStatusListener(IUpgradeProgressListener listener) {
        NativeInternal.getInstance().addUpgradeStatusListener(listener);
    }

    @Override
    public void registerUserCfgUpdateListener(IUserCfgUpdateListener listener) {
        NativeInternal.getInstance().addUserCfgUpdateListener(listener);
    }

    @Override
    public void registerWeChatStatusChangeListener(IWeChatStatusChangeListener listener) {
        NativeInternal.getInstance().addWeChatStatusChangeListener(listener);
    }

    /**
     * Passes the status straight to NativeClient without checking its value.
     */
    @Override
    public void setBackgroundToFront(int status) {
        NativeClient.getInstance().setBackgroundToFront(status);
    }

    @Override
    public void setRegionId(int regionId) {
        // Written to a static, so the region applies to every user of the singleton and is what
        // getRegionid returns.
        ZJViewerSdkImpl.regionId = regionId;
    }

    @Override
    public void unregister4GPackageNoticeListener(I4GPackageNoticeListener listener) {
        // Each unregister method forwards its listener to a NativeInternal remove method.
        NativeInternal.getInstance().remove4GPackageNoticeListener(listener);
    }

    @Override
    public void unregisterAdNoticeListener(IAdNoticeListener listener) {
        NativeInternal.getInstance().removeAdNoticeListener(listener);
    }

    @Override
    public void unregisterAlarmEventListener(IEventNoticeListener1 listener) {
        NativeInternal.getInstance().removeEventNoticeListener(listener);
    }

    @Override
    public void unregisterDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener) {
        NativeInternal.getInstance().removeDeviceCfgUpdateListener(listener);
    }

    @Override
    public void unregisterDeviceP2PStatusListener(IDeviceP2PStatusListener listener) {
        NativeInternal.getInstance().removeDeviceP2PStatusListener(listener);
    }

    @Override
    public void unregisterDeviceStatusListener(IDeviceStatusListener listener) {
        NativeInternal.getInstance().removeDeviceStatusListener(listener);
    }

    @Override
    public void unregisterEventNoticeListener(IEventNoticeListener listener) {
        NativeInternal.getInstance().removeEventNoticeListener(listener);
    }

    @Override
    public void unregisterGroupStatusListener(IGroupStatusListener listener) {
        NativeInternal.getInstance().removeGroupStatusListener(listener);
    }

    @Override
    public void unregisterLanSearchListener(ILanSearchListener listener) {
        NativeInternal.getInstance().removeLanSearchListener(listener);
    }

    @Override
    public void unregisterLocalEventNoticeListener(ILocalEventNoticeListener listener) {
        NativeInternal.getInstance().removeLocalEventNoticeListener(listener);
    }

    @Override
    public void unregisterNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener) {
        NativeInternal.getInstance().removeNVRSubDevStatusChangedListener(listener);
    }

    @Override
    public void unregisterNatTypeListener(INatTypeListener listener) {
        NativeInternal.getInstance().removeNatTypeListener(listener);
    }

    @Override
    public void unregisterOwnerCfgUpdateListener(IOwnerCfgUpdateListener listener) {
        NativeInternal.getInstance().removeOwnerCfgUpdateListener(listener);
    }

    @Override
    public void unregisterRecordMP4Listener(IRecordMP4Listener listener) {
        NativeInternal.getInstance().removeRecordMP4Listener(listener);
    }

    @Override
    public void unregisterRecvCustomCmdListener(IRecvCustomCmdListener listener) {
        NativeInternal.getInstance().removeRecvCustomCmdListener(listener);
    }

    @Override
    public void unregisterServerStatusListener(IServerStatusListener listener) {
        NativeInternal.getInstance().removeServerStatusListener(listener);
    }

    @Override
    public void unregisterSystemNoticeListener(ISystemNoticeListener listener) {
        NativeInternal.getInstance().removeSystemNoticeListener(listener);
    }

    @Override
    public void unregisterUpgradeStatusListener(IUpgradeProgressListener listener) {
        NativeInternal.getInstance().removeUpgradeStatusListener(listener);
    }

    @Override
    public void unregisterUserCfgUpdateListener(IUserCfgUpdateListener listener) {
        NativeInternal.getInstance().removeUserCfgUpdateListener(listener);
    }

    @Override
    public void unregisterWeChatStatusChangeListener(IWeChatStatusChangeListener listener) {
        NativeInternal.getInstance().removeWeChatStatusChangeListener(listener);
    }

    /**
     * Private, so the only instance is the one held by SingletonHolder.
     */
    private ZJViewerSdkImpl() {
    }

    /**
     * Loads the libraries in a fixed order, the codec and utility libraries first and the business
     * library last; an Exception here is printed and init continues.
     */
    private void loadNativeLibraries() {
        try {
            System.loadLibrary("x264");
            System.loadLibrary("avcodec");
            System.loadLibrary("avdevice");
            System.loadLibrary("avfilter");
            System.loadLibrary("avformat");
            System.loadLibrary("avutil");
            System.loadLibrary("swresample");
            System.loadLibrary("swscale");
            System.loadLibrary("thirdparty");
            System.loadLibrary("business");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Trace for -1 with retryCount 0: a recheck is posted, and the rechecks raise it to 1, 2 and 3
     * and post again. The fourth recheck sees 4, resets to 0 and stops, leaving the network type
     * unchanged after about four seconds.
     */
    private void applyNetworkType() {
        //连接状态改变,需要检查网络类型，并重设体系
        //网络类型设置
        switch (NetUtil.getNetType(context)) {
            // A definite type resets the recheck counter before it is applied.
            case 1:
                retryCount = 0;
                NativeClient.getInstance().setNetWorkType(NetWorkTypeEnum.WIFI.intValue());
                break;
            case 0:
                retryCount = 0;
                NativeClient.getInstance().setNetWorkType(NetWorkTypeEnum.SIM.intValue());
                break;
            case -1:
                if (retryCount <= 3) {
                    // Posted on the main-looper Handler, so the recheck runs on the main thread
                    // and destroy can cancel it.
                    handler.postDelayed(() -> retryNetworkCheck(), 1000);
                } else {
                    retryCount = 0;
                }
                break;
            // Any other value from NetUtil is treated as no network.
            default:
                retryCount = 0;
                NativeClient.getInstance().setNetWorkType(NetWorkTypeEnum.NONET.intValue());
                break;
        }
    }
}
