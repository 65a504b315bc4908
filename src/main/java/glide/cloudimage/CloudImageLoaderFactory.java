/*
 * Glide factory that registers CloudImageLoader for CloudImageModel to ByteBuffer loads, creating
 * a new loader on each build call.
 */
package glide.cloudimage;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.torrelia.care.viewer.glide.cloudImage.CloudImageModel;

import java.nio.ByteBuffer;

public class CloudImageLoaderFactory implements ModelLoaderFactory<CloudImageModel, ByteBuffer> {

    @NonNull
    @Override
    public ModelLoader<CloudImageModel, ByteBuffer> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return new CloudImageLoader();
    }

    @Override
    public void teardown() {

    }
}
