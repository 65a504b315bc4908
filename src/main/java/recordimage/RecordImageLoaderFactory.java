/*
 * Factory that Glide calls to obtain the record image loader; each build returns a fresh loader
 * that holds no state.
 */
package recordimage;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.evlevio.smarthome.viewer.glide.recordImage.HMRecordImageModel;

import java.io.InputStream;

public class RecordImageLoaderFactory implements ModelLoaderFactory<HMRecordImageModel, InputStream> {
    @NonNull
    @Override
    public ModelLoader<HMRecordImageModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return new RecordImageLoader();
    }

    /**
     * Nothing needs releasing, because the factory has no fields and its loaders share no state.
     */
    @Override
    public void teardown() {

    }
}
