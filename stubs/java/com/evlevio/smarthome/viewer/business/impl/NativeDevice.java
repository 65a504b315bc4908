/*
 * Answers device, camera, group, protection and NVR queries from StandInEngine's shared state,
 * most of them inside synchronized (e.lock), so that commands changing that state are not read
 * half-done. Each answer is built afresh: property maps from props(...) are turned into beans by
 * Beans.make, or Gson and org.json copy the stored data. A device id that StandInEngine does not
 * resolve gives an empty list, a bean holding little more than the id, 0, false or null, depending
 * on the method, rather than an exception.
 */
package com.evlevio.smarthome.viewer.business.impl;

import com.evlevio.smarthome.viewer.bean.config.AIInfoBean;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.AlgorithmInfoBean;
import com.evlevio.smarthome.viewer.bean.config.AppSettingBean;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyModelBean;
import com.evlevio.smarthome.viewer.bean.config.EventInfBean;
import com.evlevio.smarthome.viewer.bean.config.FenceBean;
import com.evlevio.smarthome.viewer.bean.config.FenceInfoBean;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.bean.config.GroupUserBean;
import com.evlevio.smarthome.viewer.bean.config.GroupDeviceBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.IoTHubInfo;
import com.evlevio.smarthome.viewer.api.IZJViewerNVRDevice;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.bean.config.NvrStorageNodeBean;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.bean.config.PresetBean;
import com.evlevio.smarthome.viewer.bean.config.PresetInfo;
import com.evlevio.smarthome.viewer.bean.config.QuariZoBean;
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.bean.config.StreamBean;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.CamLensTypeEnum;
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.evlevio.smarthome.viewer.constant.EventTypeID;
import com.evlevio.smarthome.viewer.constant.SubDeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;
import com.google.gson.Gson;

import com.evlevio.smarthome.viewer.business.impl.StandInEngine.Beans;
import com.evlevio.smarthome.viewer.business.impl.StandInEngine.Group;
import com.evlevio.smarthome.viewer.business.impl.StandInEngine.SimCamera;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.evlevio.smarthome.viewer.business.impl.StandInEngine.props;

/**
 * Stand-in for the camera engine's device face (NativeDevice of libbusiness.so): what the engine
 * knows about a device and its groups, read from its local copy of the cloud's and the camera's
 * configuration. Everything is answered at once from {@link StandInEngine}'s state, which the
 * commands (NativeCommand) change.
 */
public final class NativeDevice {

    private static final NativeDevice INSTANCE = new NativeDevice();

    private final StandInEngine e = StandInEngine.get();

    private NativeDevice() {
    }

    public static NativeDevice getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void destroy() {
    }

    /** The user's groups, each with its devices. */
    public List<GroupBean> getGroupList() {
        synchronized (e.lock) {
            List<GroupBean> list = new ArrayList<>();
            for (Group g : e.visibleGroups()) {
                List<GroupDeviceBean> devices = new ArrayList<>();
                for (String d : g.deviceIds) {
                    devices.add(Beans.make(GroupDeviceBean.class, props("deviceId", d, "groupId", g.groupId)));
                }
                List<GroupUserBean> users = new ArrayList<>();
                for (String u : g.members.keySet()) {
                    users.add(Beans.make(GroupUserBean.class, props("userId", u)));
                }
                list.add(Beans.make(GroupBean.class, props("groupId", g.groupId, "groupName", g.name,
                        "ownerId", g.ownerId, "parentGroupId", g.parentId, "deviceList", devices,
                        "userList", users)));
            }
            return list;
        }
    }

    public DeviceBean getDeviceInfo(String deviceId) {
        synchronized (e.lock) {
            SimCamera c = e.device(deviceId);
            if (c == null) {
                return Beans.make(DeviceBean.class, props("deviceId", deviceId));
            }
            Map<String, Object> p = new LinkedHashMap<>(c.device);
            p.put("powerLevel", c.powerLevel);
            p.put("status", e.statusOf(c));
            Group g = e.groupOf(deviceId);
            p.put("groupId", g == null ? "" : g.groupId);
            p.put("ownerId", g == null ? "" : g.ownerId);
            p.put("isOwner", g != null && g.ownerId.equals(e.userId));
            return Beans.make(DeviceBean.class, p);
        }
    }

    public int getDeviceCamCnt(String deviceId) {
        synchronized (e.lock) {
            SimCamera c = e.device(deviceId);
            return c == null ? 0 : c.cams.size();
        }
    }

    public CameraBean getCamInfo(String deviceId, int camId) {
        synchronized (e.lock) {
            SimCamera c = e.device(deviceId);
            Map<String, Object> cam = c == null ? null : e.camProps(c, camId);
            if (cam == null) {
                return Beans.make(CameraBean.class, props("camid", camId));
            }
            Map<String, Object> p = new LinkedHashMap<>(cam);
            List<LensBean> lenses = new ArrayList<>();
            lenses.add(Beans.make(LensBean.class, props("lensId", 0, "lensName", "",
                    "lensType", CamLensTypeEnum.NORMAL.intValue(), "focalLength", 4.0,
                    "minfocalLength", 4.0, "maxfocalLength", 4.0)));
            p.put("lensList", lenses);
            // the camera's stream as its engine describes it: MJPEG or H.264, its size and rate
            List<StreamBean> streams = new ArrayList<>();
            streams.add(new StreamBean());
            Beans.fill(streams.get(0).getVideoParam(), props("encodeType",
                    (c.mjpeg ? VideoEncTypeEnum.JPEG : VideoEncTypeEnum.H264).intValue(), "videoWidth", c.width,
                    "videoHeight", c.height, "frameRate", c.fps, "frameInterval", c.fps * 2));
            p.put("streamerList", streams);
            return Beans.make(CameraBean.class, p);
        }
    }

    /** The whole camera configuration as the camera sends it: one JSON object per camera. */
    public String getOverAllCamCfg(String deviceId) {
        synchronized (e.lock) {
            SimCamera c = e.device(deviceId);
            JSONArray cams = new JSONArray();
            if (c != null) {
                for (Map<String, Object> cam : c.cams) {
                    cams.put(new JSONObject(cam));
                }
            }
            return new JSONObject(props("CamList", cams)).toString();
        }
    }

    /** One camera's stream configuration as JSON. */
    public String getSplitCamCfg(String deviceId, int streamId) {
        synchronized (e.lock) {
            SimCamera c = e.device(deviceId);
            if (c == null) {
                return "{}";
            }
            return new JSONObject(props("StreamID", streamId, "Width", c.width, "Height", c.height,
                    "FrameRate", c.fps, "EncType", "H264")).toString();
        }
    }

    /** The intelligent events the camera detects: motion and persons, and faces where it knows them. */
    public AlgorithmInfoBean getAlgorithmEvents(String deviceId) {
        List<EventInfBean> events = new ArrayList<>();
        SimCamera c;
        synchronized (e.lock) {
            c = e.device(deviceId);
        }
        for (int id : c != null && c.aiFace ? new int[]{EventTypeID.MOTION, EventTypeID.HUMAN_DETECT, EventTypeID.FACE}
                : new int[]{EventTypeID.MOTION, EventTypeID.HUMAN_DETECT}) {
            events.add(Beans.make(EventInfBean.class, props("eventId", id, "openFlag", 1)));
        }
        return Beans.make(AlgorithmInfoBean.class, props("eventIdList", events));
    }

    /** 0: always on (mains); a battery camera works in the low-power mode 1. */
    public int getDeviceWorkType(String deviceId) {
        synchronized (e.lock) {
            SimCamera c = e.device(deviceId);
            return c != null && c.battery ? 1 : 0;
        }
    }

    public AppSettingBean getPeerAppSetting(String deviceId) {
        return Beans.make(AppSettingBean.class, props("jpgReSampleFlag", 0, "resamplewidth", 0, "resampleHeight", 0));
    }

    /** The camera's presets (id, name, picture, zoom), the watched preset with its delay, and its cruises. */
    public PresetInfo getPresetInfo(String deviceId) {
        synchronized (e.lock) {
            SimCamera c = e.device(deviceId);
            List<PresetBean> presets = new ArrayList<>();
            List<Object> cruises = new ArrayList<>();
            if (c != null) {
                for (Map.Entry<Integer, String[]> p : c.presets.entrySet()) {
                    PresetBean.PresetPoint point = Beans.make(PresetBean.PresetPoint.class,
                            props("z", Double.parseDouble(p.getValue()[2])));
                    presets.add(Beans.make(PresetBean.class, props("presetId", p.getKey(), "name", p.getValue()[0],
                            "picId", p.getValue()[1], "presetPoint", point)));
                }
                cruises.addAll(c.cruises);
            }
            return Beans.make(PresetInfo.class, props("presetList", presets, "cruiseList", cruises,
                    "watchPresetId", c == null ? -1 : c.settings.getOrDefault("watchPoint", -1),
                    "watchTime", c == null ? 0 : c.settings.getOrDefault("watchAfter", 0)));
        }
    }

    /** A battery camera's energy models, each with its infrared action (as last written), and the one it is in. */
    public EnergyInfoBean getEnergyInfo(String deviceId) {
        synchronized (e.lock) {
            SimCamera c = e.device(deviceId);
            int mode = c == null ? 0 : Beans.intOf(c.settings.get("energyMode"), 0);
            List<EnergyModelBean> models = new ArrayList<>();
            for (EnergyModeEnum m : c != null && c.battery ? EnergyModeEnum.values() : new EnergyModeEnum[0]) {
                String kept = (String) c.settings.get("energyModel." + m.intValue());
                models.add(kept != null ? new Gson().fromJson(kept, EnergyModelBean.class)
                        : Beans.make(EnergyModelBean.class, props("modelId", m.intValue(), "actionList", new ArrayList<>(
                        List.of(new OutputBean(AIIoTTypeEnum.INFRARED_MODE.intValue(), 0, "{\"Type\":\"0\"}"))))));
            }
            return Beans.make(EnergyInfoBean.class, props("supportModeAbility", c != null && c.battery,
                    "curModelId", mode, "modelList", models));
        }
    }

    public AIInfoBean getAIInfo(String deviceId) {
        synchronized (e.lock) {
            SimCamera c = e.device(deviceId);
            return Beans.make(AIInfoBean.class, props("supportAIFace", c != null && c.aiFace));
        }
    }

    /** The device's hub and the sensors paired with it; the hub is connected while the device is online. */
    public IoTHubInfo getIoTHubInfo(String deviceId) {
        synchronized (e.lock) {
            SimCamera c = e.device(deviceId);
            boolean hub = c != null && c.hub;
            List<QuariZoBean> list = new ArrayList<>();
            for (int i = 0; hub && i < c.hubSensors.size(); i++) {
                list.add(Beans.make(QuariZoBean.class, c.hubSensors.get(i)));
            }
            return Beans.make(IoTHubInfo.class, props("supportHub", hub, "hubConnect", hub && c.online, "ioTList", list));
        }
    }

    /** The camera's built-in IoT parts (motion detection, recording, snapshots, buzzer, ...). */
    public InnerIoTInfo getInnerIoTInfo(String deviceId) {
        synchronized (e.lock) {
            SimCamera c = e.device(deviceId);
            List<InnerIoTBean> list = new ArrayList<>();
            if (c != null) {
                for (Map<String, Object> iot : NativeCommand.innerIoT(c)) {
                    list.add(Beans.make(InnerIoTBean.class, iot));
                }
            }
            return Beans.make(InnerIoTInfo.class, props("ioTList", list,
                    "supportSnapJpg", true, "supportCloud", true, "supportBuzzer", true, "supportEvent", true,
                    "supportRecord", c != null && c.sdCardMb > 0, "supportAttachPtz", c != null && c.ptz,
                    "supportStatusLamp", true, "supportWhiteLamp", c != null && c.whiteLamp));
        }
    }

    /** Fresh objects on every call, as from the engine: the SDK's merge adds to their lists. */
    public List<AlarmPolicyBean> getAlarmPolicyInfo(String deviceId) {
        synchronized (e.lock) {
            SimCamera c = e.device(deviceId);
            Gson gson = new Gson();
            return c == null ? null
                    : new ArrayList<>(Arrays.asList(gson.fromJson(gson.toJson(c.alarmPolicies), AlarmPolicyBean[].class)));
        }
    }

    @SuppressWarnings("unchecked")
    public List<TimePolicyBean> getTimePolicyInfo(String deviceId) {
        synchronized (e.lock) {
            SimCamera c = e.device(deviceId);
            return c == null ? new ArrayList<>() : new ArrayList<>((List<TimePolicyBean>) (List<?>) c.timePolicies);
        }
    }

    public FenceBean getFenceInfo(String deviceId) {
        synchronized (e.lock) {
            SimCamera c = e.device(deviceId);
            // The camera draws rectangular regions (region ability bit 0x1); each stored fence is
            // one region with its corners.
            List<FenceInfoBean> regions = new ArrayList<>();
            if (c != null) {
                for (Object f : c.fences) {
                    Map<?, ?> fence = (Map<?, ?>) f;
                    regions.add(Beans.make(FenceInfoBean.class, props("regionId", fence.get("fenceId"),
                            "pointList", fence.get("pointList"))));
                }
            }
            return Beans.make(FenceBean.class, props("fenceAbility", c != null, "rgnAbility", 1,
                    "directAbility", 1, "fenceMode", 0, "fenceList", regions));
        }
    }

    /** A camera on the phone's network answers the engine's LAN probe. */
    public boolean checkSameLan(String deviceId) {
        synchronized (e.lock) {
            SimCamera c = e.device(deviceId);
            return c != null && e.onPhoneNetwork(c);
        }
    }

    // ********************* protection (home / away) *********************

    /** What each protection mode switches on, as the cloud keeps it; null for a device with none. */
    public ProtectionModeParam getProtectionModeParam(String deviceId) {
        synchronized (e.lock) {
            SimCamera c = e.reachable(deviceId);
            return c == null || c.protection == null ? null : new Gson().fromJson(c.protection, ProtectionModeParam.class);
        }
    }

    /** The protection mode in force (ProtectionModeEnum's code). */
    public int getCurProtectionMode(String deviceId) {
        synchronized (e.lock) {
            SimCamera c = e.reachable(deviceId);
            return c == null ? 0 : c.protectionMode;
        }
    }

    // ********************* NVR *********************

    /** The cameras on an NVR's network, each with the channel it is shown on (0: none). */
    public List<NvrSubDevInfoBean> getNvrSubDevInfos(String deviceId) {
        synchronized (e.lock) {
            SimCamera c = e.reachable(deviceId);
            List<NvrSubDevInfoBean> list = new ArrayList<>();
            if (c == null) {
                return list;
            }
            for (Map.Entry<String, String[]> sub : c.nvrSubDevices.entrySet()) {
                int channel = NativeCommand.channelOf(c, sub.getKey());
                int state = c.online ? SubDeviceStatusEnum.ONLINE.intValue() : SubDeviceStatusEnum.OFFLINE.intValue();
                list.add(Beans.make(NvrSubDevInfoBean.class, props("channelID", channel, "subDevID", sub.getKey(),
                        "subDevName", sub.getValue()[0], "firmwareVersion", sub.getValue()[1],
                        "subDevState", state, "offlineTime", "")));
            }
            return list;
        }
    }

    /** The NVR's channels (numbered from 1) and whether a camera is bound to each. */
    public IZJViewerNVRDevice.NvrChannelConfig getNvrChannelConfig(String deviceId) {
        synchronized (e.lock) {
            SimCamera c = e.reachable(deviceId);
            if (c == null) {
                return null;
            }
            List<IZJViewerNVRDevice.ChannelInfo> channels = new ArrayList<>();
            for (int i = 1; i <= c.nvrChannels; i++) {
                IZJViewerNVRDevice.ChannelInfo info = new IZJViewerNVRDevice.ChannelInfo();
                info.setChannelID(i);
                info.setIsBind(c.nvrBindings.containsKey(i) ? 1 : 0);
                channels.add(info);
            }
            IZJViewerNVRDevice.NvrChannelConfig config = new IZJViewerNVRDevice.NvrChannelConfig();
            config.setChannelInfos(channels);
            return config;
        }
    }

    /** The NVR's disks and what it does when they are full; null for a device that is no NVR. */
    public IZJViewerNVRDevice.NvrStorage getNvrStorage(String deviceId) {
        synchronized (e.lock) {
            SimCamera c = e.reachable(deviceId);
            if (c == null || c.nvrChannels == 0) {
                return null;
            }
            List<NvrStorageNodeBean> nodes = new ArrayList<>();
            for (int i = 0; i < c.nvrDisks.size(); i++) {
                long[] disk = c.nvrDisks.get(i);
                nodes.add(Beans.make(NvrStorageNodeBean.class, props("path", "/mnt/hdd" + (i + 1),
                        "maxSize", disk[0], "usedSize", disk[1])));
            }
            IZJViewerNVRDevice.NvrStorage storage = new IZJViewerNVRDevice.NvrStorage();
            storage.setMode(c.nvrStorageMode);
            storage.setStorageNodes(nodes);
            return storage;
        }
    }

    /** The charge packages of a camera as the cloud reports them. */
    static List<Object> packages(SimCamera c) {
        List<Object> list = new ArrayList<>();
        if (c == null) {
            return list;
        }
        long now = System.currentTimeMillis();
        for (Map<String, Object> p : c.packages) {
            long active = (Long) p.get("activeAt");
            long expire = (Long) p.get("expireAt");
            ChargeStatusEnum status = now > expire ? ChargeStatusEnum.EXPIRED
                    : now < active ? ChargeStatusEnum.UNUSED : ChargeStatusEnum.IN_EFFECT;
            list.add(Beans.make(ChargePackageBean.class, props("packageId", p.get("packageId"), "poId", p.get("poId"),
                    "deviceId", c.deviceId, "status", status.intValue(),
                    "activeTime", StandInEngine.format(active, StandInEngine.TIME_FORMAT),
                    "expireTime", StandInEngine.format(expire, StandInEngine.TIME_FORMAT))));
        }
        return list;
    }
}
