/*
 * Serves as the app-facing singleton of the viewer SDK. Almost every public method forwards to one
 * shared IZJViewerSdk implementation that the private constructor obtains; a few go straight to
 * native helpers or other singletons instead. The init and initWithHost overloads work out a data
 * path and a cache path, which default to a Care folder in internal files or app-specific external
 * storage, and create both directories. They record the company id, app id and host strings in
 * fields, then start the implementation with either a server environment or explicit hosts. The
 * object also listens for server status changes and copies them into the shared device list
 * entity.
 */
package com.evlevio.smarthome.viewer.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.evlevio.smarthome.viewer.api.activator.IZJActivatorFactory;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.api.impl.ZJViewerSdkImpl;
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerSdk;
import com.evlevio.smarthome.viewer.api.policy.IPolicyFactory;
import com.evlevio.smarthome.viewer.api.policy.PolicyFactoryHolder;
import com.evlevio.smarthome.viewer.api.preset.PresetManager;
import com.evlevio.smarthome.viewer.api.purchase.IZJViewerPurchase;
import com.evlevio.smarthome.viewer.business.impl.NativeClient;
import com.evlevio.smarthome.viewer.business.impl.NativeMedia;
import com.evlevio.smarthome.viewer.business.impl.NativeUser;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IAdNoticeListener;
import com.evlevio.smarthome.viewer.callback.ICheckBoolAPnetCallback;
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
import com.evlevio.smarthome.viewer.constant.ServerStatusEnum;
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity;
import com.evlevio.smarthome.viewer.function.DeviceListEntity;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;

import java.io.File;

/**
 * Implements IServerStatusListener so that the singleton itself can be registered with the
 * implementation during the default production init.
 */
public class ZJViewerSdk implements IServerStatusListener {

    /**
     * Public string keys; nothing in this class reads them.
     */
    public static final String PROTECTION_SERVICE = "protection_service";
    public static final String PRESET_SERVICE = "preset_service";
    public static final String DOORBELL_SERVICE = "doorbell_service";
    /**
     * Holds the context from the last init overload or setmContext call, and getmContext returns
     * it as is. It stays null until one of those runs.
     */
    private Context mContext;
    /**
     * Set once in the constructor and never reassigned here. Every delegating method dereferences
     * it.
     */
    private IZJViewerSdk mSdkImpl;
    private boolean mInitialized = false;
    /**
     * Host strings are chosen by the init overloads. The production init and the environment init
     * without paths fill them from built-in values, and initWithHost copies the caller's values.
     * The six-argument init with paths and an environment leaves them unchanged.
     */
    public String mServerHost;
    public String mBaseWebHost;
    public String mAppId;
    public String mCompanyId;

    /**
     * Returns the single instance that InstanceHolder creates when that nested class is first
     * loaded, so the constructor runs once.
     */
    public static synchronized ZJViewerSdk getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Shuts the implementation down first, then removes this object from its server status
     * listeners. The five-argument init registers it again if the SDK is restarted that way.
     */
    public void destroy() {
        mSdkImpl.destroy();
        unregisterServerStatusListener(this);
    }

    /**
     * Production init with caller-supplied directories. It creates any missing directories,
     * registers this object for server status changes, sets the built-in production hosts and
     * passes ServerEnvEnum.PRODUCTION to the implementation. It is the only overload here that
     * registers the server status listener, and the three-argument init reaches it by delegation.
     */
    public boolean init(@NonNull Context context, @NonNull String cdataPath, @NonNull String cCachePath, @NonNull String companyId, @NonNull String appId) {
        this.mContext = context;
        mCompanyId = companyId;
        mAppId = appId;
        ensureDirectory(cdataPath);
        ensureDirectory(cCachePath);

        prepareStorage(context);

        // Each call of this overload registers again, so calling init more than once hands the
        // implementation the same listener each time.
        registerServerStatusListener(this);

        //默认生产环境
        mServerHost = "svr.vendorhost.example";
        mBaseWebHost = "https://websvr.vendorhost.example/";
        return mSdkImpl.init(context, cdataPath, cCachePath, companyId, appId, ServerEnvEnum.PRODUCTION);
    }

    /**
     * Custom-host init with caller-supplied directories. The hosts are stored in the public fields
     * and passed to the implementation's host-based init instead of an environment enum. It does
     * not register this object as a server status listener, so onServerStatusChange fires only if
     * that registration happens elsewhere.
     */
    public boolean initWithHost(@NonNull Context context, @NonNull String companyId, @NonNull String appId, @NonNull String serverHost, @NonNull String baseWebHost, @NonNull String cdataPath, @NonNull String cCachePath) {
        this.mContext = context;
        mCompanyId = companyId;
        mAppId = appId;
        mServerHost = serverHost;
        mBaseWebHost = baseWebHost;
        ensureDirectory(cdataPath);
        ensureDirectory(cCachePath);

        prepareStorage(context);
        return mSdkImpl.init(context, cdataPath, cCachePath, companyId, appId, serverHost, baseWebHost);
    }

    /**
     * Builds the default directories and delegates to the seven-argument overload. The data path
     * is files/Care in internal storage, and the cache path comes from getCareDir. The callee
     * checks the directories again, which costs little because ensureDirectory skips existing
     * paths.
     */
    public boolean initWithHost(@NonNull Context context, @NonNull String companyId, @NonNull String appId, @NonNull String serverHost, @NonNull String baseWebHost) {
        String cdataPath = context.getFilesDir().getAbsolutePath() + "/Care";
        String cCachePath = getCareDir(context, "Care");
        ensureDirectory(cdataPath);
        ensureDirectory(cCachePath);

        prepareStorage(context);

        return initWithHost(context, companyId, appId, serverHost, baseWebHost, cdataPath, cCachePath);
    }

    private boolean prepareStorage(Context context) {
        return false;
    }

    // Falls back to the internal files directory when external storage is unavailable
    private String getCareDir(Context context, String fileName) {
        // getExternalFilesDir returns null when shared storage is unavailable. For example, with
        // no mounted storage the cache path becomes the same files/Care path the init overloads
        // use for data, so data and cache share one folder.
        File file = context.getExternalFilesDir(fileName);
        String cCachePath;
        if (file != null) {
            cCachePath = file.getAbsolutePath();
        } else {
            cCachePath = getCarePath(context);
        }
        return cCachePath;
    }

    /**
     * Same path that the init overloads build inline for the data directory.
     */
    private String getCarePath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/Care";
    }

    /**
     * Creates the whole missing chain of directories. The mkdirs result is not checked, so init
     * continues with the path whether or not creation succeeded. An existing plain file at the
     * path also passes the exists check.
     */
    private void ensureDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Init with a chosen environment and caller-supplied directories. It touches neither the host
     * fields nor the server status listener, so mServerHost and mBaseWebHost keep whatever an
     * earlier init set, or stay null on first use.
     */
    public boolean init(@NonNull Context context, @NonNull String cdataPath, @NonNull String cCachePath,
                        @NonNull String companyId, @NonNull String appId, ServerEnvEnum serverEnv) {
        this.mContext = context;
        mCompanyId = companyId;
        mAppId = appId;
        ensureDirectory(cdataPath);
        ensureDirectory(cCachePath);
        return mSdkImpl.init(context, cdataPath, cCachePath, companyId, appId, serverEnv);
    }

    /**
     * Default-directory production init. It builds files/Care and the getCareDir cache path, then
     * delegates to the five-argument overload. That overload repeats the field assignments and
     * directory checks, and also registers the listener and sets the hosts.
     */
    public boolean init(@NonNull Context context, @NonNull String companyId, @NonNull String appId) {
        this.mContext = context;
        mCompanyId = companyId;
        mAppId = appId;
        String cdataPath = context.getFilesDir().getAbsolutePath() + "/Care";
        String cCachePath = getCareDir(context, "Care");
        ensureDirectory(cdataPath);
        ensureDirectory(cCachePath);

        prepareStorage(context);
        return init(context, cdataPath, cCachePath, companyId, appId);
    }

    /**
     * Default-directory init for a chosen environment. It sets the host fields from serverEnv and
     * calls the implementation directly rather than another overload, so no server status listener
     * is registered.
     */
    public boolean init(@NonNull Context context, @NonNull String companyId, @NonNull String appId, ServerEnvEnum serverEnv) {
        this.mContext = context;
        mCompanyId = companyId;
        mAppId = appId;
        String cdataPath = context.getFilesDir().getAbsolutePath() + "/Care";
        String cCachePath = getCareDir(context, "Care");
        ensureDirectory(cdataPath);
        ensureDirectory(cCachePath);

        prepareStorage(context);

        // Only TEST selects the test server host. Every other value, null included, takes the
        // production branch because the comparison is a plain reference check. Both branches set
        // the same web host.
        if (ServerEnvEnum.TEST == serverEnv) {
            mServerHost = "testsvr.vendorhost.example";
            mBaseWebHost = "https://websvr.vendorhost.example/";
        } else {
            //默认生产环境
            mServerHost = "svr.vendorhost.example";
            mBaseWebHost = "https://websvr.vendorhost.example/";
        }
        return mSdkImpl.init(context, cdataPath, cCachePath, companyId, appId, serverEnv);
    }

    /**
     * Static, so it can be called without getInstance. It forwards straight to the native media
     * layer.
     */
    public static void setOTTDeviceDecodeFlag(boolean flag) {
        NativeMedia.setOTTDeviceDecodeFlag(flag);
    }

    public IZJActivatorFactory getActivatorFactory() {
        return mSdkImpl.getActivatorFactory();
    }

    public IZJViewerCharge getChargeInstance() {
        return mSdkImpl.getChargeInstance();
    }

    /**
     * Goes to DeviceDetectEntity's own lookup rather than mSdkImpl, passing the device id through
     * unchanged.
     */
    public DeviceDetectEntity getDeviceDetectEntity(String deviceId) {
        return DeviceDetectEntity.getInstance(deviceId);
    }

    public IZJViewerGroupManager getGroupManagerInstance() {
        return mSdkImpl.getGroupManagerInstance();
    }

    /**
     * Reads from the native client singleton, not from the implementation.
     */
    public String getLinkIpAddr() {
        return NativeClient.getInstance().getLinkIpAddr();
    }

    public IZJViewerOld getOldInstance() {
        return mSdkImpl.getOldInstance();
    }

    /**
     * Served by PolicyFactoryHolder, not by mSdkImpl.
     */
    public IPolicyFactory getPolicyFactoryInstance() {
        return PolicyFactoryHolder.getInstance();
    }

    public PresetManager getPresetInstance(Context context) {
        return mSdkImpl.getPresetInstance(context);
    }

    public String getSDKVersion() {
        return mSdkImpl.getSDKVersion();
    }

    public IZJViewerStream getStreamInstance() {
        return mSdkImpl.getStreamInstance();
    }

    public Object getSystemService(String serviceName) {
        return mSdkImpl.getSystemService(serviceName);
    }

    public IZJViewerUser getUserInstance() {
        return mSdkImpl.getUserInstance();
    }

    public Context getmContext() {
        return this.mContext;
    }

    /**
     * Each new*Instance method passes its access token through unchanged. Whether a call builds a
     * fresh object is decided by the implementation.
     */
    public IZJViewerAI newAIInstance(String accessToken) {
        return mSdkImpl.newAIInstance(accessToken);
    }

    public IZJViewerDevice newDeviceInstance(String accessToken) {
        return mSdkImpl.newDeviceInstance(accessToken);
    }

    public IZJViewerGroup newGroupInstance(String accessToken) {
        return mSdkImpl.newGroupInstance(accessToken);
    }

    public IZJViewerImage newImageInstance(String accessToken) {
        return mSdkImpl.newImageInstance(accessToken);
    }

    public IZJViewerIoT newIoTInstance(String accessToken) {
        return mSdkImpl.newIoTInstance(accessToken);
    }

    public IZJViewerMessage newMessageInstance(String accessToken) {
        return mSdkImpl.newMessageInstance(accessToken);
    }

    public IZJViewerNVRDevice newNVRDeviceInstance(String accessToken) {
        return mSdkImpl.newNVRDeviceInstance(accessToken);
    }

    public IZJViewerOta newOtaInstance(String accessToken) {
        return mSdkImpl.newOtaInstance(accessToken);
    }

    public IZJViewerPolicy newPolicyInstance(String accessToken) {
        return mSdkImpl.newPolicyInstance(accessToken);
    }

    public IZJViewerPurchase newPurchaseInstance() {
        return mSdkImpl.newPurchaseInstance();
    }

    public IZJViewerRecord newRecordInstance(String accessToken) {
        return mSdkImpl.newRecordInstance(accessToken);
    }

    public IZJViewerSound newSoundInstance(String accessToken) {
        return mSdkImpl.newSoundInstance(accessToken);
    }

    public IZJViewerBluetoothAddDev newViewerBluetoothAddDev(AppCompatActivity activity) {
        return mSdkImpl.newViewerBluetoothAddDev(activity);
    }

    /**
     * Stores the new status on the shared DeviceListEntity, where other code holding that entity
     * can read the latest server state. The integer argument is ignored. The method is reached
     * only while this object is registered, which the five-argument production init arranges.
     */
    @Override
    public void onServerStatusChange(ServerStatusEnum serverStatusEnum, int i) {
        DeviceListEntity deviceS = DeviceListEntity.Companion.getInstance();
        deviceS.serverStatus = serverStatusEnum;
    }

    /**
     * Each register method here has a matching unregister forward further down. Listener storage
     * lives entirely in the implementation.
     */
    public void register4GPackageNoticeListener(I4GPackageNoticeListener iAdNoticeListener) {
        mSdkImpl.register4GPackageNoticeListener(iAdNoticeListener);
    }

    public void registerAdNoticeListener(IAdNoticeListener iAdNoticeListener) {
        mSdkImpl.registerAdNoticeListener(iAdNoticeListener);
    }

    /**
     * Alarm events take IEventNoticeListener1, a separate type from the one
     * registerEventNoticeListener accepts.
     */
    public void registerAlarmEventListener(IEventNoticeListener1 iEventNoticeListener) {
        mSdkImpl.registerAlarmEventListener(iEventNoticeListener);
    }

    public void registerDeviceCfgUpdateListener(IDeviceCfgUpdateListener iDeviceCfgUpdateListener) {
        mSdkImpl.registerDeviceCfgUpdateListener(iDeviceCfgUpdateListener);
    }

    public void registerDeviceP2PStatusListener(IDeviceP2PStatusListener iDeviceP2PStatusListener) {
        mSdkImpl.registerDeviceP2PStatusListener(iDeviceP2PStatusListener);
    }

    public void registerDeviceStatusListener(IDeviceStatusListener iDeviceStatusListener) {
        mSdkImpl.registerDeviceStatusListener(iDeviceStatusListener);
    }

    public void registerEventNoticeListener(IEventNoticeListener iEventNoticeListener) {
        mSdkImpl.registerEventNoticeListener(iEventNoticeListener);
    }

    public void registerGroupStatusListener(IGroupStatusListener iGroupStatusListener) {
        mSdkImpl.registerGroupStatusListener(iGroupStatusListener);
    }

    public void registerLanSearchListener(ILanSearchListener iLanSearchListener) {
        mSdkImpl.registerLanSearchListener(iLanSearchListener);
    }

    public void registerLocalEventNoticeListener(ILocalEventNoticeListener iLocalEventNoticeListener) {
        mSdkImpl.registerLocalEventNoticeListener(iLocalEventNoticeListener);
    }

    public void registerNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener iNVRSubDevStatusChangedListener) {
        mSdkImpl.registerNVRSubDevStatusChangedListener(iNVRSubDevStatusChangedListener);
    }

    public void registerNatTypeListener(INatTypeListener iNatTypeListener) {
        mSdkImpl.registerNatTypeListener(iNatTypeListener);
    }

    public void registerOwnerCfgUpdateListener(IOwnerCfgUpdateListener iOwnerCfgUpdateListener) {
        mSdkImpl.registerOwnerCfgUpdateListener(iOwnerCfgUpdateListener);
    }

    public void registerRecordMP4Listener(IRecordMP4Listener iRecordMP4Listener) {
        mSdkImpl.registerRecordMP4Listener(iRecordMP4Listener);
    }

    public void registerRecvCustomCmdListener(IRecvCustomCmdListener iRecvCustomCmdListener) {
        mSdkImpl.registerRecvCustomCmdListener(iRecvCustomCmdListener);
    }

    /**
     * Also used by the five-argument init for this object's own registration.
     */
    public void registerServerStatusListener(IServerStatusListener iServerStatusListener) {
        mSdkImpl.registerServerStatusListener(iServerStatusListener);
    }

    public void registerSystemNoticeListener(ISystemNoticeListener iSystemNoticeListener) {
        mSdkImpl.registerSystemNoticeListener(iSystemNoticeListener);
    }

    public void registerUpgradeStatusListener(IUpgradeProgressListener iUpgradeProgressListener) {
        mSdkImpl.registerUpgradeStatusListener(iUpgradeProgressListener);
    }

    public void registerUserCfgUpdateListener(IUserCfgUpdateListener iUserCfgUpdateListener) {
        mSdkImpl.registerUserCfgUpdateListener(iUserCfgUpdateListener);
    }

    public void registerWeChatStatusChangeListener(IWeChatStatusChangeListener iWeChatStatusChangeListener) {
        mSdkImpl.registerWeChatStatusChangeListener(iWeChatStatusChangeListener);
    }

    public void setBackgroundToFront(int i) {
        mSdkImpl.setBackgroundToFront(i);
    }

    /**
     * Only changes the implementation's cache path. Unlike the init overloads, it does not create
     * the directory.
     */
    public void setCachePath(String cCachePath) {
        mSdkImpl.setCachePath(cCachePath);
    }

    public void setDebugMode(boolean debugMode) {
        mSdkImpl.setDebugMode(debugMode);
    }

    /**
     * The cast relies on mSdkImpl having been assigned from ZJViewerSdkImpl.getInstance() in the
     * constructor. If the field ever held another IZJViewerSdk, this line would throw
     * ClassCastException.
     */
    public void setNetwrokType(int i) {
        ((ZJViewerSdkImpl) mSdkImpl).setNetWorkType(i);
    }

    public void setRegionId(int regionId) {
        mSdkImpl.setRegionId(regionId);
    }

    /**
     * Replaces only the stored context that getmContext returns; mSdkImpl is not told about the
     * change.
     */
    public void setmContext(Context context) {
        this.mContext = context;
    }

    public void unregister4GPackageNoticeListener(I4GPackageNoticeListener iAdNoticeListener) {
        mSdkImpl.unregister4GPackageNoticeListener(iAdNoticeListener);
    }

    public void unregisterAdNoticeListener(IAdNoticeListener iAdNoticeListener) {
        mSdkImpl.unregisterAdNoticeListener(iAdNoticeListener);
    }

    public void unregisterAlarmEventListener(IEventNoticeListener1 iEventNoticeListener) {
        mSdkImpl.unregisterAlarmEventListener(iEventNoticeListener);
    }

    public void unregisterDeviceCfgUpdateListener(IDeviceCfgUpdateListener iDeviceCfgUpdateListener) {
        mSdkImpl.unregisterDeviceCfgUpdateListener(iDeviceCfgUpdateListener);
    }

    public void unregisterDeviceP2PStatusListener(IDeviceP2PStatusListener iDeviceP2PStatusListener) {
        mSdkImpl.unregisterDeviceP2PStatusListener(iDeviceP2PStatusListener);
    }

    public void unregisterDeviceStatusListener(IDeviceStatusListener iDeviceStatusListener) {
        mSdkImpl.unregisterDeviceStatusListener(iDeviceStatusListener);
    }

    public void unregisterEventNoticeListener(IEventNoticeListener iEventNoticeListener) {
        mSdkImpl.unregisterEventNoticeListener(iEventNoticeListener);
    }

    public void unregisterGroupStatusListener(IGroupStatusListener iGroupStatusListener) {
        mSdkImpl.unregisterGroupStatusListener(iGroupStatusListener);
    }

    public void unregisterLanSearchListener(ILanSearchListener iLanSearchListener) {
        mSdkImpl.unregisterLanSearchListener(iLanSearchListener);
    }

    public void unregisterLocalEventNoticeListener(ILocalEventNoticeListener iLocalEventNoticeListener) {
        mSdkImpl.unregisterLocalEventNoticeListener(iLocalEventNoticeListener);
    }

    public void unregisterNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener iNVRSubDevStatusChangedListener) {
        mSdkImpl.unregisterNVRSubDevStatusChangedListener(iNVRSubDevStatusChangedListener);
    }

    public void unregisterNatTypeListener(INatTypeListener iNatTypeListener) {
        mSdkImpl.unregisterNatTypeListener(iNatTypeListener);
    }

    public void unregisterOwnerCfgUpdateListener(IOwnerCfgUpdateListener iOwnerCfgUpdateListener) {
        mSdkImpl.unregisterOwnerCfgUpdateListener(iOwnerCfgUpdateListener);
    }

    public void unregisterRecordMP4Listener(IRecordMP4Listener iRecordMP4Listener) {
        mSdkImpl.unregisterRecordMP4Listener(iRecordMP4Listener);
    }

    public void unregisterRecvCustomCmdListener(IRecvCustomCmdListener iRecvCustomCmdListener) {
        mSdkImpl.unregisterRecvCustomCmdListener(iRecvCustomCmdListener);
    }

    /**
     * destroy uses this to remove the SDK object itself.
     */
    public void unregisterServerStatusListener(IServerStatusListener iServerStatusListener) {
        mSdkImpl.unregisterServerStatusListener(iServerStatusListener);
    }

    public void unregisterSystemNoticeListener(ISystemNoticeListener iSystemNoticeListener) {
        mSdkImpl.unregisterSystemNoticeListener(iSystemNoticeListener);
    }

    public void unregisterUpgradeStatusListener(IUpgradeProgressListener iUpgradeProgressListener) {
        mSdkImpl.unregisterUpgradeStatusListener(iUpgradeProgressListener);
    }

    public void unregisterUserCfgUpdateListener(IUserCfgUpdateListener iUserCfgUpdateListener) {
        mSdkImpl.unregisterUserCfgUpdateListener(iUserCfgUpdateListener);
    }

    public void unregisterWeChatStatusChangeListener(IWeChatStatusChangeListener iWeChatStatusChangeListener) {
        mSdkImpl.unregisterWeChatStatusChangeListener(iWeChatStatusChangeListener);
    }


    /**
     * Holder idiom: INSTANCE is built when this class is first touched, which is the first
     * getInstance call. JVM class initialization ensures that construction happens exactly once.
     */
    private static class InstanceHolder {
        private static final ZJViewerSdk INSTANCE = new ZJViewerSdk();
    }

    /**
     * Private, so instances come only from InstanceHolder. It binds the shared implementation
     * singleton before any init runs.
     */
    private ZJViewerSdk() {
        mSdkImpl = ZJViewerSdkImpl.getInstance();
    }

    /**
     * Wraps the native AP-device check in a BaseTask. The static method reference and the callback
     * go to startRequest, and the task is returned to the caller as an ITask handle.
     */
    public ITask checkNetBoolApDevice(ICheckBoolAPnetCallback callback) {
        BaseTask bt = new BaseTask();
        bt.startRequest(ZJViewerSdk::checkNetBoolApDeviceStatus, callback);
        return bt;
    }

    /**
     * Static and takes no arguments, so it fits the method reference above. It returns the native
     * user layer's integer result untouched.
     */
    private static int checkNetBoolApDeviceStatus() {
        return NativeUser.getInstance().checkNetBoolApDevice();
    }
}
