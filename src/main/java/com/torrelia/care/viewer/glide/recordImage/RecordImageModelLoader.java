/*
 * Maps each record-image model to a Glide load that is cached under the model itself and fetched
 * by a new RecordImageDataFetcher.
 */
package com.torrelia.care.viewer.glide.recordImage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class RecordImageModelLoader implements ModelLoader<RecordImageModel, InputStream> {

    @Override
    @Nullable
    public LoadData<InputStream> buildLoadData(@NonNull RecordImageModel recordImageModel, int width, int height, @NonNull Options options) {
        // The cache key is the model object, so cache hits depend on its equals and hashCode;
        // width, height and options play no part.
        return new LoadData<>(new ObjectKey(recordImageModel), new RecordImageDataFetcher(recordImageModel));
    }

    @Override
    public boolean handles(@NonNull RecordImageModel recordImageModel) {
        return true;
    }

}
