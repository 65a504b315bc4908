/*
 * Glide factory that hands out a new CloudImageModelLoader on each build call, using nothing from
 * multiFactory.
 */
package app.cloudimage;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.evlevio.smarthome.viewer.glide.cloudImage.HMCloudImageModel;

import java.nio.ByteBuffer;

public class CloudImageModelLoaderFactory implements ModelLoaderFactory<HMCloudImageModel, ByteBuffer> {

    @NonNull
    @Override
    public ModelLoader<HMCloudImageModel, ByteBuffer> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return new CloudImageModelLoader();
    }

    /**
     * Nothing to release, since the factory holds no state.
     */
    @Override
    public void teardown() {

    }
}
