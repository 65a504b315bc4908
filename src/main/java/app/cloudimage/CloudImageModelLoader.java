/*
 * Glide model loader that turns every cloud image model into a load backed by a fresh
 * CloudImageFetcher.
 */
package app.cloudimage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.evlevio.smarthome.viewer.glide.cloudImage.HMCloudImageModel;

import java.nio.ByteBuffer;

public class CloudImageModelLoader implements ModelLoader<HMCloudImageModel, ByteBuffer> {

    @Nullable
    @Override
    public LoadData<ByteBuffer> buildLoadData(@NonNull HMCloudImageModel hmCloudImageModel, int width, int height, @NonNull Options options) {
        // The model itself is the cache key, so its equals and hashCode decide when cached results
        // are reused; width, height and options are ignored.
        return new LoadData<>(new ObjectKey(hmCloudImageModel), new CloudImageFetcher(hmCloudImageModel));
    }

    @Override
    public boolean handles(@NonNull HMCloudImageModel hmCloudImageModel) {
        return true;
    }
}
