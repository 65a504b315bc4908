/*
 * Record access for one device: cloud and local calendar and list queries run as BaseTask requests
 * around NativeMedia calls. Downloads start a NativeMedia job, and its returned task id keys a
 * BaseTask that is registered with NativeInternal, whose static downloading flag is set. Cloud
 * downloads remove that registration, clear the flag and close the stream when progress reaches
 * the total.
 */
package app.device;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerRecord;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.business.impl.NativeMedia;
import com.evlevio.smarthome.viewer.callback.IDownloadProgressCallback;
import com.evlevio.smarthome.viewer.callback.IRecordCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IRecordListCallback;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;

import request.RequestAction;

public class DeviceRecordManager implements IZJViewerRecord {
    private String deviceId;
    private boolean sdkVersionAbove2;

    DeviceRecordManager(String deviceId) {
        this.deviceId = deviceId;
        // Evaluated once, at construction, for this device id.
        this.sdkVersionAbove2 = DeviceAbilityTools.INSTANCE.isSdkVersionThan2_0(deviceId);
    }

    @Override
    public ITask downloadCloudRecord(String startTime, String endTime, int type, String filePath, IDownloadProgressCallback callback) {
        // The native call starts the download first; its id then names the BaseTask, the
        // NativeInternal callback entry and the stream closed on completion.
        int taskId = NativeMedia.getInstance().downloadCloudRecord(deviceId, type, startTime, endTime, filePath);
        BaseTask task = new BaseTask(taskId, BaseTask.TASK_TYPE_DOWNLOAD_VIDEO, new IDownloadProgressCallback() {
            @Override
            public void onDownloadProgress(int progress, int total) {
                callback.onDownloadProgress(progress, total);
                // Completion means progress >= total, so 100 of 100 ends the download, and a total
                // of 0 ends it at the first report. The caller sees the final progress before the
                // flag is cleared and the stream is closed.
                if (progress >= total) {
                    NativeInternal.downloading = false;
                    NativeInternal.getInstance().removeCallback(taskId);
                    ZJViewerSdk.getInstance().getStreamInstance().closeStream(taskId);
                }
            }

            @Override
            public void onError(int code) {
                // Errors are only forwarded; the registration and the downloading flag stay as
                // they are.
                callback.onError(code);
            }
        });
        NativeInternal.getInstance().addCallback(taskId, task);
        NativeInternal.downloading = true;
        return task;
    }

    @Override
    public ITask downloadLocalRecord(String startTime, String endTime, int type, String filePath, IDownloadProgressCallback callback) {
        int taskId = NativeMedia.getInstance().downloadLocalRecord(deviceId, type, startTime, endTime, filePath);

        // The caller's callback goes straight to the task, so this method does no cleanup when the
        // download ends.
        BaseTask task = new BaseTask(taskId, BaseTask.TASK_TYPE_DOWNLOAD_VIDEO, callback);
        NativeInternal.getInstance().addCallback(taskId, task);
        NativeInternal.downloading = true;
        return task;
    }

    @Override
    public ITask getCloudRecordCalendar(final String date, IRecordCalendarCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeMedia.getInstance().getCloudRecordCalendar(deviceId, 0, date);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask getCloudRecordList(final String date, IRecordListCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeMedia.getInstance().getCloudRecordList(deviceId, 0, date);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask getLocalRecordCalendar(final String date, IRecordCalendarCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeMedia.getInstance().getLocalRecordCalendar(deviceId, 0, date);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask getLocalRecordList(final String date, final int page, IRecordListCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                // The second native argument is 65535 for a device with multiple cameras and 0
                // otherwise; the calendar and cloud list queries always pass 0.
                return NativeMedia.getInstance().getLocalRecordList(deviceId,
                        DeviceAbilityTools.INSTANCE.hasMultipleCamera(deviceId) ? 65535 : 0, date, page);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask downloadCloudRecord(String startTime, String endTime, String filePath, IDownloadProgressCallback callback) {
        // These overloads set the type to 0.
        return downloadCloudRecord(startTime, endTime, 0, filePath, callback);
    }

    @Override
    public ITask downloadLocalRecord(String startTime, String endTime, String filePath, IDownloadProgressCallback callback) {
        return downloadLocalRecord(startTime, endTime, 0, filePath, callback);
    }
}
