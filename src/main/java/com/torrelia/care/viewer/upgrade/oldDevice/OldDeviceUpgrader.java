/*
 * Wraps the SDK's old-device viewer for firmware version checks, package downloads and updates as
 * one shared instance. Each request method stores the caller's listener in a field, then forwards
 * the device id to the viewer. The viewer answers through the IUpdateListener callbacks, which log
 * and relay to the stored listener. Only one listener per kind is held and callbacks do not filter
 * by device, so a newer request replaces the earlier listener and results for any device reach
 * whoever asked last.
 */
package com.torrelia.care.viewer.upgrade.oldDevice;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.OldUpdateModeEnum;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;
import com.evlevio.smarthome.viewer.old.callback.IUpdateListener;
import com.evlevio.smarthome.viewer.old.constant.UpdateStatus;

public class OldDeviceUpgrader implements IUpdateListener {
    private final String tag = OldDeviceUpgrader.class.getSimpleName();

    private IZJViewerOld oldViewer;

    /**
     * One listener per callback kind. Each stays null until its request method is first called,
     * and a callback arriving while it is null is only logged.
     */
    private CheckVersionListener checkListener;
    private DownloadStatusListener downloadListener;
    private UpdateStatusListener updateListener;

    private static OldDeviceUpgrader instance;


    private OldDeviceUpgrader() {
        oldViewer = ZJViewerSdk.getInstance().getOldInstance();
        // Registration happens only here. Because getInstance builds the object once, the viewer
        // receives this listener a single time.
        oldViewer.addUpdateListener(this);
    }

    /**
     * Synchronized so two threads making the first call cannot build two instances, which would
     * register two listeners with the viewer.
     */
    public static synchronized OldDeviceUpgrader getInstance() {
        if (instance == null) {
            instance = new OldDeviceUpgrader();
        }
        return instance;
    }

    public void checkVersion(String deviceId, CheckVersionListener listener) {
        // The listener is stored before the request so a reply that comes back quickly already
        // finds it.
        checkListener = listener;
        oldViewer.checkVersion(deviceId);
    }

    public void downloadVersion(String deviceId, DownloadStatusListener listener) {
        downloadListener = listener;
        oldViewer.downVersion(deviceId);
    }

    public void updateVersion(String deviceId, UpdateStatusListener listener) {
        updateListener = listener;
        oldViewer.updateVersion(deviceId);
    }


    @Override
    public void onCheckVersion(String deviceId, OldUpdateModeEnum updateMode, String newVersion, int packageSize, int error) {
        ZJLog.i(tag, "onCheckVersionNotice: deviceId:" + deviceId
                + ",updateMode:" + updateMode
                + ",newVersion:" + newVersion
                + ",packageSize:" + packageSize
                + ",error:" + error);
        if (checkListener != null) {
            // updateMode must be non-null here, because intValue is called on it to hand listeners
            // a plain int.
            checkListener.onCheckVersion2(deviceId, updateMode.intValue(), newVersion, packageSize, error);
        }
    }

    @Override
    public void onDownloadStatus(String deviceId, int percent, int error) {
        ZJLog.i(tag, "onDownloadVersionStatus: deviceId:" + deviceId + ",percent:" + percent + ",error:" + error);
        if (downloadListener != null) {
            downloadListener.onDownloadStatus(deviceId, percent, error);
        }
    }

    @Override
    public void onUpdateStatus(String deviceId, UpdateStatus status, int percent, int error) {
        ZJLog.i(tag, "onUpdateVersionStatus: deviceId:" + deviceId + ",status:" + status + ",value:" + percent + ",error:" + error);
        if (updateListener != null) {
            updateListener.onUpdateStatus(deviceId, status, percent, error);
        }

    }

    /**
     * Only forwards the cancel. downloadListener stays set, so any later download callbacks still
     * reach it.
     */
    public void cancelDownload(String deviceId) {
        oldViewer.cancelDownVersion(deviceId);
    }

    public interface CheckVersionListener {
        void onCheckVersion2(String deviceId, int updateMode, String newVersion, int packageSize, int error);
    }

    public interface DownloadStatusListener {
        void onDownloadStatus(String deviceId, int percent, int error);
    }

    public interface UpdateStatusListener {
        void onUpdateStatus(String deviceId, UpdateStatus status, int percent, int error);
    }
}
