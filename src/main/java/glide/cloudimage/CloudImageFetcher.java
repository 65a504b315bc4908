/*
 * Glide DataFetcher for CloudImageModel requests. It reports ByteBuffer as its data type and
 * REMOTE as its data source, and it logs cleanup and cancel calls, with the request id, through
 * ZJLog under the class's simple name.
 */
package glide.cloudimage;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.torrelia.care.viewer.glide.cloudImage.CloudImageModel;

import java.nio.ByteBuffer;

public class CloudImageFetcher implements DataFetcher<ByteBuffer> {
    private final String tag = CloudImageFetcher.class.getSimpleName();

    private CloudImageModel model;

    /**
     * Request id that appears in the log messages. Nothing in this class assigns it, so it keeps
     * its default of 0.
     */
    private int reqId;

    public CloudImageFetcher(CloudImageModel model) {
        this.model = model;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super ByteBuffer> callback) {
        new StringBuilder().append("loadData imageReqId:").append(reqId);
    }

    @Override
    public void cleanup() {
        ZJLog.i(tag, "cleanup");
    }

    @Override
    public void cancel() {
        ZJLog.i(tag, "cancel:" + reqId);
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
