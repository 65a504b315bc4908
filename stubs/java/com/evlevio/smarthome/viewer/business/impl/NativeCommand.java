package com.evlevio.smarthome.viewer.business.impl;

import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.AudioParamBean;
import com.evlevio.smarthome.viewer.bean.config.CruiseBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyModelBean;
import com.evlevio.smarthome.viewer.bean.config.FenceInfoBean;
import com.evlevio.smarthome.viewer.bean.config.FencePointBean;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean;
import com.evlevio.smarthome.viewer.bean.config.PropResourceBean;
import com.evlevio.smarthome.viewer.bean.config.RingFileBn;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.bean.config.VideoParamBean;
import com.evlevio.smarthome.viewer.bean.config.WiFiBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.SubDeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.UpdateModeEnum;
import com.evlevio.smarthome.viewer.constant.UpdateStatusEnum;

import com.evlevio.smarthome.viewer.business.impl.StandInEngine.Beans;
import com.evlevio.smarthome.viewer.business.impl.StandInEngine.Group;
import com.evlevio.smarthome.viewer.business.impl.StandInEngine.SimCamera;

import com.google.gson.Gson;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.evlevio.smarthome.viewer.business.impl.StandInEngine.props;

/**
 * Stand-in for the camera engine's command face (NativeCommand of libbusiness.so): the commands the
 * app sends to a camera over P2P. The simulated camera ({@link StandInEngine.SimCamera}) keeps what
 * it is sent, answers through onCommonResult (or the answer the request expects) and tells the
 * configuration listeners once a setting has changed. A camera that is not bound to one of the
 * user's groups, or is offline, answers ERR; one that lacks a part (PTZ, zoom lens, SD card, IoT
 * hub) answers ERR_SUPPORT.
 */
public final class NativeCommand {

    private static final NativeCommand INSTANCE = new NativeCommand();

    private final StandInEngine e = StandInEngine.get();
    private static final int SUCCESS = ErrorEnum.SUCCESS.intValue();
    private static final int ERR = ErrorEnum.ERR.intValue();
    private static final int UNSUPPORTED = ErrorEnum.ERR_SUPPORT.intValue();

    private NativeCommand() {
    }

    public static NativeCommand getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void destroy() {
    }

    // ********************* the command pattern *********************

    private interface Change {
        /** Applies the command to the camera; returns the error code. */
        int apply(SimCamera c);
    }

    /** Sends a command; the answer comes through onCommonResult, a changed setting is announced. */
    private int command(String deviceId, boolean announce, Change change) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            int code = c == null || !c.online ? ERR : change.apply(c);
            e.answer("onCommonResult", id, code);
            if (announce && code == SUCCESS) {
                e.configChanged(c);
            }
        });
    }

    private int setting(String deviceId, String key, Object value) {
        return command(deviceId, true, c -> {
            c.settings.put(key, value);
            return SUCCESS;
        });
    }

    private int camSetting(String deviceId, int camId, String key, Object value) {
        return command(deviceId, true, c -> {
            Map<String, Object> cam = e.camProps(c, camId);
            if (cam == null) {
                return ERR;
            }
            cam.put(key, value);
            return SUCCESS;
        });
    }

    /** Powers a camera off and on: offline now, back (CANUSE) after a while. */
    private void restart(SimCamera c, long offMs) {
        Group g = e.groupOf(c.deviceId);
        String groupId = g == null ? "" : g.groupId;
        c.online = false;
        e.answer("onDeviceStateChange", groupId, c.deviceId, DeviceStatusEnum.OFFLINE.intValue());
        e.schedule(offMs, () -> {
            if (c.unplugged) {
                return;
            }
            c.online = true;
            e.answer("onDeviceStateChange", groupId, c.deviceId, DeviceStatusEnum.CANUSE.intValue());
        });
    }

    // ********************* device *********************

    public int setDeviceName(String deviceId, String name) {
        return command(deviceId, true, c -> {
            if (name == null || name.trim().isEmpty()) {
                return ERR;
            }
            c.name = name;
            c.device.put("deviceName", name);
            e.answer("onGroupStateChange");
            return SUCCESS;
        });
    }

    public int rebootDevice(String deviceId) {
        return command(deviceId, false, c -> {
            e.schedule(100, () -> restart(c, 1500));
            return SUCCESS;
        });
    }

    /** Back to the settings it left the factory with; it stays bound, and restarts. */
    public int restoreFactorySettings(String deviceId) {
        return command(deviceId, true, c -> {
            String groupId = c.groupId;
            e.factorySettings(c);
            if (groupId != null) {
                c.device.put("groupId", groupId);
            }
            e.schedule(100, () -> restart(c, 2000));
            return SUCCESS;
        });
    }

    /** Wakes a sleeping (battery) camera. */
    public int awakeDevice(String deviceId) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            if (c == null || c.unplugged) {
                e.answer("onCommonResult", id, ERR);
                return;
            }
            boolean wasAsleep = !c.online;
            c.online = true;
            e.answer("onCommonResult", id, SUCCESS);
            if (wasAsleep) {
                e.announceStatus(deviceId, c);
            }
        });
    }

    public int setDeviceVolume(String deviceId, int volume) {
        return command(deviceId, true, c -> {
            if (volume < 0 || volume > 100) {
                return ERR;
            }
            c.settings.put("volume", volume);
            return SUCCESS;
        });
    }

    public int setPromptSetFlag(String deviceId, int flag) {
        return command(deviceId, true, c -> {
            c.device.put("promptSetFlag", flag);
            return SUCCESS;
        });
    }

    public int setApPassWd(String deviceId, String password) {
        return command(deviceId, true, c -> {
            if (password == null || password.length() < 8) {
                return ERR;
            }
            c.settings.put("apPassword", password);
            return SUCCESS;
        });
    }

    /** Joins another WiFi: the camera leaves the network and comes back on the new one. */
    public int setDeviceWiFi(String deviceId, String ssid, String password) {
        return command(deviceId, true, c -> {
            if (ssid == null || ssid.isEmpty()) {
                return ERR;
            }
            c.settings.put("wifiSsid", ssid);
            e.schedule(100, () -> restart(c, 3000));
            return SUCCESS;
        });
    }

    public int getWiFiList(String deviceId) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            if (c == null || !c.online) {
                e.answer("onGetWiFiList", id, new ArrayList<>(), ERR);
                return;
            }
            List<WiFiBean> list = new ArrayList<>();
            String current = String.valueOf(c.settings.get("wifiSsid"));
            for (String ssid : new String[]{current, "HomeNet-5G", "Neighbour"}) {
                list.add(Beans.make(WiFiBean.class, props("ssid", ssid, "wifiSSID", ssid,
                        "signal", ssid.equals(current) ? 90 : 40, "signalStrength", ssid.equals(current) ? 90 : 40,
                        "encrypt", 1)));
            }
            e.answer("onGetWiFiList", id, list, SUCCESS);
        });
    }

    public int getCurNetworkInfo(String deviceId) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            if (c == null || !c.online) {
                e.answer("onGetCurNetWorkInfo", id, null, ERR);
                return;
            }
            int n = 10 + (c.deviceId.hashCode() & 0x7f);
            NetworkBean bean = Beans.make(NetworkBean.class, props("ipAddress", "192.0.2." + n,
                    "wifiSSID", c.settings.get("wifiSsid"), "netType", 1, "signalStrength", 90,
                    "signalType", 0, "simCard", ""));
            e.answer("onGetCurNetWorkInfo", id, bean, SUCCESS);
        });
    }

    public int getZoneAndTime(String deviceId) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            if (c == null || !c.online) {
                e.answer("onGetTimeZone", id, "", 0, 0, "", "", ERR);
                return;
            }
            e.answer("onGetTimeZone", id, String.valueOf(c.settings.get("tzName")),
                    Beans.intOf(c.settings.get("tzOffset"), 0), Beans.intOf(c.settings.get("autoSync"), 1),
                    String.valueOf(c.settings.getOrDefault("country", "")),
                    String.valueOf(c.settings.getOrDefault("city", "")), SUCCESS);
        });
    }

    public int setZoneAndTime(String deviceId, String tzName, int offset, int summerTime, boolean hasZoneName,
                              String zoneName, int tzOffset) {
        return command(deviceId, true, c -> {
            c.settings.put("tzName", hasZoneName && zoneName != null && !zoneName.isEmpty() ? zoneName : tzName);
            c.settings.put("tzOffset", tzOffset);
            c.settings.put("rawOffset", offset);
            c.settings.put("summerTime", summerTime);
            return SUCCESS;
        });
    }

    public int setDeviceAutoUpgrade(String deviceId, boolean auto, int intervalType, int startTime) {
        return command(deviceId, true, c -> {
            c.settings.put("autoUpgrade", auto);
            c.settings.put("upgradeInterval", intervalType);
            c.settings.put("upgradeStart", startTime);
            return SUCCESS;
        });
    }

    /** Asks the cloud whether a newer firmware exists for the camera. */
    public int checkVersion(String deviceId) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            if (c == null) {
                e.answer("onCheckVersion", id, 0, "", "", ERR);
                return;
            }
            boolean newer = !c.latestVersion.equals(c.device.get("deviceVersion"));
            int mode = newer ? UpdateModeEnum.NEED_UPDATE.intValue() : StandInEngine.enumInt(UpdateModeEnum.class, "NO_NEED_UPDATE", "NOT_NEED_UPDATE", "NO_UPDATE", "NONE");
            e.answer("onCheckVersion", id, mode, newer ? c.latestVersion : "", newer ? "firmware_" + c.latestVersion + ".bin" : "", SUCCESS);
        });
    }

    /**
     * The camera fetches the newer firmware and installs it, reporting its progress, its end (or
     * its failure when it loses power meanwhile), and restarts with it.
     */
    public int startUpgrade(String deviceId) {
        return command(deviceId, false, c -> {
            if (c.latestVersion.equals(c.device.get("deviceVersion"))) {
                return ERR;
            }
            c.upgrading = true;
            for (int step = 1; step <= 5; step++) {
                int progress = step * 20;
                e.schedule(step * 400L, () -> {
                    if (!c.upgrading) {
                        return;
                    }
                    boolean failed = c.unplugged;
                    boolean done = progress == 100 && !failed;
                    e.answer("onUpgrateStatus", c.deviceId, (failed ? UpdateStatusEnum.FAILED
                            : done ? UpdateStatusEnum.FINISHED : UpdateStatusEnum.UPDATING).intValue(), progress);
                    c.upgrading = !failed && !done;
                    if (done) {
                        c.version = c.latestVersion;
                        c.device.put("deviceVersion", c.latestVersion);
                        restart(c, 1500);
                        e.configChanged(c);
                    }
                });
            }
            return SUCCESS;
        });
    }

    public int stopUpgrade(String deviceId) {
        return command(deviceId, false, c -> {
            boolean was = c.upgrading;
            c.upgrading = false;
            return was ? SUCCESS : ERR;
        });
    }

    /** Data sent to the camera comes back as its answer (the camera echoes what it understood). */
    public int sendCustomData(String deviceId, String data, int length) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            e.answer("onCommonResult", id, c == null || !c.online ? ERR : SUCCESS);
            if (c != null && c.online && data != null) {
                byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
                e.answer("onRecvCustomData", deviceId, java.util.Arrays.copyOf(bytes, Math.min(bytes.length, Math.max(0, length))));
            }
        });
    }

    /** Whether a wake-up message asks for relay mode: the simulated cameras never use a relay. */
    public int getRelayModeOpenFlag(String wakeMessage) {
        return 0;
    }

    public int setRelayWorkMode(String deviceId, boolean open) {
        return setting(deviceId, "relayMode", open);
    }

    public int setAcceptDevCallStatus(String deviceId, int accept) {
        return setting(deviceId, "acceptCall", accept);
    }

    public int setStayParam(String deviceId, int show, int lastTime) {
        return command(deviceId, true, c -> {
            c.settings.put("stayShow", show);
            c.settings.put("stayTime", lastTime);
            return SUCCESS;
        });
    }

    public int setHumanCountParam(String deviceId, String statusNotify, String circleSend) {
        return command(deviceId, true, c -> {
            c.settings.put("humanCountNotify", statusNotify);
            c.settings.put("humanCountCircle", circleSend);
            return SUCCESS;
        });
    }

    /** Persons the camera counted between two times ("yyyy-MM-dd HH:mm:ss"). */
    public int getHumanCount(String deviceId, String begin, String end) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            long from = StandInEngine.parse(begin);
            long to = StandInEngine.parse(end);
            if (c == null || from < 0 || to < from) {
                e.answer("onGetHumanCountResult", id, 0, ERR);
                return;
            }
            int count = 0;
            for (StandInEngine.SimEvent ev : e.events(c, from, to)) {
                if (ev.eventType == com.evlevio.smarthome.viewer.constant.EventTypeID.HUMAN_DETECT) {
                    count++;
                }
            }
            e.answer("onGetHumanCountResult", id, count, SUCCESS);
        });
    }

    public int setTimerBuzzer(String deviceId, int open) {
        return setting(deviceId, "timerBuzzer", open);
    }

    /** Switches the camera to a protection mode (ProtectionModeEnum's code) and keeps what each mode switches on. */
    public int setProtectionMode(String deviceId, int mode, String param) {
        return command(deviceId, true, c -> {
            c.protectionMode = mode;
            c.protection = param;
            return SUCCESS;
        });
    }

    public int setAutoInputFaceFlag(String deviceId, boolean auto) {
        return setting(deviceId, "autoInputFace", auto);
    }

    public int ctrlDeviceFunc(String deviceId, PropResourceBean resource, String json) {
        return command(deviceId, true, c -> {
            try {
                JSONObject o = new JSONObject(json);
                c.settings.put("func." + o.optString("Module"), json);
                return SUCCESS;
            } catch (Exception ex) {
                return ERR;
            }
        });
    }

    // ********************* power *********************

    public int setWaitSleepTime(String deviceId, int seconds) {
        return setting(deviceId, "sleepAfter", seconds);
    }

    public int setPeerEnergyWorkType(String deviceId, int workType, int period) {
        return command(deviceId, true, c -> {
            if (!c.battery) {
                return UNSUPPORTED;
            }
            c.settings.put("energyMode", workType);
            c.settings.put("energyPeriod", period);
            return SUCCESS;
        });
    }

    public int setEnergyModelParam(String deviceId, EnergyModelBean model) {
        return command(deviceId, true, c -> {
            if (!c.battery) {
                return UNSUPPORTED;
            }
            c.settings.put("energyModel." + model.getModelId(), new Gson().toJson(model));
            return SUCCESS;
        });
    }

    // ********************* cameras (image, audio, lenses) *********************

    public int setCamIRMode(String deviceId, int camId, int mode) {
        return camSetting(deviceId, camId, "curIRWorkMode", mode);
    }

    public int setCamMirrorType(String deviceId, int camId, int type) {
        return camSetting(deviceId, camId, "curMirrorType", type);
    }

    public int setCamInversionType(String deviceId, int camId, int type) {
        return camSetting(deviceId, camId, "curInversionType", type);
    }

    public int setCamStatus(String deviceId, int camId, int open) {
        return camSetting(deviceId, camId, "cameraOpenFlag", open == 1);
    }

    /** Seconds a device with a screen keeps it on after a video call. */
    public int setScreenTime(String deviceId, int seconds) {
        return command(deviceId, true, c -> {
            c.device.put("ScreenTime", seconds);
            return SUCCESS;
        });
    }

    public int setMicStatus(String deviceId, int camId, int open) {
        return camSetting(deviceId, camId, "micOpenFlag", open == 1);
    }

    public int setDeviceCameraWDR(String deviceId, int camId, boolean open) {
        return camSetting(deviceId, camId, "wdrOpenFlag", open);
    }

    public int switchCameraFlash(String deviceId, int camId, int open) {
        return camSetting(deviceId, camId, "flashOpenFlag", open == 1);
    }

    public int setCamOSDInfo(String deviceId, String osd, int position) {
        return command(deviceId, true, c -> {
            c.settings.put("osd", osd == null ? "" : osd);
            c.settings.put("osdPosition", position);
            return SUCCESS;
        });
    }

    public int setVideoParam(String deviceId, int camId, int resolution, VideoParamBean param) {
        return command(deviceId, true, c -> {
            Map<String, Object> cam = e.camProps(c, camId);
            if (cam == null) {
                return ERR;
            }
            cam.put("resolution", resolution);
            c.settings.put("videoParam" + camId, param);
            return SUCCESS;
        });
    }

    public int setAudioParam(String deviceId, AudioParamBean param) {
        return command(deviceId, true, c -> {
            c.settings.put("audioParam", param);
            return SUCCESS;
        });
    }

    public int setRecordProp(String deviceId, int enable, int loop, int full, int streamId) {
        return command(deviceId, true, c -> {
            if (c.sdCardMb <= 0) {
                return UNSUPPORTED;
            }
            c.settings.put("recordEnable", enable);
            c.settings.put("recordLoop", loop);
            c.settings.put("recordFull", full);
            c.settings.put("recordStream", streamId);
            return SUCCESS;
        });
    }

    /** The simulated cameras have one fixed lens each. */
    public int switchCamLens(String deviceId, int camId) {
        return command(deviceId, true, c -> e.camProps(c, camId) == null ? ERR : SUCCESS);
    }

    public int switchCamera(String deviceId) {
        return command(deviceId, true, c -> c.cams.size() < 2 ? UNSUPPORTED : SUCCESS);
    }

    public int setDefaultLensId(String deviceId, int lensId, boolean normal) {
        return command(deviceId, true, c -> lensId == 0 ? SUCCESS : UNSUPPORTED);
    }

    /** Focal length of a zoom lens (the native call takes the lens code, no device): none here. */
    public int setLenFocalLenth(String lensCode, int camId, int lensIndex, int min, int max, double focus) {
        return e.userRequest(id -> e.answer("onCommonResult", id, UNSUPPORTED));
    }

    // ********************* SD card *********************

    public int getTFCardInfo(String deviceId) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            if (c == null || !c.online) {
                e.answer("onGetTFCardInfo", id, 0, 0, 0, 0, ERR);
                return;
            }
            if (c.sdCardMb <= 0) {
                // no card: the card error tells it
                e.answer("onGetTFCardInfo", id, 0, 0, 0, 1, SUCCESS);
                return;
            }
            e.answer("onGetTFCardInfo", id, c.sdCardMb, NativeMedia.freeSdMb(c), 1, 0, SUCCESS);
        });
    }

    /** Formats the card: every recording, snapshot and event on it is gone. */
    public int formatTFCard(String deviceId) {
        return command(deviceId, true, c -> {
            if (c.sdCardMb <= 0) {
                return UNSUPPORTED;
            }
            c.sdFormattedAt = System.currentTimeMillis();
            return SUCCESS;
        });
    }

    // ********************* PTZ *********************

    public int startCtrlPtz(String deviceId, int ctrlType, int step, int speed) {
        return command(deviceId, false, c -> {
            if (!c.ptz) {
                return UNSUPPORTED;
            }
            c.settings.put("ptzMoving", ctrlType);
            return SUCCESS;
        });
    }

    public int stopCtrlPtz(String deviceId) {
        return command(deviceId, false, c -> {
            if (!c.ptz) {
                return UNSUPPORTED;
            }
            c.settings.remove("ptzMoving");
            return SUCCESS;
        });
    }

    public int setPTZSelfCheck(String deviceId) {
        return command(deviceId, false, c -> c.ptz ? SUCCESS : UNSUPPORTED);
    }

    /** 1 while the head moves, 0 at rest. */
    public int getPTZStatus(String deviceId) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            if (c == null || !c.ptz) {
                e.answer("onGetPTZStatus", id, 0, c == null ? ERR : UNSUPPORTED);
                return;
            }
            e.answer("onGetPTZStatus", id, c.settings.containsKey("ptzMoving") ? 1 : 0, SUCCESS);
        });
    }

    public int startPeer3DPosition(String deviceId, int camId, int x, int y) {
        return command(deviceId, false, c -> c.ptz ? SUCCESS : UNSUPPORTED);
    }

    public int addPtzPresetPoint(String deviceId, int presetId, String name, String url) {
        return addPtzPresetPointWithZ(deviceId, presetId, name, url, 0);
    }

    public int addPtzPresetPointWithZ(String deviceId, int presetId, String name, String url, double z) {
        return command(deviceId, true, c -> {
            if (!c.ptz) {
                return UNSUPPORTED;
            }
            if (c.presets.size() >= 8 && !c.presets.containsKey(presetId)) {
                return ErrorEnum.ERR_FULL.intValue();
            }
            c.presets.put(presetId, new String[]{name, url, String.valueOf(z)});
            return SUCCESS;
        });
    }

    public int setPtzPresetPointName(String deviceId, int presetId, String name, String url) {
        return command(deviceId, true, c -> {
            String[] p = c.presets.get(presetId);
            if (p == null) {
                return ERR;
            }
            c.presets.put(presetId, new String[]{name, url, p[2]});
            return SUCCESS;
        });
    }

    public int deletePtzPresetPoint(String deviceId, int presetId) {
        return command(deviceId, true, c -> c.presets.remove(presetId) != null ? SUCCESS : ERR);
    }

    public int ctrlPtzToPresetPoint(String deviceId, int presetId) {
        return command(deviceId, false, c -> c.presets.containsKey(presetId) ? SUCCESS : ERR);
    }

    public int setPtzWatchPoint(String deviceId, int presetId, int seconds) {
        return command(deviceId, true, c -> {
            if (!c.presets.containsKey(presetId)) {
                return ERR;
            }
            c.settings.put("watchPoint", presetId);
            c.settings.put("watchAfter", seconds);
            return SUCCESS;
        });
    }

    public int deletePtzWatchPoint(String deviceId) {
        return command(deviceId, true, c -> c.settings.remove("watchPoint") != null ? SUCCESS : ERR);
    }

    public int addPtzCruise(String deviceId, CruiseBean cruise) {
        return command(deviceId, true, c -> {
            if (!c.ptz) {
                return UNSUPPORTED;
            }
            Object id = Beans.get(cruise, "cruiseId");
            c.cruises.removeIf(old -> id != null && id.equals(Beans.get(old, "cruiseId")));
            c.cruises.add(cruise);
            return SUCCESS;
        });
    }

    public int deletePtzCruise(String deviceId, int cruiseId) {
        return command(deviceId, true, c -> c.cruises.removeIf(old -> Beans.intOf(Beans.get(old, "cruiseId"), -1) == cruiseId) ? SUCCESS : ERR);
    }

    public int ctrlPtzToCruise(String deviceId, int cruiseId) {
        return command(deviceId, false, c -> {
            for (Object old : c.cruises) {
                if (Beans.intOf(Beans.get(old, "cruiseId"), -1) == cruiseId) {
                    return SUCCESS;
                }
            }
            return ERR;
        });
    }

    // ********************* alarm and timer policies, fences *********************

    public int setAlarmPolicy(String deviceId, AlarmPolicyBean policy) {
        return command(deviceId, true, c -> {
            Object id = Beans.get(policy, "policyId");
            c.alarmPolicies.removeIf(old -> id != null && id.equals(Beans.get(old, "policyId")));
            c.alarmPolicies.add(policy);
            return SUCCESS;
        });
    }

    public int deleteAlarmPolicy(String deviceId, int iotType, long policyId, int index) {
        return command(deviceId, true, c -> c.alarmPolicies.removeIf(old ->
                ((Number) Beans.convert(Beans.get(old, "policyId"), long.class)).longValue() == policyId) ? SUCCESS : ERR);
    }

    public int setTimerPolicy(String deviceId, TimePolicyBean policy) {
        return command(deviceId, true, c -> {
            Object id = Beans.get(policy, "policyId");
            c.timePolicies.removeIf(old -> id != null && id.equals(Beans.get(old, "policyId")));
            c.timePolicies.add(policy);
            return SUCCESS;
        });
    }

    /** Deleting a policy the camera lacks succeeds too (MultiLightTime clears a slot's second half before each write). */
    public int deleteTimerPolicy(String deviceId, int policyId) {
        return command(deviceId, true, c -> {
            c.timePolicies.removeIf(old -> Beans.intOf(Beans.get(old, "policyId"), -1) == policyId);
            return SUCCESS;
        });
    }

    /** A new alarm zone: the camera answers with its fence id. */
    public int addFenceCoordinate(String deviceId, int detectAbility, List<FencePointBean> points) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            if (c == null || !c.online || points == null || points.size() < 3) {
                e.answer("onModifyfenceResult", id, -1, ERR);
                return;
            }
            int fenceId = c.fences.size() + 1;
            Map<String, Object> fence = props("fenceId", fenceId, "detectAbility", detectAbility, "pointList", points);
            c.fences.add(fence);
            e.answer("onModifyfenceResult", id, fenceId, SUCCESS);
            e.configChanged(c);
        });
    }

    @SuppressWarnings("unchecked")
    public int changeFenceCoordinate(String deviceId, int fenceId, int detectAbility, List<FencePointBean> points) {
        return command(deviceId, true, c -> {
            for (Object f : c.fences) {
                Map<String, Object> fence = (Map<String, Object>) f;
                if (Beans.intOf(fence.get("fenceId"), -1) == fenceId) {
                    fence.put("detectAbility", detectAbility);
                    fence.put("pointList", points);
                    return SUCCESS;
                }
            }
            return ERR;
        });
    }

    @SuppressWarnings("unchecked")
    public int delFenceCoordinate(String deviceId, List<FenceInfoBean> fences) {
        return command(deviceId, true, c -> {
            for (FenceInfoBean info : fences) {
                int fenceId = info.getRegionId();
                c.fences.removeIf(f -> Beans.intOf(((Map<String, Object>) f).get("fenceId"), -2) == fenceId);
            }
            return SUCCESS;
        });
    }

    // ********************* built-in IoT parts *********************

    /** The camera's built-in IoT parts, each with its switch, properties and linkage ("buss"). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> innerIoT(SimCamera c) {
        Object list = c.settings.get("innerIoT");
        if (list == null) {
            List<Map<String, Object>> parts = new ArrayList<>();
            List<AIIoTTypeEnum> types = new ArrayList<>(java.util.Arrays.asList(AIIoTTypeEnum.MOTION, AIIoTTypeEnum.EVENT,
                    AIIoTTypeEnum.RECORD, AIIoTTypeEnum.SNAP_SHORT, AIIoTTypeEnum.CLOUD_RECORD, AIIoTTypeEnum.CLOUD_SNAP,
                    AIIoTTypeEnum.BUZZER, AIIoTTypeEnum.INNER_STATE_LAMP));
            if (c.ptz) {
                types.add(AIIoTTypeEnum.PTZ);
            }
            if (c.battery) {
                types.add(AIIoTTypeEnum.INNER_PIR);
            }
            if (c.whiteLamp) {
                types.add(AIIoTTypeEnum.INNER_LAMP);
            }
            for (AIIoTTypeEnum t : types) {
                // The motion part names the detections the camera makes (the events it raises):
                // motion and human shapes.
                String prop = t == AIIoTTypeEnum.MOTION
                        ? "{\"Motion\":{\"Sensitive\":\"25\",\"Status\":\"1\",\"Interval\":\"30\"},"
                        + "\"Human\":{\"Sensitive\":\"25\",\"Status\":\"0\",\"Interval\":\"30\"}}"
                        // a white lamp is dimmed and tinted
                        : t == AIIoTTypeEnum.INNER_LAMP ? "{\"Brightness\":\"100\",\"ColorTemperature\":\"50\"}" : "{}";
                // the lamp keeps its manual setting and its saved scenes (none out of the box)
                String buss = t == AIIoTTypeEnum.INNER_LAMP
                        ? "{\"CurModeId\":\"0\",\"Brightness\":\"100\",\"ColorTemperature\":\"50\",\"ModeList\":[]}"
                        // a buzzer whose volume can be set keeps it
                        : t == AIIoTTypeEnum.BUZZER && c.buzzerVolume >= 0 ? "{\"Volume\":" + c.buzzerVolume + "}" : "{}";
                parts.add(props("ioTType", t.intValue(), "ioTId", 0L, "openFlag", 1, "prop", prop, "buss", buss));
            }
            c.settings.put("innerIoT", parts);
            list = parts;
        }
        return (List<Map<String, Object>>) list;
    }

    private int innerIoTChange(String deviceId, int type, long iotId, String key, Object value) {
        return command(deviceId, true, c -> {
            for (Map<String, Object> part : innerIoT(c)) {
                if (Beans.intOf(part.get("ioTType"), -1) == type && ((Number) part.get("ioTId")).longValue() == iotId) {
                    part.put(key, value);
                    return SUCCESS;
                }
            }
            return UNSUPPORTED;
        });
    }

    public int setInIoTProp(String deviceId, int type, long iotId, String prop) {
        return innerIoTChange(deviceId, type, iotId, "prop", prop);
    }

    public int setInIoTOpenFlag(String deviceId, int type, long iotId, int open) {
        return innerIoTChange(deviceId, type, iotId, "openFlag", open);
    }

    public int setInIoTBuss(String deviceId, int type, long iotId, String buss) {
        return innerIoTChange(deviceId, type, iotId, "buss", buss);
    }

    // ********************* IoT hub (sensors paired to a camera or a gateway) *********************

    /** A command to the device's hub: ERR_SUPPORT without one; a change is announced as the hub's. */
    private int hubCommand(String deviceId, boolean announce, Change change) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            int code = c == null || !c.online ? ERR : !c.hub ? UNSUPPORTED : change.apply(c);
            e.answer("onCommonResult", id, code);
            if (announce && code == SUCCESS) {
                e.answer("onDeviceConfigUpdate", c.deviceId, DeviceCfgItemEnum.IOT_HUB.intValue());
            }
        });
    }

    /** The sensor paired with the hub under that type and id, or null. */
    private static Map<String, Object> sensor(SimCamera c, int type, long iotId) {
        for (Map<String, Object> s : c.hubSensors) {
            if (Beans.intOf(s.get("ioTType"), -1) == type && ((Number) s.get("ioTId")).longValue() == iotId) {
                return s;
            }
        }
        return null;
    }

    /** Sets one property of a paired sensor; ERR when the hub has no such sensor. */
    private int sensorChange(String deviceId, int type, long iotId, String key, Object value) {
        return hubCommand(deviceId, true, c -> {
            Map<String, Object> s = sensor(c, type, iotId);
            if (s == null) {
                return ERR;
            }
            s.put(key, value);
            return SUCCESS;
        });
    }

    /** Pairs a sensor (type and id from its code) with the hub; one already paired stays as it is. */
    public int addAIIoTToHub(String deviceId, int type, long iotId) {
        return hubCommand(deviceId, true, c -> {
            if (sensor(c, type, iotId) == null) {
                c.hubSensors.add(props("ioTType", type, "ioTId", iotId, "ioTName", "", "prop", "{}", "openFlag", 1, "status", 0));
            }
            return SUCCESS;
        });
    }

    public int removeAIIoTFromHub(String deviceId, int type, long iotId) {
        return hubCommand(deviceId, true, c -> c.hubSensors.remove(sensor(c, type, iotId)) ? SUCCESS : ERR);
    }

    public int removeAllAIIoTFromHub(String deviceId) {
        return hubCommand(deviceId, true, c -> {
            c.hubSensors.clear();
            return SUCCESS;
        });
    }

    /** The hub listens for sensors in pairing mode; none is, so nothing new is paired. */
    public int searchAIIoT(String deviceId, int searchType) {
        return hubCommand(deviceId, false, c -> SUCCESS);
    }

    public int setAIIoTNameInHub(String deviceId, int type, long iotId, String name) {
        if (name == null || name.trim().isEmpty()) {
            return hubCommand(deviceId, false, c -> ERR);
        }
        return sensorChange(deviceId, type, iotId, "ioTName", name);
    }

    public int setAIIoTOpenFlagInHub(String deviceId, int type, long iotId, int open) {
        return sensorChange(deviceId, type, iotId, "openFlag", open);
    }

    public int setAIIoTPropInHub(String deviceId, int type, long iotId, String prop) {
        return sensorChange(deviceId, type, iotId, "prop", prop);
    }

    /**
     * Switches an IoT part ({"CtrlType":"1"} on, "0" off): the camera's status lamp, or a sensor
     * of its hub (a socket, a light switch); other parts can't be switched.
     */
    public int ctrlAIIotDevice(String deviceId, int type, long iotId, String param) {
        return command(deviceId, true, c -> {
            int state;
            try {
                state = Integer.parseInt(new JSONObject(param).getString("CtrlType"));
            } catch (Exception ex) {
                return ERR;
            }
            if (type == AIIoTTypeEnum.INNER_STATE_LAMP.intValue()) {
                c.device.put("curLedStatus", state);
                return SUCCESS;
            }
            Map<String, Object> s = c.hub ? sensor(c, type, iotId) : null;
            if (s == null) {
                return UNSUPPORTED;
            }
            s.put("status", state);
            return SUCCESS;
        });
    }

    /** The state of the IoT parts: the built-in ones and the hub's sensors, as the camera reports them. */
    public int getAIIoTStatus(String deviceId) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            if (c == null) {
                e.answer("onGetIoTStatus", id, new ArrayList<>(), ERR);
                return;
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> part : innerIoT(c)) {
                list.add(Beans.make(com.evlevio.smarthome.viewer.bean.config.IoTStatusBean.class,
                        props("ioTType", part.get("ioTType"), "ioTId", part.get("ioTId"), "status", part.get("openFlag"))));
            }
            for (Map<String, Object> s : c.hub ? c.hubSensors : new ArrayList<Map<String, Object>>()) {
                list.add(Beans.make(com.evlevio.smarthome.viewer.bean.config.IoTStatusBean.class,
                        props("ioTType", s.get("ioTType"), "ioTId", s.get("ioTId"), "status", s.get("status"))));
            }
            e.answer("onGetIoTStatus", id, list, SUCCESS);
        });
    }

    // ********************* sounds (prompt tones) *********************

    /** The sounds on the camera: its own tones and the ones it downloaded. */
    public int getSoundList(String deviceId, int recordType) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            if (c == null || !c.online) {
                e.answer("onGetSoundList", id, 0, 0, new ArrayList<>(), ERR);
                return;
            }
            List<RingFileBn> list = new ArrayList<>();
            for (String[] s : c.sounds) {
                list.add(Beans.make(RingFileBn.class, props("fileName", s[1], "fileId", s[0], "soundCode", s[0])));
            }
            e.answer("onGetSoundList", id, 1024, 1024 - 64 * list.size(), list, SUCCESS);
        });
    }

    /** The user's sound files in the cloud. */
    public int getCloudSoundList() {
        return e.userRequest(id -> {
            List<RingFileBn> list = new ArrayList<>();
            for (StandInEngine.CloudFile f : e.cloudFiles.values()) {
                if ("sound".equals(f.kind)) {
                    list.add(Beans.make(RingFileBn.class, props("fileName", f.name, "fileId", f.fileId, "params", f.params)));
                }
            }
            e.answer("onGetSoundList", id, 10 * 1024, 10 * 1024 - 64 * list.size(), list, SUCCESS);
        });
    }

    /** The camera fetches a sound from the cloud. */
    public int noticeDevDownloadSound(String deviceId, String fileId) {
        return command(deviceId, true, c -> {
            StandInEngine.CloudFile f = e.cloudFiles.get(fileId);
            if (f == null) {
                return ERR;
            }
            c.sounds.removeIf(s -> s[0].equals(fileId));
            c.sounds.add(new String[]{fileId, f.name});
            return SUCCESS;
        });
    }

    public int deleteSound(String deviceId, String code) {
        return command(deviceId, true, c -> c.sounds.removeIf(s -> s[0].equals(code)) ? SUCCESS : ERR);
    }

    public int playSound(String deviceId, String code) {
        return command(deviceId, false, c -> {
            for (String[] s : c.sounds) {
                if (s[0].equals(code)) {
                    return SUCCESS;
                }
            }
            return ERR;
        });
    }

    /** Speech from text: the cloud makes a sound file of it (silence here) and lists it. */
    public int turnTextToVoice(String voiceType, String text) {
        return e.userRequest(id -> {
            if (text == null || text.trim().isEmpty()) {
                e.answer("onGetSoundList", id, 0, 0, new ArrayList<>(), ERR);
                return;
            }
            StandInEngine.CloudFile f = new StandInEngine.CloudFile();
            f.fileId = e.newId("F");
            f.kind = "sound";
            f.name = text.length() > 16 ? text.substring(0, 16) : text;
            f.params = "{\"VoiceType\":\"" + voiceType + "\"}";
            e.cloudFiles.put(f.fileId, f);
            List<RingFileBn> list = new ArrayList<>();
            list.add(Beans.make(RingFileBn.class, props("fileName", f.name, "fileId", f.fileId)));
            e.answer("onGetSoundList", id, 10 * 1024, 10 * 1024 - 64, list, SUCCESS);
        });
    }

    // ********************* NVR channels and storage *********************

    /** The channel a camera on an NVR's network is shown on, 0 for none. */
    static int channelOf(SimCamera nvr, String subDevId) {
        for (Map.Entry<Integer, String> b : nvr.nvrBindings.entrySet()) {
            if (b.getValue().equals(subDevId)) {
                return b.getKey();
            }
        }
        return 0;
    }

    /**
     * Shows cameras of the NVR's network on its channels. All pairs or none: a channel out of range
     * or taken, or a camera the NVR does not see or already shows, refuses the lot (ERR). The
     * answer repeats the pairs; each bound channel then reports its camera online.
     */
    public int bindNVRChannels(String deviceId, List<NvrChannelPairBean> pairs) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            int code = c == null || !c.online ? ERR : c.nvrChannels == 0 ? UNSUPPORTED : SUCCESS;
            Map<Integer, String> wanted = new LinkedHashMap<>();
            if (code == SUCCESS && pairs != null) {
                for (NvrChannelPairBean p : pairs) {
                    int channel = Beans.intOf(Beans.get(p, "channelID"), 0);
                    String sub = (String) Beans.get(p, "subDevID");
                    if (channel < 1 || channel > c.nvrChannels || c.nvrBindings.containsKey(channel)
                            || wanted.containsKey(channel) || sub == null || !c.nvrSubDevices.containsKey(sub)
                            || channelOf(c, sub) != 0 || wanted.containsValue(sub)) {
                        code = ERR;
                        break;
                    }
                    wanted.put(channel, sub);
                }
            }
            if (code == SUCCESS) {
                c.nvrBindings.putAll(wanted);
            }
            e.answer("onNVRBindSubDevResult", id, pairs == null ? new ArrayList<>() : new ArrayList<>(pairs), code);
            if (code == SUCCESS && !wanted.isEmpty()) {
                e.configChanged(c);
                for (int channel : wanted.keySet()) {
                    e.answer("onNVRSubDevStatusChanged", deviceId, channel, SubDeviceStatusEnum.ONLINE.intValue());
                }
            }
        });
    }

    /** Frees a channel; ERR when nothing is bound to it. */
    public int unbindNVRChannel(String deviceId, int channelId) {
        return command(deviceId, true, c -> {
            if (c.nvrChannels == 0) {
                return UNSUPPORTED;
            }
            // A channel with no camera on it (0: none) is already free: the NVR answers done, as
            // the channel page unbinds a camera's old channel before binding it anew.
            c.nvrBindings.remove(channelId);
            return SUCCESS;
        });
    }

    /** 1: record over the oldest footage when the disks are full; 0: stop recording. */
    public int setNvrStorageMode(String deviceId, int mode) {
        return command(deviceId, true, c -> {
            if (c.nvrChannels == 0) {
                return UNSUPPORTED;
            }
            if (mode != 0 && mode != 1) {
                return ERR;
            }
            c.nvrStorageMode = mode;
            return SUCCESS;
        });
    }
}
