/*
 * startPlay opens the file with initStream and only then starts it with startLocalFileStream. Both
 * listeners given to initStream only log: the first frame once, and each play state with its type.
 * The time stamps reported during playback are dropped.
 */
package com.evlevio.smarthome.viewer.api.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.evlevio.smarthome.viewer.api.ZJLog;

/**
 * Plays a video file recorded on the phone, from its start.
 */
public class LocalFilePlayView extends ZJMediaRenderView {

    private static final String TAG = "LocalFilePlayView";

    public LocalFilePlayView(Context context) {
        super(context);
    }

    public LocalFilePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPlay(String filePath) {
        initStream(filePath,
                () -> ZJLog.d(TAG, "first frame of " + filePath),
                (type, state) -> ZJLog.d(TAG, "play state " + type + ": " + state));
        startLocalFileStream(timeStamp -> {
        });
    }
}
