/*
 * Declares, without bodies, what a render view must offer, grouped by job: setting up and starting
 * streams, seeking, pausing and play speed, talk and sound, recording and capture, callbacks and
 * listeners, the time OSD, GL surfaces and render settings, orientation and touch, zoom and PTZ,
 * VR, and teardown. The set-up calls take the device or file and the callbacks for channel
 * creation, first frame and play. The start calls take a stream index or a time, together with a
 * talk volume or time stamp callback.
 */
package com.evlevio.smarthome.viewer.business.impl;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.LocalFileParam;
import com.evlevio.smarthome.viewer.callback.Callback;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener;
import com.evlevio.smarthome.viewer.callback.IResultValueCallback;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;

import java.util.List;

/**
 * What ZJMediaRenderView asks of the view that renders its streams (MediaRenderViewImpl): opening
 * live, SD-card, cloud and local-file streams, talk and mute, recording, zoom, PTZ and VR, and the
 * render surfaces.
 */
public interface MediaRenderControl {

    /**
     * Takes the device, one of its cameras by index and the VRMode to render with, plus three
     * callbacks: one when the stream channel is created, one when the first video frame shows, and
     * one for play events.
     */
    void initLiveStream(String deviceId, int liveCamId, VRMode vrMode,
                        ZJMediaRenderView.StreamChannelCreatedCallback streamChannelCreatedCallback,
                        ZJMediaRenderView.FirstVideoFrameShowCallback firstVideoFrameShowCallback,
                        ZJMediaRenderView.PlayCallback playCallback);

    /**
     * Counterpart of initLiveStream for a local file: a file path and camera index replace the
     * device, and there is no channel-created callback.
     */
    void initLocalFileStream(String localFilePath, int camId, ZJMediaRenderView.FirstVideoFrameShowCallback firstFrameCallback,
                             ZJMediaRenderView.PlayCallback playCallback);

    /**
     * Starts the live stream chosen by index and reports talk volume through the given callback.
     */
    void startLiveStreamIndexed(int streamIndex, ZJMediaRenderView.TalkVolumeCallback talkVolumeCallback);

    /**
     * Both this and startCloudStream start playback from a time given as text and report the play
     * position through the time stamp callback.
     */
    void startRecordStream(String time, ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback);

    void startCloudStream(String time, ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback);

    void startLocalFileStream(ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback);

    void stopStream();

    void switchStreamIndex(int streamIndex);

    int getStreamId();

    void seekStream2(String seekTime);

    /**
     * Unlike seekStream2, which takes a time as text, a local file is sought to an int position,
     * and success comes back as a boolean.
     */
    boolean seekLocalFile(int position);

    void seekSecondary(int value);

    LocalFileParam getLocalFileParam(String filePath);

    void pauseRecordStream();

    void resumeRecord();

    void setStreamPlayScale2(int streamPlayScale, int scaleNum);

    void startTalk();

    void stopTalk();

    void startMute();

    void stopMute();

    void activateVoice2();

    void setSoundType(int model);

    void startRecord(String filePath, IRecordMP4Listener recordMP4Listener);

    void stopRecord();

    Bitmap captureBitmap();

    List<Bitmap> captureBitmaps();

    void setTimeStampCallback(ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback);

    void setDoubleFlowTimeStampCallback(ZJMediaRenderView.DoubleFlowTimeStampChangedCallback doubleFlowTimeStampChangedCallback);

    void setVideoCallback(Callback videoCallback);

    void setFailureListener(IFailureLisener failureListener);

    /**
     * Zoom values come back as a Float through this callback, while getZoomLevel and setZoomLevel
     * use double.
     */
    void setZoomCallback(IResultValueCallback<Float> callback);

    void changeTimeOSDSize(float scale);

    void refreshTimeZoneOverlay();

    GLSurfaceView getGLSurfaceView();

    /**
     * Together with setSecondaryRenderer and setSecondaryEnabled, this configures a second
     * GLSurfaceView and its renderer, besides the one getGLSurfaceView returns.
     */
    void setSecondSurface(GLSurfaceView secondSurface);

    void setSecondaryRenderer(GLSurfaceView.Renderer secondaryRenderer);

    void setSecondaryEnabled(boolean flag);

    void setSurfaceCallback(SurfaceHolder.Callback surfaceCallback);

    void setLayoutParams(ViewGroup.LayoutParams params);

    void setVisibility(int visibility);

    void setBackgroundRes(int backgroundRes);

    void requestRender();

    void setRenderType(ZJMediaRenderView.VideoRenderType videoRenderType);

    void setRenderEnabled(boolean renderEnabled);

    void setRenderFlag(boolean renderFlag);

    void setRenderEffect(int renderEffect);

    void setRenderMode(boolean perfer, int value);

    void setRenderRotate(int orientation);

    void setRenderSmooth(boolean perfer, boolean continuous);

    void setDisplayEnabled(boolean flag);

    void enableDelayFlags();

    void setOrientation(int orientation);

    void setOrientationFlag(int orientation, boolean containFlag);

    void setMirror(boolean flag);

    void setThreeDMode(boolean flag);

    void setTouchEnabled(boolean flag);

    void setGestureDetector(GestureDetector gestureDetector);

    boolean onTouch(MotionEvent event);

    void setZoom(double zoom, boolean in);

    void setZoomLevel(double zoomLevel);

    double getZoomLevel();

    void setZoomLens(float zoomLevel, boolean isStart);

    void setPan(float panX, float panY);

    void setPtzEnabled(boolean flag);

    void ptzMove(PTZCtrlTypeEnum ctrlType, int part);

    /**
     * setVrMode, setVrDirection and setVrRenderFlag take the same VRMode, joystick direction and
     * flag types as VrRenderer's setVrMode, setDirection and setRenderFlag.
     */
    void setVrMode(VRMode mode);

    void setVrDirection(VRVirtualJoysticDirection direction);

    void setVrRenderFlag(boolean flag);

    void release();

    void destroy();
}
