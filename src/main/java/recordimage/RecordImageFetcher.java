/*
 * Glide data fetcher that asks the viewer SDK to download a recorded image for a device, then
 * streams the downloaded file back to Glide. loadData starts the SDK request and keeps its ITask,
 * and the download callback opens the file and keeps the InputStream. cancel stops only the
 * request, while cleanup stops it and also closes the stream. Both fields are therefore shared
 * between the SDK callback and Glide's lifecycle calls.
 */
package recordimage;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;
import com.evlevio.smarthome.viewer.glide.recordImage.HMRecordImageModel;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

class RecordImageFetcher implements DataFetcher<InputStream> {

    private HMRecordImageModel model;
    private final String tag = RecordImageFetcher.class.getSimpleName();

    public RecordImageFetcher(HMRecordImageModel model) {
        // This calls model.toString(), so a null model fails here; the constructor needs a
        // non-null model.
        ZJLog.i(tag, "model:" + model.toString());
        this.model = model;
    }

    /**
     * Stays null until loadData reaches the SDK; while it is null, cancel and cleanup skip it.
     */
    private ITask task;
    private InputStream stream;

    @Override
    public void cleanup() {
        if (task != null) {
            task.cancelRequest();
        }
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void cancel() {
        ZJLog.i(tag, "cancelDownload4------------ cancel ---------------");
        if (task != null) {
            task.cancelRequest();
        }
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        String deviceId = model.getDeviceId();
        String imageName = model.getImageName();
        // Both values must be non-empty; otherwise Glide is told of the failure at once and no
        // download starts.
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(imageName)) {
            task = ZJViewerSdk.getInstance().newImageInstance(deviceId).downloadLocalImage(imageName, new IImageLocalCallback() {
                @Override
                public void onError(int errorCode) {
                    ZJLog.e(tag, "downloadLocalImage errorCode:" + errorCode);
                    try {
                        // Every error code maps to the same failure, and the code itself appears
                        // only in the log.
                        callback.onLoadFailed(new Exception("load image timeout"));
                    } catch (Exception ie) {
                        ie.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(String filename) {
                    ZJLog.e(tag, "downloadLocalImage success filename:" + filename + ",model:" + model.toString());
                    try {
                        // If the file cannot be opened, the exception goes to onLoadFailed instead
                        // of data.
                        stream = new FileInputStream(filename);
                        callback.onDataReady(stream);
                    } catch (Exception ie) {
                        ie.printStackTrace();
                        callback.onLoadFailed(ie);
                    }
                }
            });
        } else {
            callback.onLoadFailed(new Exception("deviceId or imageName is null"));
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // REMOTE tells Glide the data came from off the device, which its disk cache strategy uses
        // when choosing what to cache.
        return DataSource.REMOTE;
    }
}
