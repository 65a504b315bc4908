/*
 * Fetches a face image for Glide. loadData checks the model's device id and face file id, asks the
 * viewer SDK's AI instance for the image, and hands Glide a stream over the file path the SDK
 * returns. The pending SDK task and the opened stream are kept in fields, so cancel can stop the
 * request and cleanup can close the file. Each fetcher serves only the one model it was built
 * with.
 */
package app.faceimage.glide;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerAI;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IFaceImageCallback;
import com.evlevio.smarthome.viewer.glide.faceImage.HMFaceImageModel;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

class FaceImageFetcher implements DataFetcher<InputStream> {
    private final String tag = FaceImageFetcher.class.getSimpleName();
    private HMFaceImageModel model;
    /**
     * Set by loadData. It stays null when either id is empty, and then cancel does nothing.
     */
    private ITask task;
    /**
     * Opened only on a successful fetch. Glide reads it after onDataReady and then calls cleanup,
     * which closes it.
     */
    private InputStream stream;

    public FaceImageFetcher(HMFaceImageModel data) {
        this.model = data;
    }

    /**
     * 请求后台加载人脸图片并回调加载结果。
     * <p>
     * 无论成功或失败都会回调，否则glide会一直等待。
     * </p>
     *
     * @param priority 资源加载的优先级。
     * @param callback 回调此请求最终加载是否成功和对应返回的数据。
     */
    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        String deviceId = model.getDeviceId();
        String faceFileId = model.getFaceFileId();
        ZJLog.i(tag, "loadFaceImage deviceId:" + deviceId + ",faceImageId:" + faceFileId);
        // Empty ids fail at once without contacting the SDK. For example, a model with a device id
        // but an empty face file id fails here.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(faceFileId)) {
            callback.onLoadFailed(new Exception("deviceId or faceImageId is null"));
            return;
        }

        IZJViewerAI ai = ZJViewerSdk.getInstance().newAIInstance(deviceId);
        // The result arrives through one of the two callback methods below. The returned task
        // handle is what cancel uses to abort the request.
        task = ai.getFaceImage(faceFileId, new IFaceImageCallback() {
            @Override
            public void onError(int errorCode) {
                ZJLog.e(tag, "getFaceImage errorCode:" + errorCode);
                callback.onLoadFailed(new Exception("getFaceImage errorCode:" + errorCode));
            }

            @Override
            public void onSuccess(String imgPath) {
                try {
                    // If the file at the returned path cannot be opened, Glide is told the load
                    // failed instead of the exception being thrown.
                    stream = new FileInputStream(imgPath);
                    callback.onDataReady(stream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    callback.onLoadFailed(e);
                }
            }
        });
    }

    /**
     * 清除资源，关闭已打开的文件流。
     */
    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 尝试取消载入此资源。
     */
    @Override
    public void cancel() {
        ZJLog.i(tag, "cancelDownload3------------ cancel ---------------");
        if (task != null) {
            task.cancelRequest();
        }
    }

    /**
     * 提供此获取程序返回的资源类的类。
     */
    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    /**
     * 返回此方法返回的数据的数据源。
     */
    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
