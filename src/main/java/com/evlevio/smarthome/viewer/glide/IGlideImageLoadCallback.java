package com.evlevio.smarthome.viewer.glide;

import android.graphics.drawable.Drawable;

/**
 * Outcome of a cloud event image GlideImageManager loads into a view.
 */
public interface IGlideImageLoadCallback {

    void onSuccess(Drawable drawable);

    void onFailed();
}
