/*
 * Collects logs from devices and packs them for sending. downloadLog starts one SendLogTask per
 * online device and keeps it in downloadTasks, and the tasks report back through requestSuccess
 * and requestFail, which forward to the listener given to setListener, so setListener must come
 * before any download. buildLogItems fills the list the screen shows, deleteDeviceLog cancels a
 * device's task and removes its folder, and packLogsAsync zips the log folder on a worker thread
 * and then asks every kept task to record its log path.
 */
package com.torrelia.care.viewer.feedback;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.listener.RequestListener;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.constant.OSTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.tools.AppUtils;
import com.torrelia.framwork.utiles.EncryptedZipWriter;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;
import com.torrelia.hubiotmodule.camera_device.model.SendLogListModel;
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog.task.SendLogTask;

import provider.DeviceListProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class SendLogViewModel extends AndroidViewModel implements RequestListener {

    private Application application;
    private DeviceListProvider deviceListProvider;
    /**
     * Every buildLogItems call reuses this list, so a list handed out earlier is the one that gets
     * refilled.
     */
    private List<SendLogListModel> logItems = new ArrayList<>();
    /**
     * Synchronized because downloadLog and deleteDeviceLog change it while packLogs walks it on a
     * pool thread.
     */
    private List<SendLogTask> downloadTasks = Collections.synchronizedList(new ArrayList<>());
    private RequestListener listener;
    private final ExecutorService executor;


    public SendLogViewModel(@NonNull Application application, DeviceListProvider deviceListProvider) {
        super(application);
        this.application = application;
        this.deviceListProvider = deviceListProvider;
        // Three threads, used only by packLogsAsync.
        this.executor = Executors.newFixedThreadPool(3);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // shutdown refuses new work but lets packing jobs already submitted run to the end.
        executor.shutdown();
    }

    public void downloadLog(String deviceID) {
        // An offline device gets no task: the listener hears a failure at once and a toast
        // explains why.
        if (!DeviceManager.getInstance().isDeviceOnline(deviceID)) {
            listener.requestFail(deviceID);
            ToastUtils.show(application.getString(R.string.warnning_streamer_offline));
            return;
        }
        SendLogTask logTask = new SendLogTask(application, deviceID);
        logTask.setCallback(this);
        logTask.sendLog(deviceID);
        // The task is kept after the send starts, so deleteDeviceLog can cancel it and packLogs
        // can ask it for its log path.
        downloadTasks.add(logTask);
    }

    public void setListener(RequestListener listener) {
        this.listener = listener;
    }

    public void deleteDeviceLog(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            SendLogTask task = new SendLogTask(application, deviceId);
            // indexOf uses SendLogTask's equals to match this fresh task against one that is
            // already kept.
            int index = downloadTasks.indexOf(task);
            if (index != -1) {
                SendLogTask targetTask = downloadTasks.get(index);
                targetTask.cancel();
                downloadTasks.remove(targetTask);
            }
        }
        // With an empty id no task is touched and this path names the whole deviceLog folder, so
        // the logs of every device are removed.
        String deviceLogPath = AppUtils.getAppDirPath(application) + "/log/deviceLog/" + deviceId;
        File logFile = new File(deviceLogPath);
        if (logFile.exists()) {
            deleteRecursively(logFile);
        }
    }

    /**
     * Deletes children first, since File.delete cannot remove a directory that still has entries.
     */
    private void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
            file.delete();
        } else {
            if(file.exists()){
                file.delete();
            }
        }
    }

    /**
     * Keeps only .log files under the folder: empty subfolders and all other files are deleted,
     * and non-empty subfolders are searched in turn. A subfolder that this search empties is left
     * for a later call.
     */
    public void deleteNonLogFiles(String directoryPath) {
        File directory = new File(directoryPath);

        if (!directory.exists()) {
            return;
        }

        File[] files = directory.listFiles();

        for (File file : files) {
            if (file.isDirectory()) {
                if (file.listFiles().length == 0) {
                    file.delete();
                } else {
                    deleteNonLogFiles(file.getAbsolutePath());
                }
            } else if (file.isFile() && !file.getName().endsWith(".log")) {
                file.delete();
            }
        }
    }

    /**
     * Both callbacks are synchronized, so task reports that arrive at the same time reach the
     * listener one at a time.
     */
    @Override
    public synchronized void requestFail(String deviceId) {
        listener.requestFail(deviceId);
        Log.e("sendLog","downloadLog Faild");
    }

    @Override
    public synchronized void requestSuccess(String deviceId) {
        listener.requestSuccess(deviceId);
        Log.e("sendLog","downloadLog Success");
    }

    /**
     * Builds a header row followed by one row per eligible device. Each call clears and refills the
     * same list.
     */
    public List<SendLogListModel> buildLogItems() {
        logItems.clear();
        List<ListDeviceBean> allDeviceList = deviceListProvider.getDeviceList(false);
        SendLogListModel sendLogModel = new SendLogListModel();
        sendLogModel.setName(application.getString(R.string.app_log));
        // 0: app log header, 1: device log item
        sendLogModel.setViewType(0);
        logItems.add(sendLogModel);
        for (int i = 0; i < allDeviceList.size(); i++) {
            ListDeviceBean listDeviceBean = allDeviceList.get(i);
            boolean isFiltered = DeviceManager.getInstance().isExcludedDevice(listDeviceBean.getDeviceID());
            // A device row appears only when the device status is set, the device is not excluded,
            // and its SDK version supports sending logs.
            if (listDeviceBean.isDeviceStatus() && !isFiltered && StringUtils.isSendLogSupported(getSdkVersion2(listDeviceBean.getDeviceID()), listDeviceBean.getDeviceID())) {
                SendLogListModel model = new SendLogListModel();
                model.setDeviceId(listDeviceBean.getDeviceID());
                model.setUiDeviceID(String.format(application.getString(R.string.setting_device_id_label), model.getDeviceId()));
                // A blank name is replaced on the shared bean itself, not only on the row.
                if (TextUtils.isEmpty(listDeviceBean.getDeviceName())) {
                    listDeviceBean.setDeviceName(application.getResources().getString(R.string.default_new_device_name));
                }
                model.setName(listDeviceBean.getDeviceName());
                model.setFirmwareVersion(String.format(application.getString(R.string.setting_device_version_label), getDeviceVersion2(listDeviceBean.getDeviceID())));
                model.setViewType(1);
                logItems.add(model);
            }
        }
        return logItems;
    }

    /**
     * Reads the SDK version through getDeviceInfo2, which asks the SDK's newDeviceInstance for the
     * id on every call, as do the helpers below.
     */
    private int getSdkVersion2(String strDeviceID) {
        return getDeviceInfo2(strDeviceID).getSdkVersion();
    }

    public String getDeviceVersion2(String strDeviceID) {
        return ZJViewerSdk.getInstance().newDeviceInstance(strDeviceID).getDeviceInfo().getDeviceVersion();
    }

    public DeviceBean getDeviceInfo2(String strDeviceID) {
        return ZJViewerSdk.getInstance().newDeviceInstance(strDeviceID).getDeviceInfo();
    }

    public OSTypeEnum getOsType2(String strDeviceID) {
        return ZJViewerSdk.getInstance().newDeviceInstance(strDeviceID).getDeviceInfo().getOsType();
    }

    /**
     * Runs on a three-thread pool, so two sends can pack at the same time. done hears the archive's
     * path ("" when it could not be written) on the main thread.
     */
    public void packLogsAsync(boolean selectAll, Consumer<String> done) {
        executor.execute(() -> {
            String zip = packLogs(selectAll);
            new Handler(Looper.getMainLooper()).post(() -> done.accept(zip));
        });
    }


    // Packs either the whole log folder or only the device logs into an encrypted archive.
    private String packLogs(boolean selectAll) {
        String dirPath = AppUtils.getAppDirPath(application);
        // selectAll packs the whole log folder, including the app logs; otherwise only the
        // deviceLog subfolder is packed.
        if (selectAll)
            dirPath += "/log";
        else
            dirPath += "/log/" + "deviceLog/";
        EncryptedZipWriter writer = null;
        String zip = "";
        try {
            writer = EncryptedZipWriter.create(dirPath);
            // Both modes pass the same literal password.
            if (selectAll)
                zip = writer.zipAllLogs("!qwert12345");
            else
                zip = writer.zipDeviceLogs("!qwert12345");
            // finish runs before any paths are recorded, so the tasks record their paths only
            // after the archive is complete.
            writer.finish();
            // Iterating a synchronized list needs its lock held, or an add from another thread can
            // break the loop.
            synchronized (downloadTasks) {
                for (SendLogTask task : downloadTasks) {
                    task.recordLogPath();
                }
            }
        } catch (Exception e) {
            // Any failure, even one after the archive was named, yields "" so the caller reports a
            // failure.
            zip = "";
            e.printStackTrace();
            ZJLog.d("SendLogViewModel"," e = " + e.getMessage());
        }
        return zip;
    }

}
