/*
 * Implements the device API for one device id, which most native calls receive. Read methods query
 * NativeDevice or NativeInternal directly and fall back to "", 0 or a new bean when the id is
 * empty. Most command methods build a BaseTask and give it a RequestAction whose execute returns
 * the NativeCommand or NativeMedia result code. The task is returned and the caller's callback
 * goes along with it. A few commands chain steps: IR mode may first save the energy model through
 * IrModeCallback, setDeviceName polls status on a shared main-thread handler through
 * DeviceNameTask, and setCloudDefaultRecord sets record properties before two time policies.
 */
package app.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.api.impl.LinkReadyRetryTask;
import com.evlevio.smarthome.viewer.api.policy.ITimeRecordPolicy;
import com.evlevio.smarthome.viewer.bean.config.AlgorithmInfoBean;
import com.evlevio.smarthome.viewer.bean.config.AppSettingBean;
import com.evlevio.smarthome.viewer.bean.config.AudioParamBean;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.CruiseBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceAlarmParam;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyModelBean;
import com.evlevio.smarthome.viewer.bean.config.EventInfBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.bean.config.PresetInfo;
import com.evlevio.smarthome.viewer.bean.config.PropResourceBean;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.bean.config.VideoParamBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.business.impl.GLRenderer;
import com.evlevio.smarthome.viewer.business.impl.NativeCommand;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.business.impl.NativeMedia;
import com.evlevio.smarthome.viewer.business.impl.PushStreamLock;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.callback.IGetHumanCountCallback;
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback;
import com.evlevio.smarthome.viewer.callback.IGetTFCardInfoCallback;
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback;
import com.evlevio.smarthome.viewer.callback.IGetWiFiListCallback;
import com.evlevio.smarthome.viewer.callback.IPTZStatusCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.InversionTypeEnum;
import com.evlevio.smarthome.viewer.constant.OSDPositionEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum;
import com.evlevio.smarthome.viewer.constant.RingTypeEm;
import com.evlevio.smarthome.viewer.constant.ServerStatusEnum;
import com.evlevio.smarthome.viewer.util.EventFilterCodec;
import com.torrelia.framwork.bean.prop.RecordProp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import request.RequestAction;
import request.TimedRequest;

/**
 * Holds no device data beyond the id, a log tag and the handler, so each getter asks the native
 * layer again on every call.
 */
public class ViewerDeviceImpl implements IZJViewerDevice {
    /**
     * Package-private so DeviceNameTask, DeviceNameRequest and IrModeRequest can read it. A null
     * or empty id makes several getters return defaults without a native call, while setVolume
     * rejects a null id outright.
     */
    String deviceId;
    /**
     * Log tag taken from the interface's simple name rather than this class's; used by the log
     * calls in collectLogFile, setVolume and setCloudDefaultRecord.
     */
    private String tag = IZJViewerDevice.class.getSimpleName();
    /**
     * Null until the first setDeviceName call; after that it is bound to the main looper and
     * reused, and DeviceNameTask reposts its retries on it.
     */
    Handler handler;

    /**
     * Stores only the id; no native call is made here, and handler stays null.
     */
    ViewerDeviceImpl(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public boolean checkSameLan() {
        return NativeDevice.getInstance().checkSameLan(deviceId);
    }

    @Override
    public DeviceBean getDeviceInfo() {
        return NativeDevice.getInstance().getDeviceInfo(deviceId);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either returns "" without touching
     * NativeDevice; the getters below use the same guard with 0 or a new CameraBean as the
     * default.
     */
    @Override
    public String getAllCamConfig() {
        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }
        return NativeDevice.getInstance().getOverAllCamCfg(deviceId);
    }

    /**
     * streamId is passed through with no range check here.
     */
    @Override
    public String getSplitCamConfig(int streamId) {
        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }
        return NativeDevice.getInstance().getSplitCamCfg(deviceId, streamId);
    }

    /**
     * A zero here makes getCamInfos return an empty list, which sends getCameraBean and
     * getSupportPtzCameraInfo to their getCamInfo() fallback.
     */
    @Override
    public int getDeviceCamCount() {
        if (TextUtils.isEmpty(deviceId)) {
            return 0;
        }
        return NativeDevice.getInstance().getDeviceCamCnt(deviceId);
    }

    /**
     * An empty id yields a fresh CameraBean instead of null, so callers can read the result
     * without a null check.
     */
    @Override
    public CameraBean getCamInfo(int camId) {
        if (TextUtils.isEmpty(deviceId)) {
            return new CameraBean();
        }
        return NativeDevice.getInstance().getCamInfo(deviceId, camId);
    }

    /**
     * Shortcut for camera 0.
     */
    @Override
    public CameraBean getCamInfo() {
        if (TextUtils.isEmpty(deviceId)) {
            return new CameraBean();
        }
        return getCamInfo(0);
    }

    /**
     * Asks for each camera by index, from 0 to count minus 1; for example, a count of 2 gives
     * cameras 0 and 1 in that order. An empty id gives a count of 0 and so an empty list, never
     * null.
     */
    @Override
    public ArrayList<CameraBean> getCamInfos() {
        ArrayList<CameraBean> cameraBeans = new ArrayList<>();
        int camCount = getDeviceCamCount();
        for (int camId = 0; camId < camCount; camId++) {
            cameraBeans.add(NativeDevice.getInstance().getCamInfo(deviceId, camId));
        }
        return cameraBeans;
    }

    /**
     * Fetches the algorithm event info and sorts the list from getEventIdList in place, by
     * ascending event id, before returning the bean.
     */
    @Override
    public AlgorithmInfoBean getAlgorithmEvents() {
        //设备支持的智能算法事件信息
        AlgorithmInfoBean alarmEvents = NativeDevice.getInstance().getAlgorithmEvents(deviceId);

        List<EventInfBean> algorithmEvenList = alarmEvents.getEventIdList();
        if (algorithmEvenList != null) {
            // Compares with < and > instead of subtracting, so widely spaced ids cannot overflow.
            // For example, ids 7 and 3 compare as 1, which puts 3 first. Collections.sort is
            // stable, so equal ids keep their order.
            Collections.sort(algorithmEvenList, new Comparator<EventInfBean>() {
                @Override
                public int compare(EventInfBean o1, EventInfBean o2) {
                    if (o1.getEventId() < o2.getEventId()) {
                        return -1;
                    }
                    if (o1.getEventId() > o2.getEventId()) {
                        return 1;
                    }
                    return 0;
                }
            });
        } else {
            algorithmEvenList = new ArrayList<>();
        }

        return alarmEvents;
    }

    @Override
    public int getDeviceWorkType() {
        if (TextUtils.isEmpty(deviceId)) {
            return 0;
        }
        return NativeDevice.getInstance().getDeviceWorkType(deviceId);
    }

    /**
     * Template for the plain commands that follow: a new BaseTask per call, an anonymous
     * RequestAction whose execute returns the native result code, resultCallback handed to
     * startRequest with it, and the task returned to the caller.
     */
    @Override
    public ITask awakeDevice(IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().awakeDevice(deviceId);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask setStayParam(final boolean isShow, final int lastTime, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setStayParam(deviceId, isShow ? 1 : 0, lastTime);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * Returns the camid of the first camera of the wanted kind. With isZoom true, that is the
     * first camera owning any zoom lens; with isZoom false, the first camera with no zoom lens at
     * all. For example, cameras [A fixed, B zoom] give B for true and A for false. When nothing
     * matches, 0 is returned, which can also be a real camid.
     */
    @Override
    public int getCameraID(boolean isZoom) {
        ArrayList<CameraBean> arrayList = getCamInfos();
        if (arrayList != null) {
            for (CameraBean item : arrayList) {
                // Reset for each camera; it only matters when isZoom is false, where a single zoom
                // lens rules out the whole camera.
                boolean hasZoomLens = false;
                List<LensBean> lensBeans = item.getLensList();
                if (lensBeans != null) {
                    for (LensBean lensBean : lensBeans) {
                        boolean isZoomLens = item.isZoomLens(lensBean);
                        // With isZoom true, the first zoom lens found ends the search at once.
                        if (isZoomLens && isZoom) {
                            return item.getCamid();
                        }
                        if (isZoomLens) {
                            hasZoomLens = true;
                        }
                    }
                }
                // A camera whose lens list is null counts as having no zoom lens, so it is chosen
                // when isZoom is false.
                if (!isZoom && !hasZoomLens) {
                    return item.getCamid();
                }
            }
        }
        return 0;
    }

    /**
     * True as soon as CameraBean.isZoomLens accepts any lens on any camera; a device with no
     * cameras or no lens lists gives false.
     */
    @Override
    public boolean isZoomDevice() {
        ArrayList<CameraBean> arrayList = getCamInfos();
        if (arrayList != null) {
            for (CameraBean item : arrayList) {
                List<LensBean> lensBeans = item.getLensList();
                if (lensBeans != null) {
                    for (LensBean lensBean : lensBeans) {
                        boolean isZoomLens = item.isZoomLens(lensBean);
                        if (isZoomLens)
                            return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns 0 unless the device has a zoom lens. Otherwise it takes the camera picked by
     * getCameraBean(true) and returns the max focal length of the first lens whose min is below
     * its max. For example, lenses (4, 4) then (2.8, 12) give 12. If that camera has no such lens,
     * the result is 0 even on a zoom device.
     */
    @Override
    public double getMaxFocalLength() {
        double maxFocalLength = 0;
        if (isZoomDevice()) {
            CameraBean item = getCameraBean(true);
            List<LensBean> lensBeans = item.getLensList();
            if (lensBeans != null && lensBeans.size() > 0) {
                for (LensBean lensBean : lensBeans) {
                    double min = lensBean.getMinfocalLength();
                    double max = lensBean.getMaxfocalLength();
                    // a lens whose min focal length is below its max can zoom
                    if (min < max) {
                        maxFocalLength = max;
                        break;
                    }
                }
            }
        }
        return maxFocalLength;
    }

    /**
     * Same selection rule as getCameraID, but it returns the bean and has its own fallbacks. With
     * no match it returns the first listed camera. With an empty list it calls getCamInfo(), which
     * asks for camera 0 or gives a new bean for an empty id.
     */
    @Override
    public CameraBean getCameraBean(boolean isZoom) {
        ArrayList<CameraBean> arrayList = getCamInfos();
        if (arrayList != null) {
            for (CameraBean item : arrayList) {
                boolean hasZoomLens = false;
                List<LensBean> lensBeans = item.getLensList();
                if (lensBeans != null) {
                    for (LensBean lensBean : lensBeans) {
                        boolean isZoomLens = item.isZoomLens(lensBean);
                        if (isZoomLens && isZoom) {
                            return item;
                        }
                        if (isZoomLens) {
                            hasZoomLens = true;
                        }
                    }
                }
                if (!isZoom && !hasZoomLens) {
                    return item;
                }
            }
        }
        if (arrayList != null && arrayList.size() > 0) {
            return arrayList.get(0);
        }
        return getCamInfo();
    }

    /**
     * Returns the first camera whose isSupportPtz equals isGetPtz, so true picks the first PTZ
     * camera and false the first one without PTZ. With no match it uses the same first-camera and
     * getCamInfo() fallbacks as getCameraBean.
     */
    @Override
    public CameraBean getSupportPtzCameraInfo(boolean isGetPtz) {
        ArrayList<CameraBean> arrayList = getCamInfos();
        if (arrayList != null) {
            for (CameraBean item : arrayList) {
                if (isGetPtz) {
                    if (item.isSupportPtz()) {
                        return item;
                    }
                } else {
                    if (!item.isSupportPtz()) {
                        return item;
                    }
                }
            }
        }
        if (arrayList != null && arrayList.size() > 0) {
            return arrayList.get(0);
        }
        return getCamInfo();
    }

    /**
     * Status comes from the NativeInternal status map, keyed by device id. A missing entry counts
     * as OFFLINE, an int that valueOfInt cannot map returns OFFLINE at once, and CANUSE is
     * returned without checking the server. Any other status becomes OFFLINE when the server
     * status is known and not SUCCESS. Last, an OFFLINE picture doorbell with local awake ability
     * is reported as SLEEP.
     */
    @Override
    public DeviceStatusEnum getCurrDeviceStatus() {
        // Also the result for an empty id, because the lookup block is skipped and the doorbell
        // rule below also needs a non-empty id.
        DeviceStatusEnum statusEnum = DeviceStatusEnum.OFFLINE;

        if (!TextUtils.isEmpty(deviceId)) {
            int state;
            Integer integer = NativeInternal.getInstance().getDeviceStatusMap().get(deviceId);
            if (integer == null) {
                state = DeviceStatusEnum.OFFLINE.intValue();
            } else {
                state = (int) integer;
            }

            statusEnum = DeviceStatusEnum.valueOfInt(state);
            if (statusEnum == null) {
                return DeviceStatusEnum.OFFLINE;
            }
            //设备在线状态时,直接返回
            if (statusEnum == DeviceStatusEnum.CANUSE) {
                return DeviceStatusEnum.CANUSE;
            }
            //设备离线状态时,判断App是否在线,若APP不在线,设备确实为离线
            ServerStatusEnum serverStatus = NativeInternal.getInstance().getCurrServerStatus();
            // A null server status falls through. These early returns skip the doorbell rule, so a
            // locally awakened doorbell shows OFFLINE, not SLEEP, whenever the server status is
            // anything but SUCCESS.
            if (serverStatus != null) {
                if (serverStatus != ServerStatusEnum.SUCCESS) {
                    return DeviceStatusEnum.OFFLINE;
                }
            }
        }

        // Reached with OFFLINE when the map entry is missing or OFFLINE and the server status is
        // SUCCESS or null. For example, map OFFLINE, server SUCCESS and a PICTURE_DOORBELL with
        // LOCAL_AWAKE give SLEEP.
        if (DeviceStatusEnum.OFFLINE == statusEnum) {
            if (!TextUtils.isEmpty(deviceId)) {
                DeviceBean deviceBean = getDeviceInfo();
                DeviceTypeEnum deviceType = deviceBean.getDeviceType();
                AwakeAbilityEnum awakeAbility = deviceBean.getAwakeAbility();
                if (DeviceTypeEnum.PICTURE_DOORBELL == deviceType && awakeAbility == AwakeAbilityEnum.LOCAL_AWAKE) {
                    statusEnum = DeviceStatusEnum.SLEEP;
                }
            }
        }
        return statusEnum;
    }

    @Override
    public AppSettingBean getPeerAppSetting() {
        return NativeDevice.getInstance().getPeerAppSetting(deviceId);
    }

    @Override
    public PresetInfo getPresetInfo() {
        return NativeDevice.getInstance().getPresetInfo(deviceId);
    }

    @Override
    public EnergyInfoBean getEnergyInfo() {
        return NativeDevice.getInstance().getEnergyInfo(deviceId);
    }

    /**
     * The bean is captured by reference and read when execute runs, so its state at that moment is
     * what gets sent. setCamIRMode calls this through the interface to save an edited mode before
     * it sends the IR command.
     */
    @Override
    public ITask setEnergyModelParam(EnergyModelBean energyModelBean, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setEnergyModelParam(deviceId, energyModelBean);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask setPeerEnergyWorkType(final int workType, final int period, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setPeerEnergyWorkType(deviceId, workType, period);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask setWaitSleepTime(final int time, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setWaitSleepTime(deviceId, time);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask addPtzPresetPoint(final int presetID, final String presetName, final String presetURL,
                                   IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().addPtzPresetPoint(deviceId, presetID, presetName, presetURL);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * Same as addPtzPresetPoint, plus a zValue double passed through unchanged.
     */
    @Override
    public ITask addPtzPresetPointWithZ(final int presetId, final String presetName,
                                        final String presetUrl, final double zValue, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().addPtzPresetPointWithZ(deviceId, presetId, presetName, presetUrl, zValue);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask setPtzPresetPointName(final int presetID, final String presetName, final String presetUrl,
                                       IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setPtzPresetPointName(deviceId, presetID, presetName, presetUrl);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * Sends exactly what setPtzPresetPointName sends: the same native call with the same
     * arguments.
     */
    @Override
    public ITask updataPreset(final int presetID, final String presetName, final String presetUrl,
                              IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setPtzPresetPointName(deviceId, presetID, presetName, presetUrl);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask deletePtzPresetPoint(final int presetId, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().deletePtzPresetPoint(deviceId, presetId);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask setPtzWatchPoint(final int x, final int y, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setPtzWatchPoint(deviceId, x, y);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask deletePtzWatchPoint(IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().deletePtzWatchPoint(deviceId);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask ctrlPtzToPresetPoint(final int presetId, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().ctrlPtzToPresetPoint(deviceId, presetId);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask getZoneAndTime(IGetTimeZoneCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().getZoneAndTime(deviceId);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * Explicit-zone overload. It sends tzName, sourcetzOffSet and isSummerTime as 1 or 0, then
     * false with an empty name for the later zone-name slots, and tzOffSet last.
     */
    @Override
    public ITask setZoneAndTime(boolean isSummerTime, String tzName, int sourcetzOffSet, int tzOffSet,
                                IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setZoneAndTime(deviceId, tzName, sourcetzOffSet,
                        isSummerTime ? 1 : 0, false, "", tzOffSet);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * Phone-zone overload. The tzName slot is empty, the offset is the phone's own, the
     * summer-time slot is fixed at 1, and zoneName goes into the later name slot, whose flag is
     * set only when zoneName is non-empty.
     */
    @Override
    public ITask setZoneAndTime(final String zoneName, final int tzOffSet, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                // offset of the phone's default time zone, in seconds
                int rawOffset = TimeZone.getDefault().getRawOffset() / 1000;
                boolean hasZoneName = !TextUtils.isEmpty(zoneName);
                // A null zoneName is sent as "" with the flag false, so the native call never
                // receives null from this overload.
                return NativeCommand.getInstance().setZoneAndTime(deviceId, "", rawOffset, 1, hasZoneName,
                        zoneName == null ? "" : zoneName, tzOffSet);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask getTFCardInfo(IGetTFCardInfoCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().getTFCardInfo(deviceId);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * The timeout of 300 is set before startRequest, so the request runs under it from the start.
     */
    @Override
    public ITask formatTFCard(IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.setTimeout(300);
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().formatTFCard(deviceId);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * The native call takes camID before mirrorType, the reverse of this method's parameter order.
     */
    @Override
    public ITask setCamMirrorType(final int mirrorType, final int camID, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setCamMirrorType(deviceId, camID, mirrorType);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask setCamIRMode(final IRModeEnum irMode, IResultCallback resultCallback) {
        return setCamIRMode(irMode, 0, resultCallback);
    }

    /**
     * When the energy info supports modes and the current mode is not super-low energy, the IR
     * choice is first written into that mode's INFRARED_MODE outputs and the mode is saved.
     * IrModeCallback then sends the IR command on baseTask only after the save succeeds. In every
     * other case, including null energy info, the IR command is sent directly.
     */
    @Override
    public ITask setCamIRMode(final IRModeEnum irMode, final int camId, final IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        // Energy info and the later save go through the device object the SDK returns for this id,
        // not through this instance.
        IZJViewerDevice ioTDevice = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
        EnergyInfoBean energyInfoBean = ioTDevice.getEnergyInfo();

        if (energyInfoBean != null && energyInfoBean.isSupportModeAbility()) {
            EnergyModelBean energyModelBean = energyInfoBean.getCurrentMode(energyInfoBean.getCurModelId());
            // In super-low energy mode the model is left alone, and control falls through to the
            // direct command below.
            if (energyInfoBean.getCurModelId() != EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue()) {
                // Every output of the infrared type is edited, not just the first, and a mode with
                // no actions is still saved unchanged.
                List<OutputBean> outputBeans = energyModelBean.getActionList();
                if (outputBeans != null && outputBeans.size() > 0) {
                    for (OutputBean outputBean : outputBeans) {
                        if (outputBean.getIoTType() == AIIoTTypeEnum.INFRARED_MODE.intValue()) {
                            // Maps the mode into the output's Type param: AUTO_NOLAMP and IR give
                            // 1, FULLCOLOR gives 2, and any other mode gives 0. For example,
                            // FULLCOLOR stores {"Type":"2"}.
                            if (irMode == IRModeEnum.AUTO_NOLAMP || irMode == IRModeEnum.IR) {
                                outputBean.setParam("{\"Type\":\"1\"}");
                            } else if (irMode == IRModeEnum.FULLCOLOR) {
                                outputBean.setParam("{\"Type\":\"2\"}");
                            } else {
                                outputBean.setParam("{\"Type\":\"0\"}");
                            }
                        }
                    }
                }
                // Returning here leaves baseTask unstarted. IrModeCallback starts it on success,
                // or hands the save's error code to resultCallback.
                ioTDevice.setEnergyModelParam(energyModelBean,
                        new IrModeCallback(this, baseTask, camId, irMode, resultCallback));
                return baseTask;
            }
        }

        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setCamIRMode(deviceId, camId, irMode.intValue());
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * All four overloads lead into the int and camId form: enums go through intValue, and a
     * missing camera defaults to 0.
     */
    @Override
    public ITask setCamInversionType(final InversionTypeEnum inversionTypeEnum, IResultCallback resultCallback) {
        return setCamInversionType(inversionTypeEnum.intValue(), resultCallback);
    }

    @Override
    public ITask setCamInversionType(final int inversionType, IResultCallback resultCallback) {
        return setCamInversionType(inversionType, 0, resultCallback);
    }

    @Override
    public ITask setCamInversionType(final InversionTypeEnum inversionTypeEnum, final int camId,
                                     IResultCallback resultCallback) {
        return setCamInversionType(inversionTypeEnum.intValue(), camId, resultCallback);
    }

    @Override
    public ITask setCamInversionType(final int inversionType, final int camId, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setCamInversionType(deviceId, camId, inversionType);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * normal is passed as a boolean, not turned into 1 or 0 like most flags here.
     */
    @Override
    public ITask setDefaultLensId(final int lensId, final boolean normal, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setDefaultLensId(deviceId, lensId, normal);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * Checks the device info's log-collect ability first. Without it, a non-null resultCallback
     * gets ERR_SUPPORT, and the returned task is never started. When the ability is present,
     * NativeMedia.collectLogFile receives zipPath, and the task's timeout is set to 60 after
     * startRequest.
     */
    @Override
    public ITask collectLogFile(String zipPath, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        boolean supportLogCollect = NativeDevice.getInstance().getDeviceInfo(deviceId).isSupportLogCollect();
        ZJLog.i(tag, "device supportLogCollect: " + supportLogCollect);
        if (supportLogCollect) {
            final String finalZipPath = zipPath;
            baseTask.startRequest(new RequestAction() {
                @Override
                public int execute() {
                    return NativeMedia.getInstance().collectLogFile(deviceId, finalZipPath);
                }
            }, resultCallback);
            baseTask.setTimeout(60);
        } else if (resultCallback != null) {
            resultCallback.onError(ErrorEnum.ERR_SUPPORT.intValue());
        }
        return baseTask;
    }

    /**
     * Shortcut for camera 0.
     */
    @Override
    public ITask startPeer3DPosition(int x, int y, IResultCallback resultCallback) {
        return startPeer3DPosition(0, x, y, resultCallback);
    }

    @Override
    public ITask startPeer3DPosition(final int camId, final int x, final int y, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().startPeer3DPosition(deviceId, camId, x, y);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * Inside execute, before the native call, the static GLRenderer.frameDelayMode and
     * PushStreamLock.ptzCtrlState are set to 1, and stopCtrlPtz sets both to 2. These are
     * class-wide statics, not per-device state.
     */
    @Override
    public ITask startCtrlPtz(final PTZCtrlTypeEnum ptzCtrlType, final int step, final int ptzSpeed,
                              IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                GLRenderer.frameDelayMode = 1;
                PushStreamLock.ptzCtrlState = 1;
                return NativeCommand.getInstance().startCtrlPtz(deviceId, ptzCtrlType.intValue(), step, ptzSpeed);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask stopCtrlPtz(IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                GLRenderer.frameDelayMode = 2;
                PushStreamLock.ptzCtrlState = 2;
                return NativeCommand.getInstance().stopCtrlPtz(deviceId);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask setPTZSelfCheck(IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setPTZSelfCheck(deviceId);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask getPTZStatus(IPTZStatusCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().getPTZStatus(deviceId);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask switchCamLens(final int camId, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().switchCamLens(deviceId, camId);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask switchCameraFlash(final boolean isOpen, IResultCallback resultCallback) {
        return switchCameraFlash(isOpen, 0, resultCallback);
    }

    @Override
    public ITask switchCameraFlash(final boolean isOpen, final int camId, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().switchCameraFlash(deviceId, camId, isOpen ? 1 : 0);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * Defaults to camera 0; the full form sends NativeCommand.setCamStatus with 1 or 0.
     */
    @Override
    public ITask setCameraOpenFlag(boolean openFlag, IResultCallback resultCallback) {
        return setCameraOpenFlag(openFlag, 0, resultCallback);
    }

    @Override
    public ITask setScreenTime(final int screenTime, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setScreenTime(deviceId, screenTime);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask setCameraOpenFlag(final boolean openFlag, final int camId, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setCamStatus(deviceId, camId, openFlag ? 1 : 0);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * Defaults to camera 0; the full form sends setMicStatus with 1 or 0.
     */
    @Override
    public ITask setMicOpenFlag(boolean openFlag, IResultCallback resultCallback) {
        return setMicOpenFlag(openFlag, 0, resultCallback);
    }

    @Override
    public ITask setMicOpenFlag(final boolean openFlag, final int camId, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setMicStatus(deviceId, camId, openFlag ? 1 : 0);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask setCamOSDInfo(final String osdInfo, final OSDPositionEnum osdPosition,
                               IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setCamOSDInfo(deviceId, osdInfo, osdPosition.intValue());
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * nRcdType goes to the native call unchanged; the one-argument overload passes
     * RingTypeEm.PROMPT_TONE's int.
     */
    @Override
    public ITask getSoundList(int nRcdType, IGetSoundListCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().getSoundList(deviceId, nRcdType);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask getSoundList(IGetSoundListCallback resultCallback) {
        return getSoundList(RingTypeEm.PROMPT_TONE.intValue(), resultCallback);
    }

    @Override
    public ITask deleteSound(final String soundCode, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().deleteSound(deviceId, soundCode);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask playSound(final String soundCode, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().playSound(deviceId, soundCode);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * Logs only the device id, not the password, before sending.
     */
    @Override
    public ITask setApPassWd(final String passwd, IResultCallback resultCallback) {
        ZJLog.d("ZJViewerDeviceImpl", "deviceId:" + deviceId);
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setApPassWd(deviceId, passwd);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * Sent as NativeCommand.setDeviceWiFi with ssid and then password, both as given.
     */
    @Override
    public ITask changeWiFi(final String ssid, final String password, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setDeviceWiFi(deviceId, ssid, password);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask setAudioParam(final AudioParamBean audioParamBean, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setAudioParam(deviceId, audioParamBean);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * No task is returned and startRequest gets a null callback, so the caller never learns the
     * result. The length sent is customData.length(), a count of UTF-16 chars.
     */
    @Override
    public void sendCustomData(final String customData) {
        new BaseTask().startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().sendCustomData(deviceId, customData, customData.length());
            }
        }, null);
    }

    @Override
    public ITask setDeviceCameraWDR(boolean isOpen, IResultCallback resultCallback) {
        return setDeviceCameraWDR(isOpen, 0, resultCallback);
    }

    @Override
    public ITask setDeviceCameraWDR(final boolean isOpen, int camId, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        final int camIndex = camId;
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setDeviceCameraWDR(deviceId, camIndex, isOpen);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * Defaults to camera 0; the full form's native call takes camId before resType.
     */
    @Override
    public ITask setVideoParam(int resType, VideoParamBean videoParamBean, IResultCallback resultCallback) {
        return setVideoParam(resType, 0, videoParamBean, resultCallback);
    }

    @Override
    public ITask setVideoParam(final int resType, final int camId, final VideoParamBean videoParamBean,
                               IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setVideoParam(deviceId, camId, resType,
                        videoParamBean);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * Defaults to camera 0. Unlike most commands here, the native call is keyed by lenCode and
     * camId and does not receive deviceId.
     */
    @Override
    public ITask setLenFocalLenth(String lenCode, int lenIndex, int varifocalMin, int varifocalMax,
                                  double focusValue, IResultCallback resultCallback) {
        return setLenFocalLenth(lenCode, 0, lenIndex, varifocalMin, varifocalMax, focusValue, resultCallback);
    }

    @Override
    public ITask setLenFocalLenth(final String lenCode, final int camId, final int lenIndex, final int varifocalMin,
                                  final int varifocalMax, final double focusValue, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setLenFocalLenth(lenCode, camId, lenIndex,
                        varifocalMin, varifocalMax, focusValue);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * isOpen is turned into 1 or 0 before the request is built, so execute only reads the int.
     */
    @Override
    public ITask setTimerBuzzer(boolean isOpen, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        final int isOpenVal = isOpen ? 1 : 0;
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setTimerBuzzer(deviceId, isOpenVal);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask getCurNetworkInfo(ICurNetWorkCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().getCurNetworkInfo(deviceId);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask ctrlPtzToCruise(final int cruiseID, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().ctrlPtzToCruise(deviceId, cruiseID);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * Logs the cruise bean through its toString before sending it.
     */
    @Override
    public ITask addPtzCruise(final CruiseBean cruiseBean, IResultCallback resultCallback) {
        ZJLog.d("ZJViewerDeviceImpl", "deviceId = " + deviceId + "  cruiseNode = " + cruiseBean);
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().addPtzCruise(deviceId, cruiseBean);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask deletePtzCruise(final int cruiseID, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().deletePtzCruise(deviceId, cruiseID);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask switchCamera(IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().switchCamera(deviceId);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * Handed to NativeMedia, not NativeCommand, with the file path as given.
     */
    @Override
    public ITask pushSoundFile(String filePath, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        final String filePathTmp = filePath;
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeMedia.getInstance().pushSoundFile(deviceId, filePathTmp);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * Edits the stored buzzer settings instead of sending a fresh set. It finds the first BUZZER
     * entry in the inner IoT list and parses its Buss JSON, or starts from a new DeviceAlarmParam
     * when Buss is empty. It changes only the volume, writes the JSON back into that entry, and
     * sends the entry's Buss. An empty list or a missing buzzer reports ERR to a non-null callback
     * and returns the task unstarted.
     */
    @Override
    public ITask setVolume(final int volume, IResultCallback resultCallback) {
        ZJLog.d(tag, "setVolume deviceId:" + deviceId + ",volume:" + volume);
        BaseTask baseTask = new BaseTask();
        InnerIoTBean buzzerIoTTmp = null;
        // A null id throws NullPointerException with this message before any native lookup.
        Objects.requireNonNull(deviceId, "deviceId can not be null!");
        InnerIoTInfo ioTInfo = NativeDevice.getInstance().getInnerIoTInfo(deviceId);
        List<InnerIoTBean> innerIoTBeanList = ioTInfo.getIoTList();
        if (innerIoTBeanList == null || innerIoTBeanList.size() == 0) {
            if (resultCallback != null) {
                ZJLog.e(tag, "innerIoTList is null");
                resultCallback.onError(ErrorEnum.ERR.intValue());
            }
            return baseTask;
        }

        //获取蜂鸣器IoT
        for (InnerIoTBean item : innerIoTBeanList) {
            if (item.getIoTType() == AIIoTTypeEnum.BUZZER) {
                DeviceAlarmParam alarmParam;
                if (!TextUtils.isEmpty(item.getBuss())) {
                    alarmParam = EventFilterCodec.fromJson(item.getBuss(),
                            DeviceAlarmParam.class);
                } else {
                    alarmParam = new DeviceAlarmParam();
                }
                // If parsing fails, the entry keeps its old Buss, and that unchanged text is still
                // sent below.
                if (alarmParam != null) {
                    alarmParam.setVolume(volume);
                    item.setBuss(EventFilterCodec.toJson(alarmParam));
                }
                buzzerIoTTmp = item;
                break;
            }
        }

        if (buzzerIoTTmp == null) {
            ZJLog.e(tag, "cant find Buzzer IoT");
            if (resultCallback != null) {
                resultCallback.onError(ErrorEnum.ERR.intValue());
            }
            return baseTask;
        }


        // Final copy for the anonymous class; execute reads the type, id and Buss from the entry
        // when it runs.
        final InnerIoTBean buzzerIoT = buzzerIoTTmp;
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setInIoTBuss(deviceId, buzzerIoT.getIoTType().intValue(),
                        buzzerIoT.getIoTId(), buzzerIoT.getBuss());
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * A direct device volume command, separate from setVolume, which rewrites the buzzer IoT's
     * Buss instead.
     */
    @Override
    public ITask setDeviceVolume(final int volume, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setDeviceVolume(deviceId, volume);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * Unlike the plain commands, the reply is matched through NativeInternal by the command's
     * result code. execute stores the code, and onRequestSent registers baseTask under it with
     * resultCallback as the base callback. onTimeout reports TIME_OUT only when a callback exists.
     */
    @Override
    public ITask getWiFiList(IGetWiFiListCallback resultCallback) {

        // 1.创建任务
        final LinkReadyRetryTask baseTask = new LinkReadyRetryTask();
        // 2.构建任务
        baseTask.runWithRetry(new TimedRequest() {

            // Written by execute and read by onRequestSent, so the registration uses the code from
            // the most recent send.
            int resultCode;

            @Override
            public void onRequestSent() {
                baseTask.setBaseCallback(resultCallback);
                NativeInternal.getInstance().addCallback(resultCode, baseTask);
            }

            @Override
            public void onTimeout() {
                if (resultCallback != null) {
                    resultCallback.onError(ErrorEnum.TIME_OUT.intValue());
                }
            }

            @Override
            public int execute() {
                this.resultCode = NativeCommand.getInstance().getWiFiList(deviceId);
                return resultCode;
            }
        });
        return baseTask;
    }

    /**
     * Passes the wake message to the native call. Only a return of exactly 1 gives true, and
     * deviceId is not used.
     */
    @Override
    public boolean getRelayModeOpenFlag(String wakeMsgStr) {
        return NativeCommand.getInstance().getRelayModeOpenFlag(wakeMsgStr) == 1;
    }

    /**
     * isAccept is sent as given, as an int rather than a boolean.
     */
    @Override
    public ITask setAcceptDevCallStatus(final int isAccept, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setAcceptDevCallStatus(deviceId, isAccept);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask setRelayWorkMode(final boolean isOpen, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setRelayWorkMode(deviceId, isOpen);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * Returns the first BUZZER entry's Buss parsed as DeviceAlarmParam. A null info, null list,
     * missing buzzer or failed parse each give a new DeviceAlarmParam, so the result is never
     * null.
     */
    @Override
    public DeviceAlarmParam getDeviceAlarmParam() {
        InnerIoTInfo innerIoTInfo = NativeDevice.getInstance().getInnerIoTInfo(deviceId);
        if (null != innerIoTInfo) {
            List<InnerIoTBean> list = innerIoTInfo.getIoTList();
            if (null != list) {
                for (InnerIoTBean innerIoTBean : list) {
                    if (innerIoTBean.getIoTType() == AIIoTTypeEnum.BUZZER) {
                        DeviceAlarmParam deviceAlarmParam =
                                EventFilterCodec.fromJson(innerIoTBean.getBuss(), DeviceAlarmParam.class);
                        if (deviceAlarmParam == null) {
                            deviceAlarmParam = new DeviceAlarmParam();
                        }
                        return deviceAlarmParam;
                    }
                }
            }
        }
        return new DeviceAlarmParam();
    }

    /**
     * Reads through the IoT object the SDK returns for this id, unlike getDeviceAlarmParam, which
     * asks NativeDevice. The entry is chosen because its Buss contains the text Volume, not by its
     * type. If parsing that first match fails, the loop stops and 0 is returned, just as when
     * nothing matches.
     */
    @Override
    public int getDeviceVolume() {
        InnerIoTInfo innerIoTInfo = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo();
        if (innerIoTInfo != null) {
            List<InnerIoTBean> innerIoTList = innerIoTInfo.getIoTList();
            if (innerIoTList != null) {
                for (InnerIoTBean innerIoT : innerIoTList) {
                    if ((innerIoT != null) && !TextUtils.isEmpty(innerIoT.getBuss()) && innerIoT.getBuss().contains("Volume")) {
                        DeviceAlarmParam deviceAlarmParam =
                                EventFilterCodec.fromJson(innerIoT.getBuss(), DeviceAlarmParam.class);
                        if (deviceAlarmParam != null) {
                            return deviceAlarmParam.getVolume();
                        }
                        break;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Sends the caller's whole param rather than editing the stored Buss as setVolume does. A
     * volume of 0 is replaced by 80 on the caller's own bean, which is then turned into JSON once
     * and sent for the first BUZZER entry. With no info, no list or no buzzer, the callback gets
     * ERR and the task is returned unstarted.
     */
    @Override
    public ITask setDeviceAlarmParam(DeviceAlarmParam deviceAlarmParam, IResultCallback resultCallback) {
        if (deviceAlarmParam.getVolume() == 0) {
            deviceAlarmParam.setVolume(80);
        }
        BaseTask baseTask = new BaseTask();
        final String propParamStr = EventFilterCodec.toJson(deviceAlarmParam);
        InnerIoTInfo innerIoTInfo = NativeDevice.getInstance().getInnerIoTInfo(deviceId);
        List<InnerIoTBean> innerIoTBeanList;
        if (innerIoTInfo != null && (innerIoTBeanList = innerIoTInfo.getIoTList()) != null) {
            //获取蜂鸣器IoT
            for (final InnerIoTBean item : innerIoTBeanList) {
                if (item.getIoTType() == AIIoTTypeEnum.BUZZER) {
                    baseTask.startRequest(new RequestAction() {
                        @Override
                        public int execute() {
                            return NativeCommand.getInstance().setInIoTBuss(deviceId, AIIoTTypeEnum.BUZZER.intValue(),
                                    item.getIoTId(), propParamStr);
                        }
                    }, resultCallback);
                    return baseTask;
                }
            }
        }
        resultCallback.onError(ErrorEnum.ERR.intValue());
        return baseTask;
    }

    /**
     * Targets the first BUZZER entry: its id, narrowed to int, and its type go into a
     * PropResourceBean. ctrlDeviceFunc then gets a control string whose CtrlType is "1" to open or
     * "0" to close, e.g. {"Module":"ClickAlarm","CtrlType":"1"}. Without a buzzer, the callback
     * gets ERR and the task stays unstarted.
     */
    @Override
    public ITask setOneKeyAlarmStatus(final boolean isOpen, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        InnerIoTInfo innerIoTInfo = NativeDevice.getInstance().getInnerIoTInfo(deviceId);
        if (innerIoTInfo != null) {
            List<InnerIoTBean> innerIoTBeanList = innerIoTInfo.getIoTList();
            if (innerIoTBeanList != null) {
                //获取蜂鸣器IoT
                for (InnerIoTBean item : innerIoTBeanList) {
                    if (item.getIoTType() == AIIoTTypeEnum.BUZZER) {
                        final PropResourceBean propResourceBean = new PropResourceBean();
                        propResourceBean.setAiiotid((int) item.getIoTId());
                        propResourceBean.setAiiottype(item.getIoTType().intValue());
                        baseTask.startRequest(new RequestAction() {
                            @Override
                            public int execute() {
                                return NativeCommand.getInstance().ctrlDeviceFunc(deviceId, propResourceBean,
                                        "{\"Module\":\"ClickAlarm\",\"CtrlType\":\"" + (isOpen ? 1 : 0) + "\"}");
                            }
                        }, resultCallback);
                        return baseTask;
                    }
                }
            }
        }
        resultCallback.onError(ErrorEnum.ERR.intValue());
        return baseTask;
    }

    @Override
    public ITask setHumanCountParam(final String statusNotify, final String isCircleSend,
                                    IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setHumanCountParam(deviceId, statusNotify, isCircleSend);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * startTime and endTime go to the native call as strings, with no format check here.
     */
    @Override
    public ITask getHumanCount(String startTime, String endTime, IGetHumanCountCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        final String beginTime = startTime, finishTime = endTime;
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().getHumanCount(deviceId, beginTime, finishTime);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * Each boolean is sent as 1 or 0 in the order enable, loop, full, followed by streamID.
     */
    @Override
    public ITask setRecordProp(final boolean recordEnable, final boolean recordLoop, final boolean recordFull,
                               final int streamID, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setRecordProp(deviceId, recordEnable ? 1 : 0, recordLoop ? 1 : 0,
                        recordFull ? 1 : 0, streamID);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * Ensures the record property has RecordFull false, then applies the default time policies. It
     * reads the first RECORD entry's Prop as a RecordProp; if that already has RecordFull false,
     * only the policies are applied. Otherwise it sends setRecordProp, and on success stores the
     * new Prop JSON in the RECORD entry of the list read at the start before applying the
     * policies. An error at any stage goes to resultCallback.
     */
    @Override
    public void setCloudDefaultRecord(final IResultCallback resultCallback) {
        final List<InnerIoTBean> ioTList =
                ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo().getIoTList();
        InnerIoTBean recordBean = null;
        RecordProp recordProp = null;
        if (ioTList != null && ioTList.size() > 0) {
            for (InnerIoTBean bean : ioTList) {
                if (bean.getIoTType() == AIIoTTypeEnum.RECORD) {
                    recordBean = bean;
                    recordProp = EventFilterCodec.fromJson(bean.getProp(), RecordProp.class);
                    break;
                }
            }
        }

        if (recordProp != null && !recordProp.getRecordFull()) {
            applyTimePolicies(resultCallback);
            return;
        }

        // Also reached when a RECORD entry exists but its Prop fails to parse; the default is
        // stream 0 with loop recording on.
        if (recordProp == null) {
            ZJLog.e(tag, "cant find Record IoT");
            recordProp = new RecordProp();
            recordProp.setStreamID(0);
            recordProp.setRecordLoop(true);
        }


        recordProp.setRecordFull(false);

        // Serialized here so the success handler stores the same prop whose fields are sent below.
        final String propTemp = EventFilterCodec.toJson(recordProp);
        // Recording stays enabled when there is no RECORD entry. Otherwise the entry's current
        // open flag is kept, so a disabled recorder stays disabled.
        boolean openFlag = true;
        if (recordBean != null) {
            openFlag = recordBean.getOpenFlag();
        }

        RecordProp finalRecordProp = recordProp;

        // RecordFull is "0" at this point, so full is always sent as false.
        setRecordProp(openFlag, finalRecordProp.getRecordLoop(), finalRecordProp.getRecordFull(), finalRecordProp.getStreamID(), new IResultCallback() {
            @Override
            public void onSuccess() {
                // Only the first RECORD entry is updated, the same one that was read at the start.
                for (InnerIoTBean ioTBean : ioTList) {
                    if (ioTBean.getIoTType() == AIIoTTypeEnum.RECORD) {
                        ioTBean.setProp(propTemp);
                        break;
                    }
                }
                applyTimePolicies(resultCallback);
            }

            @Override
            public void onError(int i) {
                resultCallback.onError(i);
            }
        });
    }

    /**
     * Builds the local record policy with default id TIME_RECORD_1 and the cloud one with
     * TIME_RECORD_3. An error at either step goes straight to resultCallback, so the cloud policy
     * is not sent when the local one fails.
     */
    private void applyTimePolicies(IResultCallback resultCallback) {
        TimePolicyBean eventPolicyBean = ZJViewerSdk
                .getInstance()
                .getPolicyFactoryInstance()
                .createTimeRecordPolicy(deviceId, RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY, new ITimeRecordPolicy.Builder().policyId(DefaultPolicyIDEnum.TIME_RECORD_1.intValue())).getTimePolicyBean();

        TimePolicyBean cloudPolicyBean = ZJViewerSdk
                .getInstance()
                .getPolicyFactoryInstance()
                .createTimeRecordPolicy(deviceId, RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY, new ITimeRecordPolicy.Builder().policyId(DefaultPolicyIDEnum.TIME_RECORD_3.intValue())).getTimePolicyBean();

        ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setTimerPolicy(eventPolicyBean, new IResultCallback() {
            // sets the local record policy first, then the cloud record policy with this same callback
            boolean first = true;

            @Override
            public void onSuccess() {
                if (first) {
                    // Cleared before the second send, so the cloud policy's success takes the else
                    // branch and reaches the caller.
                    first = false;
                    ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setTimerPolicy(cloudPolicyBean, this);
                } else {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onError(int i) {
                resultCallback.onError(i);
            }
        });
    }

    @Override
    public ITask restoreFactorySettings(IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().restoreFactorySettings(deviceId);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask rebootDevice(IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().rebootDevice(deviceId);
            }
        }, resultCallback);
        return baseTask;
    }

    @Override
    public ITask setPromptSetFlag(final int nPromptSetFlag, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setPromptSetFlag(deviceId, nPromptSetFlag);
            }
        }, resultCallback);
        return baseTask;
    }

    /**
     * Each call starts a new attempt and cancels any earlier one still waiting, since
     * removeCallbacksAndMessages(null) drops everything pending on the handler. DeviceNameTask
     * checks status at once and up to five more times about a second apart. For example, a device
     * that never reaches CANUSE has its name saved locally and reported as success on the sixth
     * check, about five seconds in.
     */
    @Override
    public ITask setDeviceName(final Context context, final String deviceName,
                               final IResultCallback resultCallback) {

        // A shared one-element counter, so every repost of the same DeviceNameTask sees the same
        // remaining count.
        final int[] retryNum = new int[]{6};
        if (handler == null) {

            // Bound to the main looper, so the status checks and the local save in DeviceNameTask
            // run on the main thread.
            handler = new Handler(Looper.getMainLooper());
        } else {
            handler.removeCallbacksAndMessages(null);
        }
        final LinkReadyRetryTask baseTask = new LinkReadyRetryTask();
        // A delay of 0 still puts the first check in the main looper's queue instead of running it
        // during this call.
        handler.postDelayed(new DeviceNameTask(this, retryNum, baseTask, deviceName, resultCallback, context), 0);
        // This task is used for a send only if the device reaches CANUSE before the counter runs
        // out.
        return baseTask;
    }
}
