package com.torrelia.care.viewer.main;

import android.view.View;

import com.torrelia.care.view.zoom.ChangeVideoZoomView;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Zoom slider of a fisheye (rectify) camera: the picture is enlarged electronically in the render
 * view while the finger moves, and the label, the cached scale and the immersion panel follow
 * when it lifts.
 */
public class LiveVideoFishEyeZoomListener implements ChangeVideoZoomView.ChangeVideoZoomListener {
    private final WeakReference<LiveVideoActivity> activityRef;

    public LiveVideoFishEyeZoomListener(LiveVideoActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onZoomChanged(double zoomScale, int zoomType) {
        LiveVideoActivity activity = activityRef.get();
        if (activity != null && activity.hmMediaRenderView != null) {
            activity.hmMediaRenderView.setElectronicZoom(zoomScale);
        }
    }

    @Override
    public void onClickOutSide() {
        LiveVideoActivity activity = activityRef.get();
        if (activity != null && activity.change_video_zoom != null) {
            activity.change_video_zoom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUpZoomChanged(double scale, int zoomType) {
        LiveVideoActivity activity = activityRef.get();
        if (activity == null || activity.hmMediaRenderView == null) {
            return;
        }
        activity.hmMediaRenderView.setElectronicZoom(scale);
        activity.currVideoZoomScale = scale;
        if (activity.mLiveVideoLenText != null) {
            activity.mLiveVideoLenText.setText(String.format(Locale.US, "%.1fx", scale));
        }
        if (activity.immersionModeFragment != null) {
            activity.immersionModeFragment.updateZoomScale(scale);
        }
    }
}
