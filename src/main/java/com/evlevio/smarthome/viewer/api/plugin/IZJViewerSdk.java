/*
 * Declares the entry contract of the viewer SDK. It has two init overloads that take a Context
 * plus credential strings and return a boolean, then configuration setters and accessors that
 * return service interfaces. It also has factories that receive a device id, a group code or an
 * activity, and listener registration. Every register method has an unregister partner that takes
 * the same listener type. getSDKVersion, destroy and getSystemService round out the lifecycle.
 */
package com.evlevio.smarthome.viewer.api.plugin;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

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
import com.evlevio.smarthome.viewer.api.activator.IZJActivatorFactory;
import com.evlevio.smarthome.viewer.api.preset.PresetManager;
import com.evlevio.smarthome.viewer.api.purchase.IZJViewerPurchase;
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
import com.evlevio.smarthome.viewer.constant.ServerEnvEnum;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;

/**
 * No method here has a default body, so each implementation must provide all of them, and adding a
 * method forces a change in every implementation.
 */
public interface IZJViewerSdk {


    /**
     * Takes no argument and returns a Context, unlike getPresetInstance(Context) and
     * newViewerBluetoothAddDev, which receive theirs from the caller.
     */
    Context getContext();


    /**
     * initSDK for application
     *
     * @param context 上下文环境
     * @param appKey  应用appKey
     * @return 是否接入成功
     */
    boolean init(Context context, String accessKey, String appKey, String bucketName, String writeToken,
                 ServerEnvEnum serverEnv);


    /**
     * Alternative to the first init. Both take a Context and return a boolean, but this one
     * receives an app secret, a token, a user id, a user token and a secret token, and no
     * ServerEnvEnum.
     */
    boolean init(Context context, String appKey, String appSecret, String token,
                 String userId, String userToken, String secretToken);


    /**
     * getChargeInstance through getOldInstance take no argument and name no device; objects tied
     * to a device come from the new...Instance factories below.
     */
    IZJViewerCharge getChargeInstance();


    IZJViewerStream getStreamInstance();


    IZJViewerUser getUserInstance();


    IZJViewerGroupManager getGroupManagerInstance();


    IZJViewerOld getOldInstance();


    PresetManager getPresetInstance(Context context);


    @Deprecated
    PresetManager getPresetInstance();


    IZJActivatorFactory getActivatorFactory();


    /**
     * From here through newPolicyInstance, each factory receives a deviceId string only at
     * creation, so keep the returned object for work on that device.
     */
    IZJViewerIoT newIoTInstance(String deviceId);


    IZJViewerDevice newDeviceInstance(String deviceId);


    /**
     * Keyed by a group code rather than a device id.
     */
    IZJViewerGroup newGroupInstance(String groupCode);


    IZJViewerMessage newMessageInstance(String deviceId);


    IZJViewerRecord newRecordInstance(String deviceId);


    IZJViewerAI newAIInstance(String deviceId);


    IZJViewerOta newOtaInstance(String deviceId);


    IZJViewerSound newSoundInstance(String deviceId);


    IZJViewerImage newImageInstance(String deviceId);


    IZJViewerNVRDevice newNVRDeviceInstance(String deviceId);


    IZJViewerPolicy newPolicyInstance(String deviceId);


    /**
     * Takes no id, unlike the other new...Instance factories.
     */
    IZJViewerPurchase newPurchaseInstance();


    /**
     * Needs an AppCompatActivity rather than a plain Context, so the caller must supply an
     * activity, not a service or application context.
     */
    IZJViewerBluetoothAddDev newViewerBluetoothAddDev(AppCompatActivity appCompatActivity);


    /**
     * 设置域ID
     *
     * @param areacode 域ID
     */
    void setRegionId(int areacode);


    /**
     * 设置是否是debug模式
     *
     * @param isDebug 是否是debug模式
     */
    void setDebugMode(boolean isDebug);


    /**
     * 数据缓存路径
     */
    void setCachePath(String path);


    /**
     * 后台保活
     *
     * @param interval 过多久后台保活
     */
    void setBackgroundToFront(int interval);


    /**
     * Each registration takes one listener. Keep that same instance so it can later be passed to
     * the matching unregister method, which takes the identical listener type.
     */
    void registerDeviceStatusListener(IDeviceStatusListener listener);


    void registerDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener);


    void registerUserCfgUpdateListener(IUserCfgUpdateListener listener);


    void registerOwnerCfgUpdateListener(IOwnerCfgUpdateListener listener);


    /**
     * 注册设备事件监听器
     *
     * @param listener 监听器
     */
    void registerEventNoticeListener(IEventNoticeListener listener);


    void registerSystemNoticeListener(ISystemNoticeListener listener);


    void registerGroupStatusListener(IGroupStatusListener listener);


    void registerLanSearchListener(ILanSearchListener listener);


    void registerServerStatusListener(IServerStatusListener listener);


    void registerRecvCustomCmdListener(IRecvCustomCmdListener listener);


    void registerNatTypeListener(INatTypeListener listener);


    /**
     * 注册4G余量包通知监听
     */
    void register4GPackageNoticeListener(I4GPackageNoticeListener listener);


    /**
     * 注册nvr子设备状态变化监听
     */
    void registerNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener);


    /**
     * 注册局域网事件通知监听
     *
     * @param listener 局域网事件监听
     */
    void registerLocalEventNoticeListener(ILocalEventNoticeListener listener);


    /**
     * 注册监听升级状态
     *
     * @param listener UpgradeStatusListener
     */
    void registerUpgradeStatusListener(IUpgradeProgressListener listener);


    /**
     * 注册告警某个事件监听
     *
     * @param listener listener
     */
    void registerAlarmEventListener(IEventNoticeListener1 listener);


    /**
     * 注册微信小程序绑定状态改变监听
     *
     * @param listener listener
     */
    void registerWeChatStatusChangeListener(IWeChatStatusChangeListener listener);


    /**
     * 注册MP4下载状态监听
     *
     * @param listener listener
     */
    void registerRecordMP4Listener(IRecordMP4Listener listener);


    /**
     * 设备真实在线状态监听
     *
     * @param listener listener
     */
    void registerDeviceP2PStatusListener(IDeviceP2PStatusListener listener);


    /**
     * The unregister methods mirror the register methods above one for one, plus the ad notice
     * pair after destroy; pass the same listener object that was registered.
     */
    void unregisterDeviceStatusListener(IDeviceStatusListener listener);


    void unregisterDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener);


    void unregisterUserCfgUpdateListener(IUserCfgUpdateListener listener);


    void unregisterOwnerCfgUpdateListener(IOwnerCfgUpdateListener listener);


    /**
     * 反注册设备事件监听器
     *
     * @param listener 监听器
     */
    void unregisterEventNoticeListener(IEventNoticeListener listener);


    void unregisterSystemNoticeListener(ISystemNoticeListener listener);


    void unregisterGroupStatusListener(IGroupStatusListener listener);


    void unregisterLanSearchListener(ILanSearchListener listener);


    void unregisterServerStatusListener(IServerStatusListener listener);


    void unregisterRecvCustomCmdListener(IRecvCustomCmdListener listener);


    void unregisterNatTypeListener(INatTypeListener listener);


    void unregister4GPackageNoticeListener(I4GPackageNoticeListener listener);


    /**
     * 反注册nvr通知监听
     */
    void unregisterNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener);


    /**
     * 反注册局域网事件通知监听
     *
     * @param listener 局域网事件监听
     */
    void unregisterLocalEventNoticeListener(ILocalEventNoticeListener listener);


    void unregisterUpgradeStatusListener(IUpgradeProgressListener listener);


    void unregisterAlarmEventListener(IEventNoticeListener1 listener);


    void unregisterWeChatStatusChangeListener(IWeChatStatusChangeListener listener);


    /**
     * 反注册MP4下载状态监听
     *
     * @param listener 监听器
     */
    void unregisterRecordMP4Listener(IRecordMP4Listener listener);


    /**
     * 反注册设备真实在线状态监听
     *
     * @param listener 监听器
     */
    void unregisterDeviceP2PStatusListener(IDeviceP2PStatusListener listener);


    /**
     * The version comes back as a String, not a number, so compare it as text or parse it first.
     */
    String getSDKVersion();


    /**
     * Counterpart of init in the lifecycle; it takes nothing and returns nothing, so the caller
     * gets no report of whether teardown succeeded.
     */
    void destroy();


    /**
     * Ad notice registration sits apart from the other pairs but follows the same rule: unregister
     * with the identical listener instance.
     */
    void registerAdNoticeListener(IAdNoticeListener listener);


    void unregisterAdNoticeListener(IAdNoticeListener listener);


    /**
     * Returns Object, so the caller must cast to the type it expects for the given serviceIndex
     * string, and a wrong cast fails only at run time with ClassCastException.
     */
    Object getSystemService(String serviceIndex);


}
