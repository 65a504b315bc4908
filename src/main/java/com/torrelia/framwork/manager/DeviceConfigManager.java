package com.torrelia.framwork.manager;

import android.content.Context;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.bean.DeviceConfig;
import com.torrelia.framwork.bean.MultiLightDeviceDateTime;
import com.torrelia.framwork.bean.PromptToneBean;
import com.torrelia.framwork.utiles.EasySharedPrefs;

import org.litepal.LitePal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the app keeps per device besides the SDK's own data: the IoT configuration and state last
 * read, the device's clock, and the user's sound choices (alarm sound, sound per event, how often
 * it plays). getInstance(context, deviceId) is bound to one device for the sound choices.
 */
public class DeviceConfigManager {

    private static final String PREFS = "device_config";
    private static final DeviceConfigManager SHARED = new DeviceConfigManager(null, null);

    private static final Map<String, DeviceConfig> configs = new HashMap<>();
    private static final Map<String, MultiLightDeviceDateTime> dateTimes = new HashMap<>();

    private final Context context;
    private final String deviceId;

    private DeviceConfigManager(Context context, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;
    }

    public static DeviceConfigManager getInstance() {
        return SHARED;
    }

    public static DeviceConfigManager getInstance(Context context, String deviceId) {
        return new DeviceConfigManager(context, deviceId);
    }

    private EasySharedPrefs prefs() {
        return EasySharedPrefs.getInstance(context != null ? context : BaseApplication.getInstance(), PREFS);
    }

    // ---------------------------------------------------------------- IoT configuration and state

    /** The device's configuration, read from the SDK the first time and after refresh. */
    public DeviceConfig getDeviceConfig(String deviceId) {
        synchronized (configs) {
            DeviceConfig config = configs.get(deviceId);
            if (config == null) {
                config = read(deviceId);
                configs.put(deviceId, config);
            }
            return config;
        }
    }

    private static DeviceConfig read(String deviceId) {
        ZJViewerSdk sdk = ZJViewerSdk.getInstance();
        return new DeviceConfig(deviceId, sdk.newIoTInstance(deviceId).getInnerIoTInfo(),
                sdk.newIoTInstance(deviceId).getIoTHubInfo(),
                sdk.newDeviceInstance(deviceId).getCurrDeviceStatus().intValue());
    }

    public void refresh(String deviceId) {
        synchronized (configs) {
            configs.put(deviceId, read(deviceId));
        }
    }

    public void remove(String deviceId) {
        synchronized (configs) {
            configs.remove(deviceId);
        }
        dateTimes.remove(deviceId);
    }

    public void updateDeviceStatus(String deviceId, int status) {
        getDeviceConfig(deviceId).setDeviceStatus(status);
    }

    /** An AP-connected device answers: it is online and its configuration is read afresh. */
    public void onDeviceConnected(String deviceId) {
        refresh(deviceId);
        updateDeviceStatus(deviceId, DeviceStatusEnum.ONLINE.intValue());
    }

    public void markDeviceOnline(String deviceId) {
        updateDeviceStatus(deviceId, DeviceStatusEnum.ONLINE.intValue());
    }

    /** The "more" sheet shows card and cloud state, so it starts from the current configuration. */
    public void onDeviceMoreClicked(String deviceId) {
        refresh(deviceId);
    }

    /** The group new devices go into: the first group the user owns, else "". */
    public String getGroupId() {
        List<GroupBean> groups = ZJViewerSdk.getInstance().getGroupManagerInstance().getGroupList();
        String userId = ZJViewerSdk.getInstance().getUserInstance().getUserId();
        if (groups != null) {
            for (GroupBean group : groups) {
                if (TextUtils.equals(group.getOwnerId(), userId)) {
                    return group.getGroupId();
                }
            }
        }
        return "";
    }

    public void saveDeviceDateTime(MultiLightDeviceDateTime dateTime) {
        dateTimes.put(dateTime.getDeviceID(), dateTime);
    }

    public MultiLightDeviceDateTime getDeviceDateTime(String deviceId) {
        return deviceId == null ? null : dateTimes.get(deviceId);
    }

    public void clearDeviceConfig() {
        synchronized (configs) {
            configs.clear();
        }
    }

    public void clearDeviceList() {
        dateTimes.clear();
    }

    /** Logout or account deletion: every kept configuration goes, the sound choices too. */
    public void clearConfig() {
        clearDeviceConfig();
        clearDeviceList();
        prefs().clearAll();
    }

    public void reset() {
        clearDeviceConfig();
        clearDeviceList();
    }

    // ---------------------------------------------------------------- sound choices

    /** The alarm sound chosen for this manager's device. */
    public void setAlarmSound(String soundName) {
        prefs().putString("alarm_sound_" + deviceId, soundName);
    }

    public String getAlarmSoundName(String deviceId) {
        return prefs().getString("alarm_sound_" + deviceId);
    }

    /** This manager's device's alarm sound. */
    public String getSoundName() {
        return getAlarmSoundName(deviceId);
    }

    /** The sound of one alarm event; the alarm sound when none was chosen for it. */
    public String getEventSoundName(String deviceId, int eventId) {
        String sound = prefs().getString("event_sound_" + deviceId + "_" + eventId);
        return TextUtils.isEmpty(sound) ? getAlarmSoundName(deviceId) : sound;
    }

    /** How often this manager's device plays its alarm sound. */
    public void setLoopCnt(int loopCnt) {
        prefs().putInt("loop_cnt_" + deviceId, loopCnt);
    }

    /** How often the alarm sound plays; [fallback] (0 when null) while none was chosen. */
    public int getLoopCnt(String deviceId, Integer fallback) {
        return prefs().getInt("loop_cnt_" + deviceId, fallback == null ? 0 : fallback);
    }

    /** The name to show for a device sound: a recorded tone's own name, else the sound's name. */
    public String findDeviceAndLocalName(String soundName) {
        if (TextUtils.isEmpty(soundName)) {
            return "";
        }
        List<PromptToneBean> tones = LitePal.where("uuid = ?", soundName).find(PromptToneBean.class);
        if (tones != null && !tones.isEmpty() && !TextUtils.isEmpty(tones.get(0).getFileName())) {
            return tones.get(0).getFileName();
        }
        return soundName;
    }
}
