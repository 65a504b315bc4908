/*
 * Glide ModelLoader that turns every CloudImageModel into a ByteBuffer load handled by a new
 * CloudImageFetcher.
 */
package glide.cloudimage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.torrelia.care.viewer.glide.cloudImage.CloudImageModel;

import java.nio.ByteBuffer;

public class CloudImageLoader implements ModelLoader<CloudImageModel, ByteBuffer> {



    @Nullable
    @Override
    public LoadData<ByteBuffer> buildLoadData(@NonNull CloudImageModel model, int width, int height, @NonNull Options options) {
        // The cache key wraps the model itself, so two requests share cached results only when
        // their models are equal by equals and hashCode. Width, height and options are ignored.
        return new LoadData<>(new ObjectKey(model), new CloudImageFetcher(model));
    }

    @Override
    public boolean handles(@NonNull CloudImageModel model) {
        // Accepts every model of this type.
        return true;
    }
}
