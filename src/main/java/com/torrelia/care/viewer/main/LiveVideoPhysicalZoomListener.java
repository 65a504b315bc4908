/*
 * Holds the live activity only weakly, and each callback fetches it again and does nothing once it
 * is gone. Only the finger-up callback acts. It looks up the device's camera through ZJViewerSdk
 * and sends the chosen zoom type and scale with the camera and zoom lens ids to the render view.
 * It then stores the scale in the activity's currVideoZoomScale and mirrors it to the zoom label
 * and the immersion panel.
 */
package com.torrelia.care.viewer.main;

import android.view.View;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Zoom slider of a camera with an optical zoom lens: when the finger lifts, the lens is driven to
 * the chosen focal length (the command ZoomChangeListener sends), and the label, the cached scale
 * and the immersion panel follow.
 */
public class LiveVideoPhysicalZoomListener implements ChangeVideoZoomView.ChangeVideoZoomListener {
    /**
     * Weak, so the slider's listener does not keep the activity alive after the screen is gone.
     */
    private final WeakReference<LiveVideoActivity> activityRef;

    public LiveVideoPhysicalZoomListener(LiveVideoActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Moving the slider sends nothing; the lens moves only once, in onUpZoomChanged.
     */
    @Override
    public void onZoomChanged(double zoomScale, int zoomType) {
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
        // The render view and the device info are both needed below. If either is missing, the
        // whole update is skipped and the label and cached scale keep their old values.
        if (activity == null || activity.hmMediaRenderView == null || activity.deviceInfo == null) {
            return;
        }
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(activity.mDeviceId);
        // The camera id and zoom lens id taken from this bean pick which lens setLenFocalLenth
        // drives.
        CameraBean camera = device.getCameraBean(true);
        activity.hmMediaRenderView.setLenFocalLenth(activity.deviceInfo.getDeviceId(), camera.getCamid(),
                camera.getZoomLensId(), 1, zoomType, scale);
        // Cached on the activity even when the label or the panel below is absent.
        activity.currVideoZoomScale = scale;
        if (activity.mLiveVideoLenText != null) {
            // Locale.US keeps the decimal point a dot; for example 2.0 reads 2.0x.
            activity.mLiveVideoLenText.setText(String.format(Locale.US, "%.1fx", scale));
        }
        if (activity.immersionModeFragment != null) {
            activity.immersionModeFragment.updateZoomScale(scale);
        }
    }
}
