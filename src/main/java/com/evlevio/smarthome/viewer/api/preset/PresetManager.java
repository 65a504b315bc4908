package com.evlevio.smarthome.viewer.api.preset;

import android.content.Context;
import android.graphics.Bitmap;

import com.evlevio.smarthome.viewer.bean.config.PresetBean;
import com.evlevio.smarthome.viewer.callback.IBaseCallback;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;

import java.util.List;

/**
 * Preset positions of the PTZ cameras: the list with its pictures, adding, deleting and moving
 * to one, and the watched position the camera returns to when idle.
 */
public interface PresetManager {

    List<PresetBean> getPresetList(String deviceId);

    boolean isSupportPreset(String deviceId);

    boolean isSupportIntelligentCruise(String deviceId);

    boolean isSupportWatchPresetPos(String deviceId);

    /**
     * How the phone reaches the device for the next requests; AP when it is on the device's
     * hotspot, where pictures cannot go to the cloud.
     */
    void setConnectMode(NetWorkTypeEnum connectMode);

    /**
     * Adds a preset at the camera's current position, with its picture. A watched preset also
     * becomes the position the camera returns to after watchedPollTime seconds.
     */
    void addOnePreset(String deviceId, int presetId, String name, Bitmap bitmap, double zValue,
                      boolean isWatched, int watchedPollTime, IAddPresetCallback callback);

    void deletePreset(String deviceId, int presetId, boolean isWatched, IResultCallback callback);

    void ctrlPtzToPresetPoint(String deviceId, int presetId, IResultCallback callback);

    void setWatchedPtz(Context context, String deviceId, int presetId, int watchedPollTime,
                       IResultCallback callback);

    void deleteWatchedPtz(Context context, String deviceId, int presetId, IResultCallback callback);

    void downloadPresetImage(String deviceId, String fileId, IImageLocalCallback callback);

    /**
     * Result of addOnePreset: the preset as stored.
     */
    interface IAddPresetCallback extends IBaseCallback {
        void onSuccess(PresetBean presetBean);
    }
}
