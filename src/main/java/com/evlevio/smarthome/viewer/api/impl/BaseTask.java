/*
 * Tracks one native request by its id. startRequest runs a RequestAction, stores the returned id
 * in taskId and registers this task with NativeInternal under that id. cancelRequest later uses
 * the same taskId to remove that registration and, depending on taskType, closes a stream, cancels
 * a local or cloud image download, or cancels through NativeUser.
 */
package com.evlevio.smarthome.viewer.api.impl;

import androidx.annotation.NonNull;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.business.impl.NativeMedia;
import com.evlevio.smarthome.viewer.business.impl.NativeUser;
import com.evlevio.smarthome.viewer.callback.IBaseCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;

import request.RequestAction;

public class BaseTask implements ITask {

    /**
     * Of these codes, cancelRequest gives only video, local image and cloud image downloads their
     * own cancel path; the rest, including stream and remove-device, go through NativeUser.
     */
    public static int TASK_TYPE_COMMON = 1000;

    public static int TASK_TYPE_DOWNLOAD_VIDEO = 1001;

    public static int TASK_TYPE_DOWNLOAD_LOCAL_IMAGE = 1002;

    public static int TASK_TYPE_DOWNLOAD_CLOUD_IMAGE = 1003;

    public static int TASK_TYPE_STREAM = 1004;

    public static int TASK_REMOVE_DEVICE = 1005;

    public int timeout = 30;

    protected int taskId;

    private int taskType;

    private IBaseCallback baseCallback;

    private String deviceId;

    /**
     * taskId stays 0 and the callback null until startRequest or the setters fill them.
     */
    public BaseTask() {
        this.taskType = TASK_TYPE_COMMON;
    }

    @Override
    public void cancelRequest() {
        ZJLog.d("BaseTask","requestId = "+taskId);
        // Unregisters before cancelling, whatever the task type.
        NativeInternal.getInstance().removeCallback(taskId);
        if(taskType == TASK_TYPE_DOWNLOAD_VIDEO){
            ZJViewerSdk.getInstance().getStreamInstance().closeStream(taskId);
            NativeInternal.downloading = false;
        }else if(taskType == TASK_TYPE_DOWNLOAD_LOCAL_IMAGE){
            NativeMedia.getInstance().cancelDownloadLocalImage(taskId);
        }else if(taskType == TASK_TYPE_DOWNLOAD_CLOUD_IMAGE){
            NativeMedia.getInstance().cancelDownloadCloudImage(taskId);
        }else{
            NativeUser.getInstance().cancelRequest(taskId);
        }
    }

    public BaseTask(int taskId,int taskType,IBaseCallback baseCallback){
        this.taskId = taskId;
        this.taskType = taskType;
        this.baseCallback = baseCallback;
    }


    /**
     * No taskId is set here, so it stays 0 until startRequest assigns one.
     */
    public BaseTask(String deviceId,int taskType){
        this.taskType = taskType;
        this.deviceId = deviceId;
    }

    public IBaseCallback getBaseCallback() {
        return baseCallback;
    }

    public String getDeviceId(){
        return deviceId;
    }

    public void setDeviceId(String deviceId){
        this.deviceId = deviceId;
    }

    public void setBaseCallback(IBaseCallback baseCallback) {
        this.baseCallback = baseCallback;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public int getTaskId() {
        return taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    /**
     * If execute returns 7, taskId becomes 7 and the task is registered under 7. If it returns -1
     * and a callback is given, onError gets ErrorEnum.ERR and nothing is registered. With a null
     * callback, -1 is still registered.
     */
    public void startRequest(@NonNull RequestAction requestAction, IBaseCallback baseCallback) {
        int requestId = requestAction.execute();
        this.taskId = requestId;
        this.baseCallback = baseCallback;

        // A negative id means the request could not be issued
        if (requestId < 0 && baseCallback != null) {
            baseCallback.onError(ErrorEnum.ERR.intValue());
            return;
        }

        // cancelRequest later removes this entry by the same id.
        NativeInternal.getInstance().addCallback(requestId, this);
    }



    @Override
    public String toString() {
        // taskId is printed under the label requestId.
        return "BaseTask{" +
                "timeout=" + timeout +
                ", requestId=" + taskId +
                ", taskType=" + taskType +
                '}';
    }
}
