/*
 * Declares the settings and control calls of one device, with two kinds of members. Getters such
 * as getDeviceInfo, getCamInfo, getPresetInfo and getDeviceVolume return a value at once and take
 * no callback. Commands take an IResultCallback or a more specific callback and return an ITask.
 * sendCustomData and setCloudDefaultRecord return void, so callers get no ITask for them. Many
 * camera settings come as overload pairs, one without a camera id and one taking camId.
 * getCamInfo(int) and getCamInfos read the cameras that such ids name.
 */
package com.evlevio.smarthome.viewer.api;

import android.content.Context;

import com.evlevio.smarthome.viewer.bean.config.AlgorithmInfoBean;
import com.evlevio.smarthome.viewer.bean.config.AppSettingBean;
import com.evlevio.smarthome.viewer.bean.config.AudioParamBean;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.CruiseBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceAlarmParam;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyModelBean;
import com.evlevio.smarthome.viewer.bean.config.PresetInfo;
import com.evlevio.smarthome.viewer.bean.config.VideoParamBean;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.callback.IGetHumanCountCallback;
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback;
import com.evlevio.smarthome.viewer.callback.IGetTFCardInfoCallback;
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback;
import com.evlevio.smarthome.viewer.callback.IGetWiFiListCallback;
import com.evlevio.smarthome.viewer.callback.IPTZStatusCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.InversionTypeEnum;
import com.evlevio.smarthome.viewer.constant.OSDPositionEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;

import java.util.ArrayList;

/**
 * Settings and control of one device: cameras, PTZ, presets, sounds, time zone, storage and
 * power.
 */
public interface IZJViewerDevice {

    boolean checkSameLan();

    DeviceBean getDeviceInfo();

    String getAllCamConfig();

    /**
     * Keyed by a stream id, while getAllCamConfig returns one string for everything. Both return
     * raw strings rather than beans.
     */
    String getSplitCamConfig(int streamId);

    int getDeviceCamCount();

    CameraBean getCamInfo(int camId);

    /**
     * Overload with no id. getCamInfos returns every CameraBean as an ArrayList instead.
     */
    CameraBean getCamInfo();

    ArrayList<CameraBean> getCamInfos();

    AlgorithmInfoBean getAlgorithmEvents();

    int getDeviceWorkType();

    ITask awakeDevice(IResultCallback resultCallback);

    ITask setStayParam(boolean isShow, int lastTime, IResultCallback resultCallback);

    /**
     * Chooses by the zoom flag and returns an int id. getCameraBean takes the same flag but
     * returns the CameraBean.
     */
    int getCameraID(boolean isZoom);

    boolean isZoomDevice();

    double getMaxFocalLength();

    CameraBean getCameraBean(boolean isZoom);

    /**
     * The flag picks which camera's info is returned, unlike getCamInfo, which is keyed by id.
     */
    CameraBean getSupportPtzCameraInfo(boolean isGetPtz);

    DeviceStatusEnum getCurrDeviceStatus();

    AppSettingBean getPeerAppSetting();

    PresetInfo getPresetInfo();

    EnergyInfoBean getEnergyInfo();

    /**
     * The only setter here that takes a whole EnergyModelBean. setPeerEnergyWorkType below sets a
     * work type and period as separate ints.
     */
    ITask setEnergyModelParam(EnergyModelBean energyModelBean, IResultCallback resultCallback);

    ITask setPeerEnergyWorkType(int workType, int period, IResultCallback resultCallback);

    ITask setWaitSleepTime(int time, IResultCallback resultCallback);

    ITask addPtzPresetPoint(int presetID, String presetName, String presetURL,
                            IResultCallback resultCallback);

    /**
     * Same arguments as addPtzPresetPoint plus a double zValue.
     */
    ITask addPtzPresetPointWithZ(int presetId, String presetName, String presetUrl, double zValue,
                                 IResultCallback resultCallback);

    /**
     * Takes the same id, name, url and callback as updataPreset below.
     */
    ITask setPtzPresetPointName(int presetID, String presetName, String presetUrl,
                                IResultCallback resultCallback);

    ITask updataPreset(int presetID, String presetName, String presetUrl,
                       IResultCallback resultCallback);

    ITask deletePtzPresetPoint(int presetId, IResultCallback resultCallback);

    /**
     * Takes x and y only. deletePtzWatchPoint takes no id, so the interface addresses a single
     * watch point.
     */
    ITask setPtzWatchPoint(int x, int y, IResultCallback resultCallback);

    ITask deletePtzWatchPoint(IResultCallback resultCallback);

    ITask ctrlPtzToPresetPoint(int presetId, IResultCallback resultCallback);

    ITask getZoneAndTime(IGetTimeZoneCallback resultCallback);

    /**
     * The longer overload adds a summer-time flag and both a source and a target offset. The
     * shorter one below takes only a zone name and one offset.
     */
    ITask setZoneAndTime(boolean isSummerTime, String tzName, int sourcetzOffSet, int tzOffSet,
                         IResultCallback resultCallback);

    ITask setZoneAndTime(String zoneName, int tzOffSet, IResultCallback resultCallback);

    ITask getTFCardInfo(IGetTFCardInfoCallback resultCallback);

    ITask formatTFCard(IResultCallback resultCallback);

    ITask setCamMirrorType(int mirrorType, int camID, IResultCallback resultCallback);

    /**
     * Overload without a camera id. The next one adds camId.
     */
    ITask setCamIRMode(IRModeEnum irMode, IResultCallback resultCallback);

    ITask setCamIRMode(IRModeEnum irMode, int camId, IResultCallback resultCallback);

    /**
     * The first of four setCamInversionType overloads: an InversionTypeEnum or a raw int, each
     * with or without a camId. The int and enum forms are separate overloads, so an int never
     * converts to the enum.
     */
    ITask setCamInversionType(InversionTypeEnum inversionTypeEnum, IResultCallback resultCallback);

    ITask setCamInversionType(int inversionType, IResultCallback resultCallback);

    ITask setCamInversionType(InversionTypeEnum inversionTypeEnum, int camId,
                              IResultCallback resultCallback);

    ITask setCamInversionType(int inversionType, int camId, IResultCallback resultCallback);

    ITask setDefaultLensId(int lensId, boolean normal, IResultCallback resultCallback);

    ITask collectLogFile(String zipPath, IResultCallback resultCallback);

    /**
     * The camId overload below adds a camera before x and y.
     */
    ITask startPeer3DPosition(int x, int y, IResultCallback resultCallback);

    ITask startPeer3DPosition(int camId, int x, int y, IResultCallback resultCallback);

    /**
     * Takes a direction enum, a step and a speed. stopCtrlPtz takes no direction and pairs with
     * this call.
     */
    ITask startCtrlPtz(PTZCtrlTypeEnum ptzCtrlType, int step, int ptzSpeed,
                       IResultCallback resultCallback);

    ITask stopCtrlPtz(IResultCallback resultCallback);

    ITask setPTZSelfCheck(IResultCallback resultCallback);

    ITask getPTZStatus(IPTZStatusCallback resultCallback);

    ITask switchCamLens(int camId, IResultCallback resultCallback);

    /**
     * Overload without a camera id. The one below adds camId after the flag.
     */
    ITask switchCameraFlash(boolean isOpen, IResultCallback resultCallback);

    ITask switchCameraFlash(boolean isOpen, int camId, IResultCallback resultCallback);

    ITask setCameraOpenFlag(boolean openFlag, IResultCallback resultCallback);

    /** Seconds the device's own screen stays on after a video call (0: it never turns off). */
    ITask setScreenTime(int screenTime, IResultCallback resultCallback);

    /**
     * camId overload of setCameraOpenFlag. The setScreenTime declaration sits between the two
     * overloads.
     */
    ITask setCameraOpenFlag(boolean openFlag, int camId, IResultCallback resultCallback);

    ITask setMicOpenFlag(boolean openFlag, IResultCallback resultCallback);

    /**
     * camId overload of setMicOpenFlag.
     */
    ITask setMicOpenFlag(boolean openFlag, int camId, IResultCallback resultCallback);

    ITask setCamOSDInfo(String osdInfo, OSDPositionEnum osdPosition,
                        IResultCallback resultCallback);

    /**
     * Filters by an int nRcdType. The overload below takes none.
     */
    ITask getSoundList(int nRcdType, IGetSoundListCallback resultCallback);

    ITask getSoundList(IGetSoundListCallback resultCallback);

    /**
     * deleteSound and playSound both name the sound by a soundCode string.
     */
    ITask deleteSound(String soundCode, IResultCallback resultCallback);

    ITask playSound(String soundCode, IResultCallback resultCallback);

    ITask setApPassWd(String passwd, IResultCallback resultCallback);

    ITask changeWiFi(String ssid, String password, IResultCallback resultCallback);

    ITask setAudioParam(AudioParamBean audioParamBean, IResultCallback resultCallback);

    /**
     * Returns void and takes no callback, so the caller gets neither an ITask nor a result for
     * this send.
     */
    void sendCustomData(String customData);

    ITask setDeviceCameraWDR(boolean isOpen, IResultCallback resultCallback);

    /**
     * camId overload of setDeviceCameraWDR.
     */
    ITask setDeviceCameraWDR(boolean isOpen, int camId, IResultCallback resultCallback);

    ITask setVideoParam(int resType, VideoParamBean videoParamBean, IResultCallback resultCallback);

    /**
     * Takes the camId between resType and the VideoParamBean, so both leading ints must be kept in
     * that order.
     */
    ITask setVideoParam(int resType, int camId, VideoParamBean videoParamBean,
                        IResultCallback resultCallback);

    ITask setLenFocalLenth(String lenCode, int lenIndex, int varifocalMin, int varifocalMax,
                           double focusValue, IResultCallback resultCallback);

    /**
     * The camId is the second argument, right after lenCode, and comes before lenIndex and the
     * varifocal range. The range is given as ints, while focusValue is a double.
     */
    ITask setLenFocalLenth(String lenCode, int camId, int lenIndex, int varifocalMin,
                           int varifocalMax, double focusValue, IResultCallback resultCallback);

    ITask setTimerBuzzer(boolean isOpen, IResultCallback resultCallback);

    ITask getCurNetworkInfo(ICurNetWorkCallback resultCallback);

    ITask ctrlPtzToCruise(int cruiseID, IResultCallback resultCallback);

    ITask addPtzCruise(CruiseBean cruiseBean, IResultCallback resultCallback);

    ITask deletePtzCruise(int cruiseID, IResultCallback resultCallback);

    ITask switchCamera(IResultCallback resultCallback);

    ITask pushSoundFile(String filePath, IResultCallback resultCallback);

    /**
     * setVolume and setDeviceVolume both take one int. getDeviceVolume reads the device value back
     * with no callback.
     */
    ITask setVolume(int volume, IResultCallback resultCallback);

    ITask setDeviceVolume(int volume, IResultCallback resultCallback);

    ITask getWiFiList(IGetWiFiListCallback resultCallback);

    /**
     * Works from the wakeMsgStr passed in and returns a boolean directly, with no callback.
     */
    boolean getRelayModeOpenFlag(String wakeMsgStr);

    /**
     * isAccept is an int here, while most other flags in this interface are booleans.
     */
    ITask setAcceptDevCallStatus(int isAccept, IResultCallback resultCallback);

    ITask setRelayWorkMode(boolean isOpen, IResultCallback resultCallback);

    DeviceAlarmParam getDeviceAlarmParam();

    int getDeviceVolume();

    /**
     * Write side of getDeviceAlarmParam: reading is a plain getter, and writing takes a callback
     * and returns an ITask.
     */
    ITask setDeviceAlarmParam(DeviceAlarmParam deviceAlarmParam, IResultCallback resultCallback);

    ITask setOneKeyAlarmStatus(boolean isOpen, IResultCallback resultCallback);

    /**
     * Both parameters are passed as strings, not booleans.
     */
    ITask setHumanCountParam(String statusNotify, String isCircleSend,
                             IResultCallback resultCallback);

    /**
     * The range is given as startTime and endTime strings.
     */
    ITask getHumanCount(String startTime, String endTime, IGetHumanCountCallback resultCallback);

    /**
     * Sets three record flags at once for the given streamID.
     */
    ITask setRecordProp(boolean recordEnable, boolean recordLoop, boolean recordFull, int streamID,
                        IResultCallback resultCallback);

    /**
     * Takes a callback but returns void, unlike the ITask-returning commands around it.
     */
    void setCloudDefaultRecord(IResultCallback resultCallback);

    ITask restoreFactorySettings(IResultCallback resultCallback);

    ITask rebootDevice(IResultCallback resultCallback);

    ITask setPromptSetFlag(int nPromptSetFlag, IResultCallback resultCallback);

    /**
     * The only method here that takes an Android Context.
     */
    ITask setDeviceName(Context context, String deviceName, IResultCallback resultCallback);
}
