/*
 * Registers with Glide how to fetch data for the three image models used by GlideImageManager. The
 * @GlideModule annotation lets Glide's annotation processor include this module, so
 * registerComponents runs when Glide initialises.
 */
package com.evlevio.smarthome.viewer.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.cloudimage.CloudImageModelLoaderFactory;
import app.faceimage.glide.FaceImageLoaderFactory;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.evlevio.smarthome.viewer.glide.cloudImage.HMCloudImageModel;
import com.evlevio.smarthome.viewer.glide.faceImage.HMFaceImageModel;
import com.evlevio.smarthome.viewer.glide.recordImage.HMRecordImageModel;
import recordimage.RecordImageLoaderFactory;

import java.io.InputStream;
import java.nio.ByteBuffer;

@GlideModule
public class ZJGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context,
                                   @NonNull com.bumptech.glide.Glide glide,
                                   @NonNull Registry registry) {
        // append adds each factory after any loaders already registered for that model. Record and
        // face models are read as InputStream and cloud models as ByteBuffer, which Glide's
        // built-in decoders then turn into images.
        registry.append(HMRecordImageModel.class, InputStream.class, new RecordImageLoaderFactory());
        registry.append(HMCloudImageModel.class, ByteBuffer.class, new CloudImageModelLoaderFactory());
        registry.append(HMFaceImageModel.class, InputStream.class, new FaceImageLoaderFactory());
    }


}
