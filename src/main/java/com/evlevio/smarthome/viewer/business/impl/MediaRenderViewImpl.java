/*
 * Shows one camera stream in an outer view and turns touch gestures into zoom, pan and camera
 * movement. A start method opens a live, record-playback, cloud or local-file stream through the
 * viewer SDK and registers a BaseTask carrying streamCallback for that stream id. When that
 * callback reports CREATE, setupStreamDesc reads the stream description and configures whichever
 * view initRenderView built for the encoding: an ImagePlayView for JPEG, a GLSurfaceView with a
 * GLRenderer in the normal mode, or a VrRenderer in VR mode. With camera id 0xffff, a
 * BottomVideoRenderer also draws a second camera. A RenderControlThread asks the surfaces to
 * redraw while streamingActive is set, and audio, talk and voice change go through the AudioDevice
 * singleton by stream id.
 */
package com.evlevio.smarthome.viewer.business.impl;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.timing.TimestampTracker;

import com.amoment.audio.JNISoundTouch;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerStream;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.AppSettingBean;
import com.evlevio.smarthome.viewer.bean.config.AudioParamBean;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.LocalFileParam;
import com.evlevio.smarthome.viewer.bean.config.StreamBean;
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;
import com.evlevio.smarthome.viewer.bean.config.VideoCircleBean;
import com.evlevio.smarthome.viewer.bean.config.VideoParamBean;
import com.evlevio.smarthome.viewer.callback.Callback;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback;
import com.evlevio.smarthome.viewer.callback.IMediaStreamStateCallback;
import com.evlevio.smarthome.viewer.callback.IMediaStreamStateListener;
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IResultValueCallback;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.FunctionFailureEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements MediaRenderControl for the outer ZJMediaRenderView and also receives MP4 record
 * results; the constructor registers this instance with NativeInternal, and releaseResources
 * removes it again.
 */
public final class MediaRenderViewImpl implements MediaRenderControl, IRecordMP4Listener {
    /**
     * Stream id from the last stream-state success callback; onSuccess compares the incoming id
     * with it so onVodTypeChanged runs once for each new id.
     */
    private int lastStreamId;
    private final String logTag = "MediaRenderViewImpl";
    /**
     * The four values stored in streamType: 0 live, 1 device record playback, 2 cloud playback, 3
     * local file. Live-only and playback-only operations check streamType against them.
     */
    private final int typeLive = 0;
    private final int typeRecord = 1;
    private final int typeCloud = 2;
    private final int typeLocal = 3;
    /**
     * Only read in setupStreamDesc, where its liveStreamHandle supplies streamId while streamId is
     * still 0.
     */
    private GLRenderer pendingRenderer;
    private Context context;
    private ZJMediaRenderView renderView; // 外层的渲染view

    private IZJViewerDevice device;
    /**
     * Holds one of the type constants above; it starts at 0 (typeLive), so live-only checks pass
     * before any start method has run.
     */
    private int streamType;
    /**
     * Callback task for the current live stream; startLiveStream cancels the previous one and
     * removes its audio id before replacing it.
     */
    private BaseTask streamTask;
    private String deviceId;
    /**
     * DeviceStatusEnum int value read from NativeInternal's status map in startLiveWithFlags.
     * deviceStatusListener restarts the live stream only if this value was OFFLINE. The listener
     * does not update it, so it keeps the value read at the last live start.
     */
    private int deviceStatus;
    private boolean statusChanged;
    /**
     * Passed as the last argument when a stream description configures a renderer, so a change
     * takes effect at the next CREATE.
     */
    private boolean renderFlag = true;
    private GestureDetector gestureDetector;
    private VrDispatcher vrDispatcher;
    private VRMode vrMode = VRMode.None;
    private GLRenderer renderer; // 默认渲染器
    private VrRenderer vrRenderer; // vr渲染器
    /**
     * Gates pinch zoom and zoom-state resets on the main renderer in onTouch.
     */
    private boolean renderEnabled = true;

    private ImagePlayView imageView; // 视频是jpeg图片的时候使用的
    /**
     * Encoding of the current stream; nearly every method uses it to choose between imageView and
     * the GL surfaces. It stays UNKNOWN until refreshVideoEncType, ensureEncType or initRenderView
     * fills it in.
     */
    private VideoEncTypeEnum videoEncType = VideoEncTypeEnum.UNKNOWN;
    private GLSurfaceView glSurfaceView; // 默认用于渲染视频
    /**
     * External listener that the GL surface's own holder callback forwards to; it is read at each
     * surface event, so it can be set before or after the surface exists.
     */
    private SurfaceHolder.Callback surfaceCallback;

    private BottomVideoRenderer secondaryRenderer; // 第二路流渲染器
    /**
     * When true, zoom level, PTZ moves and gesture state go to the second renderer rather than the
     * main one.
     */
    private boolean secondaryEnabled;
    /**
     * Surface for the second picture; RenderControlThread requests a redraw on it after each
     * request on glSurfaceView.
     */
    private GLSurfaceView secondSurface;

    private String filePath;
    /**
     * Channel passed to openLiveStreamEx; nothing in this class changes it from 1.
     */
    private int liveChannel = 1;
    /**
     * 0xffff opens both cameras on one stream, with the second camera drawn by secondaryRenderer
     * (see isDefaultCamId).
     */
    private int liveCamId; // 当前正在live的camId

    private IRecordMP4Listener recordListener; // 录像到mp4文件回调
    /**
     * Shared with each GLRenderer and the render thread; it is reset at every CREATE, and
     * applyState runs after each pair of GL redraw requests.
     */
    private TimestampTracker frameSync;

    /**
     * Created lazily by initRenderView or setupStreamDesc and kept across stream restarts:
     * stopStream only clears streamingActive, while releaseResources stops and joins it.
     */
    private RenderControlThread renderControlThread;

    // 流建立后定时请求渲染的线程
    public static class RenderControlThread extends Thread {
        /**
         * JPEG switches the loop to imageView at a 50 ms period; any other value drives the GL
         * surfaces at 25 ms.
         */
        private VideoEncTypeEnum encType;
        /**
         * Both flags are written by the owner from other threads and read by the loop; volatile
         * makes those writes visible without locking.
         */
        private volatile boolean running = true; // 控制线程退出
        private volatile boolean streamingActive = false; // 流建立后才请求渲染
        /**
         * Weak link, so a running thread does not keep the view, and with it the context,
         * reachable; release() clears it.
         */
        private WeakReference<MediaRenderViewImpl> ownerRef;
        private TimestampTracker frameSync;

        public RenderControlThread(MediaRenderViewImpl renderViewImpl, TimestampTracker frameSync) {
            ownerRef = new WeakReference<>(renderViewImpl);
            this.frameSync = frameSync;
        }

        @Override
        public void run() {
            Thread.currentThread().getName();
            // Each pass reads the owner again. If the owner has been collected the thread ends,
            // and once release() has nulled ownerRef the pass does nothing.
            while (running) {
                if (streamingActive) {
                    try {
                        Reference<MediaRenderViewImpl> ref = ownerRef;
                        if (ref != null) {
                            MediaRenderViewImpl renderViewImpl = ref.get();
                            if (renderViewImpl == null) return;
                            // JPEG frames are redrawn every 50 ms (about 20 per second) without
                            // the frameSync step. GL streams request both surfaces every 25 ms
                            // (about 40 per second), then let frameSync apply its state.
                            if (this.encType == VideoEncTypeEnum.JPEG) {
                                renderViewImpl.imageView.requestRender();
                                Thread.sleep(50);
                                continue;
                            }
                            renderViewImpl.glSurfaceView.requestRender();
                            if (renderViewImpl.secondSurface != null) {
                                renderViewImpl.secondSurface.requestRender();
                            }
                            Thread.sleep(25);
                            frameSync.applyState();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        public void setEncType(VideoEncTypeEnum encType) {
            this.encType = encType;
        }

        /**
         * Called after join in releaseResources; from then on, any pass that still runs skips its
         * work.
         */
        public void release() {
            ownerRef.clear();
            ownerRef = null;
        }
    }

    /**
     * Handle of the open stream. 0 means none is open, and the code treats -1 from
     * openLiveStreamEx as a failed open that may be retried. stopStream and startStreamInternal
     * treat any value <= 0 as not open.
     */
    private int streamId = 0;
    /**
     * Set by onScroll after it sends a PTZ start, so the next finger up sends stopCtrlPtz even
     * when ptzEnabled is false.
     */
    private boolean ptzActive;

    /**
     * Last requested stream index. The automatic restarts on TEARDOWN and on the device coming
     * back online reuse it, and applyResample only resamples captures while it is 0.
     */
    private int streamIndex;
    private ZJMediaRenderView.FirstVideoFrameShowCallback firstFrameCallback; // 首帧回调
    private ZJMediaRenderView.PlayCallback playCallback; // 播放状态回调
    private ZJMediaRenderView.StreamChannelCreatedCallback streamChannelCallback; // 底层网络流建立完成回调
    private ZJMediaRenderView.TalkVolumeCallback talkVolumeCallback; // 对讲音量回调
    /**
     * Created on first use in setSoundType and handed to AudioDevice for voice change.
     */
    JNISoundTouch soundTouch; // 变声
    private CameraBean cameraBean;
    /**
     * Main-looper handler created on first need for the one-second live retry.
     */
    private Handler mainHandler;
    /**
     * Timer that clears ptzSuspended one second after the last pinch move.
     */
    private Disposable delayDisposable;
    /**
     * Timer that restores the renderer delay flags two seconds after enableDelayFlags.
     */
    private Disposable resetDisposable;

    /**
     * Shared by every BaseTask this class registers (live, record, cloud, local file) and passed
     * to resumeAudioRecord in startTalk, so results for the talk stream arrive here as well.
     */
    IMediaStreamStateCallback streamCallback = new IMediaStreamStateCallback() {

        @Override
        public void onError(int errorCode) {
            ZJLog.i(logTag, "onMediaStreamState onError errorCode = " + errorCode);
        }

        @Override
        public void onSuccess(int streamId, VODTypeEnum vodTypeEnum, int result) {
            // The encoding is read again from the first entry of the device's stream list at every
            // state, so the branches below see the current value.
            refreshVideoEncType();

            // lastStreamId belongs to this instance. onVodTypeChanged runs on every CREATE state,
            // and on the first success callback for a stream id that differs from the last one
            // seen; later states for the same id skip it.
            if (lastStreamId != streamId || vodTypeEnum == VODTypeEnum.CREATE) {
                lastStreamId = streamId;
                onVodTypeChanged(vodTypeEnum);
            }
            // A live TEARDOWN for the current id closes any open stream and opens a new one with
            // the same index and talk-volume callback.
            if (vodTypeEnum == VODTypeEnum.TEARDOWN && MediaRenderViewImpl.this.streamType == MediaRenderViewImpl.this.typeLive && lastStreamId == streamId) {
                ZJLog.i(logTag, "teradown wait startRealTimeStream");
                if (MediaRenderViewImpl.this.streamId > 0) {
                    MediaRenderViewImpl.this.stopStream();
                }
                MediaRenderViewImpl.this.startLiveStreamIndexed(MediaRenderViewImpl.this.streamIndex, MediaRenderViewImpl.this.talkVolumeCallback);
            }
            // The listener receives this instance's streamId, not the id carried by the callback.
            if (MediaRenderViewImpl.this.streamStateListener != null) {
                MediaRenderViewImpl.this.streamStateListener.onMediaStreamState(MediaRenderViewImpl.this.streamId, vodTypeEnum);
            }
            // A talk-stream speak-limit or full result, a successful CREATE and any other state
            // are each passed to playCallback unchanged when it is set.
            final int talkStreamId = AudioDevice.getInstance().getRevStreamId();
            if (playCallback != null && streamId == talkStreamId && (ErrorEnum.ERR_SPEAK_LIMIT.intValue() == result || ErrorEnum.ERR_FULL.intValue() == result)) {
                playCallback.onPlayState(vodTypeEnum, result);
            } else if (playCallback != null && VODTypeEnum.CREATE == vodTypeEnum && ErrorEnum.SUCCESS.intValue() == result) { // 流建立成功
                playCallback.onPlayState(vodTypeEnum, result);
            } else if (playCallback != null) {
                playCallback.onPlayState(vodTypeEnum, result);
            }
        }

        @Override
        public void onError(int streamId, VODTypeEnum vodTypeEnum, int result) {
            ZJLog.i(logTag, "onMediaStreamState errorCode:" + result);
            // Errors reach playCallback only for the talk stream's speak-limit or full results;
            // the stream listener gets CLOSE for every error.
            final int talkStreamId = AudioDevice.getInstance().getRevStreamId();
            if (playCallback != null && streamId == talkStreamId && (ErrorEnum.ERR_SPEAK_LIMIT.intValue() == result || ErrorEnum.ERR_FULL.intValue() == result)) {
                playCallback.onPlayState(vodTypeEnum, result);
            }
            if (MediaRenderViewImpl.this.streamStateListener != null) {
                MediaRenderViewImpl.this.streamStateListener.onMediaStreamState(MediaRenderViewImpl.this.streamId, VODTypeEnum.CLOSE);
            }
        }
    };

    /**
     * Optional listener for stream states; both callback paths check it for null before use.
     */
    private IMediaStreamStateListener streamStateListener;
    /**
     * Registered at each live start and removed in stopStream and releaseResources; events for
     * other devices, for an empty id or during playback modes are ignored.
     */
    IDeviceStatusListener deviceStatusListener = new IDeviceStatusListener() {
        @Override
        public void onDeviceStatusChange(String producutId, String deviceId, DeviceStatusEnum deviceStatusEnum) {
            if (!TextUtils.isEmpty(deviceId)) {
                if (deviceId.equals(MediaRenderViewImpl.this.deviceId)) {
                    if (MediaRenderViewImpl.this.streamType == typeLive) {
                        ZJLog.i(logTag, "onDeviceStateChangesdk deviceId:" + MediaRenderViewImpl.this.deviceId + ",deviceStatus:" + deviceStatusEnum + ",this: " + deviceStatusListener);
                        // A change from OFFLINE to ONLINE or CANUSE closes any open stream and
                        // starts a fresh live stream. Every event for this device in live mode
                        // sets statusChanged.
                        if (MediaRenderViewImpl.this.deviceStatus == DeviceStatusEnum.OFFLINE.intValue() && (deviceStatusEnum == DeviceStatusEnum.ONLINE || deviceStatusEnum == DeviceStatusEnum.CANUSE)) {
                            if (MediaRenderViewImpl.this.streamId > 0) {
                                MediaRenderViewImpl.this.stopStream();
                            }
                            MediaRenderViewImpl.this.startLiveStreamIndexed(MediaRenderViewImpl.this.streamIndex, MediaRenderViewImpl.this.talkVolumeCallback);
                        }
                        MediaRenderViewImpl.this.statusChanged = true;
                    }
                }
            }
        }
    };

    /* 视频画面缩放， 手势缩放 */
    private boolean zoomEnabled = true; // 是否支持本地数字缩放
    private boolean threeDEnabled; // 3d定位功能是否开启
    private boolean touchEnabled = true;
    /**
     * First finger position at ACTION_DOWN. The 10 px drag threshold and the lower-half test for
     * the second picture both measure from it.
     */
    float startX, startY;
    /**
     * Carry-over amounts that handlePtzDrag uses to size each digital PTZ step; both go back to 0
     * at finger up or cancel.
     */
    private float ptzAccumX, ptzAccumY;

    /**
     * Span and midpoint captured when the second finger goes down; handleMultiTouch measures pans
     * and span changes from them.
     */
    private float startMidX;
    private float startSpan;
    /**
     * Finger distance at the last zoom step. Each two-finger move zooms by the change relative to
     * it, then stores the new distance.
     */
    private float zoomStartDistance;

    private float startMidY;
    /**
     * Scale for pinch steps, set at second finger down to the finger distance over a third of the
     * view height and clamped to 0..1. For example, fingers 200 px apart on a 900 px tall view
     * give 200/300, about 0.67.
     */
    private float zoomRatio = 1;

    private float currentSpan;
    /**
     * Setting ids that initSoundTouch passes to soundTouch.setSetting, together with soundSeekKey
     * and soundOverlapKey below.
     */
    int soundSeqKey = 3;
    private boolean ptzEnabled;
    /**
     * Adds up the relative span change of each two-finger move in handleMultiTouch.
     */
    private float zoomScale = 1f;
    private float panX, panY;
    private float midX, midY;
    int soundSeekKey = 4;
    int soundOverlapKey = 5;
    int touchMode = 0; // 0按下 1双指移动 2第二个手指按下
    private boolean ptzSuspended = false; // 缩放后短暂屏蔽单指拖动云台

    /**
     * Number of extra stopCtrlPtz attempts made after errors; reset on success or when the retries
     * give up.
     */
    private int retryCount = 0;
    /**
     * True from a PTZ start in onScroll until stopCtrlPtz succeeds or its retries run out;
     * meanwhile onScroll sends no new PTZ commands.
     */
    private boolean ptzBusy = false;

    /**
     * Registering here lets record results arrive before any stream starts. The gesture detector
     * is bound to gestureListener and can be replaced through setGestureDetector.
     */
    public MediaRenderViewImpl(Context context, ZJMediaRenderView renderView, TimestampTracker frameSync) {
        this.context = context;
        this.renderView = renderView;
        gestureDetector = new GestureDetector(context, gestureListener);
        NativeInternal.getInstance().addRecordMP4Listener(this);
        this.frameSync = frameSync;
    }

    /**
     * Sets up voice change for 8000 Hz mono audio with no tempo, pitch or rate change, then
     * applies the three numbered settings. setSoundType overwrites pitch, rate and tempo
     * afterwards.
     */
    private void initSoundTouch() {
        soundTouch = new JNISoundTouch();
        soundTouch.setSampleRate(8000);
        soundTouch.setChannels(1);
        soundTouch.setTempoChange(0);
        soundTouch.setPitchSemiTones(0);
        soundTouch.setRateChange(0);

        soundTouch.setSetting(soundSeqKey, 40);
        soundTouch.setSetting(soundSeekKey, 16);
        soundTouch.setSetting(soundOverlapKey, 8);
    }

    private void disposeDelay() {
        if (delayDisposable != null && !delayDisposable.isDisposed()) {
            delayDisposable.dispose();
        }
    }

    /**
     * Called on every pinch move. It blocks single-finger PTZ drag and restarts a one-second
     * main-thread timer, so drag stays blocked until one second after the last pinch move.
     */
    private void scheduleResetDelay() {
        disposeDelay();
        ptzSuspended = true;
        this.delayDisposable = AndroidSchedulers.mainThread().createWorker().schedule(() -> {
            this.clearTouchSuspend();
        }, 1, TimeUnit.SECONDS);
    }

    /**
     * Forwards native MP4 record results to the listener given in startRecord; results are dropped
     * while none is set.
     */
    @Override
    public void onRecordResult(int code, String filePath) {
        if (recordListener == null) {
            return;
        }
        recordListener.onRecordResult(code, filePath);
    }

    /**
     * Puts both static delay flags back to 2 from the IO-thread timer in enableDelayFlags. The
     * flags are static, so every renderer instance sees the change.
     */
    private static void resetDelayFlags() {
        GLRenderer.frameDelayMode = 2;
        BottomVideoRenderer.frameSkipState = 2;
    }

    private void clearTouchSuspend() {
        ptzSuspended = false;
    }

    /**
     * Binds the opened live stream to the display. It replaces the stream task for streamId, hands
     * the id to the view that the encoding and mode select, and registers the id for audio.
     * streamId must already have been set by startStreamInternal.
     */
    private void startLiveStream(int streamIndex) {
        if (streamTask != null) {
            AudioDevice.getInstance().removeAudioDeviceId(streamTask.getTaskId());
            streamTask.cancelRequest();
        }
        streamTask = new BaseTask(streamId, BaseTask.TASK_TYPE_STREAM, streamCallback);
        NativeInternal.getInstance().addCallback(streamId, streamTask);

        if (videoEncType == VideoEncTypeEnum.JPEG) {
            if (imageView != null) {
                imageView.startRealTimeStream(deviceId);
            }
        } else if (vrMode == VRMode.None) {
            if (renderer != null) {
                renderer.setDisplayMode(streamIndex);
                renderer.setLiveStream(streamId, true);
            }
            // The second renderer follows the same stream only when both cameras were requested
            // (liveCamId 0xffff).
            if (secondaryRenderer != null && isDefaultCamId()) {
                secondaryRenderer.setLiveStream(streamId, true);
            }
        } else {
            if (vrRenderer != null) {
                vrRenderer.startStream(streamId);
            }
        }
        AudioDevice.getInstance().addAudioDeviceId(streamId);
        ZJLog.e(logTag, "startRealTimeStream: mStreamId: " + streamId);
    }

    /**
     * Runs at CREATE through onVodTypeChanged. It reads the main camera's description, configures
     * the active view and audio, makes sure the render thread exists and marks it active. With
     * liveCamId 0xffff it also reads the second camera's description under the same stream id.
     */
    private void setupStreamDesc() {
        if (streamId == 0 && pendingRenderer != null) {
            streamId = pendingRenderer.liveStreamHandle;
        }
        IZJViewerStream streamInstance = ZJViewerSdk.getInstance().getStreamInstance();
        streamInstance.setVideoEncType(videoEncType);
        StreamDescBean streamDescBean = streamInstance.getStreamDesc(streamId, getCamId(true));

        if (streamDescBean != null) {
            applyStreamDesc(streamDescBean);
            AudioParamBean audioParamBean = streamDescBean.getAudioParam();
            streamDescBean.getAudioParam().getEncType().intValue();
            AudioDevice.getInstance().setAudioParam(audioParamBean);

            if (renderControlThread == null) {
                renderControlThread = new RenderControlThread(this, frameSync);
                renderControlThread.setEncType(videoEncType);
                renderControlThread.start();
            }
            // frameSync is reset at every CREATE, before the thread is allowed to request redraws.
            frameSync.reset();
            renderControlThread.streamingActive = true;
            // Within this method, voice is activated for local-file playback only, after the
            // description has been applied.
            if (streamType == typeLocal) {
                activateVoice2();
            }
        }

        // 处理第二路流描述信息
        if (isDefaultCamId()) {
            int camId2 = getCamId(false);
            StreamDescBean streamDescBeanSecond = streamInstance.getStreamDesc(streamId, camId2);
            ZJLog.d(logTag, "dddddmediaStreamId2222  getStreamDesc mStreamId:" + streamId + "   camId:" + camId2);
            applyStreamDescSecond(streamDescBeanSecond);
        }
    }

    // 刷新时区
    private void refreshTimeZone() {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        device.getZoneAndTime(new IGetTimeZoneCallback() {

            @Override
            public void onError(int errorCode) {
                // no impl
            }

            @Override
            public void onSuccess(boolean dst, String zoneId, int offset, String zone, String date) {
                imageView.setTimeZone(zone, date);
            }
        });
    }

    /**
     * Takes the encoding from the first entry in the device's stream list, creating the device
     * instance if needed. An empty list or a null first entry leaves videoEncType unchanged.
     */
    private void refreshVideoEncType() {
        if (device == null) {
            device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
        }
        CameraBean camInfo = device.getCamInfo();
        List<StreamBean> streamList = camInfo.getStreamerList();
        if (streamList == null || streamList.size() == 0) {
            ZJLog.e(logTag, "getVideoEncType streamList is null");
        } else {
            StreamBean stream = streamList.get(0);
            if (stream == null) {
                ZJLog.e(logTag, "getVideoEncType stream is null");
            } else {
                VideoEncTypeEnum encodeType = stream.getVideoParam().getEncodeType();
                videoEncType = encodeType;
                ZJLog.e(logTag, "getVideoEncType videoEncType:" + videoEncType);
            }
        }
    }

    // liveCamId 为 0xffff 时同时打开第二路流
    private boolean isDefaultCamId() {
        return liveCamId == 0xffff;
    }

    /**
     * Compares the ACTION_DOWN y with half the view height; for example, startY 600 on a 1000 px
     * view counts as lower half. It is false when there is no outer view.
     */
    private boolean isTouchInLowerHalf() {
        return renderView != null && startY > renderView.getHeight() / 2.0f;
    }

    // 截图
    @Override
    public Bitmap captureBitmap() {
        // Takes the image from the view that is drawing: imageView for JPEG, otherwise the GL
        // renderer, falling back to the VR renderer if there is none. The result is then
        // resampled; it is null when no view exists.
        Bitmap bitmap;
        if (videoEncType == VideoEncTypeEnum.JPEG && imageView != null) {
            bitmap = imageView.captureVideoImage();
        } else if (vrMode == VRMode.None) {
            if (renderer != null) {
                bitmap = renderer.captureBitmap();
            } else {
                bitmap = vrRenderer != null ? vrRenderer.captureBitmap() : null;
            }
        } else {
            bitmap = vrRenderer != null ? vrRenderer.captureBitmap() : null;
        }
        return applyResample(bitmap);
    }

    /**
     * Only captures at stream index 0 are resampled, and only when the device's app setting flag
     * equals 1; a null bitmap passes through.
     */
    private Bitmap applyResample(Bitmap bitmap) {
        if (bitmap != null && streamIndex == 0) {
            AppSettingBean appSetting = device.getPeerAppSetting();
            if (appSetting.getJpgReSampleFlag() == 1) {
                bitmap = resampleBitmap(bitmap, appSetting);
            }
        }
        return bitmap;
    }

    /**
     * Scales by target over source size on each axis; for example, 1920x1080 to 1280x720 uses
     * 0.667 on both. createBitmap with filtering builds a new bitmap at roughly the target size.
     */
    private Bitmap resampleBitmap(Bitmap bitmap, AppSettingBean appSettingBean) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = appSettingBean.getResamplewidth();
        int newHeight = appSettingBean.getResampleHeight();

        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    @Override
    public void setBackgroundRes(int backgroundRes) {
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            if (imageView != null) {
                imageView.setBackgroundResource(backgroundRes);
            }
        } else {
            if (glSurfaceView != null) {
                glSurfaceView.setBackgroundResource(backgroundRes);
            }
        }
    }

    /**
     * Works only during record, cloud or local playback with an open stream; live calls are logged
     * and ignored.
     */
    @Override
    public void resumeRecord() {
        if (streamType == typeLive) {
            ZJLog.e(logTag, "resumeRecordStream only support record streaming & cloud streaming");
            return;
        }
        ZJLog.i(logTag, "resumeRecordStream mStreamId:" + streamId);
        if (streamId > 0) {
            ZJViewerSdk.getInstance().getStreamInstance().resumeStream(this.streamId);
        }
    }

    @Override
    public boolean seekLocalFile(int position) {
        return ZJViewerSdk.getInstance().getStreamInstance().seekLocalFileStream(streamId, position);
    }

    /**
     * Closes the live stream, points the renderer at the new index and clears its decode state,
     * then opens a fresh live stream. Live mode only; the GL path expects renderer, or vrRenderer
     * in VR mode, to exist from initRenderView.
     */
    @Override
    public void switchStreamIndex(int streamIndex) {
        ZJLog.i(logTag, "switchStream streamIndex:" + streamIndex);
        if (streamType != typeLive) { // 实时流
            ZJLog.e(logTag, "switchStream only support realtime streaming");
            return;
        }
        stopStream();
        this.streamIndex = streamIndex;
        if (videoEncType != VideoEncTypeEnum.JPEG) {
            if (vrMode == VRMode.None) {
                renderer.setDisplayMode(streamIndex);
                renderer.resetDecodeFlags();
                if (isDefaultCamId() && secondaryRenderer != null) {
                    secondaryRenderer.markSizeChanged();
                }
            } else {
                this.vrRenderer.resetDecodeFlags();
            }
        }
        startLiveStreamIndexed(streamIndex, this.talkVolumeCallback);
    }

    /**
     * 3D positioning and local zoom exclude each other. Enabling 3D turns pinch zoom off and asks
     * the renderer to reset its viewport; disabling it turns zoom back on.
     */
    @Override
    public void setThreeDMode(boolean flag) {
        this.threeDEnabled = flag;
        this.zoomEnabled = !flag;
        if (renderer != null && flag) {
            renderer.requestViewportReset();
        }
    }

    @Override
    public GLSurfaceView getGLSurfaceView() {
        return this.glSurfaceView;
    }

    @Override
    public void setMirror(boolean flag) {
        if (renderer != null) {   // a JPEG stream has no GL renderer
            renderer.setRenderEnabled(flag);
        }
    }

    @Override
    public void stopMute() {
        ZJLog.i(logTag, "stopMute");
        AudioDevice.getInstance().resumeAudioPlay();
    }

    @Override
    public void stopRecord() {
        ZJLog.i(logTag, "stopRecord streamId:" + streamId);
        ZJViewerSdk.getInstance().getStreamInstance().stopRecordMP4(streamId);
    }

    @Override
    public void pauseRecordStream() {
        if (streamType == typeLive) {
            ZJLog.e(logTag, "pauseRecordStream only support record streaming & cloud streaming");
            return;
        }
        ZJLog.i(logTag, "pauseRecordStream mStreamId:" + streamId);
        if (streamId > 0) {
            ZJViewerSdk.getInstance().getStreamInstance().pauseStream(this.streamId);
        }
    }

    /**
     * Starts audio for the current stream id and passes the stored talk-volume callback to
     * AudioDevice; setupStreamDesc calls it for local files.
     */
    @Override
    public void activateVoice2() {
        ZJLog.i(logTag, "activateVoice");
        AudioDevice.getInstance().activateVoice(context, deviceId, streamId);
        AudioDevice.getInstance().setTalkVolumeCallbackToFiled(this.talkVolumeCallback);
    }

    /**
     * Returns one image for JPEG or VR, or the main renderer's image plus the second renderer's
     * when the device reports more than one camera. Each image is resampled as in captureBitmap;
     * the list is empty when no view exists.
     */
    @Override
    public List<Bitmap> captureBitmaps() {
        List<Bitmap> bitmaps = new ArrayList<>();
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            if (imageView != null) {
                bitmaps.add(applyResample(imageView.captureVideoImage()));
                return bitmaps;
            }
        }
        ZJViewerSdk zjViewerSdk = ZJViewerSdk.getInstance();
        IZJViewerDevice zjViewerDevice = zjViewerSdk.newDeviceInstance(deviceId);
        int camCount = zjViewerDevice.getDeviceCamCount();
        if (vrMode == VRMode.None) {
            if (renderer != null) {
                bitmaps.add(applyResample(renderer.captureBitmap()));
            }
            if (secondaryRenderer != null && camCount > 1) {
                bitmaps.add(applyResample(secondaryRenderer.captureBitmap()));
            }
        } else {
            if (vrRenderer != null) {
                bitmaps.add(applyResample(vrRenderer.captureBitmap()));
            }
        }
        return bitmaps;
    }

    public GLRenderer getRenderer() {
        return this.renderer;
    }

    /**
     * Looks the platform status bar dimension up by name; returns 0 when the resource is not
     * found.
     */
    public int getStatusBarHeight() {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * Opens the live stream only when none is open, then tries to learn the encoding; once the
     * encoding is known, initRenderView builds the matching view. With allowRetry, a -1 id or a
     * still UNKNOWN encoding schedules retryStream on the main thread after one second; without
     * it, nothing more happens here.
     */
    private void startStreamInternal(int streamIndex, ZJMediaRenderView.TalkVolumeCallback talkVolumeCallback, boolean allowRetry) {
        if (this.streamId <= 0) {
            ZJViewerSdk zjViewerSdk = ZJViewerSdk.getInstance();
            IZJViewerStream stream = zjViewerSdk.getStreamInstance();
            this.streamId = stream.openLiveStreamEx(deviceId, liveChannel, liveCamId, streamIndex);
        }

        // Short-circuit evaluation means ensureEncType is only called, with the main camera id,
        // when the open did not return -1.
        if (this.streamId != -1 && ensureEncType(streamId, device.getCameraID(true))) {
            ZJLog.i(logTag, "startRealTimeStream FLAG1 mStreamId = " + this.streamId + " videoEncType = " + videoEncType);
            initRenderView(videoEncType);
        } else if (allowRetry && (this.streamId == -1 || videoEncType == VideoEncTypeEnum.UNKNOWN)) {
            ZJLog.i(logTag, "startRealTimeStream FLAG2 mStreamId = " + this.streamId + " videoEncType = " + videoEncType);
            if (this.mainHandler == null) {
                this.mainHandler = new Handler(Looper.getMainLooper());
            }
            this.mainHandler.postDelayed(() -> retryStream(streamIndex, talkVolumeCallback), 1000);
        }
    }

    @Override
    public void stopTalk() {
        ZJLog.i(logTag, "stopTalk");
        AudioDevice.getInstance().pauseAudioRecord();
    }

    @Override
    public void setVrRenderFlag(boolean flag) {
        if (vrMode == VRMode.None) {
            return;
        }
        this.vrRenderer.setRenderFlag(flag);
    }

    /**
     * Same teardown as destroy, except that a VR renderer is only stopped and not released.
     */
    @Override
    public void release() {
        releaseResources(false);
    }

    @Override
    public void startTalk() {
        ZJLog.i(logTag, "startTalk");
        AudioDevice.getInstance().resumeAudioRecord(streamCallback);
    }

    /**
     * Sends a gesture state to the second renderer when it is enabled and the touch targets it: in
     * portrait, a touch below the middle; otherwise, when the outer view's main camera id equals
     * the second camera id.
     */
    @Override
    public void seekSecondary(int value) {
        if (renderView == null) {
            return;
        }
        int height = renderView.getHeight();
        int camId = renderView.getCurrMainCamId();
        boolean condition1 = orientation == Configuration.ORIENTATION_PORTRAIT && startY > height / 2.0f;
        boolean condition2 = orientation != Configuration.ORIENTATION_PORTRAIT && camId == getCamId(false);
        boolean showOnSecond = condition1 || condition2;
        if (secondaryRenderer != null && secondaryEnabled && showOnSecond) {
            secondaryRenderer.setGestureState(value);
        }
    }

    /**
     * Returns the device's main or second camera id, creating the device instance if needed;
     * returns 0 when no instance is available.
     */
    private int getCamId(boolean mainCam) {
        ZJViewerSdk zjViewerSdk = ZJViewerSdk.getInstance();
        if (device == null) {
            device = zjViewerSdk.newDeviceInstance(deviceId);
        }
        return device == null ? 0 : device.getCameraID(mainCam);
    }

    /**
     * Ignored in VR mode and for JPEG streams; otherwise it switches the main renderer's drawing
     * on or off.
     */
    @Override
    public void setDisplayEnabled(boolean flag) {
        if (vrMode != VRMode.None) {
            return;
        }
        if (videoEncType != VideoEncTypeEnum.JPEG) {
            renderer.setRenderEnabled(flag);
        }
    }

    /**
     * The second renderer's zoom takes priority while it is enabled; 1.0 is returned when neither
     * renderer exists.
     */
    @Override
    public double getZoomLevel() {
        if (secondaryEnabled && secondaryRenderer != null) {
            return secondaryRenderer.getZoomLevel();
        }
        if (renderer != null) {
            return renderer.getZoomLevel();
        }
        return 1.0;
    }

    /**
     * Stores the device, camera info and callbacks for a later startLiveStreamIndexed and builds
     * the view. The null encoding makes initRenderView read it from the device's camera info.
     */
    @Override
    public void initLiveStream(String deviceId, int liveCamId, VRMode vrMode, ZJMediaRenderView.StreamChannelCreatedCallback streamChannelCreatedCallback,
                               ZJMediaRenderView.FirstVideoFrameShowCallback firstVideoFrameShowCallback, ZJMediaRenderView.PlayCallback playCallback) {
        ZJViewerSdk zjViewerSdk = ZJViewerSdk.getInstance();
        device = zjViewerSdk.newDeviceInstance(deviceId);
        cameraBean = device.getCameraBean(true);
        this.deviceId = deviceId;
        this.streamChannelCallback = streamChannelCreatedCallback;
        this.firstFrameCallback = firstVideoFrameShowCallback;
        this.playCallback = playCallback;
        this.vrMode = vrMode;
        this.liveCamId = liveCamId;
        initRenderView((VideoEncTypeEnum) null);
    }

    /**
     * Last orientation set. Portrait or not decides whether the second picture is chosen by touch
     * position or by camera id.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    @Override
    public void setOrientation(int orientation) {
        if (vrMode != VRMode.None) {
            return;
        }
        this.orientation = orientation;

        if (videoEncType == VideoEncTypeEnum.JPEG) {
            if (imageView == null) return;
            imageView.orientationChanged(orientation);
        } else {
            if (renderer != null) {
                renderer.setOrientation(orientation);
            }
            if (secondaryRenderer != null) {
                secondaryRenderer.setOrientation(orientation);
            }
        }
    }

    @Override
    public void setTouchEnabled(boolean flag) {
        touchEnabled = flag;
    }

    /**
     * Model 0 turns voice change off. Any other value turns it on, and models 1 to 5 set pitch in
     * semitones plus rate and tempo changes; for example, model 2 gives pitch -7, rate 0.5 and
     * tempo -0.7. Values above 5 keep voice change on with all three at 0.
     */
    @Override
    public void setSoundType(int model) {
        switch (model) {
            case 0: // 无
                AudioDevice.getInstance().stopChangeSound();
                break;
            default: // 具体的变声
                if (soundTouch == null) {
                    initSoundTouch();
                }
                AudioDevice.getInstance().startChangeSound(this.soundTouch);
                int pitch = 0;
                float rate = 0;
                float tempo = 0;
                switch (model) {
                    case 1:
                        pitch = 12;
                        rate = 0.5f;
                        tempo = -0.7f;
                        break;
                    case 2:
                        pitch = -7;
                        rate = 0.5f;
                        tempo = -0.7f;
                        break;
                    case 3:
                        pitch = -10;
                        rate = 50;
                        tempo = -10;
                        break;
                    case 4:
                        pitch = 8;
                        rate = -30;
                        tempo = -10;
                        break;
                    case 5:
                        pitch = 10;
                        rate = 50;
                        tempo = -10;
                        break;
                }
                this.soundTouch.setPitchSemiTones(pitch);
                this.soundTouch.setRateChange(rate);
                this.soundTouch.setTempoChange(tempo);
                ZJLog.i(logTag, "setSoundType:" + model);
                break;
        }
    }

    @Override
    public void setRenderEffect(int renderEffect) {
        // The field is read once into a local, so the null check and the call use the same
        // renderer.
        GLRenderer rendererTmp = this.renderer;
        if (rendererTmp != null) {
            rendererTmp.switchLensAsync(renderEffect);
        }
    }

    /**
     * Resets the renderer's frame state; a GL renderer must exist.
     */
    @Override
    public void requestRender() {
        renderer.resetFrameState();
    }

    /**
     * Tracks two-finger pans for the main renderer. It records the span and midpoint when the
     * second finger goes down, and on each two-finger move passes the midpoint's offset from that
     * start to onDragged. For example, a midpoint moving from (300,400) to (340,380) gives a pan
     * of (40,-20).
     */
    private void handleMultiTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    this.startSpan = getPinchSpan(event);
                    this.startMidX = getMidpoint(event, true);
                    this.startMidY = getMidpoint(event, false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 2) {
                    this.currentSpan = getPinchSpan(event);
                    // Relative span change from the start, added on every move; for example, a
                    // start of 200 and a current span of 250 add 0.25.
                    this.zoomScale += (this.currentSpan - this.startSpan) / this.startSpan;
                    this.midX = getMidpoint(event, true);
                    this.midY = getMidpoint(event, false);
                    this.panX = this.midX - this.startMidX;
                    this.panY = this.midY - this.startMidY;

                    final float panX = this.panX;
                    final float panY = this.panY;
                    if (this.renderer != null) {
                        this.renderer.onDragged(panX, panY);
                    }
                }
                break;
        }
    }

    /**
     * Average of pointers 0 and 1 on the chosen axis, so the event must hold at least two
     * pointers.
     */
    private float getMidpoint(MotionEvent motionEvent, boolean isX) {
        if (isX) {
            return (motionEvent.getX(1) + motionEvent.getX(0)) / 2;
        } else {
            return (motionEvent.getY(1) + motionEvent.getY(0)) / 2;
        }
    }

    /**
     * Retries once with retrying turned off, so a failed start gets at most one delayed attempt;
     * the stream is then bound again through startLiveStream.
     */
    private void retryStream(int streamIndex, ZJMediaRenderView.TalkVolumeCallback callback) {
        ZJLog.i(logTag, "startRealTimeStream FLAG_RETRY mDeviceId = " + deviceId + " mStreamId = " + streamId + " streamIndex = " + streamIndex);
        startStreamInternal(streamIndex, callback, false);
        startLiveStream(streamIndex);
    }

    /**
     * Fills videoEncType only while it is UNKNOWN: first from the native description for this
     * camera and stream, then from the camera info. A known value is kept without asking again,
     * and the result says whether an encoding is now known.
     */
    private boolean ensureEncType(int streamId, int camId) {
        if (videoEncType == VideoEncTypeEnum.UNKNOWN) {
            StreamDescBean streamDesc = new StreamDescBean();
            NativeMedia.getInstance().getStreamDesc(camId, streamId, streamDesc);
            videoEncType = streamDesc.getVideoParam().getEncodeType();
            if (videoEncType == VideoEncTypeEnum.UNKNOWN) {
                refreshVideoEncType();
            }
            ZJLog.d("mediaRenderViewImpl", "dddddmediaStreamId3333  getEncType2 streamId = " + streamId + "  videoEncType = " + videoEncType + " camId:" + camId);
        }
        return videoEncType != VideoEncTypeEnum.UNKNOWN;
    }

    /**
     * Prepares local playback with an empty device id and builds the view from the encoding read
     * from the file; startLocalFileStream later opens the stored path.
     */
    @Override
    public void initLocalFileStream(String localFilePath, int camId, ZJMediaRenderView.FirstVideoFrameShowCallback firstFrameCallback, ZJMediaRenderView.PlayCallback playCallback) {
        deviceId = "";
        this.device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
        this.filePath = localFilePath;
        this.firstFrameCallback = firstFrameCallback;
        this.playCallback = playCallback;
        this.liveCamId = camId;
        LocalFileParam localFileParam = getLocalFileParam(localFilePath);
        ZJLog.i(logTag, "initLocalFileStream filePath = " + localFilePath + ", localFileParam = " + localFileParam.toString());
        initRenderView(localFileParam.getEncType());
    }

    @Override
    public void setSecondaryEnabled(boolean flag) {
        secondaryEnabled = flag;
    }

    /**
     * Does nothing when no stream is open. Otherwise it stops redraw requests, removes the stream
     * and device-status callbacks, releases audio, closes the second camera when both were open,
     * stops the active view, then closes the stream.
     */
    @Override
    public void stopStream() {
        if (this.streamId <= 0) return;
        if (renderControlThread != null) {
            renderControlThread.streamingActive = false;
        }
        ZJLog.i(logTag, "RenderView stopStream enter streamId: " + streamId);

        NativeInternal.getInstance().removeCallback(streamId);
        NativeInternal.getInstance().removeDeviceStatusListener(deviceStatusListener);
        ZJLog.i(logTag, "removeDeviceStatusListener: " + deviceStatusListener);
        AudioDevice.getInstance().removeAudioDeviceId(streamId);
        AudioDevice.getInstance().releaseAudio();
        if (isDefaultCamId()) { // 关闭第二路流
            ZJViewerSdk zjViewerSdk = ZJViewerSdk.getInstance();
            IZJViewerStream stream = zjViewerSdk.getStreamInstance();
            // When liveCamId is 0xffff, the second camera's decoders, described on the same
            // stream in setupStreamDesc, are released with its camera id.
            stream.closeStream(streamId, getCamId(false));
        }
        if (imageView != null && videoEncType == VideoEncTypeEnum.JPEG) {
            imageView.stop();
        } else if (vrMode == VRMode.None) {
            if (renderer != null) {
                renderer.stopRendering();
            }
        } else {
            if (vrRenderer != null) {
                vrRenderer.stopRender();
            }
        }
        // The main close comes after the views are stopped. streamId is zeroed last, so
        // startStreamInternal's <= 0 check opens a new stream next time.
        ZJViewerSdk zjViewerSdk = ZJViewerSdk.getInstance();
        IZJViewerStream stream = zjViewerSdk.getStreamInstance();
        stream.closeStream(streamId);
        this.streamId = 0;
        ZJLog.i(logTag, "RenderView stopStream return");
    }

    /**
     * Only imageView takes the zone, so nothing happens until the JPEG view exists.
     */
    @Override
    public void refreshTimeZoneOverlay() {
        if (imageView != null) {
            refreshTimeZone();
        }
    }

    /**
     * Turns a one-finger drag into digital PTZ steps on the renderer. Moves under 10 px on both
     * axes from the down point are ignored; otherwise half the offset is used, and the direction
     * is opposite to the finger on both axes.
     */
    private void handlePtzDrag(MotionEvent event) {
        if (renderer != null && touchEnabled) {
            if (Math.abs(event.getX() - startX) < 10 && Math.abs(event.getY() - startY) < 10) {
                return;
            }
            if (renderView != null) {
                renderView.stopPtzMove();
            }

            float ptzX = (event.getX() - startX) / 2;
            float ptzY = (event.getY() - startY) / 2;
            // With a zero carry the full half-offset is used. For example, a drag 40 px right
            // gives ptzX 20, a LEFT step of 20 and a carry of 20; at 60 px, ptzX is 30, the step
            // uses the carried 20, and the carry becomes 30-20=10.
            if (ptzX < 0) {
                ptzMove(PTZCtrlTypeEnum.RIGHT, (int) Math.abs(ptzAccumX == 0 ? ptzX : ptzAccumX));
            } else {
                ptzMove(PTZCtrlTypeEnum.LEFT, (int) Math.abs(ptzAccumX == 0 ? ptzX : ptzAccumX));
            }
            ptzAccumX = ptzX - ptzAccumX;
            if (ptzY < 0) {
                ptzMove(PTZCtrlTypeEnum.DOWN, (int) Math.abs(ptzAccumY == 0 ? ptzY : ptzAccumY));
            } else {
                ptzMove(PTZCtrlTypeEnum.UP, (int) Math.abs(ptzAccumY == 0 ? ptzY : ptzAccumY));
            }
            ptzAccumY = ptzY - ptzAccumY;
        }
    }

    /**
     * Handles single-finger gestures; onTouch only feeds it events with at most one pointer.
     */
    GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        // Forwards the tap as a click. In 3D mode, on a device with support bit 0 set, it also
        // sends the tap as whole percentages of the view and sets the delay flags. For example,
        // (540,300) on a 1080 px wide view, less a 60 px status bar, and 600 px tall gives
        // (52,50).
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (renderView != null) {
                renderView.performClick();
            }
            if (!TextUtils.isEmpty(deviceId) && threeDEnabled) {
                CameraBean camInfo = device.getCamInfo();
                if (camInfo != null) {
                    if (((camInfo.getSupport3dpositon() & 0x01) == 1)) {
                        if (renderView == null) {
                            return false;
                        }
                        float x = e.getX();
                        float y = e.getY();

                        int width = renderView.getWidth();
                        int statusBarHeight = getStatusBarHeight();
                        width -= statusBarHeight;
                        int height = renderView.getHeight();

                        if (width == 0 || height == 0) {
                            return false;
                        }

                        float percentX = x / width;
                        float _x = 100 * percentX;

                        float percentY = y / height;
                        float _y = 100 * percentY;

                        device.startPeer3DPosition((int) _x, (int) _y, null);
                        MediaRenderViewImpl.this.enableDelayFlags();
                    }
                }
            }
            return false;
        }

        // Starts continuous device PTZ in the finger's direction along the larger axis, at speed
        // 360 and wait 7; equal offsets use the vertical axis. It is refused during cruise (with
        // an IN_CRUISE alert while touch is on), while ptzBusy, with touch off, or when either
        // event is null.
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            boolean incruise = DeviceAbilityTools.INSTANCE.isCruise(context, deviceId); // 是否巡航模式
            if (incruise || ptzBusy || !touchEnabled || (e1 == null || e2 == null)) {
                if (failureListener != null && touchEnabled && incruise) {
                    failureListener.failureAlert(FunctionFailureEnum.IN_CRUISE);
                }
                return false;
            }
            ptzBusy = true;
            float _ptzX = e2.getX() - e1.getX();
            float _ptzY = e2.getY() - e1.getY();

            int speed = 360;
            int waitInterval = 7;
            if (device == null) {
                device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
            }
            if (Math.abs(_ptzX) > Math.abs(_ptzY)) {
                if (_ptzX > 0) {
                    device.startCtrlPtz(PTZCtrlTypeEnum.RIGHT, speed, waitInterval, null);
                } else {
                    device.startCtrlPtz(PTZCtrlTypeEnum.LEFT, speed, waitInterval, null);
                }
            } else {
                if (_ptzY > 0) {
                    device.startCtrlPtz(PTZCtrlTypeEnum.DOWN, speed, waitInterval, null);
                } else {
                    device.startCtrlPtz(PTZCtrlTypeEnum.UP, speed, waitInterval, null);
                }
            }
            ptzActive = true;
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }
    };

    @Override
    public void startMute() {
        ZJLog.i(logTag, "startMute");
        AudioDevice.getInstance().pauseAudioPlay();
    }

    @Override
    public void destroy() {
        releaseResources(true);
    }

    @Override
    public LocalFileParam getLocalFileParam(String filePath) {
        return ZJViewerSdk.getInstance().getStreamInstance().getLocalFileParam(filePath);
    }

    /**
     * Everything runs in one try block, so a failure part way skips the later steps. The render
     * thread is stopped and joined before the views are released. reset false (release) only stops
     * a VR renderer, while true (destroy) also releases it.
     */
    private void releaseResources(boolean reset) {
        try {
            ZJLog.i(logTag, "RenderView destroy enter");
            NativeInternal.getInstance().removeDeviceStatusListener(deviceStatusListener);
            NativeInternal.getInstance().removeRecordMP4Listener(this);
            NativeInternal.getInstance().removeCallback(streamId);

            if (resetDisposable != null && !resetDisposable.isDisposed()) {
                resetDisposable.dispose();
            }

            if (renderControlThread != null) {
                // interrupt wakes the thread from its sleep, and join waits until the loop has
                // seen running turn false.
                renderControlThread.running = false;
                renderControlThread.streamingActive = false;
                renderControlThread.interrupt();
                renderControlThread.join();
                renderControlThread.release();
                renderControlThread = null;
            }

            AudioDevice.getInstance().destroyAudio();
            if (videoEncType == VideoEncTypeEnum.JPEG) {
                if (imageView != null) {
                    imageView.destroy();
                }
            } else if (vrMode == VRMode.None) {
                if (renderer != null) {
                    renderer.release();
                }
            } else {
                if (vrRenderer != null) {
                    vrRenderer.stopRender();
                    if (reset) {
                        vrRenderer.release();
                    }
                }
            }
            if (secondaryRenderer != null) {
                secondaryRenderer.release();
            }
            resetDisposable = null;
            context = null;
            glSurfaceView = null;
            soundTouch = null;
            talkVolumeCallback = null;
            recordListener = null;
            renderView = null;
            ZJLog.i(logTag, "RenderView destroy return");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens cloud playback from the given time, learns the encoding with camera id 0 and binds the
     * stream to the active view as non-live. The JPEG and VR paths expect their views to exist
     * already.
     */
    @Override
    public void startCloudStream(String time, ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback) {
        streamType = typeCloud;
        ZJLog.i(logTag, "startCloudStream deviceId:" + deviceId + ",startTime:" + time);
        streamId = ZJViewerSdk.getInstance().getStreamInstance().openCloudStream(deviceId, liveCamId, time);
        ensureEncType(streamId, 0);

        final BaseTask cloudTask = new BaseTask(streamId, BaseTask.TASK_TYPE_STREAM, streamCallback);
        NativeInternal.getInstance().addCallback(streamId, cloudTask);
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            imageView.startRecordStream(deviceId, time);
            imageView.setTimeStampChangedCallback(timeStampChangedCallback);
        } else if (vrMode == VRMode.None) {
            renderer.setTimeStampCallback(timeStampChangedCallback);
            renderer.setLiveStream(streamId, false);
            if (secondaryRenderer != null && isDefaultCamId()) {
                secondaryRenderer.setLiveStream(streamId, false);
            }
        } else {
            vrRenderer.setTimeStampChangedCallback(timeStampChangedCallback);
            vrRenderer.startStream(streamId);
        }
        AudioDevice.getInstance().addAudioDeviceId(streamId);
    }

    /**
     * Builds the view for the encoding once: an ImagePlayView for JPEG, otherwise a GLSurfaceView
     * with a GLRenderer or, in VR mode, a VrRenderer, replacing the outer view's children.
     * Existing views are kept, so later calls only update the encoding and the thread. A context
     * is required, taken from renderView when missing.
     */
    private void initRenderView(VideoEncTypeEnum videoEncType) {
        if (this.context == null && renderView != null) {
            this.context = renderView.getContext();
        }
        if (this.context == null) {
            return;
        }
        // null or UNKNOWN means ask the device; any other value given here replaces the stored
        // encoding.
        if (videoEncType == null || videoEncType == VideoEncTypeEnum.UNKNOWN) {
            refreshVideoEncType();
        } else {
            this.videoEncType = videoEncType;
        }
        ZJLog.d("MediaRenderViewImpl", " initRenderView" + "   videoEncType = " + this.videoEncType + "  vrMode = " + vrMode + "   glSurfaceView = " + glSurfaceView);
        if (this.videoEncType == VideoEncTypeEnum.JPEG) {
            if (imageView == null) {
                imageView = new ImagePlayView(context);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(lp);
                refreshTimeZone();
                renderView.removeAllViews();
                imageView.setTag("一");
                renderView.addView(imageView);
                imageView.setFirstVideoFrameShowCallback(MediaRenderViewImpl.this.firstFrameCallback);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (renderView != null) {
                            renderView.performClick();
                        }
                    }
                });
            }
        } else {
            if (glSurfaceView == null) {
                glSurfaceView = new GLSurfaceView(this.context);
                // The inner callback is installed at creation and reads surfaceCallback at each
                // event, so the listener can be set later.
                glSurfaceView.getHolder().setSizeFromLayout();
                glSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(@NonNull SurfaceHolder holder) {
                        if (surfaceCallback != null) {
                            surfaceCallback.surfaceCreated(holder);
                        }
                    }

                    @Override
                    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                        if (surfaceCallback != null) {
                            surfaceCallback.surfaceChanged(holder, format, width, height);
                        }
                    }

                    @Override
                    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                        if (surfaceCallback != null) {
                            surfaceCallback.surfaceDestroyed(holder);
                        }
                    }
                });

                // OpenGL ES 2.0 with 8 bits per RGBA channel, a 16-bit depth buffer and no
                // stencil.
                glSurfaceView.setEGLContextClientVersion(2);
                glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
                // Zoom-capable devices give the renderer their main camera id; other devices give
                // 0.
                if (vrMode == VRMode.None) {
                    int camId = 0;
                    if (device.isZoomDevice()) {
                        camId = getCamId(true);
                    }
                    ZJLog.d("initRenderView", "set camId deviceId:" + deviceId + "  camId:" + camId);
                    renderer = new GLRenderer(context, this.glSurfaceView, this.deviceId, camId, frameSync);
                    glSurfaceView.setRenderer(renderer);
                    renderer.setFirstFrameCallback(this.firstFrameCallback);
                    glSurfaceView.setTag("一");
                } else {
                    vrRenderer = new VrRenderer(context, glSurfaceView, deviceId, vrMode);
                    glSurfaceView.setRenderer(vrRenderer);
                    vrDispatcher = new VrDispatcher();
                    vrRenderer.setDispatcher(vrDispatcher);
                    vrRenderer.setFirstFrameCallback(this.firstFrameCallback);
                    glSurfaceView.setTag("一");
                }
                // Redraws come from RenderControlThread's requestRender calls rather than from a
                // continuous loop.
                glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY); // 按需渲染
                glSurfaceView.setZOrderOnTop(false);
                glSurfaceView.setZOrderMediaOverlay(false);
                renderView.removeAllViews();
                renderView.addView(glSurfaceView);
            }
        }
        // 创建渲染控制线程
        Log.e(logTag, "initRenderView: renderCtrlThread = " + renderControlThread);
        // The thread may already exist from an earlier call; either way it gets the current
        // encoding so it picks the right view to redraw.
        if (renderControlThread == null) {
            renderControlThread = new RenderControlThread(this, frameSync);
            renderControlThread.start();
        }
        Log.e(logTag, "initRenderView: renderCtrlThread.setVideoEncType = " + this.videoEncType);
        renderControlThread.setEncType(this.videoEncType);
    }

    @Override
    public void setRenderEnabled(boolean renderEnabled) {
        this.renderEnabled = renderEnabled;
    }

    /**
     * Opens the path stored by initLocalFileStream and binds it to the active view as non-live,
     * using camera id 0 for the encoding lookup. Voice for local files is activated later, in
     * setupStreamDesc.
     */
    @Override
    public void startLocalFileStream(ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback) {
        ZJLog.i(logTag, "startLocalFileStream filePath: " + this.filePath);
        streamType = typeLocal;
        ZJViewerSdk zjViewerSdk = ZJViewerSdk.getInstance();
        IZJViewerStream stream = zjViewerSdk.getStreamInstance();
        this.streamId = stream.openLocalFileStream(this.filePath);
        ensureEncType(streamId, 0);

        final BaseTask localFileTask = new BaseTask(streamId, BaseTask.TASK_TYPE_STREAM, streamCallback);
        NativeInternal.getInstance().addCallback(streamId, localFileTask);
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            imageView.setTimeStampChangedCallback(timeStampChangedCallback);
        } else if (vrMode == VRMode.None) {
            renderer.setTimeStampCallback(timeStampChangedCallback);
            renderer.setLiveStream(streamId, false);
            if (secondaryRenderer != null && isDefaultCamId()) {
                secondaryRenderer.setLiveStream(streamId, false);
            }
        } else {
            vrRenderer.setTimeStampChangedCallback(timeStampChangedCallback);
            vrRenderer.startStream(streamId);
        }
        AudioDevice.getInstance().addAudioDeviceId(streamId);
    }

    @Override
    public int getStreamId() {
        return this.streamId;
    }

    @Override
    public void setRenderFlag(boolean renderFlag) {
        this.renderFlag = renderFlag;
    }

    @Override
    public void setRenderRotate(int orientation) {
        if (this.renderer != null) {
            this.renderer.setRenderMode(orientation);
        }
    }

    /**
     * Distance between pointers 0 and 1; for example, (100,100) and (400,500) give 500.
     */
    private float getPinchSpan(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Pushes size, codec, frame rate and frame interval to the active view; a missing video
     * parameter leaves everything unchanged. The GL path tells the renderer whether the codec is
     * H265.
     */
    private void applyStreamDesc(StreamDescBean streamDescBean) {
        final VideoParamBean param = streamDescBean.getVideoParam();
        if (param == null) {
            ZJLog.e(logTag, "setStreamDesc videoParam null");
            return;
        }
        if (this.videoEncType == VideoEncTypeEnum.JPEG) {
            imageView.setMediaDescribe(streamId, streamDescBean);
        } else if (vrMode == VRMode.None) {
            if (renderer != null) {
                renderer.configureFrame(param.getVideoWidth(), param.getVideoHeight(), param.getEncodeType() == VideoEncTypeEnum.H265, param.getFrameRate(),
                        param.getFrameInterval(), this.renderFlag);
            }
        } else {
            // In VR mode, a circle whose C2y exceeds 10000 is overwritten with fixed values before
            // the renderer is configured.
            if (streamDescBean.getVideoCircle() != null && streamDescBean.getVideoCircle().getC2y() > 10000) {
                VideoCircleBean videoCircleBean = streamDescBean.getVideoCircle();
                videoCircleBean.setC1X(896);
                videoCircleBean.setC1y(528);
                videoCircleBean.setC2x(0);
                videoCircleBean.setC2y(0);
                videoCircleBean.setAngle(54.07918);
                videoCircleBean.setRadius(900);
            }
            if (vrRenderer != null) {
                final VideoCircleBean circle = streamDescBean.getVideoCircle();
                // The circle's angle goes to the renderer as a float, or 0 when there is no
                // circle.
                vrRenderer.configureFrame(param.getVideoWidth(), param.getVideoHeight(), circle == null ? 0 : (float) circle.getAngle(), streamDescBean);
            }
        }
    }

    @Override
    public void setSurfaceCallback(SurfaceHolder.Callback surfaceCallback) {
        this.surfaceCallback = surfaceCallback;
    }

    /**
     * Copies only width and height onto the active view's existing params, then asks the outer
     * view to lay out again.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            if (imageView != null) {
                ViewGroup.LayoutParams viewLayoutParams = imageView.getLayoutParams();
                viewLayoutParams.width = params.width;
                viewLayoutParams.height = params.height;
                imageView.setLayoutParams(viewLayoutParams);
            }
        } else {
            if (glSurfaceView != null) {
                ViewGroup.LayoutParams viewLayoutParams = glSurfaceView.getLayoutParams();
                viewLayoutParams.width = params.width;
                viewLayoutParams.height = params.height;
                glSurfaceView.setLayoutParams(viewLayoutParams);
            }
        }
        renderView.requestLayout();
    }

    @Override
    public void setVisibility(int visibility) {
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            if (imageView != null) {
                imageView.setVisibility(visibility);
            }
        } else {
            if (glSurfaceView != null) {
                glSurfaceView.setVisibility(visibility);
            }
        }
    }

    @Override
    public void startLiveStreamIndexed(int streamIndex, ZJMediaRenderView.TalkVolumeCallback talkVolumeCallback) {
        startLiveWithFlags(streamIndex, talkVolumeCallback, true);
    }

    /**
     * Main live start path. It records the index and talk callback and reads the device status:
     * OFFLINE when unknown, ONLINE when the stored value is not an Integer. It registers for
     * status changes, then opens and binds the stream when the device is ONLINE, CANUSE or SLEEP,
     * or when the id contains an underscore. Otherwise it waits for deviceStatusListener.
     */
    private void startLiveWithFlags(int streamIndex, ZJMediaRenderView.TalkVolumeCallback talkVolumeCallback, boolean allowRetry) {
        // Redraw requests resume at once, before the stream is opened.
        if (renderControlThread != null) {
            renderControlThread.streamingActive = true;
        }

        this.streamIndex = streamIndex;
        this.talkVolumeCallback = talkVolumeCallback;
        AudioDevice.getInstance().putTalkVolumeCallback(this.deviceId, talkVolumeCallback); // 设备音量callback

        Map<String, Integer> deviceStatusMap = NativeInternal.getInstance().getDeviceStatusMap();
        if (TextUtils.isEmpty(deviceId) || deviceStatusMap == null || !deviceStatusMap.containsKey(deviceId)) {
            deviceStatus = DeviceStatusEnum.OFFLINE.intValue();
        } else {
            Object storedStatus = deviceStatusMap.get(deviceId);
            try {
                if (storedStatus instanceof Integer) {
                    deviceStatus = (Integer) storedStatus;
                } else {
                    deviceStatus = DeviceStatusEnum.ONLINE.intValue();
                }
            } catch (Exception e) {
                deviceStatus = DeviceStatusEnum.ONLINE.intValue();
            }
        }
        ZJLog.i(logTag, "startRealTimeStream deviceId:" + deviceId + ",streamIndex:" + streamIndex + ",initStatus:" + deviceStatus + "  videoEncType = " + videoEncType);
        streamType = typeLive;

        NativeInternal.getInstance().addDeviceStatusListener(deviceStatusListener);
        if (deviceStatus == DeviceStatusEnum.ONLINE.intValue() || deviceStatus == DeviceStatusEnum.CANUSE.intValue() || deviceStatus == DeviceStatusEnum.SLEEP.intValue()) {
            startStreamInternal(streamIndex, talkVolumeCallback, allowRetry);
            ZJLog.i(logTag, "startRealTimeStream FLAG3 setLiveStream streamIndex = " + streamIndex);
            startLiveStream(streamIndex);
        } else if (!TextUtils.isEmpty(deviceId) && deviceId.contains("_")) {
            startStreamInternal(streamIndex, talkVolumeCallback, allowRetry);
            ZJLog.i(logTag, "startRealTimeStream FLAG3 setLiveStream streamIndex = " + streamIndex);
            startLiveStream(streamIndex);
        }
    }

    /**
     * Closes any open stream first, then opens device record playback at the given time for
     * liveCamId. The stream is bound to the current view as non-live, and the encoding from the
     * previous stream is kept.
     */
    @Override
    public void startRecordStream(String time, ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback) {
        stopStream();
        streamType = typeRecord;
        ZJViewerSdk zjViewerSdk = ZJViewerSdk.getInstance();
        IZJViewerStream stream = zjViewerSdk.getStreamInstance();
        streamId = stream.openRecordStream(deviceId, liveCamId, time);
        ZJLog.i(logTag, "startRecordStream deviceId:" + deviceId + ",startTime:" + time + ",streamId:" + streamId + " openLiveCamIdTag = " + liveCamId);

        BaseTask recordTask = new BaseTask(streamId, BaseTask.TASK_TYPE_STREAM, streamCallback);
        NativeInternal.getInstance().addCallback(streamId, recordTask);
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            imageView.startRecordStream(deviceId, time);
            imageView.setTimeStampChangedCallback(timeStampChangedCallback);
        } else if (vrMode == VRMode.None) {
            renderer.setTimeStampCallback(timeStampChangedCallback);
            renderer.setLiveStream(streamId, false);
            if (secondaryRenderer != null && isDefaultCamId()) {
                secondaryRenderer.setLiveStream(streamId, false);
            }
        } else {
            vrRenderer.setTimeStampChangedCallback(timeStampChangedCallback);
            vrRenderer.startStream(streamId);
        }
        AudioDevice.getInstance().addAudioDeviceId(streamId);
    }

    /**
     * MP4 recording works only on live streams. The listener is kept so onRecordResult can forward
     * the native result.
     */
    @Override
    public void startRecord(String filePath, IRecordMP4Listener recordMP4Listener) {
        if (streamType != typeLive) {
            ZJLog.e(logTag, "startRecord fail streamType:" + streamType);
            return;
        }
        this.recordListener = recordMP4Listener;
        ZJLog.i(logTag, "startRecord streamId:" + streamId + ",filePath:" + filePath);
        ZJViewerSdk zjViewerSdk = ZJViewerSdk.getInstance();
        IZJViewerStream stream = zjViewerSdk.getStreamInstance();
        stream.startRecordMP4(streamId, filePath);
    }

    /**
     * Like setOrientation, except that containFlag true sends a JPEG stream's orientation to the
     * GL renderers instead of imageView.
     */
    @Override
    public void setOrientationFlag(int orientation, boolean containFlag) {
        if (vrMode != VRMode.None) {
            return;
        }
        this.orientation = orientation;
        if (videoEncType == VideoEncTypeEnum.JPEG && !containFlag) {
            if (imageView != null) {
                imageView.orientationChanged(orientation);
            }
        } else {
            if (renderer != null) {
                renderer.setOrientation(orientation);
            }
            if (secondaryRenderer != null) {
                secondaryRenderer.setOrientation(orientation);
            }
        }
    }

    /**
     * Maps the outer render type to the GL enum case by case, with anything unmatched becoming
     * FIT_CENTER. The second renderer follows only when both cameras are open.
     */
    @Override
    public void setRenderType(ZJMediaRenderView.VideoRenderType videoRenderType) {
        if (vrMode != VRMode.None) {
            return;
        }
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            if (imageView != null) {
                imageView.setRenderType(videoRenderType);
            }
        } else {
            GLRenderer.VideoRenderType type;
            if (videoRenderType == ZJMediaRenderView.VideoRenderType.FIT_XY) {
                type = GLRenderer.VideoRenderType.FIT_XY;
            } else if (videoRenderType == ZJMediaRenderView.VideoRenderType.FIT_XY_WITH_RATIO) {
                type = GLRenderer.VideoRenderType.FIT_XY_WITH_RATIO;
            } else if (videoRenderType == ZJMediaRenderView.VideoRenderType.CENTER_CROP) {
                type = GLRenderer.VideoRenderType.CENTER_CROP;
            } else {
                type = GLRenderer.VideoRenderType.FIT_CENTER;
            }
            if (renderer != null) {
                renderer.setRenderType(type);
            }
            if (isDefaultCamId()) {
                if (secondaryRenderer != null) {
                    secondaryRenderer.setRenderType(type);
                }
            }
        }
    }

    @Override
    public void seekStream2(String seekTime) {
        ZJViewerSdk zjViewerSdk = ZJViewerSdk.getInstance();
        IZJViewerStream stream = zjViewerSdk.getStreamInstance();
        stream.seekStream(streamId, seekTime);
    }

    /**
     * The mode is applied on the VR dispatcher rather than on the calling thread; nothing changes
     * while the stored mode is None.
     */
    @Override
    public void setVrMode(VRMode mode) {
        if (vrMode == VRMode.None) {
            return;
        }
        vrMode = mode;
        if (vrDispatcher != null) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    vrRenderer.setVrMode(mode);
                }
            };
            vrDispatcher.post(task);
        }
    }

    @Override
    public void setVrDirection(VRVirtualJoysticDirection direction) {
        if (vrMode == VRMode.None) {
            return;
        }
        vrRenderer.setDirection(direction);
    }

    @Override
    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public void setZoom(double zoom, boolean in) {
        if (renderer != null) {
            renderer.setZoom(zoom, in);
        }
    }

    @Override
    public void setTimeStampCallback(ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback) {
        renderer.setTimeStampCallback(timeStampChangedCallback);
    }

    /**
     * Wraps the callback so each main timestamp is reported with the second renderer's handle and
     * timestamp when the two handles differ. Equal handles report nothing, and without a second
     * renderer the second pair is 0, 0.
     */
    @Override
    public void setDoubleFlowTimeStampCallback(ZJMediaRenderView.DoubleFlowTimeStampChangedCallback doubleFlowTimeStampChangedCallback) {
        renderer.setTimeStampCallback(new ZJMediaRenderView.TimeStampChangedCallback() {
            @Override
            public void onTimeStampChanged(long timestamp) {
                int streamId1 = renderer.getStreamHandle(); // 第一个流handle
                if (secondaryRenderer != null) {
                    final int streamId2 = secondaryRenderer.getStreamHandle();
                    if (streamId1 != streamId2) {
                        final long timestamp2 = secondaryRenderer.getTimestamp();
                        doubleFlowTimeStampChangedCallback.onTimeStampChanged(streamId1, timestamp, streamId2, timestamp2); // 两个流timestamp回调
                    }
                } else {
                    if (doubleFlowTimeStampChangedCallback != null) {
                        doubleFlowTimeStampChangedCallback.onTimeStampChanged(streamId1, timestamp, 0, 0);
                    }
                }
            }
        });
    }

    @Override
    public void changeTimeOSDSize(float scale) {
        if (imageView != null) {
            imageView.changeTimeOSDSize(scale);
        }
    }

    @Override
    public void setRenderMode(boolean perfer, int value) {
        renderer.setPlaySpeed(perfer, value);
    }

    @Override
    public void setVideoCallback(Callback videoCallback) {
        renderer.setRenderCallback(videoCallback);
    }

    @Override
    public void setStreamPlayScale2(int streamPlayScale, int scaleNum) {
        IZJViewerStream stream = ZJViewerSdk.getInstance().getStreamInstance();
        stream.setStreamPlayScale(this.streamId, streamPlayScale, scaleNum);
    }

    /**
     * Same priority as getZoomLevel: the second renderer while it is enabled, otherwise the main
     * renderer.
     */
    @Override
    public void setZoomLevel(double zoomLevel) {
        if (secondaryEnabled && secondaryRenderer != null) {
            secondaryRenderer.setZoomLevel(zoomLevel);
            return;
        }
        if (renderer != null) {
            renderer.setZoomLevel(zoomLevel);
        }
    }

    /**
     * Non-VR touches first update pan tracking, then are handled by action. Down records the
     * start; a multi-finger move zooms; a single-finger move drags PTZ unless it is paused after a
     * pinch; up or cancel resets zoom and stops device PTZ. Single-pointer events then go to the
     * gesture detector, and VR touches go to the VR touch handler.
     */
    @Override
    public boolean onTouch(MotionEvent event) {
        if (vrMode == VRMode.None) {
            handleMultiTouch(event);
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchMode = 0;
                    startX = event.getX();
                    startY = event.getY();
                    if (event.getPointerCount() < 2) {
                        zoomStartDistance = 0;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() > 1) { // 多点触碰
                        boolean incruise = DeviceAbilityTools.INSTANCE.isCruise(context, deviceId);
                        if (!incruise) {
                            touchMode = 1;
                            if (zoomEnabled) {
                                scheduleResetDelay();
                                if (secondaryEnabled || renderEnabled) {
                                    float pinchDistance = getPinchDistance(event);

                                    // Each step zooms by the distance change relative to the last
                                    // step, scaled by zoomRatio; for example, 300 to 330 px with
                                    // ratio 0.5 gives 0.1 * 0.5 = 0.05.
                                    float zoomRate = (pinchDistance - zoomStartDistance) / zoomStartDistance;
                                    float zoomLevel = zoomRatio * zoomRate;
                                    boolean touchInSecond = false;
                                    // In portrait a touch in the lower half targets the
                                    // second picture. In other orientations, the second picture is
                                    // targeted when the main camera shown equals the second camera
                                    // id.
                                    if (orientation == Configuration.ORIENTATION_PORTRAIT && startY > (renderView != null ? renderView.getHeight() / 2.0f : 0.0f)) {
                                        touchInSecond = true;
                                    } else if (orientation != Configuration.ORIENTATION_PORTRAIT && (renderView != null ? renderView.getCurrMainCamId() : 0) == getCamId(false)) {
                                        touchInSecond = true;
                                    }
                                    // The second picture gets the zoom when it is targeted;
                                    // otherwise only devices without a lens zoom get digital zoom
                                    // on the main renderer.
                                    if (secondaryEnabled && secondaryRenderer != null && touchInSecond) {
                                        secondaryRenderer.zoomBy(zoomLevel);
                                    } else if (renderer != null && renderEnabled && !device.isZoomDevice()) { // 数字放大
                                        renderer.zoomBy(zoomLevel);
                                    }
                                    // Storing the new distance makes the next step relative to
                                    // this one rather than to the gesture start.
                                    zoomStartDistance = pinchDistance;
                                }
                            }
                        }
                    } else if (event.getPointerCount() == 1 && !ptzSuspended) {
                        handlePtzDrag(event);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    if (renderer != null && renderEnabled && !threeDEnabled) {
                        renderer.resetZoomState();
                    }
                    boolean incruise = DeviceAbilityTools.INSTANCE.isCruise(context, deviceId); // 是否自动巡航
                    // PTZ is stopped when it is enabled outside cruise and 3D mode, or whenever
                    // onScroll started it.
                    if ((ptzEnabled && !incruise && !threeDEnabled) || ptzActive) {
                        device.stopCtrlPtz(new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                ptzBusy = false;
                                retryCount = 0;
                            }

                            @Override
                            public void onError(int error) {
                                // Up to five stop calls in all: the first one plus a retry while
                                // retryCount is 0 to 3. After that ptzBusy is cleared anyway, so
                                // scrolling can start PTZ again.
                                if (retryCount <= 3) {
                                    retryCount++;
                                    device.stopCtrlPtz(this);
                                } else {
                                    ptzBusy = false;
                                    retryCount = 0;
                                }
                            }
                        });
                        ptzActive = false;
                    } else if (threeDEnabled) {
                        if (failureListener != null && incruise && ptzEnabled) {
                            failureListener.failureAlert(FunctionFailureEnum.THREE_D_NOT_SUPPORTED_ZOOM);
                        }
                    }
                    // The drag carry-over starts from zero at the next touch.
                    ptzAccumX = 0;
                    ptzAccumY = 0;
                    break;
                }
                // 第二个手指按下
                case MotionEvent.ACTION_POINTER_DOWN:
                    touchMode = 2;
                    if (event.getPointerCount() > 1) {
                        zoomStartDistance = getPinchDistance(event);
                        if (renderView != null && renderer != null) {
                            float height = renderView.getBottom() - renderView.getTop();
                            this.zoomRatio = zoomStartDistance / (height / 3.0f);
                        }
                        // Wide pinches make the raw ratio exceed 1, so it is clamped into 0..1.
                        if (zoomRatio > 1) {
                            zoomRatio = 1;
                        }
                        if (zoomRatio < 0) {
                            zoomRatio = 0;
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    if (event.getPointerCount() > 1 && renderer != null && renderEnabled) {
                        renderer.resetZoomState();
                    }
                    if (threeDEnabled && failureListener != null && renderer != null && renderEnabled && event.getPointerCount() > 1 && !zoomEnabled) {
                        failureListener.failureAlert(FunctionFailureEnum.THREE_D_NOT_SUPPORTED_ZOOM);
                    }
                    break;
            }

            // Only single-pointer events reach the detector, so a pinch does not also start scroll
            // PTZ.
            if (gestureDetector != null && event.getPointerCount() <= 1) {
                return gestureDetector.onTouchEvent(event);
            }
            return false;
        }
        TouchGestureHandler touchGestureHandler = vrRenderer.getController().getTouchHandler();
        if (touchGestureHandler == null) {
            return false;
        }
        // The tap listener is set again on every VR touch and forwards taps as clicks on the outer
        // view.
        touchGestureHandler.setSingleTapListener(new TouchGestureHandler.SingleTapListener() {
            @Override
            public void onSingleTap(MotionEvent e) {
                if (renderView != null) {
                    renderView.performClick();
                }
            }
        });
        return touchGestureHandler.onTouchEvent(event, 0);
    }

    /**
     * Sets both static delay flags to 1 and schedules their return to 2 two seconds later on an IO
     * thread. A repeated call cancels the pending timer and restarts the two seconds.
     */
    @Override
    public void enableDelayFlags() {
        if (resetDisposable != null && !resetDisposable.isDisposed()) {
            resetDisposable.dispose();
        }
        GLRenderer.frameDelayMode = 1;
        BottomVideoRenderer.frameSkipState = 1;
        this.resetDisposable = Schedulers.io().scheduleDirect(() -> {
            resetDelayFlags();
        }, 2, TimeUnit.SECONDS);
    }

    /**
     * Returns 1 instead of failing when pointer index 1 is missing from the event.
     */
    private float getPinchDistance(MotionEvent event) {
        double sqrt = 0;
        float x, y;
        try {
            x = event.getX(0) - event.getX(1);
            y = event.getY(0) - event.getY(1);
            sqrt = Math.sqrt(x * x + y * y);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return 1;
        }
        return (float) sqrt;
    }

    @Override
    public void setFailureListener(IFailureLisener failureListener) {
        this.failureListener = failureListener;
    }

    /**
     * Digital PTZ for a drag. It goes to the second renderer when that renderer is enabled and the
     * touch began in the lower half, and to the main renderer only while the second picture is
     * disabled; otherwise it is dropped.
     */
    @Override
    public void ptzMove(PTZCtrlTypeEnum ctrlType, int part) {
        if (secondaryEnabled && secondaryRenderer != null && isTouchInLowerHalf()) {
            secondaryRenderer.setPtzMove(ctrlType, part);
        } else if (renderer != null && !secondaryEnabled) {
            renderer.onPtzMove(ctrlType, part);
        }
    }

    @Override
    public void setRenderSmooth(boolean perfer, boolean continuous) {
        if (renderer != null) {
            renderer.stepPtz(perfer, continuous);
        }
    }

    /**
     * CREATE reports that the channel exists, then configures rendering from the description;
     * every other state reaches playCallback with a SUCCESS result.
     */
    public void onVodTypeChanged(VODTypeEnum vodTypeEnum) {
        if (vodTypeEnum == VODTypeEnum.CREATE) {
            if (streamChannelCallback != null) {
                streamChannelCallback.onStreamChannelCreated();
            }
            // 流建立完成后开启流渲染
            setupStreamDesc();
        } else {
            if (playCallback != null) {
                playCallback.onPlayState(vodTypeEnum, ErrorEnum.SUCCESS.intValue());
            }
        }
    }

    @Override
    public void setPtzEnabled(boolean flag) {
        ptzEnabled = flag;
    }

    @Override
    public void setSecondSurface(GLSurfaceView secondSurface) {
        this.secondSurface = secondSurface;
    }

    /**
     * The renderer must be a BottomVideoRenderer, or the cast throws.
     */
    @Override
    public void setSecondaryRenderer(GLSurfaceView.Renderer secondaryRenderer) {
        this.secondaryRenderer = (BottomVideoRenderer) secondaryRenderer;
    }

    /**
     * Configures the second renderer from the second camera's description in the non-VR GL path; a
     * null description or video parameter is logged and ignored.
     */
    private void applyStreamDescSecond(StreamDescBean streamDescBean) {
        final VideoParamBean param = streamDescBean == null ? null : streamDescBean.getVideoParam();
        if (param == null) {
            ZJLog.e("setStreamDescSecond", "setStreamDesc videoParam null");
            return;
        }
        if (videoEncType != VideoEncTypeEnum.JPEG && vrMode == VRMode.None && secondaryRenderer != null) {
            ZJLog.e("setStreamDescSecond", "second setVideoParam");
            secondaryRenderer.setVideoParamInfo(param.getVideoWidth(), param.getVideoHeight(), param.getEncodeType() == VideoEncTypeEnum.H265, param.getFrameRate(), param.getFrameInterval(),
                    renderFlag);
        }
    }

    private IResultValueCallback<Float> zoomCallback;

    @Override
    public void setZoomCallback(IResultValueCallback<Float> callback) {
        zoomCallback = callback;
    }

    private IFailureLisener failureListener;

    /**
     * Optical zoom for zoom-capable devices, outside cruise, with zoom and rendering enabled and
     * the touch on the main picture. While the gesture runs (isStart) it only reports the
     * requested level. At the end it sets the lens focal length and, on success, reports the
     * device's current zoom; errors are ignored.
     */
    @Override
    public void setZoomLens(float zoomLevel, boolean isStart) {
        boolean incruise = DeviceAbilityTools.INSTANCE.isCruise(context, deviceId);
        boolean zoom = device.isZoomDevice();
        boolean touchInSecond = false;
        if (orientation == Configuration.ORIENTATION_PORTRAIT && startY > (renderView != null ? renderView.getHeight() / 2.0f : 0.0f)) {
            touchInSecond = true;
        } else if (orientation != Configuration.ORIENTATION_PORTRAIT && (renderView != null ? renderView.getCurrMainCamId() : 0) == getCamId(false)) {
            touchInSecond = true;
        }
        if (!incruise && zoom && zoomEnabled && renderer != null && renderEnabled && !(touchInSecond)) {
            if (!isStart) {
                device.setLenFocalLenth(deviceId, cameraBean.getCamid(), cameraBean.getZoomLensId(), 1, 1, zoomLevel, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        double curZoom = device.getCameraBean(true).getCurZoom();
                        if (zoomCallback != null) {
                            zoomCallback.onResult((float) curZoom);
                        }
                        ZJLog.d("setLenFocalLenth", "curZoom:" + curZoom + "  isStart:" + isStart);
                    }

                    @Override
                    public void onError(int error) {
                    }
                });
            } else {
                if (zoomCallback != null) {
                    zoomCallback.onResult(zoomLevel);
                    ZJLog.d("setLenFocalLenth", "curZoom:" + zoomLevel + "  isStart:" + isStart);
                }
            }
        }
    }

    /**
     * Starts a drag on the main renderer. When the touch targets the second picture, the position
     * also goes to the second renderer.
     */
    @Override
    public void setPan(float panX, float panY) {
        if (renderer != null) {
            renderer.onDragStart(panX, panY);
        }
        if (renderView != null) {
            boolean touchInSecond = (orientation == Configuration.ORIENTATION_PORTRAIT && startY > renderView.getHeight() / 2.0f) || (orientation != Configuration.ORIENTATION_PORTRAIT && renderView.getCurrMainCamId() == getCamId(false));
            if (secondaryRenderer != null && secondaryEnabled && touchInSecond) {
                secondaryRenderer.setTouchPosition(panX, panY);
            }
        }
    }
}
