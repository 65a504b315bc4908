package com.evlevio.smarthome.viewer.business.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shows a camera stream whose video is a series of JPEG pictures (MJPEG): each picture the
 * stream delivers is decoded and shown in turn, with the camera's time written over it. The
 * render control thread of MediaRenderViewImpl calls requestRender about 20 times a second.
 */
public class ImagePlayView extends FrameLayout {

    private static final String TAG = "ImagePlayView";

    private final ImageView imageView;
    private final TextView timeView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int[] frameInfo = new int[4];
    private byte[] frame = new byte[1024 * 1024];

    private ZJMediaRenderView.FirstVideoFrameShowCallback firstFrameCallback;
    private ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback;
    private volatile int streamId;
    private volatile boolean playing;
    private boolean live;
    private boolean firstFrameShown;
    private Bitmap current;
    private TimeZone timeZone = TimeZone.getDefault();
    private float osdTextSize = 12;

    public ImagePlayView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, osdTextSize);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        addView(timeView, lp);
    }

    public void setFirstVideoFrameShowCallback(ZJMediaRenderView.FirstVideoFrameShowCallback callback) {
        this.firstFrameCallback = callback;
    }

    public void setTimeStampChangedCallback(ZJMediaRenderView.TimeStampChangedCallback callback) {
        this.timeStampChangedCallback = callback;
    }

    /** The stream whose pictures to show, and its description (picture size). */
    public void setMediaDescribe(int streamId, StreamDescBean streamDesc) {
        this.streamId = streamId;
        int width = streamDesc == null || streamDesc.getVideoParam() == null ? 0 : streamDesc.getVideoParam().getVideoWidth();
        int height = streamDesc == null || streamDesc.getVideoParam() == null ? 0 : streamDesc.getVideoParam().getVideoHeight();
        // a JPEG is smaller than the raw picture it holds
        if (width * height * 3 / 2 > frame.length) {
            frame = new byte[width * height * 3 / 2];
        }
    }

    public void startRealTimeStream(String deviceId) {
        this.live = true;
        firstFrameShown = false;
        playing = true;
    }

    public void startRecordStream(String deviceId, String time) {
        this.live = false;
        firstFrameShown = false;
        playing = true;
    }

    public void stop() {
        playing = false;
        streamId = 0;
    }

    public void destroy() {
        stop();
        mainHandler.removeCallbacksAndMessages(null);
        imageView.setImageBitmap(null);
        current = null;
    }

    /** Takes the stream's next picture, if one is ready, and shows it (called off the main thread). */
    public void requestRender() {
        int id = streamId;
        if (!playing || id <= 0) {
            return;
        }
        int error = ZJViewerSdk.getInstance().getStreamInstance().getVideoFrame(id, frame, frameInfo);
        int size = frameInfo[1];
        if (error != 0 || size <= 0) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(frame, 0, Math.min(size, frame.length));
        if (bitmap == null) {
            ZJLog.e(TAG, "undecodable picture of " + size + " bytes, stream " + id);
            return;
        }
        final long timestamp = frameInfo[0];
        mainHandler.post(() -> {
            if (!playing) {
                return;
            }
            current = bitmap;
            imageView.setImageBitmap(bitmap);
            timeView.setText(osdTime(timestamp));
            if (!firstFrameShown) {
                firstFrameShown = true;
                if (firstFrameCallback != null) {
                    firstFrameCallback.onFirstVideoFrameShow();
                }
            }
            if (timeStampChangedCallback != null) {
                timeStampChangedCallback.onTimeStampChanged(timestamp);
            }
        });
    }

    /** Live pictures show the camera's clock, recorded ones the time within their day. */
    private String osdTime(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat(live ? "yyyy-MM-dd HH:mm:ss" : "HH:mm:ss", Locale.US);
        format.setTimeZone(live ? timeZone : TimeZone.getTimeZone("UTC"));
        return format.format(new Date(live ? System.currentTimeMillis() : timestamp));
    }

    /** The picture shown now, or null before the first one. */
    public Bitmap captureVideoImage() {
        return current;
    }

    /** The camera's time zone (zone id) for the time shown on live pictures. */
    public void setTimeZone(String zone, String date) {
        if (zone != null && !zone.isEmpty()) {
            timeZone = TimeZone.getTimeZone(zone);
        }
    }

    public void changeTimeOSDSize(float textSize) {
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /** 1 portrait, 2 landscape: the time is smaller in portrait. */
    public void orientationChanged(int orientation) {
        changeTimeOSDSize(orientation == 1 ? osdTextSize : osdTextSize * 1.5f);
    }

    public void setRenderType(ZJMediaRenderView.VideoRenderType renderType) {
        switch (renderType) {
            case FIT_XY:
            case FIT_XY_WITH_RATIO:
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case CENTER_CROP:
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            default:
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
        }
    }
}
