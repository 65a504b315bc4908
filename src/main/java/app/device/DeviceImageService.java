/*
 * Exposes image operations for one device: live snapshots, the device's local image store and
 * cloud images. Each method builds a BaseTask and may tag it with a task type, timeout or device
 * id. It then passes startRequest a RequestAction whose execute calls the NativeMedia singleton
 * with the stored deviceId and the method's arguments. The caller's callback goes to startRequest
 * along with the action, and the task is returned once startRequest returns.
 */
package app.device;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerImage;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.business.impl.NativeMedia;
import com.evlevio.smarthome.viewer.callback.IImageCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IImageCloudCallback;
import com.evlevio.smarthome.viewer.callback.IImageCloudDataCallback;
import com.evlevio.smarthome.viewer.callback.IImageListCallback;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;
import com.evlevio.smarthome.viewer.callback.ILiveImageCallback;
import com.evlevio.smarthome.viewer.constant.PictureTypeEnum;
import com.evlevio.smarthome.viewer.constant.SnapTypeEnum;
import request.RequestAction;

public class DeviceImageService implements IZJViewerImage {
    /**
     * Set once by the constructor and read inside each execute body, so every native call targets
     * this one device.
     */
    private String deviceId;

    DeviceImageService(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * pictureType is read through intValue inside execute, so it must be non-null. The native
     * layer also gets a fixed 0 as the second argument, as the local-store calls below do.
     */
    @Override
    public ITask getLiveStreamImage(PictureTypeEnum pictureType, ILiveImageCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {

            @Override
            public int execute() {
                return NativeMedia.getInstance().getLiveStreamImage(deviceId, 0, pictureType.intValue());
            }
        }, callback);
        return task;
    }

    @Override
    public ITask downloadLocalImage(String fileName, IImageLocalCallback callback) {
        BaseTask task = new BaseTask();
        // Only this method sets an explicit timeout, 5 in BaseTask's units; the other tasks keep
        // whatever BaseTask uses by default.
        task.setTaskType(BaseTask.TASK_TYPE_DOWNLOAD_LOCAL_IMAGE);
        task.setTimeout(5);
        task.startRequest(new RequestAction() {

            @Override
            public int execute() {
                return NativeMedia.getInstance().downloadLocalImage(deviceId, 0, fileName);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask getCloudImageList(String date, IImageListCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {

            @Override
            public int execute() {
                return NativeMedia.getInstance().getCloudImageList(deviceId, date);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask downloadCloudImage(String fileId, String savePath, IImageCloudCallback callback) {
        BaseTask task = new BaseTask();
        // Cloud download tasks carry the device id on the task itself as well as in the native
        // call; the list and calendar queries do not set it.
        task.setTaskType(BaseTask.TASK_TYPE_DOWNLOAD_CLOUD_IMAGE);
        task.setDeviceId(deviceId);
        task.startRequest(new RequestAction() {

            @Override
            public int execute() {
                // A null fileId is sent as an empty string, while downloadImageByFileId below
                // passes fileId through unchanged.
                return NativeMedia.getInstance().downloadCloudImage(deviceId, fileId == null ? "" : fileId, savePath);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask getCloudImageCalendar(String month, IImageCalendarCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {

            @Override
            public int execute() {
                return NativeMedia.getInstance().getCloudImageCalendar(deviceId, month);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask downloadImageByFileId(String fileId, IImageLocalCallback callback) {
        BaseTask task = new BaseTask();
        task.setTaskType(BaseTask.TASK_TYPE_DOWNLOAD_CLOUD_IMAGE);
        task.setDeviceId(deviceId);
        task.startRequest(new RequestAction() {

            @Override
            public int execute() {
                return NativeMedia.getInstance().downloadImageByFileId(deviceId, fileId);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask getLocalImageList(SnapTypeEnum snapType, String beginTime, int direction, IImageListCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {

            @Override
            public int execute() {
                // snapType is converted with intValue, so it must be non-null; beginTime and
                // direction reach the native layer as given, with no range check here.
                return NativeMedia.getInstance().getLocalImageList(deviceId, 0, snapType.intValue(), beginTime, direction);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask getLocalImageCalendar(String month, IImageCalendarCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {

            @Override
            public int execute() {
                return NativeMedia.getInstance().getLocalImageCalendar(deviceId, 0, month);
            }
        }, callback);
        return task;
    }

    /**
     * Makes the same native download as the IImageCloudCallback overload; the compiler picks
     * between the two by the callback's static type.
     */
    @Override
    public ITask downloadCloudImage(String fileId, String savePath, IImageCloudDataCallback callback) {
        BaseTask task = new BaseTask();
        task.setTaskType(BaseTask.TASK_TYPE_DOWNLOAD_CLOUD_IMAGE);
        task.setDeviceId(deviceId);
        // A lambda is accepted here because RequestAction has a single abstract method.
        task.startRequest(() -> {
            return downloadCloudImageNow(fileId, savePath);
        }, callback);
        return task;
    }

    /**
     * Holds the null-to-empty fileId mapping for the lambda-based overload.
     */
    private int downloadCloudImageNow(String fileId, String savePath) {
        return NativeMedia.getInstance().downloadCloudImage(deviceId, fileId == null ? "" : fileId, savePath);
    }
}
