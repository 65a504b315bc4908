/*
 * Glide data fetcher that downloads one cloud image for a device through the viewer SDK and hands
 * Glide the bytes. loadData reads the device id, image name and time from the model, starts the
 * SDK download and keeps the returned task, which cancel and cleanup use to stop the request. The
 * SDK callback then either reports a failure to Glide or takes the first bitmap, crops it for fish
 * cameras, encodes it as PNG and delivers it as a ByteBuffer. CloudImageModelLoader builds a new
 * instance for every load.
 */
package app.cloudimage;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IImageCloudCallback;
import com.evlevio.smarthome.viewer.glide.cloudImage.HMCloudImageModel;
import com.evlevio.smarthome.viewer.util.ZJUtil;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

class CloudImageFetcher implements DataFetcher<ByteBuffer> {
    private final String tag = CloudImageFetcher.class.getSimpleName();

    /**
     * Null until loadData runs; before that, cancel and cleanup do nothing.
     */
    private ITask task;

    private HMCloudImageModel model;

    public CloudImageFetcher(HMCloudImageModel model) {
        this.model = model;
    }

    private int loadState = 3;  // 下载成功后置为 0

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super ByteBuffer> callBack) {
       String deviceId = model.getDeviceId();
       String imageName = model.getImageName();
       String imageTime = model.getImageTime();
        // The callback logs the three model values on both success and error.
        task = ZJViewerSdk.getInstance().newImageInstance(deviceId).downloadCloudImage(imageName, imageTime, new IImageCloudCallback() {
            @Override
            public void onSuccess(String s, List<Bitmap> list) {
                loadState=0;
                Log.e(tag, "downloadCloudImage imageSize:" + list.size() +  "load image deviceId:" + deviceId + ",name:" + imageName + ",imageTime:" + imageTime);
                // An empty list, or a null first bitmap, is reported to callBack as a failure.
                if(list.size()==0){
                    callBack.onLoadFailed(new Exception("cloud image list is empty"));
                    return;
                }
                Bitmap image = list.get(0);
                if (image== null) {
                    callBack.onLoadFailed(new Exception("cloud image is null"));
                    return;
                }
                // 是否需要裁剪
                if (ZJUtil.isFishCamera(deviceId)) {
                    image = ZJUtil.cropFishBitmap(image);
                }

                // If cropping returns null, nothing is written and Glide receives an empty buffer
                // rather than a failure.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                if (image != null) {
                    image.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                }

                callBack.onDataReady(ByteBuffer.wrap(byteArrayOutputStream.toByteArray()));
            }

            @Override
            public void onError(int errorCode) {
                // The error code is only logged; Glide always gets the same fixed-message
                // exception, and any exception thrown by the callback is caught and printed.
                ZJLog.e(tag, "downloadCloudImage errorCode:" + errorCode + "load image deviceId:" + deviceId + ",name:" + imageName + ",imageTime:" + imageTime);
                try {
                    callBack.onLoadFailed(new Exception("load image timeout"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void cleanup() {
        // Same cancellation as cancel(); Glide calls cleanup once a load has finished or failed.
        if (task != null) {
            task.cancelRequest();
        }
    }

    @Override
    public void cancel() {
        ZJLog.i(tag, "cancelDownload1------------ cancel ---------------");
        if(task!=null){
            task.cancelRequest();
        }
    }

    @NonNull
    @Override
    public Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
