package com.torrelia.framwork.manager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.bean.config.GroupDeviceBean;
import com.evlevio.smarthome.viewer.bean.config.GroupUserBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.bean.config.QuariZoBean;
import com.evlevio.smarthome.viewer.bean.config.StreamBean;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.callback.ICheckVersionCallback;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum;
import com.evlevio.smarthome.viewer.constant.UpdateModeEnum;
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;
import com.torrelia.framwork.BuildConfig;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.bean.Device;
import com.torrelia.framwork.bean.DeviceListInfoBean;
import com.torrelia.framwork.utiles.EasySharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callback.SuccessAdapter;
import app.callback.ToggleListener;

/**
 * The app's view of the account's devices over the SDK: the device list (own and shared devices of
 * every group), names, states and abilities, and the device actions screens share (bind, delete,
 * wake up before use, time-policies, firmware check). NVR channels are named "nvrId_channel".
 */
public class DeviceManager {

    /** The group a device goes into when no group is known yet. */
    public static final String DEFAULT_GROUP_ID = "0";

    /** Message to a registered handler: obj is a Boolean, true while IR is held off by the day/night policies. */
    public static final int MSG_IR_LED_AUTO = 303;

    /** Last network reading per device id, kept by the device list. */
    public static final Map<String, DeviceListInfoBean> deviceInfoMap = new HashMap<>();

    private static volatile DeviceManager instance;

    /** Every device with its NVR channels; refreshed together with the list getDeviceList returns. */
    public final List<Device> allDeviceList = new ArrayList<>();

    private final List<Device> deviceList = new ArrayList<>();
    private final Map<String, List<GroupUserBean>> shareUsers = new HashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Boolean> cameraOpen = new HashMap<>();
    /** The screen that listens to device states, if any. */
    private IDeviceStatusListener deviceListener;
    /** Set once HmSdkHelper has started the SDK. */
    private boolean sdkInitialized;

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    public void setSdkInitialized(boolean sdkInitialized) {
        this.sdkInitialized = sdkInitialized;
    }

    // ---------------------------------------------------------------- the device list

    /** The account's devices, read afresh from the SDK's groups; the same list object every time. */
    public List<Device> getDeviceList() {
        synchronized (deviceList) {
            refresh();
            return deviceList;
        }
    }

    /** With NVR channels when asked for, else the same as getDeviceList(). */
    public List<Device> getDeviceList(boolean withNvrChannels) {
        List<Device> devices = getDeviceList();
        return withNvrChannels ? allDeviceList : devices;
    }

    private void refresh() {
        deviceList.clear();
        allDeviceList.clear();
        List<GroupBean> groups = ZJViewerSdk.getInstance().getGroupManagerInstance().getGroupList();
        if (groups == null) {
            return;
        }
        String userId = ZJViewerSdk.getInstance().getUserInstance().getUserId();
        for (GroupBean group : groups) {
            List<GroupDeviceBean> groupDevices = group.getDeviceList();
            if (groupDevices == null) {
                continue;
            }
            for (GroupDeviceBean groupDevice : groupDevices) {
                if (groupDevice == null || TextUtils.isEmpty(groupDevice.getDeviceId())) {
                    continue;
                }
                Device device = new Device();
                device.setDeviceId(groupDevice.getDeviceId());
                device.setDeviceName(getDeviceName(groupDevice.getDeviceId()));
                device.setGroupId(group.getGroupId());
                device.setOwnerId(group.getOwnerId());
                device.setOwner(TextUtils.equals(group.getOwnerId(), userId));
                deviceList.add(device);
                allDeviceList.add(device);
                if (getDeviceType(device.getDeviceId()) == DeviceTypeEnum.NVR) {
                    for (NvrSubDevInfoBean sub : getNvrSubDevices(device.getDeviceId())) {
                        Device channel = new Device();
                        channel.setDeviceId(device.getDeviceId() + "_" + sub.getChannelID());
                        channel.setDeviceName(sub.getSubDevName());
                        channel.setGroupId(group.getGroupId());
                        channel.setOwnerId(group.getOwnerId());
                        channel.setOwner(device.isOwner());
                        allDeviceList.add(channel);
                    }
                }
            }
        }
    }

    private Device findDevice(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        String id = parentId(deviceId);
        for (Device device : getDeviceList()) {
            if (id.equals(device.getDeviceId())) {
                return device;
            }
        }
        return null;
    }

    /** An NVR channel "nvrId_channel" belongs to the NVR "nvrId". */
    private static String parentId(String deviceId) {
        int cut = deviceId.indexOf('_');
        return cut > 0 ? deviceId.substring(0, cut) : deviceId;
    }

    public boolean hasDevice(String deviceId) {
        return findDevice(deviceId) != null;
    }

    /** The ids of the account's 4G devices as a JSON array, e.g. ["a1","b2"]. */
    public String getDeviceIds() {
        List<String> ids = new ArrayList<>();
        for (Device device : getDeviceList()) {
            if (deviceInfo(device.getDeviceId()).isSupport4G()) {
                ids.add(device.getDeviceId());
            }
        }
        return new com.google.gson.Gson().toJson(ids);
    }

    /** Drops what is cached about the device and reads the account's devices afresh from the SDK. */
    public void refreshDevice(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            deviceInfoMap.remove(deviceId);
        }
        synchronized (deviceList) {
            refresh();
        }
    }

    /** Forgets a removed device at once, before the SDK's next group update. */
    public void removeLocalDevice(String deviceId) {
        synchronized (deviceList) {
            removeById(deviceList, deviceId);
            removeById(allDeviceList, deviceId);
        }
        shareUsers.remove(deviceId);
        cameraOpen.remove(deviceId);
        deviceInfoMap.remove(deviceId);
    }

    private static void removeById(List<Device> list, String deviceId) {
        for (int i = list.size() - 1; i >= 0; i--) {
            String id = list.get(i).getDeviceId();
            if (TextUtils.equals(id, deviceId) || (id != null && id.startsWith(deviceId + "_"))) {
                list.remove(i);
            }
        }
    }

    /** Logout: everything kept about the account's devices goes. */
    public void clearDeviceData() {
        synchronized (deviceList) {
            deviceList.clear();
            allDeviceList.clear();
        }
        shareUsers.clear();
        handlers.clear();
        cameraOpen.clear();
        deviceInfoMap.clear();
        deviceListener = null;
    }

    // ---------------------------------------------------------------- names, groups, owners

    private IZJViewerDevice device(String deviceId) {
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
    }

    private DeviceBean deviceInfo(String deviceId) {
        return device(deviceId).getDeviceInfo();
    }

    private CameraBean camInfo(String deviceId) {
        return device(deviceId).getCamInfo();
    }

    public String getDeviceName(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }
        String name = deviceInfo(deviceId).getDeviceName();
        return name == null ? "" : name;
    }

    /** The name to show for an alarm: an NVR channel's own name, else the device's. */
    public String getDisplayName(String deviceId) {
        if (!TextUtils.isEmpty(deviceId) && deviceId.contains("_")) {
            NvrSubDevInfoBean sub = getNvrSubDevInfo(deviceId);
            if (sub != null && !TextUtils.isEmpty(sub.getSubDevName())) {
                return sub.getSubDevName();
            }
        }
        return getDeviceName(parentId(deviceId));
    }

    public String getGroupId(String deviceId) {
        Device device = findDevice(deviceId);
        if (device != null) {
            return device.getGroupId();
        }
        return TextUtils.isEmpty(deviceId) ? DEFAULT_GROUP_ID : resolveGroupId(deviceInfo(deviceId).getGroupId());
    }

    /** A usable group id: the given one, or the default group when there is none. */
    public String resolveGroupId(String groupId) {
        return TextUtils.isEmpty(groupId) ? DEFAULT_GROUP_ID : groupId;
    }

    public DeviceTypeEnum getDeviceType(String deviceId) {
        return deviceInfo(deviceId).getDeviceType();
    }

    public boolean isOwnDevice(String deviceId) {
        Device device = findDevice(deviceId);
        return device != null && device.isOwner();
    }

    /** A device of the list that another user owns and shares with this one. */
    public boolean isSharedDevice(String deviceId) {
        Device device = findDevice(deviceId);
        return device != null && !device.isOwner();
    }




    /** Arming a device's protection is for its owner. */
    public boolean isFortificationDisabled(String deviceId) {
        return isSharedDevice(deviceId);
    }

    /** Presets and the guard position are set by the owner only. */
    public boolean isPresetDisabled(String deviceId) {
        return isSharedDevice(deviceId);
    }

    /** Alarm settings belong to the owner. */
    public boolean isSupportAlarmSetting(String deviceId) {
        return !isSharedDevice(deviceId);
    }

    /** Every device of the account can notify its user. */
    public boolean isSupportMessageNotice(String deviceId) {
        return hasDevice(deviceId);
    }

    /** A shared device's settings (alarm push kind) are its owner's; nothing is set up for it. */
    public boolean isSetupComplete(String deviceId) {
        return isSharedDevice(deviceId);
    }

    /** A shared device shows the viewer's functions only, not protection, flip or status lamp. */
    public boolean isQrCodeShopOpen(String deviceId) {
        return isSharedDevice(deviceId);
    }

    /** Device logs can be fetched from own devices only. */
    public boolean isExcludedDevice(String deviceId) {
        return isSharedDevice(deviceId);
    }

    /** Alarms and calls of devices no longer in the account are dropped. */
    public boolean isAlarmIgnored(String deviceId) {
        return !hasDevice(deviceId);
    }



    public boolean isCallEventDisabled(String deviceId) {
        return isAlarmIgnored(deviceId);
    }

    /** The users a device's owner shares it with (everyone of its group but the owner). */
    public List<GroupUserBean> getShareUsers(String deviceId) {
        List<GroupUserBean> cached = shareUsers.get(deviceId);
        if (cached != null) {
            return cached;
        }
        List<GroupUserBean> users = new ArrayList<>();
        Device device = findDevice(deviceId);
        if (device != null) {
            GroupBean group = ZJViewerSdk.getInstance().newGroupInstance(device.getGroupId()).getGroupBean();
            if (group != null && group.getUserList() != null) {
                for (GroupUserBean user : group.getUserList()) {
                    if (!TextUtils.equals(user.getUserId(), group.getOwnerId())) {
                        users.add(user);
                    }
                }
            }
        }
        shareUsers.put(deviceId, users);
        return users;
    }

    public void clearDeviceShareCache(String deviceId) {
        shareUsers.remove(deviceId);
    }

    // ---------------------------------------------------------------- state

    public int getDeviceStatus(String deviceId) {
        return device(deviceId).getCurrDeviceStatus().intValue();
    }

    public boolean isDeviceOnline(String deviceId) {
        int status = getDeviceStatus(deviceId);
        return status == DeviceStatusEnum.ONLINE.intValue() || status == DeviceStatusEnum.CANUSE.intValue();
    }


    public boolean isDeviceUnavailable(String deviceId) {
        return getDeviceStatus(deviceId) == DeviceStatusEnum.OFFLINE.intValue();
    }

    /**
     * Runs [callback] once the device can take commands: at once when it is online, after waking
     * it when it sleeps; an offline device gets DEVICE_OFFLINE.
     */
    private void whenReachable(String deviceId, IResultCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            // No device to wait for (an account's SMS or 4G purchase, a page opened without one):
            // the callers go on, e.g. CloudBase then fills in the page's own device.
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        int status = getDeviceStatus(deviceId);
        if (status == DeviceStatusEnum.SLEEP.intValue()) {
            device(deviceId).awakeDevice(callback);
        } else if (status == DeviceStatusEnum.OFFLINE.intValue()) {
            if (callback != null) {
                callback.onError(ErrorEnum.DEVICE_OFFLINE.intValue());
            }
        } else if (callback != null) {
            callback.onSuccess();
        }
    }

    public void queryDeviceStatus(String deviceId, boolean tell, SuccessAdapter callback) {
        whenReachable(deviceId, callback);
    }

    public void checkDevice(String deviceId, SuccessAdapter callback) {
        whenReachable(deviceId, callback);
    }

    public void waitForDeviceOnline(String deviceId, SuccessAdapter callback) {
        whenReachable(deviceId, callback);
    }

    public void ensureDeviceReady(String deviceId, SuccessAdapter callback) {
        whenReachable(deviceId, callback);
    }

    public void runForDevice(String deviceId, SuccessAdapter callback) {
        whenReachable(deviceId, callback);
    }

    public void wakeUpDevice(String deviceId, SuccessAdapter callback) {
        whenReachable(deviceId, callback);
    }

    /** Live video of a low-power device starts once the device has been woken. */
    public void startLiveVideo(String deviceId, boolean tell, SuccessAdapter callback) {
        whenReachable(deviceId, callback);
    }

    /** Switches the device's camera on (the live view's device switch). */
    public void openDevice(String deviceId, boolean tell, SuccessAdapter callback) {
        device(deviceId).setCameraOpenFlag(true, new IResultCallback() {
            @Override
            public void onSuccess() {
                setCameraOpen(deviceId, true);
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    public void setCameraOpen(String deviceId, boolean open) {
        cameraOpen.put(deviceId, open);
    }

    public boolean isCameraOpen(String deviceId) {
        Boolean open = cameraOpen.get(deviceId);
        return open != null ? open : camInfo(deviceId).isCameraOpenFlag();
    }

    /** Someone else's screen stops listening to device states. */
    public void setDeviceListener(IDeviceStatusListener listener) {
        deviceListener = listener;
    }

    // ---------------------------------------------------------------- abilities

    public boolean isLowPowerDevice(String deviceId) {
        return deviceInfo(deviceId).isHasBattery();
    }

    public boolean isIPCDevice(String deviceId) {
        DeviceTypeEnum type = getDeviceType(deviceId);
        return type == DeviceTypeEnum.CAMERA || type == DeviceTypeEnum.WIFI_CAMERA;
    }

    /** An NVR or one of its channels: several cameras behind one device. */
    public boolean isGroupDevice(String deviceId) {
        return !TextUtils.isEmpty(deviceId)
                && (deviceId.contains("_") || getDeviceType(deviceId) == DeviceTypeEnum.NVR);
    }

    /** A fisheye (panoramic) lens whose picture is rectified. */
    public boolean isFishEyeCamera(String deviceId) {
        return camInfo(deviceId).supportRectifyAbility();
    }



    /** Pan and tilt of the live view are for cameras that can turn. */
    public boolean isControlEnabled(String deviceId) {
        return camInfo(deviceId).isSupportPtz();
    }

    public boolean isDeviceSupported(String deviceId) {
        return deviceInfo(deviceId).isSupportLogCollect();
    }

    /** Old devices have no position recovery (self-check) and keep their light mode in the app. */
    public boolean isOldVersion(String deviceId) {
        return ZJViewerSdk.getInstance().getOldInstance().isOldDevice(deviceId);
    }

    public boolean isFirstDisplay(String deviceId) {
        return isOldVersion(deviceId);
    }

    /** The device's main stream sends JPEG pictures rather than video. */
    public boolean isJpegDevice(String deviceId) {
        List<StreamBean> streams = camInfo(deviceId).getStreamerList();
        return streams != null && !streams.isEmpty() && streams.get(0) != null
                && streams.get(0).getVideoParam().getEncodeType() == VideoEncTypeEnum.JPEG;
    }



    /** A snapshot of a JPEG stream is copied and scaled before it is kept. */
    public boolean needsSnapshotConversion(String deviceId) {
        return isJpegDevice(deviceId);
    }

    /** Whether the viewer watches the high (HD) stream; the live view keeps the choice. */
    public boolean isSupportHighStream(String deviceId) {
        return EasySharedPrefs.getInstance(BaseApplication.getInstance()).getInt(deviceId + "one_video_stream", -1) == 1;
    }

    /** Human detection on a device that also tells e-bikes apart. */
    public boolean hasHumanEBike(String deviceId) {
        InnerIoTBean motion = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo()
                .getInnerIotBean(AIIoTTypeEnum.MOTION);
        String prop = motion == null ? null : motion.getProp();
        return prop != null && prop.contains("Human") && prop.contains("EBike");
    }

    /** A storage card can be read (the "more" sheet's card playback). */
    public boolean getDeviceMoreState(String deviceId) {
        return camInfo(deviceId).isSupportTFCard();
    }

    /** 2: the lens zooms optically (zoom ability set); 1: the picture is zoomed digitally. */
    public int getZoomMode(String deviceId) {
        return camInfo(deviceId).getZoomAbility() != 0 ? 2 : 1;
    }


    public int getCameraType(String deviceId) {
        return getZoomMode(deviceId);
    }

    public int getMaxZoom(String deviceId) {
        return camInfo(deviceId).getMaxZoom();
    }

    public int getZoomLength(String deviceId) {
        return camInfo(deviceId).getCurZoom();
    }

    /**
     * An old device's light mode as the light screens code it: 104 auto, 105 black and white
     * (IR), 108 full colour.
     */
    public int getOldDeviceLightMode(String deviceId) {
        IRModeEnum mode = camInfo(deviceId).getCurIRWorkMode();
        if (mode == IRModeEnum.FULLCOLOR) {
            return 108;
        }
        if (mode == IRModeEnum.IR || mode == IRModeEnum.AUTO_NOLAMP) {
            return 105;
        }
        return 104;
    }

    public int getLightInterval(String deviceId) {
        return getOldDeviceLightMode(deviceId);
    }

    /** The SIM number of a 4G device. */
    public String getPhoneNumber(String deviceId) {
        return deviceInfo(deviceId).getSimCard();
    }

    /** The firmware lookup's app path: the app's package (the cloud push package name). */
    public String getVersionUrl() {
        return BuildConfig.APPLICATION_ID;
    }

    // ---------------------------------------------------------------- NVR and IoT sub-devices

    private List<NvrSubDevInfoBean> getNvrSubDevices(String nvrId) {
        List<NvrSubDevInfoBean> subs = ZJViewerSdk.getInstance().newNVRDeviceInstance(nvrId).getSubDeviceInfos();
        return subs == null ? new ArrayList<>() : subs;
    }

    /** The channel of "nvrId_channel", or null. */
    public NvrSubDevInfoBean getNvrSubDevInfo(String deviceId) {
        int cut = deviceId.indexOf('_');
        if (cut <= 0) {
            return null;
        }
        String channel = deviceId.substring(cut + 1);
        for (NvrSubDevInfoBean sub : getNvrSubDevices(deviceId.substring(0, cut))) {
            if (String.valueOf(sub.getChannelID()).equals(channel)) {
                return sub;
            }
        }
        return null;
    }

    /** The name of a sensor of the device's hub, else the device's own name. */
    public String getIoTDeviceName(String deviceId, long ioTId, int ioTType) {
        List<QuariZoBean> sensors = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getIoTHubInfo().getIoTList();
        if (sensors != null) {
            for (QuariZoBean sensor : sensors) {
                if (sensor.getIoTId() == ioTId && sensor.getIoTType().intValue() == ioTType
                        && !TextUtils.isEmpty(sensor.getIoTName())) {
                    return sensor.getIoTName();
                }
            }
        }
        return getDeviceName(deviceId);
    }

    /** The name of a sensor of the device (its own name when it has one), else the device's. */
    public String getDeviceName(String deviceId, long ioTId, int ioTType) {
        return getIoTDeviceName(deviceId, ioTId, ioTType);
    }



    // ---------------------------------------------------------------- device actions

    /** Adds a newly found device to the account's group. */
    public void bindDevice(String deviceId, SuccessAdapter callback) {
        String groupId = resolveGroupId(deviceInfo(deviceId).getGroupId());
        ZJViewerSdk.getInstance().newGroupInstance(groupId).addDevice(deviceId, callback);
    }

    /** The owner removes the device from its group; a user it is shared with leaves the share. */
    public void deleteDevice(String groupId, String deviceId, IResultCallback callback) {
        IResultCallback done = new IResultCallback() {
            @Override
            public void onSuccess() {
                removeLocalDevice(deviceId);
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode) {
                callback.onError(errorCode);
            }
        };
        String group = resolveGroupId(TextUtils.isEmpty(groupId) ? getGroupId(deviceId) : groupId);
        if (isSharedDevice(deviceId)) {
            ZJViewerSdk.getInstance().newGroupInstance(group).userExitGroup(deviceId, done);
        } else {
            ZJViewerSdk.getInstance().newGroupInstance(group).removeDevice(deviceId, done);
        }
    }

    /** Sets the device's time zone to the phone's ([zoneName], [rawOffset] seconds). */
    public void setTimeZone(String deviceId, boolean summerTime, String dateTime, int rawOffset,
                            String zoneName, boolean tell, IResultCallback callback) {
        device(deviceId).setZoneAndTime(zoneName, rawOffset, callback);
    }

    /** Asks the device whether new firmware waits: onToggle(answered, update mode or error code, files to fetch). */
    public void checkFirmwareUpdate(String deviceId, ToggleListener listener) {
        ZJViewerSdk.getInstance().newOtaInstance(deviceId).checkVersion(new ICheckVersionCallback() {
            @Override
            public void onSuccess(UpdateModeEnum updateMode, String desc, String needUpdateFiles) {
                listener.onToggle(true, updateMode.intValue(), !TextUtils.isEmpty(needUpdateFiles));
            }

            @Override
            public void onError(int errorCode) {
                listener.onToggle(false, errorCode, false);
            }
        });
    }

    public boolean isTimingRecordOpen(String deviceId) {
        List<TimePolicyBean> policies = ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
                .getRecordTimePolicy(RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY);
        if (policies != null) {
            for (TimePolicyBean policy : policies) {
                if (policy.isOpenFlag()) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- day/night time policies

    /**
     * Writes the time policy [policyId] of the device, or deletes it when [policy] is null (the
     * day/night pair TIME_DNSET_1/2 holds the IR light off for a while); a screen registered for
     * the device then hears whether IR is still held off.
     */
    public void setPolicy(String deviceId, int policyId, TimePolicyBean policy) {
        IResultCallback done = new IResultCallback() {
            @Override
            public void onSuccess() {
                checkIRLedAuto(deviceId, handlers.get(deviceId));
            }

            @Override
            public void onError(int errorCode) {
                checkIRLedAuto(deviceId, handlers.get(deviceId));
            }
        };
        if (policy == null) {
            ZJViewerSdk.getInstance().newPolicyInstance(deviceId).deleteTimerPolicy(policyId, done);
        } else {
            policy.setPolicyId(policyId);
            ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setTimerPolicy(policy, done);
        }
    }

    public void sendPolicy(String deviceId, int policyId, TimePolicyBean policy) {
        setPolicy(deviceId, policyId, policy);
    }

    public void clearPolicy(String deviceId, int policyId, TimePolicyBean policy) {
        setPolicy(deviceId, policyId, policy);
    }

    public void setPolicyTime(String deviceId, int policyId, TimePolicyBean policy) {
        setPolicy(deviceId, policyId, policy);
    }

    /** Tells [handler] (what 303, obj Boolean) whether an open day/night policy holds IR off. */
    public void checkIRLedAuto(String deviceId, Handler handler) {
        if (handler == null) {
            return;
        }
        boolean held = false;
        List<TimePolicyBean> policies = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getTimePolicyInfo();
        if (policies != null) {
            for (TimePolicyBean policy : policies) {
                if ((policy.getPolicyId() == DefaultPolicyIDEnum.TIME_DNSET_1.intValue()
                        || policy.getPolicyId() == DefaultPolicyIDEnum.TIME_DNSET_2.intValue())
                        && policy.isOpenFlag()) {
                    held = true;
                }
            }
        }
        Message message = handler.obtainMessage(MSG_IR_LED_AUTO, held);
        handler.sendMessage(message);
    }

    public void requestIRLedAuto(String deviceId, Handler handler) {
        checkIRLedAuto(deviceId, handler);
    }

    /** A screen hears about its device (the IR state message) while registered. */
    public void registerHandler(String deviceId, Handler handler) {
        handlers.put(deviceId, handler);
        checkIRLedAuto(deviceId, handler);
    }

    public void unregisterHandler(String deviceId) {
        handlers.remove(deviceId);
    }

    /** The timeline a camera plays back: its card (1002, with speeds) when it has one and no cloud package, else the cloud (1003). */
    public int getPlaybackMode(String deviceId) {
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().isSupportTFCard()
                && !ChargeManager.getInstance().hasBasicPackageActive(deviceId) ? 1002 : 1003;
    }
}
