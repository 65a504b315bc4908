/*
 * Gives Glide a new RecordImageModelLoader each time build is called, so record-image models can
 * be loaded as input streams.
 */
package com.torrelia.care.viewer.glide.recordImage;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class RecordImageModelLoaderFactory implements ModelLoaderFactory<RecordImageModel, InputStream> {

    /**
     * The loaders hold no shared resources, so there is nothing to release here.
     */
    @Override
    public void teardown() {

    }

    @NonNull
    @Override
    public ModelLoader<RecordImageModel, InputStream> build(@NonNull MultiModelLoaderFactory multiModelLoaderFactory) {
        return new RecordImageModelLoader();
    }

}
