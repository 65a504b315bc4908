/*
 * A Glide factory for face-image models. build returns a new FaceImageModelLoader on each call,
 * and teardown has nothing to release because the factory holds no state.
 */
package app.faceimage.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.evlevio.smarthome.viewer.glide.faceImage.HMFaceImageModel;

import java.io.InputStream;

public class FaceImageLoaderFactory  implements ModelLoaderFactory<HMFaceImageModel, InputStream> {

    /**
     * Left empty because the factory creates nothing that would need releasing.
     */
    @Override
    public void teardown() {

    }

    /**
     * 返回一个新的{@link ModelLoader}。
     *
     * @param multiFactory 可用于连接和检索其他{@link ModelLoader}。
     */
    @NonNull
    @Override
    public ModelLoader<HMFaceImageModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return new FaceImageModelLoader();
    }
}
