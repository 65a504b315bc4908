package com.evlevio.smarthome.viewer.business.impl;

import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.OldUpdateModeEnum;
import com.evlevio.smarthome.viewer.old.constant.UpdateStatus;

/**
 * Stand-in for the camera engine's face for cameras of the older generation (NativeOld of
 * libbusiness.so). The simulated cameras ({@link StandInEngine}) are all of the current one, so
 * the old firmware update steps find no such camera: each answers the update listeners
 * (NativeInternal's onCheckVersionNotice, onDownloadVersionStatus, onUpdateVersionStatus) with
 * ERR_SUPPORT, and ERR for a camera the user cannot reach.
 */
public final class NativeOld {

    private static final NativeOld INSTANCE = new NativeOld();

    private final StandInEngine e = StandInEngine.get();

    private NativeOld() {
    }

    public static NativeOld getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void destroy() {
    }

    /** 1 for a camera of the older generation, 0 otherwise. */
    public int isOldDevice(String deviceId) {
        return 0;
    }

    public void checkVersion(String deviceId) {
        e.schedule(0, () -> e.answer("onCheckVersionNotice", deviceId, OldUpdateModeEnum.NO_UPDATE.intValue(),
                "", 0, refusal(deviceId)));
    }

    public void downVersion(String deviceId) {
        e.schedule(0, () -> e.answer("onDownloadVersionStatus", deviceId, 0, refusal(deviceId)));
    }

    /** Nothing is being downloaded: nothing to report. */
    public void cancelDownVersion(String deviceId) {
    }

    public void updateVersion(String deviceId) {
        e.schedule(0, () -> e.answer("onUpdateVersionStatus", deviceId, UpdateStatus.UPLOAD.intValue(), 0,
                refusal(deviceId)));
    }

    private int refusal(String deviceId) {
        return e.reachable(deviceId) == null ? ErrorEnum.ERR.intValue() : ErrorEnum.ERR_SUPPORT.intValue();
    }
}
