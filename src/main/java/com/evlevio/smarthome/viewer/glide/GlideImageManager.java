/*
 * Starts Glide image loads for cloud event pictures, record event pictures and face snapshots.
 * Each picture is addressed by a device id plus a file name or file id. Every request method first
 * drops the call when the host Activity is already destroyed. It then fills a small model object
 * and hands it to Glide with full disk caching and a placeholder, targeting the given ImageView.
 * Glide turns each model into image data through the loader factories registered in ZJGlideModule.
 * Results reach callers either through a Glide RequestListener or through a callback stored on the
 * model for the loader to use. The only shared state is the lazily created single instance.
 */
package com.evlevio.smarthome.viewer.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evlevio.smarthome.viewer.glide.cloudImage.HMCloudImageModel;
import com.evlevio.smarthome.viewer.glide.faceImage.HMFaceImageModel;
import com.evlevio.smarthome.viewer.glide.recordImage.HMRecordImageModel;

public class GlideImageManager {

    /**
     * Single shared instance, created on the first getInstance call and never replaced once set.
     */
    private static GlideImageManager sharedInstance = null;

    public static GlideImageManager getInstance() {
        // The first null check skips locking once the instance exists. The second check, inside
        // the lock, stops two threads that both saw null from each creating an instance.
        if (sharedInstance == null) {
            synchronized (Glide.class) {
                if (sharedInstance == null) {
                    sharedInstance = new GlideImageManager();
                }
            }
        }
        return sharedInstance;
    }

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private GlideImageManager() {
    }

    /**
     * 请求云存事件图
     */
    public void requestCloudEventImage(Context context,
                                       String deviceId,
                                       String imageName,
                                       String imageTime,
                                       ImageView imageView,
                                       int placeHolderResourceId) {
        // Glide refuses to start a load for a destroyed Activity, so the call returns without
        // loading. A non-Activity context, such as the application context, skips this check.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        HMCloudImageModel hmCloudImageModel = new HMCloudImageModel();
        hmCloudImageModel.setDeviceId(deviceId);
        hmCloudImageModel.setImageName(imageName);
        hmCloudImageModel.setImageTime(imageTime);
        // Only this overload also copies imageName into the picFileId field, so the same name
        // serves as both image name and file id.
        hmCloudImageModel.setPicFileId(imageName);
        Glide.with(context)
                .load(hmCloudImageModel)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeHolderResourceId)
                .into(imageView);
    }

    /**
     * Same load as the Context overload, but Glide.with(view) binds the request to the lifecycle
     * of the Fragment or Activity that holds the view. A null view makes the call a no-op, and
     * picFileId is left unset here.
     */
    public void requestCloudEventImage(View view,
                                       String deviceId,
                                       String imageName,
                                       String imageTime,
                                       ImageView imageView,
                                       int placeHolderResourceId) {
        if (view == null) {
            return;
        }
        HMCloudImageModel hmCloudImageModel = new HMCloudImageModel();
        hmCloudImageModel.setDeviceId(deviceId);
        hmCloudImageModel.setImageName(imageName);
        hmCloudImageModel.setImageTime(imageTime);
        Glide.with(view)
                .load(hmCloudImageModel)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeHolderResourceId)
                .into(imageView);
    }

    /**
     * 请求云存事件图, 并回调结果
     */
    public void requestCloudEventImage(Context context,
                                       String deviceId,
                                       String imageName,
                                       String imageTime,
                                       ImageView imageView,
                                       int placeHolderResourceId,
                                       IGlideImageLoadCallback listener) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        HMCloudImageModel hmCloudImageModel = new HMCloudImageModel();
        hmCloudImageModel.setDeviceId(deviceId);
        hmCloudImageModel.setImageName(imageName);
        hmCloudImageModel.setImageTime(imageTime);

        //用于加载图片的选项
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeHolderResourceId);

        // The listener observes the result while Glide still fills imageView. listener must be
        // non-null, because both callbacks call it without a check.
        Glide.with(context)
                .load(hmCloudImageModel)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    // Returning false lets Glide go on to its normal failure handling on the
                    // target instead of treating the failure as consumed.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        listener.onFailed();
                        return false;
                    }

                    // Returning false lets Glide still set the drawable on imageView after
                    // onSuccess has seen it.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        listener.onSuccess(resource);
                        return false;
                    }
                })
                .into(imageView);

    }

    /**
     * Unlike the listener overload, the callback is not given to Glide. It is stored on the model,
     * so only the loader that receives HMCloudImageModel can invoke it.
     */
    public void requestCloudEventImage(Context context,
                                       String deviceId,
                                       String imageName,
                                       String imageTime,
                                       ImageView imageView,
                                       int placeHolderResourceId,
                                       ILoadCallback callback) {
        // context must be an Activity here, because it is cast without an instanceof check before
        // isDestroyed is read.
        if (((Activity) context).isDestroyed()) {
            return;
        }
        HMCloudImageModel hmCloudImageModel = new HMCloudImageModel();
        hmCloudImageModel.setDeviceId(deviceId);
        hmCloudImageModel.setImageName(imageName);
        hmCloudImageModel.setImageTime(imageTime);

        hmCloudImageModel.setLoadCallback(callback);

        //用于加载图片的选项
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeHolderResourceId);

        Glide.with(context)
                .load(hmCloudImageModel)
                .apply(options)
                .into(imageView);

    }

    /**
     * 请求记录事件图
     */
    public void requestRecordEventImage(Context context,
                                        String deviceId,
                                        String imageName,
                                        ImageView imageView,
                                        int placeHolderResourceId) {
        // As above, context is cast to Activity unconditionally, so callers must pass an Activity.
        if (((Activity) context).isDestroyed()) {
            return;
        }
        HMRecordImageModel hmRecordImageModel = new HMRecordImageModel();
        hmRecordImageModel.setDeviceId(deviceId);
        hmRecordImageModel.setImageName(imageName);

        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeHolderResourceId);

        Glide.with(context)
                .load(hmRecordImageModel)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeHolderResourceId)
                .into(imageView);
    }

    public void requestRecordEventImage(Context context,
                                        String deviceId,
                                        String imageName,
                                        ImageView imageView,
                                        int placeHolderResourceId,
                                        ILoadCallback callback) {
        if (((Activity) context).isDestroyed()) {
            return;
        }
        HMRecordImageModel hmRecordImageModel = new HMRecordImageModel();
        hmRecordImageModel.setDeviceId(deviceId);
        hmRecordImageModel.setImageName(imageName);
        // The callback is stored on the model but left out of HMRecordImageModel equality and
        // hashing, so requests that differ only in callback compare equal.
        hmRecordImageModel.setLoadCallback(callback);

        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeHolderResourceId);

        Glide.with(context)
                .load(hmRecordImageModel)
                .apply(options)
                .into(imageView);
    }


    /**
     * 请求人脸截图
     */
    public void requestCloudFaceImage(Context context,
                                      String deviceId,
                                      String faceFileId,
                                      ImageView imageView,
                                      int placeHolderResourceId) {
        if (((Activity) context).isDestroyed()) {
            return;
        }
        HMFaceImageModel hmFaceImageModel = new HMFaceImageModel();
        hmFaceImageModel.setDeviceId(deviceId);
        hmFaceImageModel.setFaceFileId(faceFileId);

        // centerCrop scales the snapshot to cover the whole ImageView and cuts off whatever
        // overflows.
        RequestOptions options =
                new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeHolderResourceId)
                        .centerCrop();

        Glide.with(context)
                .load(hmFaceImageModel)
                .apply(options)
                .into(imageView);
    }

    /**
     * 请求人脸截图（可定制展位图）
     */
    public void requestCloudFaceImage(Context context,
                                      String deviceId,
                                      String faceFileId,
                                      ImageView imageView,
                                      RequestOptions options,
                                      int placeHolderResourceId) {
        if (((Activity) context).isDestroyed()) {
            return;
        }
        HMFaceImageModel hmFaceImageModel = new HMFaceImageModel();
        hmFaceImageModel.setDeviceId(deviceId);
        hmFaceImageModel.setFaceFileId(faceFileId);
        // A non-null options object replaces the defaults entirely, so placeHolderResourceId, full
        // disk caching and centerCrop apply only when options is null. For example, passing
        // options that set only a placeholder leaves Glide's default disk cache strategy in use.
        RequestOptions gRequestOptions = options != null ? options : new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeHolderResourceId)
                .centerCrop();
        Glide.with(context)
                .load(hmFaceImageModel)
                .apply(gRequestOptions)
                .into(imageView);
    }
}
