package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.evlevio.smarthome.viewer.bean.config.EventBean;

import java.util.List;

/**
 * The playback timeline screen of a camera as apps embed it: the public face of
 * TimeLinePlaybackView.
 */
public class HMTimeLineView extends TimeLinePlaybackView {

    /** What the app does when the user asks to download, or to buy cloud storage. */
    public interface DownloadVideoCallback {
        /** A clip from this moment. */
        void onDownloadByTime(String currentTime);

        /** The clips of these events. */
        void onDownloadByTime(List<EventBean> eventBeanList);

        /** A chosen range. */
        void onDownloadByRange(String startTime, String endTime);

        void onPurchaseCloud(String cloudType);
    }

    public HMTimeLineView(Context context, String deviceId) {
        super(context, deviceId);
    }

    /**
     * Starts the timeline of a device at a moment ("yyyy-MM-dd HH:mm:ss"; empty: the latest
     * recording), from the SD card (1002) or the cloud (1003).
     */
    public void startTimeLine(String deviceId, String startTime, int timeLineMode) {
        startTimeLine(deviceId, startTime, timeLineMode, 0);
    }

    @Override
    public void continueStream() {
        super.continueStream();
    }

    @Override
    public void stopStream() {
        super.stopStream();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void enableFilterEvent(boolean enableFilterEvent, boolean supportSmart, boolean supportHuman, boolean supportFace) {
        super.enableFilterEvent(enableFilterEvent, supportSmart, supportHuman, supportFace);
    }

    @Override
    public void setDeviceName(String deviceName) {
        super.setDeviceName(deviceName);
    }

    @Override
    public void setDownloadVideoCallback(DownloadVideoCallback downloadVideoCallback) {
        super.setDownloadVideoCallback(downloadVideoCallback);
    }

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
        super.setFragmentManager(fragmentManager);
    }

    @Override
    public void showFaceImage(boolean showFaceImage) {
        super.showFaceImage(showFaceImage);
    }

    @Override
    public void showNavigationBar(boolean isShow) {
        super.showNavigationBar(isShow);
    }
}
