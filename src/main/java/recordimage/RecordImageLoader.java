/*
 * Glide model loader that maps each HMRecordImageModel to a new RecordImageFetcher and ignores the
 * requested size and options.
 */
package recordimage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.evlevio.smarthome.viewer.glide.recordImage.HMRecordImageModel;

import java.io.InputStream;

public class RecordImageLoader implements ModelLoader<HMRecordImageModel, InputStream> {

    @Nullable
    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull HMRecordImageModel model, int width, int height, @NonNull Options options) {
        // The cache key wraps the model, so cache hits depend on the model's equals and hashCode.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new RecordImageFetcher(model));
    }

    @Override
    public boolean handles(@NonNull HMRecordImageModel model) {
        return true;
    }
}
