/*
 * Turns a face-image model into Glide load data, keyed by the model itself and fetched by a new
 * FaceImageFetcher.
 */
package app.faceimage.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.evlevio.smarthome.viewer.glide.faceImage.HMFaceImageModel;

import java.io.InputStream;

public class FaceImageModelLoader implements ModelLoader<HMFaceImageModel, InputStream> {
    @Nullable
    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull HMFaceImageModel hmGlidePathModel, int width, int height, @NonNull Options options) {
        // The cache key is the model alone. Width and height do not change it, so equal models
        // share cached results whatever size is requested.
        return new ModelLoader.LoadData<>(new ObjectKey(hmGlidePathModel), new FaceImageFetcher(hmGlidePathModel));
    }

    @Override
    public boolean handles(@NonNull HMFaceImageModel hmGlidePathModel) {
        return true;
    }
}
