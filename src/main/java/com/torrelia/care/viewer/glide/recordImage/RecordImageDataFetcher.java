/*
 * Turns a record-image model into a Glide input stream by asking the viewer SDK to download a JPEG
 * from the device's local storage and then opening the file it returns. Glide calls loadData, and
 * the SDK callback stores the opened stream in a field and passes it on. Glide later calls
 * cleanup, which closes that same stream.
 */
package com.torrelia.care.viewer.glide.recordImage;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class RecordImageDataFetcher implements DataFetcher<InputStream> {

    private final String tag = RecordImageDataFetcher.class.getSimpleName();

    private RecordImageModel model;
    private int imageRequestId;
    private InputStream stream;

    public RecordImageDataFetcher(RecordImageModel model) {
        this.model = model;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull final DataCallback<? super InputStream> callback) {
        String deviceId = model.getDeviceId();
        model.getCloudEid();
        String localEid = model.getLocalEid();
        // The file name is the local eid with every space and colon removed, plus ".jpg"; for
        // example "a b:c" becomes "abc.jpg".
        String fileName = localEid.replace(" ", "").replace(":", "");
        fileName += ".jpg";
        ZJViewerSdk.getInstance().newImageInstance(deviceId).downloadLocalImage(fileName, new IImageLocalCallback() {
            @Override
            public void onSuccess(String path) {
                try {
                    // The stream is kept in the field so that cleanup can close it once Glide has
                    // finished decoding; if opening fails, Glide gets the exception through
                    // onLoadFailed instead.
                    stream = new FileInputStream(path);
                    callback.onDataReady(stream);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onLoadFailed(e);
                }
            }

            @Override
            public void onError(int errCode) {
                // The SDK error code reaches Glide only as text inside the exception message.
                callback.onLoadFailed(new Exception("downloadLocalImage failed, errCode:" + errCode));
            }
        });
        new StringBuilder().append("loadData imageReqId:").append(imageRequestId);
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Clearing the field makes any later cleanup call do nothing.
            stream = null;
        }
    }

    @Override
    public void cancel() {
        ZJLog.i(tag, "cancel:" + imageRequestId);
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // Reporting REMOTE makes Glide treat the downloaded bytes like network data when it
        // decides what to write to its disk cache.
        return DataSource.REMOTE;
    }

}
