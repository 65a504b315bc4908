package com.evlevio.smarthome.viewer.old;

import com.evlevio.smarthome.viewer.old.callback.IUpdateListener;

/**
 * Devices of the old protocol: whether a device is one, and its firmware update. The update
 * steps report through the listeners added with addUpdateListener.
 */
public interface IZJViewerOld {

    boolean isOldDevice(String deviceId);

    void addUpdateListener(IUpdateListener listener);

    void checkVersion(String deviceId);

    void downVersion(String deviceId);

    void cancelDownVersion(String deviceId);

    void updateVersion(String deviceId);
}
