/*
 * Collects one device's log files through the viewer SDK and reports the outcome to a
 * RequestListener. sendLog reads the device's SDK version, then either fails at once or has
 * startCollecting create a per-device folder under the app root and ask the SDK to fill it,
 * keeping the returned ITask so cancel can stop it. Every outcome path calls the listener, so
 * setCallback must run before sendLog. Equality by device id lets tasks be kept one per device in
 * sets or lists.
 */
package com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog.task;

import android.app.Application;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.tools.AppUtils;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.hubiotmodule.R;

import app.listener.RequestListener;

import java.io.File;

public class SendLogTask {

    private String deviceId;
    private String logPath;
    private RequestListener callback;
    private ITask task;
    private Application application;

    public SendLogTask(Application application, String deviceId) {
        this.application = application;
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Matches by deviceId alone; the field must be non-null, since its own equals is called
     * directly.
     */
    @Override
    public boolean equals(Object obj) {
        SendLogTask model = (SendLogTask) obj;
        return this.deviceId.equals(model.getDeviceId());
    }

    @Override
    public int hashCode() {
        // Adds a fixed offset to the id's hash, so equal ids give equal hashes as equals requires;
        // a null deviceId throws here.
        return 527 + deviceId.hashCode();
    }

    public DeviceBean getDeviceInfo(String deviceId) {
        // Builds a new SDK device instance on each call rather than reusing one.
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo();
    }

    /**
     * 取消请求
     */
    public void cancel() {
        // task stays null until startCollecting runs, so cancelling before any collection has
        // started does nothing.
        if (task != null) {
            task.cancelRequest();
        }
    }

    public void sendLog(String deviceId) {
        int deviceSdkVersion = getDeviceSdkVersion(deviceId);
        String logRootPath = AppUtils.getRootPath(application);
        // An unsupported device stops here. canSendLog still runs, but its result is unused and the
        // callback reports failure.
        if (!DeviceManager.getInstance().isDeviceSupported(deviceId)) {
            StringUtils.canSendLog(deviceSdkVersion, deviceId);
            callback.requestFail(deviceId);
            return;
        }
        // A supported device collects only when canSendLog accepts its SDK version; otherwise the
        // listener gets requestFail and a toast is shown.
        if (StringUtils.canSendLog(deviceSdkVersion, deviceId)) {
            startCollecting(logRootPath, deviceId);
        } else {
            callback.requestFail(deviceId);
            ToastUtils.showToast(application.getString(R.string.device_not_send_log));
        }
    }


    private void setLogPath(String rootPath, String deviceInfo) {
    }

    private int getDeviceSdkVersion(String deviceId) {
        DeviceBean deviceBean = getDeviceInfo(deviceId);
        return deviceBean.getSdkVersion();
    }


    /**
     * 记录Log路径
     */
    public void recordLogPath() {
        setLogPath(logPath, deviceId);
    }


    private void startCollecting(String rootPath, String deviceId) {
        // Example: root "/data/app" and id "A1" give "/data/app/log/deviceLog/A1"; mkdirs below
        // also creates any missing parent folders.
        logPath = rootPath + "/log/" + "deviceLog" + "/" + deviceId;
        File logFile = new File(logPath);
        if (!logFile.exists()) {
            logFile.mkdirs();
        }
        // The SDK callback routes onError to requestFail, dropping errorCode, and onSuccess to
        // requestSuccess, both with this deviceId.
        task = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                .collectLogFile(logFile.getAbsolutePath(), new IResultCallback() {
                    @Override
                    public void onError(int errorCode) {
                        callback.requestFail(deviceId);
                    }

                    @Override
                    public void onSuccess() {
                        callback.requestSuccess(deviceId);
                    }
                });
    }

    public void setCallback(RequestListener callback) {
        this.callback = callback;
    }
}
