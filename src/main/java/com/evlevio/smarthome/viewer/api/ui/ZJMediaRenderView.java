/*
 * Shows a device's video (live, recorded, cloud or local file) inside a FrameLayout. Decoding,
 * drawing, talk, recording and zoom are handed to a MediaRenderControl built in init; this class
 * arranges one or two GL surfaces and their overlays, handles gestures and runs timers. The
 * initStream overloads start a stream; in the multi-view screen modes they also add a divider, a
 * second GLSurfaceView with its BottomVideoRenderer, a 3D-position target overlay and an
 * inner-picture frame, which onLayout then places by String tag according to videoScreenMode and
 * orientation. Touches go to pinch zoom, two-finger pan, inner-picture drag/swap and 3D targeting,
 * then to the render control. Start methods arm a 15-second timeout that the first decoded frame
 * cancels; RxJava intervals drive PTZ steps, and a handler loop reports the summed static video
 * and audio counters every 2 seconds.
 */
package com.evlevio.smarthome.viewer.api.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.bean.config.LocalFileParam;
import com.evlevio.smarthome.viewer.business.impl.BottomVideoRenderer;
import com.evlevio.smarthome.viewer.business.impl.GLRenderer;
import com.evlevio.smarthome.viewer.business.impl.MediaRenderControl;
import com.evlevio.smarthome.viewer.business.impl.MediaRenderViewImpl;
import com.evlevio.smarthome.viewer.callback.Callback;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener;
import com.evlevio.smarthome.viewer.callback.IResultValueCallback;
import com.evlevio.smarthome.viewer.callback.LensSwitchCallback;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.evlevio.smarthome.viewer.util.ZJUtil;

import app.timing.TimestampTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 渲染画面的View
 * "创建渲染View"
 *
 */
public class ZJMediaRenderView extends FrameLayout {

    /**
     * Render control that nearly every public method forwards to; init always assigns it, so it is
     * non-null after any constructor. addSecondGLSurfaceView casts it back to MediaRenderViewImpl
     * to reach its GLRenderer, so replacing the implementation breaks the two-surface modes.
     */
    private MediaRenderControl mediaRenderView;

    /***
     * 默认的屏幕模式,即视频显示一个的模式
     */
    public final static int SINGLE_VIDEO_MODE = 0;

    /***
     * 当前屏幕可以显示2个视频的模式
     */
    public final static int DOUBLE_VIDEO_MODE = 1;

    /***
     * 竖屏上下两个画面,横屏画中画的模式
     */
    public final static int LAND_DOUBLE_INNER_MODE = 2;

    /***
     * 横竖屏都是画中画的模式
     */
    public final static int PORT_SINGLE_INNER_MODE = 3;

    /***
     * 竖屏单一画面,横屏画中画的模式
     */
    public final static int PORT_SINGLE_LAND_INNER_MODE = 4;

    /**
     * Created only by the live initStream; startCloudStream, startRecordStream and
     * startRealTimeStream reuse it, each removing any pending post before posting it again so at
     * most one timeout is queued.
     */
    private TimeOutTask timeOutTask;
    /**
     * Built once, on the first live initStream; onTouchEvent feeds it only when non-null, so pinch
     * zoom does nothing until a live stream has been initialised.
     */
    private ScaleGestureDetector scaleGestureListener;
    /**
     * 默认竖屏
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Holds one of the five screen-mode constants; any value other than SINGLE_VIDEO_MODE makes
     * initStream add the divider, second surface and overlays, and makes the first-frame callback
     * bind the bottom renderer to the stream.
     */
    private int videoScreenMode = SINGLE_VIDEO_MODE;

    /**
     * Receives TIME_OUT from TimeOutTask when no first frame arrives within 15 seconds of a start
     * call.
     */
    private PlayCallback playCallback;

    /**
     * White divider TextView tagged "line"; created once and re-added whenever a multi-view mode
     * finds it detached, and sized in the portrait double layouts to sit between the two halves.
     */
    private TextView view;

    /**
     * Told the camera id that becomes the main picture each time a tap swaps the inner and full
     * pictures.
     */
    private OnMainGLSurfaceChangedListener onMainGLSurfaceChangedListener;

    /**
     * 第一个full_screen的画面
     */
    private GLSurfaceView firstGLSurfaceView;

    /**
     * 默认显示的是二
     */
    private String innerVideoTag = "二";

    /**
     * Inner picture size, recomputed on every innerVideoOnLayout and reused by the drag clamping
     * in innerVideoOnTouchEvent, so a drag before the first inner layout clamps against zero
     * sizes.
     */
    private int innerVideoHeight;
    private int innerVideoWidth;
    /**
     * Last dragged position of the inner picture; -1 in either field means no drag yet, so
     * innerVideoOnLayout uses its default right-side placement. resetInnerVideoPoint restores -1
     * on rotation and on swap.
     */
    private int innerVideoLastTop = -1;
    private int innerVideoLastLeft = -1;
    /**
     * Camera id shown full-screen in landscape after a swap; -1 until the first swap, in which
     * case getCurrMainCamId asks the device for its main camera id instead.
     */
    private int currMainCamIdOnLand = -1;
    private boolean isShowInnerVideo = true;
    private boolean isShowLand3DPosition;
    /**
     * Returned as-is by onInterceptTouchEvent; when true, this view takes touches away from its
     * children and handles them in onTouchEvent.
     */
    private boolean interceptEvent;

    /**
     * 第二个small_screen的画面
     */
    private GLSurfaceView secondGLSurfaceView;


    /**
     * Static, so the counters are shared by every instance; setVideoRate and setAudeoRate add to
     * them, and VideoRateTask reports their sum and zeroes both.
     */
    private static volatile long videoRate;
    private static volatile long audeoRate;
    private Runnable clickListener;
    /**
     * Interval in milliseconds between auto-cruise steps, giving 50 steps per second.
     */
    public static final int EACH_CRUISE_STEP_TIME = 20;
    public static final int EACH_CRUISE_TIME = 5000;
    private OnAutoPtzListener onAutoPtzListener;
    private boolean isOpenAutoPtzMove;
    private boolean isPtzMoving;
    /**
     * Set by switchStream when cruise was running; the first-frame callback of the next stream
     * clears it and restarts cruise with the remembered autoPtzUseBottomGL.
     */
    private boolean isSwitchStream;
    private boolean autoPtzUseBottomGL;
    /**
     * True only for the first cruise tick after startAutoPtzMove, so the renderer recalculates its
     * step once and then reuses it on later ticks.
     */
    private boolean isRecalculateAutoStep;
    private String deviceid;
    /**
     * Gates the inner-picture drag, swap and 3D targeting: innerVideoOnTouchEvent returns false
     * right after the click listener unless this is true.
     */
    private boolean isGunAndBallCamera;
    private int streamIndex;
    private TalkVolumeCallback talkVolumeCallback;

    /**
     * 3D-position overlay, inflated once by addThreeDCenterView: a centre icon plus four lines
     * that run from the icon to the overlay edges as a crosshair.
     */
    private View threeDCenterView;
    private ImageView threeDCenterIv;
    private View threeTopLine;
    private View threeBottomLine;
    private View threeLeftLine;
    private View threeRightLine;
    /**
     * Edge length of the square centre icon, measured in _3DViewInMiddle and used by _3DViewInXY;
     * it stays 0 until the icon has been centred at least once.
     */
    private int centerIvWidth;

    public void setOnInnerGLSurfaceViewChangedListener(OnMainGLSurfaceChangedListener onMainGLSurfaceChangedListener) {
        this.onMainGLSurfaceChangedListener = onMainGLSurfaceChangedListener;
    }

    /**
     * Stores the flag and requests a layout so innerVideoOnLayout reapplies the frame visibility
     * and the z-order of the two surfaces.
     */
    public void showInnerVideo(boolean showInnerVideo) {
        isShowInnerVideo = showInnerVideo;
        requestLayout();
    }

    /**
     * Enabling clears the auto-hide flag so the next landscape inner layout shows the target again
     * even after the 5-second timer hid it; disabling leaves that flag as it is.
     */
    public void showLand3DPosition(boolean isShowLand3DPosition) {
        if (isShowLand3DPosition) {
            isAutoHide3DPosition = false;
        }
        this.isShowLand3DPosition = isShowLand3DPosition;
        requestLayout();
    }

    public void setOnVideoClickListener(Runnable clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnAutoPtzListener(OnAutoPtzListener onAutoPtzListener) {
        this.onAutoPtzListener = onAutoPtzListener;
    }

    public boolean isOpenAutoPtzMove() {
        return isOpenAutoPtzMove;
    }

    public boolean isPtzMoving() {
        return isPtzMoving;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptEvent;
    }

    public void setInterceptEvent(boolean interceptEvent) {
        this.interceptEvent = interceptEvent;
    }

    public void setGunAndBallCamera(boolean isGunAndBallCamera) {
        this.isGunAndBallCamera = isGunAndBallCamera;
    }

    public enum VideoRenderType {
        FIT_CENTER, FIT_XY, FIT_XY_WITH_RATIO, CENTER_CROP
    }

    public int getCurrentStreamId() {
        return mediaRenderView.getStreamId();
    }

    /**
     * Each constructor ends in init, so the render control exists before any other call; only the
     * deviceid constructor stores the id before init.
     */
    public ZJMediaRenderView(Context context) {
        super(context);
        init(context);
    }

    public ZJMediaRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZJMediaRenderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ZJMediaRenderView(Context context, String deviceid) {
        super(context);
        this.deviceid = deviceid;
        init(context);
    }

    /**
     * One tracker instance is handed to both the main MediaRenderViewImpl and any
     * BottomVideoRenderer, so both renderers share it.
     */
    private TimestampTracker videoFrameControl;

    /**
     * 获取LocalFile信息
     *
     * @param fileName
     * @return
     */
    public LocalFileParam getLocalFileParam(String fileName){
       return mediaRenderView.getLocalFileParam(fileName);
    }

    /***
     * 开启本地录像
     * @param fileName
     */
    public void startLocalRecord(String fileName, IRecordMP4Listener listener){
        mediaRenderView.startRecord(fileName, listener);
    }

    /***
     * 停止本地录像
     */
    public void stopLocalRecord(){
        mediaRenderView.stopRecord();
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    void init(final Context context) {
        //保持屏幕常亮
        post(() -> {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });

        this.videoFrameControl = new TimestampTracker();
        // Built on the application context so the render control holds no reference to the
        // Activity, while still getting this view as its host.
        mediaRenderView = new MediaRenderViewImpl(context.getApplicationContext(), this, videoFrameControl);
    }


    /**
     * 初始化实时视频流
     *
     * @param
     * @param useStreamAll 为true时使用camId 65535,否则使用主摄像机的camId
     */
    public void initStream(String deviceid, VRMode vrMode,
                           boolean useStreamAll, StreamChannelCreatedCallback streamChannelCreatedCallback,
                           FirstVideoFrameShowCallback firstVideoFrameShowCallback, PlayCallback playCallback) {
        this.playCallback = playCallback;
        this.deviceid = deviceid;
        // The timeout task is created once and kept across re-initialisation, so later start calls
        // can remove its pending post by the same reference.
        if (timeOutTask == null) {
            timeOutTask = new TimeOutTask();
        }
        if (scaleGestureListener == null) {
            // Pinch zoom starts from the device's current zoom rather than 1, so the first pinch
            // continues from what the camera reports.
            currentScale = (float) (ZJViewerSdk.getInstance().newDeviceInstance(this.deviceid).getCameraBean(true).getCurZoom());
            scaleGestureListener = new ScaleGestureDetector(getContext(), new ZoomScaleListener());
        }

        int mainCamId = getCamId(true);
        int camid = mainCamId;
        // With useStreamAll the stream is opened for camera id 65535 instead of the main camera id
        // from getCamId(true).
        if (useStreamAll) {
            camid = 65535;
        }
        // The lambda below is the first-video-frame handler: it binds the bottom renderer in
        // multi-view modes, notifies the caller, cancels the 15-second timeout and starts rate
        // reporting.
        mediaRenderView.initLiveStream(deviceid, camid, vrMode, streamChannelCreatedCallback, () -> {
            if (videoScreenMode != SINGLE_VIDEO_MODE) {
                startRender();
            }
            firstVideoFrameShowCallback.onFirstVideoFrameShow();
            if (timeOutTask != null) {
                removeCallbacks(timeOutTask);
            }
            // Rate reporting starts once per stream: isVideoRate blocks restarts until stopStream
            // clears it. When the task is first created an immediate report is sent, then the task
            // repeats every 2 seconds; a view with no handler yet (not attached) skips it.
            if (getHandler() != null && videoRateLisener != null && !isVideoRate) {
                isVideoRate = true;
                if (videoRateTask == null) {
                    videoRateTask = new VideoRateTask();
                    videoRateLisener.onVideoRate(videoRate + audeoRate);
                }
                getHandler().removeCallbacks(videoRateTask);
                getHandler().postDelayed(videoRateTask, 2 * 1000L);

            }
            // Resumes auto cruise that switchStream paused, now that the new stream has produced a
            // frame.
            if (isSwitchStream) {
                isSwitchStream = false;
                startAutoPtzMove(autoPtzUseBottomGL);
            }
        }, playCallback);
        // Read only after initLiveStream, because the render control supplies its surface as part
        // of that call.
        firstGLSurfaceView = mediaRenderView.getGLSurfaceView();

        // Multi-view modes need the divider, the second surface and the inner frame in place
        // before the first layout; the 3D overlay is added only when the bottom camera reports
        // 3D-position support.
        if (videoScreenMode != SINGLE_VIDEO_MODE) {
            // The divider is created once and reused; a previous switch to single mode may have
            // detached it, hence the parent check.
            if (view == null) {
                view = new TextView(getContext());
                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                view.setTag("line");
                addView(view);
            } else if (view.getParent() == null) {
                addView(view);
            }
            addSecondGLSurfaceView();
            if (is3DPosition()) {
                addThreeDCenterView();
            }
            addInnerVideoBgView();
        }
        invalidate();
    }

    /**
     * 设置全局的手势监听
     */
    public void setGestureDetector(GestureDetector gestureDetector) {
        mediaRenderView.setGestureDetector(gestureDetector);
    }

    private VideoRateLisener videoRateLisener;

    /**
     * 获取当前的主摄像机的id
     * <p>
     * 目前主要为横屏的单分屏来使用
     *
     * @return
     */
    public int getCurrMainCamId() {
        // Portrait always returns 0. In landscape it returns the camera picked by the last swap
        // or, before any swap and with a device id set, the device's main camera id; a landscape
        // call with no swap and no device id also returns -1.
        int mainCamId = 0;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (currMainCamIdOnLand == -1 && !TextUtils.isEmpty(deviceid)) {
                return ZJViewerSdk.getInstance().newDeviceInstance(deviceid).getCameraBean(true).getCamid();
            }
            mainCamId = currMainCamIdOnLand;
        }
        return mainCamId;
    }

    public void setSurfaceCallback(SurfaceHolder.Callback surfaceCallback) {
        if (null != mediaRenderView){
            mediaRenderView.setSurfaceCallback(surfaceCallback);
        }
    }

    /**
     * 获取当镜头视频时间戳
     */
    public void setTimeStampChangedCallback(final TimeStampChangedCallback timeStampCallback) {
        this.mediaRenderView.setTimeStampCallback(timeStampCallback);
    }

    public interface TimeStampChangedCallback {
        /**
         * 视频时间戳
         * @param timeStamp 时间戳
         */
        void onTimeStampChanged(long timeStamp);
    }

    /**
     * 初始化实时视频流
     *
     */
    public void initStream(String deviceid, VRMode vrMode,
                           StreamChannelCreatedCallback streamChannelCreatedCallback,
                           FirstVideoFrameShowCallback firstVideoFrameShowCallback, PlayCallback playCallback) {
        // Uses the device's main camera id, not 65535.
        initStream(deviceid, vrMode, false, streamChannelCreatedCallback, firstVideoFrameShowCallback,
            playCallback);
    }

    public interface FirstVideoFrameShowCallback {
        void onFirstVideoFrameShow();
    }

    public interface StreamChannelCreatedCallback {
        void onStreamChannelCreated();
    }

    /**
     * 设置渲染效果,效果如下:
     * VideoRenderType.FIT_CENTER 等比显示，长宽比不变，完整全部呈现视频内容到画布，出现black edge
     * VideoRenderType.FIT_XY 不等比显示，长宽比会变化，可能导致视频拉伸和目标变形
     * VideoRenderType.FIT_XY_WITH_RATIO 等比显示，长宽比不变，完整全部呈现视频内容到画布，小于画布下按照实际比例显示
     * VideoRenderType.CENTER_CROP 等比显示，长宽比不变，充满全部画布，呈现视频内容被裁剪
     *
     * @param mode
     */
    public void setVideoRenderType(VideoRenderType mode) {
        mediaRenderView.setRenderType(mode);
    }

    public void initStream(Activity activity, String deviceid, VRMode vrMode,
                           StreamChannelCreatedCallback streamChannelCreatedCallback,
                           FirstVideoFrameShowCallback firstVideoFrameShowCallback, PlayCallback playCallback) {
        // Unlike init, the flag is set immediately on the given Activity's window before the
        // stream is initialised.
        activity.getWindow().addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initStream(deviceid, vrMode, streamChannelCreatedCallback, firstVideoFrameShowCallback,
            playCallback);
    }

    /**
     * 初始化本地流(回放模式)
     *
     * @param playCallback
     */
    public void initStream(String deviceId, FirstVideoFrameShowCallback firstVideoFrameShowCallback,
                           PlayCallback playCallback) {
        // Starts playback selection at index 0.
        initStream(deviceId, 0, firstVideoFrameShowCallback, playCallback);
    }

    /**
     * 初始化本地流(回放模式)
     *
     * @param playCallback
     */
    public void initStream(String deviceId, int currentSelect, FirstVideoFrameShowCallback firstVideoFrameShowCallback,
                           PlayCallback playCallback) {
        // Local-file playback goes straight to the render control; it does not arm the timeout or
        // set up the second surface.
        mediaRenderView.initLocalFileStream(deviceId, currentSelect, firstVideoFrameShowCallback, playCallback);
    }

    public static void setVideoRate(long videoFrame) {
        // Adds to the shared counter, so bytes or frames from all instances are summed until
        // VideoRateTask reads and zeroes them.
        ZJMediaRenderView.videoRate += videoFrame;
    }

    public static void setAudeoRate(long audeoFrame) {
        ZJMediaRenderView.audeoRate += audeoFrame;
    }

    /**
     * 开启云端拉流(与之前开启拉流的方法互斥)
     *
     * @param url  拉流的地址
     * @param callback
     */
    public void startCloudStream(String url, TimeStampChangedCallback callback) {
        // The current stream is stopped before the cloud one starts, and the 15-second timeout is
        // re-armed so a cloud URL that never yields a frame reports TIME_OUT.
        mediaRenderView.stopStream();
        removeCallbacks(timeOutTask);
        postDelayed(timeOutTask, 15 * 1000L);
        mediaRenderView.startCloudStream(url, callback);

    }


    /**
     * 本地回放模式下拉流
     *
     * @param
     */
    public void startLocalFileStream(TimeStampChangedCallback callback) {
        mediaRenderView.startLocalFileStream(callback);
    }


    private class TimeOutTask implements Runnable {
        /**
         * Starts false and is only read in run, so every posted run goes on to stop the stream.
         */
        private boolean cancelled = false;

        @Override
        public void run() {
            // Stops the main stream and the bottom decoder before reporting, so the caller sees
            // TIME_OUT with nothing still decoding; the report is made with type CREATE.
            if (!cancelled) {
                if (mediaRenderView != null) {
                    mediaRenderView.stopStream();
                    if (bottomGLRenderer != null) {
                        bottomGLRenderer.stopDecoder();
                    }
                }
                if (playCallback != null) {
                    playCallback.onPlayState(VODTypeEnum.CREATE, ErrorEnum.TIME_OUT.intValue());
                }
            }
        }
    }

    /**
     * 开启录像拉流(与之前开启拉流的方法互斥)
     *
     * @param recordIndex 录像索引
     * @param callback
     */
    public void startRecordStream(String recordIndex, TimeStampChangedCallback callback) {
        // Same order as startCloudStream: stop, re-arm the 15-second timeout, then start the
        // recording by index.
        mediaRenderView.stopStream();
        removeCallbacks(timeOutTask);
        postDelayed(timeOutTask, 15 * 1000L);
        mediaRenderView.startRecordStream(recordIndex, callback);
    }

    public void pauseRecordStream() {
        mediaRenderView.pauseRecordStream();
    }

    public void resumeRecordStream() {
        mediaRenderView.resumeRecord();
    }

    /**
     * 开启实时流,15秒内没有出画面则回调超时
     */
    public void startRealTimeStream(int streamIndex, TalkVolumeCallback talkVolumeCallback) {
        // Stores the stream index and volume callback because the private startRealTimeStream
        // reads them from fields, then arms the timeout before starting.
        this.streamIndex = streamIndex;
        this.talkVolumeCallback = talkVolumeCallback;
        removeCallbacks(timeOutTask);
        postDelayed(timeOutTask, 15 * 1000L);
        startRealTimeStream();
    }

    public void setReadFrameVideo(boolean readFrameVideo) {
        mediaRenderView.setDisplayEnabled(readFrameVideo);
    }

    /**
     * 设置VR模式
     */
    public void switchVRMode(VRMode vrMode) {
        mediaRenderView.setVrMode(vrMode);
    }

    public void setTimeLIneMode(int timeLIne) {
        mediaRenderView.setRenderRotate(timeLIne);
    }

    public void enableGestureZoom(boolean isEnableGestureZoom) {
        mediaRenderView.setRenderEnabled(isEnableGestureZoom);
    }

    public void setSupportGestureDetector(boolean supportGestureDetector) {
        mediaRenderView.setPtzEnabled(supportGestureDetector);
    }

    public void simulatorVirtualJoysticControl(VRVirtualJoysticDirection direction) {
        mediaRenderView.setVrDirection(direction);
    }

    public void startTalk() {
        mediaRenderView.startTalk();
    }

    public void stopTalk() {
        mediaRenderView.stopTalk();
    }

    public void setSoundType(int soundPercent) {
        mediaRenderView.setSoundType(soundPercent);
    }

    /**
     * 设置流的播放倍速
     */
    public void setPlaySpeed(boolean isTime, int time) {
        mediaRenderView.setRenderMode(isTime, time);
    }

    /**
     * 本地回放模式下定位
     *
     * @param seek
     * @return
     */
    public boolean seekLocalFileStream(int seek) {
        return mediaRenderView.seekLocalFile(seek);
    }

    public void startStreamPlayScale(int startSeek, int endSeek) {
        mediaRenderView.setStreamPlayScale2(startSeek, endSeek);
    }

    public void seekStream(String seek) {
        mediaRenderView.seekStream2(seek);
    }

    public void setNotFrameCountCallback(Callback networkCallback) {
        mediaRenderView.setVideoCallback(networkCallback);
    }

    /**
     * Despite the name, this only asks the render control to redraw.
     */
    public void stopDecoderCatch() {
        mediaRenderView.requestRender();
    }

    public void startMute() {
        mediaRenderView.startMute();
    }

    public void stopMute() {
        mediaRenderView.stopMute();
    }

    public void changeTimeOSDSize(float textSize) {
        mediaRenderView.changeTimeOSDSize(textSize);
    }

    /**
     * 截图
     *
     * @return
     */
    public Bitmap captureVideoImage() {
        return mediaRenderView.captureBitmap();
    }

    public List<Bitmap> captureVideoImages() {
        return mediaRenderView.captureBitmaps();
    }

    public void setSmoothMode(boolean isSmoothMode) {
        mediaRenderView.setMirror(isSmoothMode);
    }

    /**
     * 启用/禁用触摸
     *
     * @param enable 参数true表示启用，false表示不启用
     */
    public void enableGesturePtz(boolean enable) {
        mediaRenderView.setTouchEnabled(enable);
    }

    /**
     * 启动自动巡航
     *
     * @param enable
     */
    public void enableAutoCruise(boolean enable) {
        mediaRenderView.setVrRenderFlag(enable);
    }

    public void set3DPositionSwitch(boolean enable) {
        if (mediaRenderView != null) {
            mediaRenderView.setThreeDMode(enable);
        }
    }

    /**
     * Callback handed to the bottom renderer's zoom so a lens switch it reports is applied on the
     * main render control as a render effect.
     */
    private LensSwitchCallback newBottomScaleCallback() {
        LensSwitchCallback callback = new LensSwitchCallback() {

            @Override
            public void startSwitch(int switchType) {
                mediaRenderView.setRenderEffect(switchType);
            }
        };
        return callback;
    }

    /**
     * 只设置渲染层的布局参数
     *
     * @param outEnableLayout
     */
    public void setLayoutParam(ViewGroup.LayoutParams outEnableLayout) {
        mediaRenderView.setLayoutParams(outEnableLayout);
    }

    /**
     * 设置屏幕模式,非双画面模式时移除除第一个以外的子View
     */
    public void setVideoScreenMode(int videoScreenMode) {
        // Any value outside the four multi-view constants counts as single mode: every child but
        // index 0 is removed, and GL surfaces among them are paused first. The removed views stay
        // in their fields, so a later multi-view mode re-adds them instead of creating new ones.
        this.videoScreenMode = videoScreenMode;
        if (videoScreenMode != DOUBLE_VIDEO_MODE && videoScreenMode != LAND_DOUBLE_INNER_MODE
            && videoScreenMode != PORT_SINGLE_INNER_MODE && videoScreenMode != PORT_SINGLE_LAND_INNER_MODE) {
            final int count = getChildCount();
            if (count > 1) {
                // Removal runs from the last index down so removing a child does not shift the
                // indices still to be visited.
                for (int index = count - 1; index >= 1; index--) {
                    final View childView = getChildAt(index);
                    if (childView instanceof GLSurfaceView) {
                        ((GLSurfaceView) getChildAt(index)).onPause();
                    }
                    removeView(childView);
                }
            }
        } else {
            if (view == null) {
                view = new TextView(getContext());
                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                view.setTag("line");
                addView(view);
            } else if (view.getParent() == null) {
                addView(view);
            }
            // A new second surface is created only once the stream has an id above 0, and then
            // bound to it at once; an existing but detached surface is simply re-added.
            if (secondGLSurfaceView == null && mediaRenderView.getStreamId() > 0) {
                addSecondGLSurfaceView();
                startRender();
            } else if (secondGLSurfaceView != null && secondGLSurfaceView.getParent() == null) {
                addView(secondGLSurfaceView);
            }
            // The 3D overlay and the inner frame follow the same create-or-re-add rule, but only
            // for devices whose bottom camera supports 3D positioning.
            if (is3DPosition()) {
                if (threeDCenterView == null && mediaRenderView.getStreamId() > 0) {
                    addThreeDCenterView();
                } else if (threeDCenterView != null && threeDCenterView.getParent() == null) {
                    addView(threeDCenterView);
                }
                if (innerVideoBgView == null && mediaRenderView.getStreamId() > 0) {
                    addInnerVideoBgView();
                } else if (innerVideoBgView != null && innerVideoBgView.getParent() == null) {
                    addView(innerVideoBgView);
                }
            }
        }
        invalidate();
    }

    /**
     * Child index where the "二" surface was first found by innerVideoOnLayout; captured once, then
     * used as the slot the inner picture is moved back into.
     */
    private int defaultChangeVideoIndex = -1;

    /**
     * Binds the bottom renderer to the main stream's id; does nothing until addSecondGLSurfaceView
     * has created both the surface and the renderer.
     */
    private void startRender() {
        if (null != secondGLSurfaceView && null != bottomGLRenderer) {
            int streamId = mediaRenderView.getStreamId();
            bottomGLRenderer.setLiveStreamId(streamId);
        }
    }


    /**
     * Creates the second surface once: OpenGL ES 2 with 8-bit RGBA, 16-bit depth and no stencil,
     * drawn only on request. It is tagged "二", attached as a child, and registered with the render
     * control as the secondary surface and renderer, sharing the main GLRenderer and frame
     * tracker.
     */
    private void addSecondGLSurfaceView() {
        if (secondGLSurfaceView == null) {
            secondGLSurfaceView = new GLSurfaceView(getContext());
            secondGLSurfaceView.getHolder().setSizeFromLayout();
            secondGLSurfaceView.setEGLContextClientVersion(2);
            secondGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            GLRenderer glRenderer = ((MediaRenderViewImpl) mediaRenderView).getRenderer();
            ZJLog.d("addSecondGLSurfaceView","deviceId:"+deviceid+"  camId:"+getBottomCamId());
            bottomGLRenderer = new BottomVideoRenderer(getContext(), secondGLSurfaceView, glRenderer, deviceid, isGunAndBallCamera, getBottomCamId(), videoFrameControl);
            bottomGLRenderer.setRenderView(this);
            secondGLSurfaceView.setRenderer(bottomGLRenderer);
            secondGLSurfaceView.setTag("二");
            secondGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            secondGLSurfaceView.setZOrderOnTop(false);
            secondGLSurfaceView.setZOrderMediaOverlay(false);
            addView(secondGLSurfaceView);
            mediaRenderView.setSecondSurface(secondGLSurfaceView);
            mediaRenderView.setSecondaryRenderer(bottomGLRenderer);
        }
    }

    /**
     * Zoom devices use the device's secondary camera id; any other device uses camera id 1 for the
     * bottom picture.
     */
    private int getBottomCamId() {
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceid).isZoomDevice() ? getCamId(false) : 1;
    }

    /**
     * Returns 0 when the SDK gives no device instance for the current id.
     */
    private int getCamId(boolean isMain) {
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceid);
        if (device == null) return 0;
        return device.getCameraID(isMain);
    }

    /**
     * Inflates the overlay once and tags it "3D" so the inner layouts size it and the touch code
     * can show and move its centre icon.
     */
    private void addThreeDCenterView() {
        if (threeDCenterView == null) {
            threeDCenterView = View.inflate(getContext(), R.layout.three_d_position_view, null);
            threeDCenterView.setTag("3D");
            threeDCenterIv = (ImageView) threeDCenterView.findViewById(R.id.three_d_center_iv);
            threeBottomLine = threeDCenterView.findViewById(R.id.three_d_bottom_line);
            threeTopLine = threeDCenterView.findViewById(R.id.three_d_top_line);
            threeLeftLine = threeDCenterView.findViewById(R.id.three_d_left_line);
            threeRightLine = threeDCenterView.findViewById(R.id.three_d_right_line);
            addView(threeDCenterView);
        }
    }

    private boolean isAutoHide3DPosition;
    private boolean canMoveVideo;
    private float innerDownX, innerDownY;
    private boolean isClickDoubleScreenView;
    private View innerVideoBgView;

    /**
     * Inflates the inner-picture frame once and tags it "innerBg"; innerVideoOnLayout and the drag
     * code keep it aligned with the small picture.
     */
    private void addInnerVideoBgView() {
        if (innerVideoBgView == null) {
            innerVideoBgView = View.inflate(getContext(), R.layout.second_screen_top_bg, null);
            innerVideoBgView.setTag("innerBg");
            addView(innerVideoBgView);
        }
    }

    /**
     * Places the small picture at 20% from the top with 36% of the view height and a 16:9 width,
     * at the right edge unless a drag position is stored. Example on 1920x1080: top 216, height
     * 388, width 689, left 1231, right 1920, bottom 604.
     */
    private void innerVideoOnLayout() {
        final int count = getChildCount();
        int top = (int) (getHeight() * 0.20f);
        innerVideoHeight = (int) (getHeight() * 0.36f);
        innerVideoWidth = innerVideoHeight * 16 / 9;
        int left;
        int right;
        int bottom;
        if (innerVideoLastTop > -1 && innerVideoLastLeft > -1) {
            left = innerVideoLastLeft;
            right = left + innerVideoWidth;
            top = innerVideoLastTop;
            bottom = top + innerVideoHeight;
        } else {
            left = getWidth() - innerVideoWidth;
            right = getWidth();
            bottom = top + innerVideoHeight;
        }
        // oneIndex ends up at the surface whose tag matches innerVideoTag (drawn small);
        // secondIndex at the other tagged surface (drawn full).
        int oneIndex = -1;
        int secondIndex = -1;
        for (int index = 0; index < count; index++) {
            final View childView = getChildAt(index);
            String tag = (String) childView.getTag();
            if ("一".equals(tag) || "二".equals(tag)) {
                if (defaultChangeVideoIndex == -1 && "二".equals(tag)) {
                    defaultChangeVideoIndex = index;
                }
                if (innerVideoTag.equals(tag)) {
                    oneIndex = index;
                } else {
                    secondIndex = index;
                }
            } else if ("3D".equals(tag)) {
                ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
                layoutParams.height = getHeight();
                layoutParams.width = -1;
                childView.setLayoutParams(layoutParams);
                childView.layout(0, 0, getWidth(), getHeight());
                boolean showlandPosition = this.isShowLand3DPosition && !isAutoHide3DPosition;
                childView.setVisibility(showlandPosition ? View.VISIBLE : View.GONE);
                if (showlandPosition) {
                    reset3DPositionView();
                }
            } else if ("innerBg".equals(tag)) {
                // The frame is shifted half a dp up and left of the picture bounds on all four
                // edges, so it keeps the picture's size.
                int _1dp = ZJUtil.dp2px(getContext(), 0.5f);
                childView.layout(left - _1dp, top - _1dp, right - _1dp, bottom - _1dp);
                childView.setVisibility(isShowInnerVideo ? View.VISIBLE : View.GONE);
            } else {
                // Every other child, the divider included, is hidden and moved below the visible
                // area.
                childView.setVisibility(View.GONE);
                childView.layout(0, getHeight(), getWidth(), getHeight() + getHeight() / 2);
            }
        }
        if (oneIndex > -1) {
            SurfaceView oneView = (GLSurfaceView) getChildAt(oneIndex);
            SurfaceView secondView = (GLSurfaceView) getChildAt(secondIndex);
            // When the small surface is not at the captured slot, the full one is moved to index 0
            // and the small one into that slot, keeping the small picture above the full one in
            // child order.
            if (oneIndex != defaultChangeVideoIndex) {
                removeView(secondView);
                removeView(oneView);
                addView(secondView, 0);
                addView(oneView, defaultChangeVideoIndex);
            }
            // With the inner picture shown, only the small surface is a media overlay, so it draws
            // over the full one; hiding it reverses both the child order and the overlay flags so
            // the full surface covers it.
            if (isShowInnerVideo) {
                secondView.setZOrderMediaOverlay(false);
                oneView.setZOrderMediaOverlay(true);
            } else {
                removeView(secondView);
                removeView(oneView);
                addView(oneView, 0);
                addView(secondView, 1);
                secondView.setZOrderMediaOverlay(true);
                oneView.setZOrderMediaOverlay(false);
            }
            oneView.layout(left, top, right, bottom);
            secondView.layout(0, 0, getWidth(), getHeight());
            secondView.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation handled by the framework goes through the same path as an explicit
        // orientationChanged call.
        orientationChanged(newConfig.orientation);
    }


    /**
     * 旋转屏幕适配控件
     */
    public void orientationChanged(int orientation) {
        // Marks the rotation for orientationPortOnLayout, drops the dragged inner position so the
        // picture returns to its default corner, and tells the render control the new orientation.
        changeOri = true;
        this.orientation = orientation;
        resetInnerVideoPoint();
        mediaRenderView.setOrientation(orientation);
        invalidate();
    }

    /**
     * 旋转屏幕适配控件
     */
    public void orientationChanged(int orientation, boolean change) {
        // Unlike the one-argument overload, this keeps the dragged inner position and passes the
        // extra flag to the render control instead of a plain orientation change.
        changeOri = true;
        this.orientation = orientation;
        mediaRenderView.setOrientationFlag(orientation, change);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The l, t, r, b arguments are not used; each layout reads getWidth and getHeight. For the
        // modes that branch on orientation, values other than portrait and landscape lay nothing
        // out.
        switch (videoScreenMode) {
            case PORT_SINGLE_LAND_INNER_MODE:
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏状态下
                    orientationPortSingleOnLayout();
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏状态下
                    innerVideoOnLayout();
                }
                break;
            case LAND_DOUBLE_INNER_MODE:
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏状态下
                    orientationPortInnerVideoOnLayout();
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏状态下
                    innerVideoOnLayout();
                }
                break;
            case PORT_SINGLE_INNER_MODE:
                innerVideoOnLayout();
                break;
            case DOUBLE_VIDEO_MODE:
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏状态下
                    orientationPortOnLayout();
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏状态下
                    orientationLandOnLayout();
                }
                break;
            case SINGLE_VIDEO_MODE:
            default:
                orientationPortSingleOnLayout();
                break;
        }
    }

    /**
     * 横屏布局
     */
    private void orientationLandOnLayout() {
        // Only children tagged "一" are placed, full-size; everything else, the second surface
        // included, is hidden and moved below the view.
        final int count = getChildCount();
        for (int index = 0; index < count; index++) {
            final View childView = getChildAt(index);
            String tag = (String) childView.getTag();
            SurfaceView view = null;
            if ("一".equals(tag)) {
                childView.layout(0, 0, getWidth(), getHeight());
                if (childView instanceof GLSurfaceView) {
                    view = (GLSurfaceView) childView;
                }
            } else {
                childView.setVisibility(View.GONE);
                childView.layout(0, getHeight(), getWidth(), getHeight() + getHeight() / 2);
            }
            if (view != null) {
                view.setZOrderMediaOverlay(true);
            }
        }
    }

    /**
     * 竖屏单视频布局
     */
    private void orientationPortSingleOnLayout() {
        // Places the "一" child full-size and hides the rest without moving them, so their previous
        // bounds remain.
        final int count = getChildCount();
        for (int index = 0; index < count; index++) {
            final View childView = getChildAt(index);
            String tag = (String) childView.getTag();
            SurfaceView view = null;
            if ("一".equals(tag)) {
                childView.layout(0, 0, getWidth(), getHeight());
                if (childView instanceof GLSurfaceView) {
                    view = (GLSurfaceView) childView;
                }
            } else {
                childView.setVisibility(View.GONE);
            }
            if (view != null) {
                view.setZOrderMediaOverlay(true);
            }
        }
    }

    /**
     * 竖屏双视频展示布局
     */
    private void orientationPortOnLayout() {
        // Splits the height at half, with a 1dp divider. Example: height 1000 and 1dp = 3px give
        // half 500; the top surface ends at 499, the divider spans 499 to 503 and the bottom
        // surface starts at 503.
        final int count = getChildCount();
        for (int index = 0; index < count; index++) {
            final View childView = getChildAt(index);
            String tag = (String) childView.getTag();
            SurfaceView view = null;
            int height = ZJUtil.dp2px(getContext(), 1);
            int half = getHeight() / 2;
            if ("一".equals(tag)) {
                childView.layout(0, 0, getWidth(), half - height / 2);
                if (childView instanceof GLSurfaceView) {
                    view = (GLSurfaceView) childView;
                }
            } else if ("二".equals(tag)) {
                // After a rotation the "二" surface is removed and added back at the end of the
                // child list; changeOri is cleared after the first such child, so this happens
                // once per rotation.
                if (changeOri) {
                    removeView(childView);
                }
                childView.setVisibility(View.VISIBLE);
                childView.layout(0, half + height, getWidth(), getHeight());
                if (changeOri) {
                    addView(childView);
                    changeOri = false;
                }
                if (childView instanceof GLSurfaceView) {
                    view = (GLSurfaceView) childView;
                }
            } else if ("line".equals(tag)) {
                childView.layout(0, half - height / 2, getWidth(), half - height / 2 + height + 1);
            } else {
                childView.setVisibility(View.GONE);
            }
            if (view != null) {
                view.setZOrderMediaOverlay(true);
            }
        }
    }

    /**
     * Same split as orientationPortOnLayout, but both surfaces are forced visible and the 3D
     * overlay is laid over the lower half.
     */
    private void orientationPortInnerVideoOnLayout() {
        final int count = getChildCount();
        for (int index = 0; index < count; index++) {
            final View childView = getChildAt(index);
            String tag = (String) childView.getTag();
            SurfaceView view = null;
            int height = ZJUtil.dp2px(getContext(), 1);
            int half = getHeight() / 2;
            if ("一".equals(tag)) {
                childView.setVisibility(View.VISIBLE);
                childView.layout(0, 0, getWidth(), half - height / 2);

                if (childView instanceof GLSurfaceView) {
                    view = (GLSurfaceView) childView;
                }
            } else if ("二".equals(tag)) {
                childView.setVisibility(View.VISIBLE);
                childView.layout(0, half + height, getWidth(), getHeight());
                if (childView instanceof GLSurfaceView) {
                    view = (GLSurfaceView) childView;
                }
            } else if ("3D".equals(tag)) {
                ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
                // The height comes from the overlay's current bounds, that is from the previous
                // layout, not from the half it is about to be given.
                layoutParams.height = childView.getBottom() - childView.getTop();
                layoutParams.width = -1;
                childView.setLayoutParams(layoutParams);
                childView.layout(0, half + height, getWidth(), getHeight());
                // The target is re-shown at its last position on every layout until the 5-second
                // timer sets the auto-hide flag.
                if (!isAutoHide3DPosition) {
                    reset3DPositionView();
                }
            } else if ("line".equals(tag)) {
                childView.layout(0, half - height / 2, getWidth(), half - height / 2 + height + 1);
            } else {
                childView.setVisibility(View.GONE);
            }
            if (view != null) {
                view.setZOrderMediaOverlay(true);
            }
        }
    }

    private float oldCenterX = 0f, oldCenterY = 0f;
    /**
     * -1 means no target has been committed yet, so reset3DPositionView centres the icon; after a
     * committed release they hold fractions of the second surface size.
     */
    private float up3DXPercent = -1, up3DYPercent = -1;

    private Disposable fishEyePtzDisposable;
    private Disposable openAutoPtzMoveDisposable;
    private Disposable hide3DPositionDisposable;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleGestureListener != null) {
            scaleGestureListener.onTouchEvent(event);
        }
        twoFingerDrag(event);
        if (innerVideoOnTouchEvent(event)) {
            return true;
        }
        if (mediaRenderView != null && mediaRenderView.onTouch(event)) {
            return true;
        }
        return false;
    }

    private boolean innerVideoOnTouchEvent(MotionEvent event) {
        // The click listener runs on every ACTION_UP, before any other checks, whether or not the
        // gesture was a drag.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (clickListener != null) {
                clickListener.run();
            }
        }
        if (!isGunAndBallCamera) return false;
        int oneRight = 0;
        int oneBottom = 0;
        int firstLeft = 0;
        int firstTop = 0;
        // The small picture's bounds are taken from whichever surface innerVideoTag names; in the
        // other screen modes the method returns false.
        if (this.videoScreenMode == PORT_SINGLE_INNER_MODE || this.videoScreenMode == LAND_DOUBLE_INNER_MODE || this.videoScreenMode == PORT_SINGLE_LAND_INNER_MODE) {
            if (innerVideoTag.equals("二")) {
                firstLeft = secondGLSurfaceView.getLeft();
                firstTop = secondGLSurfaceView.getTop();
                oneRight = secondGLSurfaceView.getRight();
                oneBottom = secondGLSurfaceView.getBottom();
            } else if (innerVideoTag.equals("一")) {
                firstLeft = firstGLSurfaceView.getLeft();
                firstTop = firstGLSurfaceView.getTop();
                oneRight = firstGLSurfaceView.getRight();
                oneBottom = firstGLSurfaceView.getBottom();
            }
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    innerDownX = event.getX();
                    innerDownY = event.getY();
                    // The touch counts as on the inner picture only strictly inside its bounds,
                    // and dragging needs the picture narrower than this view and shown.
                    boolean isClickInnerVideo = innerDownX < oneRight && innerDownX > firstLeft && innerDownY < oneBottom && innerDownY > firstTop;
                    canMoveVideo = oneRight - firstLeft < getWidth() && isClickInnerVideo && isShowInnerVideo;
                    ZJLog.d("ZjMediaRenderView12", "isClickInnerVideo:" + isClickInnerVideo + "   isShowInnerVideo:" + isShowInnerVideo + "  canMoveVideo:" + canMoveVideo);
                    if (canMoveVideo) {
                        // Treated as a tap until the finger moves more than 5px; a tap released
                        // unmoved swaps the pictures on ACTION_UP.
                        isClickDoubleScreenView = true;
                        return true;
                    }
                    // 3D targeting applies in portrait, or in landscape when its display is
                    // enabled, and only for a touch on the second surface.
                    if (isShowLand3DPosition || orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (is3DPosition()) {
                            boolean isClickSecondView = innerDownX < secondGLSurfaceView.getRight()
                                && innerDownX > secondGLSurfaceView.getLeft()
                                && innerDownY < secondGLSurfaceView.getBottom()
                                && innerDownY > secondGLSurfaceView.getTop();
                            boolean hasThreeD = (this.videoScreenMode == PORT_SINGLE_INNER_MODE || this.videoScreenMode == LAND_DOUBLE_INNER_MODE || this.videoScreenMode == PORT_SINGLE_LAND_INNER_MODE) && isClickSecondView;
                            if (hasThreeD) {
                                // A hidden target is re-shown at its last position and the touch
                                // is consumed; on a visible target the touch is consumed only when
                                // it lands on the centre icon.
                                if (threeDCenterView.getVisibility() == View.GONE) {
                                    reset3DPositionView();
                                    checkCanMove3DPosition();
                                    return true;
                                } else if (threeDCenterView.getVisibility() == View.VISIBLE) {
                                    checkCanMove3DPosition();
                                    if (canMove3DPosition) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (canMoveVideo) {
                        float dx = event.getX() - innerDownX;
                        float dy = event.getY() - innerDownY;
                        // Moves under 5px in both axes are swallowed without moving the picture.
                        // Example: 3px right and 4px down is ignored; the reference point is
                        // updated only on larger moves.
                        if (Math.abs(dx) < 5 && Math.abs(dy) < 5) {
                            return true;
                        }
                        isClickDoubleScreenView = false;
                        innerDownX = event.getX();
                        innerDownY = event.getY();
                        // New bounds are clamped to the view. Example: view 1920 wide, picture 689
                        // wide, dragged to left 1400 gives right 2089, clamped to 1920, so left
                        // becomes 1231.
                        int left = (int) (firstLeft + dx);
                        int top = (int) (firstTop + dy);
                        if (left < 0) {
                            left = 0;
                        }
                        if (top < 0) {
                            top = 0;
                        }
                        int right = left + innerVideoWidth;
                        int bottom = top + innerVideoHeight;
                        if (right > getWidth()) {
                            right = getWidth();
                            left = right - innerVideoWidth;
                        }
                        if (bottom > getHeight()) {
                            bottom = getHeight();
                            top = bottom - innerVideoHeight;
                        }
                        // Stored so the next innerVideoOnLayout keeps the dragged position instead
                        // of the default corner.
                        innerVideoLastTop = top;
                        innerVideoLastLeft = left;
                        if (innerVideoTag.equals("二")) {
                            secondGLSurfaceView.layout(left, top, right, bottom);
                        } else if (innerVideoTag.equals("一")) {
                            firstGLSurfaceView.layout(left, top, right, bottom);
                        }
                        // The frame follows the picture with the same half-dp offset used in
                        // innerVideoOnLayout.
                        if (innerVideoBgView != null) {
                            int _1dp = ZJUtil.dp2px(getContext(), 0.5f);
                            innerVideoBgView.layout(left - _1dp, top - _1dp, right - _1dp, bottom - _1dp);
                        }
                        return true;
                    }
                    //判断三维位置是否可以移动
                    if (canMove3DPosition && is3DPosition()) {

                        move3DPositionView(event.getX(), event.getY());

                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    innerDownX = 0;
                    innerDownY = 0;
                    if (canMoveVideo) {
                        canMoveVideo = false;
                        if (isClickDoubleScreenView) {
                            changeGLRendererCamId();
                        }
                        isClickDoubleScreenView = false;
                        return true;
                    }
                    // The release point is clamped vertically to the second surface, shifted to
                    // its top in portrait and turned into percentages. Example: surface top 540,
                    // size 1080x540, release at (540, 810): Y becomes 270, fractions 0.5 and 0.5,
                    // sent as 50 and 50.
                    if (canMove3DPosition) {
                        up3DXPercent = event.getX();
                        up3DYPercent = event.getY();
                        if (secondGLSurfaceView != null) {
                            float upX = up3DXPercent;
                            float upY = up3DYPercent;
                            if (up3DYPercent < secondGLSurfaceView.getTop()) {
                                upY = secondGLSurfaceView.getTop();
                            }
                            if (up3DYPercent > secondGLSurfaceView.getBottom()) {
                                upY = secondGLSurfaceView.getBottom();
                            }
                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                upY -= secondGLSurfaceView.getTop();
                            }
                            int width = secondGLSurfaceView.getWidth();
                            int height = secondGLSurfaceView.getHeight();
                            if (width != 0 && height != 0) {
                                up3DXPercent = upX / width;
                                up3DYPercent = upY / height;
                                int up3dxPercent = (int) (up3DXPercent * 100);
                                int up3dyPercent = (int) (up3DYPercent * 100);
                                if (!TextUtils.isEmpty(deviceid) && ZJViewerSdk.getInstance().newDeviceInstance(deviceid).getCameraBean(true) != null) {
                                    if (is3DPosition()) {
                                        // Sends the target to the device as percentages with 1 as
                                        // the first argument; the render control is then told to
                                        // enable its delay flags.
                                        ZJViewerSdk.getInstance().newDeviceInstance(deviceid).startPeer3DPosition(1, up3dxPercent, up3dyPercent, null);
                                        if (mediaRenderView != null) {
                                            mediaRenderView.enableDelayFlags();
                                        }
                                    }
                                }
                            }
                        }
                        // The target is released and redrawn unselected whatever happened above.
                        canMove3DPosition = false;
                        set3DPositionChildColor(canMove3DPosition);
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Swaps which surface is small. For non-zoom devices the main camera index becomes 1 when "一"
     * turns small and 0 when "二" does; zoom devices use their secondary or main camera id instead.
     * The drag position is cleared and the listener told the new index.
     */
    private void changeGLRendererCamId() {

        if (null != firstGLSurfaceView && null != secondGLSurfaceView) {
            IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceid);
            int currIndex = 0;
            if (innerVideoTag.equals("二")) {
                innerVideoTag = "一";
                currIndex = 1;
                if (device.isZoomDevice()) {
                    currIndex = getCamId(false);
                }
            } else if (innerVideoTag.equals(("一"))) {
                innerVideoTag = "二";
                if (device.isZoomDevice()) {
                    currIndex = getCamId(true);
                }
            }
            resetInnerVideoPoint();
            currMainCamIdOnLand = currIndex;
            if (onMainGLSurfaceChangedListener != null) {
                onMainGLSurfaceChangedListener.onMainGLSurfaceChanged(currIndex);
            }
            requestLayout();
        }
    }

    /**
     * Restores "二" as the small picture without changing currMainCamIdOnLand or notifying the swap
     * listener.
     */
    public void resetGLRenderCamId() {
        if (null != firstGLSurfaceView && null != secondGLSurfaceView) {
            innerVideoTag = "二";
            requestLayout();
        }
    }

    /**
     * The down Y is shifted by the second surface's top to match the overlay's coordinates; X is
     * used unchanged. The target can move only when the overlay is visible and the touch is
     * strictly inside the icon.
     */
    private void checkCanMove3DPosition() {
        float relY = innerDownY - secondGLSurfaceView.getTop();
        boolean can3Dmove = innerDownX < threeDCenterIv.getRight() &&
            innerDownX > threeDCenterIv.getLeft() &&
            relY < threeDCenterIv.getBottom() &&
            relY > threeDCenterIv.getTop();
        canMove3DPosition = threeDCenterView.getVisibility() == View.VISIBLE && can3Dmove;
    }

    /**
     * 计算两点的距离
     *
     * @param event 该函数是坐标相对于父容器
     * @return
     */
    private float calculateDistance(MotionEvent event) {
        float disX = event.getX(0) - event.getX(1);
        float disY = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(disX * disX + disY * disY);
    }

    /**
     * A pointer in the lower half has half the height subtracted, so both halves map onto one
     * range before averaging. Example: height 1000, pointers at y 700 and 100 give 200 and 100,
     * centre 150.
     */
    private float calculateCenter(MotionEvent event, boolean isCenterX) {
        float halfHeight = getHeight() / 2f;
        float deltaY1 = event.getY(1);
        float deltaY0 = event.getY(0);
        deltaY1 = deltaY1 > halfHeight ? deltaY1 - halfHeight : deltaY1;
        deltaY0 = deltaY0 > halfHeight ? deltaY0 - halfHeight : deltaY0;
        return isCenterX ? (event.getX(1) + event.getX(0)) / 2f : (deltaY1 + deltaY0) / 2f;
    }

    private boolean canMove3DPosition;

    private void twoFingerDrag(MotionEvent event) {
        // Reports the gesture phase to the render control as 1 when a second finger lands, 2 while
        // two fingers move and 3 on the final lift; the starting centre is also sent as the pan
        // origin.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    oldCenterX = calculateCenter(event, true);
                    oldCenterY = calculateCenter(event, false);
                    float halfHeight = getHeight() / 2f;
                    if (oldCenterY > halfHeight) {
                        oldCenterY -= halfHeight;
                    }
                    mediaRenderView.seekSecondary(1);
                    mediaRenderView.setPan(oldCenterX, oldCenterY);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 2) {
                    mediaRenderView.seekSecondary(2);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_UP:
                mediaRenderView.seekSecondary(3);
                break;
        }
    }

    private boolean is3DPosition() {
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceid);
        // Support is bit 2 of the bottom camera's support value: 6 passes, 5 does not.
        return (device.getCamInfo(getBottomCamId()).getSupport3dpositon() & 2) == 2;
    }

    public interface OnAutoPtzListener {
        void onAutoPtzChanged(boolean isAutoPtz);
    }


    private void move3DPositionView(float eventut_x, float eventut_y) {
        if (threeDCenterView == null || threeDCenterIv == null) {
            return;
        }
        // Converts the touch Y into overlay coordinates, restarts the 5-second hide timer, shows
        // the overlay and draws the icon highlighted at the finger.
        eventut_y = eventut_y - secondGLSurfaceView.getTop();
        hide3DPositionViewAfter5Second();
        threeDCenterView.setVisibility(View.VISIBLE);
        _3DViewInXY(eventut_x, eventut_y);
        set3DPositionChildColor(true);
    }


    /**
     * Clears auto-hide, restarts the hide timer and places the icon at the last committed fraction
     * times the second surface size, or in the centre when none was committed.
     */
    private void reset3DPositionView() {
        if (threeDCenterView == null || threeDCenterIv == null) {
            return;
        }
        isAutoHide3DPosition = false;
        hide3DPositionViewAfter5Second();
        threeDCenterView.setVisibility(View.VISIBLE);
        if (up3DXPercent >= 0 || up3DYPercent >= 0) {
            _3DViewInXY(up3DXPercent * secondGLSurfaceView.getWidth(), up3DYPercent * secondGLSurfaceView.getHeight());
        } else {
            _3DViewInMiddle();
        }
        set3DPositionChildColor(canMove3DPosition);
    }


    private void _3DViewInMiddle() {
        // Also records the icon size for _3DViewInXY. Example: overlay 1080x540 with a 60px icon
        // gives left 510, top 240, right 570, bottom 300.
        centerIvWidth = threeDCenterIv.getRight() - threeDCenterIv.getLeft();
        int width = threeDCenterView.getWidth();
        int height = threeDCenterView.getHeight();
        int left = width / 2 - centerIvWidth / 2;
        int top = height / 2 - centerIvWidth / 2;
        int right = left + centerIvWidth;
        int bottom = top + centerIvWidth;
        threeDCenterIv.layout(left, top, right, bottom);
        layout3DPositionLines(centerIvWidth / 2, width, height);
    }

    /**
     * Centres the icon on the point and clamps it inside the overlay. Example: overlay 1080 wide,
     * icon 60, x 1070 gives left 1040, right 1100 clamped to 1080, so left becomes 1020.
     */
    private void _3DViewInXY(float x, float y) {
        int width = threeDCenterView.getWidth();
        int height = threeDCenterView.getHeight();
        int _2Width = centerIvWidth / 2;
        int left = (int) (x - _2Width);
        int top = (int) (y - _2Width);
        if (left < 0) {
            left = 0;
        }
        if (top < 0) {
            top = 0;
        }
        int right = left + centerIvWidth;
        int bottom = top + centerIvWidth;
        if (right > width) {
            right = width;
            left = right - centerIvWidth;
        }
        if (bottom > height) {
            bottom = height;
            top = bottom - centerIvWidth;
        }
        threeDCenterIv.layout(left, top, right, bottom);
        layout3DPositionLines(_2Width, width, height);
    }

    private void layout3DPositionLines(int _2CenterIvWidth, int width, int height) {
        // Lines are 1dp thick and offset from the icon centre by 1dp, or by 1px when 1dp is under
        // 2px. Example: 1dp = 3px gives offset 3, so each line starts 3px before the icon centre.
        int _1dp = ZJUtil.dp2px(getContext(), 1f);
        int offset = 1;
        if (_1dp / 2 >= 1) {
            offset = _1dp;
        }
        int _right = threeDCenterIv.getLeft() + _2CenterIvWidth - offset;
        int __right = _right + _1dp;
        // Vertical lines run from the overlay top to the icon and from the icon to the bottom;
        // horizontal lines do the same from the sides.
        threeTopLine.layout(_right, 0, __right, threeDCenterIv.getTop());
        threeBottomLine.layout(_right, threeDCenterIv.getBottom(), __right, height);

        int _top = threeDCenterIv.getTop() + _2CenterIvWidth - offset;
        int __top = _top + _1dp;
        threeLeftLine.layout(0, _top, threeDCenterIv.getLeft(), __top);
        threeRightLine.layout(threeDCenterIv.getRight(), _top, width, __top);
    }


    /**
     * Any earlier hide timer is cancelled first, so only the latest interaction counts; after 5
     * seconds on the main thread the overlay is hidden, dragging is stopped and auto-hide is set,
     * which the layouts honour.
     */
    private void hide3DPositionViewAfter5Second() {
        reHide3DPositionView();
        hide3DPositionDisposable = AndroidSchedulers.mainThread().createWorker().schedule(() -> {
            isAutoHide3DPosition = true;
            canMove3DPosition = false;
            if (null != threeDCenterView) {
                threeDCenterView.setVisibility(View.GONE);
            }
        }, 5L, TimeUnit.SECONDS);

    }

    private void reHide3DPositionView() {
        if (hide3DPositionDisposable != null && !hide3DPositionDisposable.isDisposed()) {
            hide3DPositionDisposable.dispose();
        }
    }


    /**
     * Selected state uses the highlight icon and a blue line colour; unselected uses the plain
     * icon and white lines.
     */
    private void set3DPositionChildColor(boolean isSelected) {
        if (isSelected) {
            threeDCenterIv.setImageResource(R.drawable.three_d_center_selected);
            threeTopLine.setBackgroundColor(Color.parseColor("#30A4FF"));
            threeBottomLine.setBackgroundColor(Color.parseColor("#30A4FF"));
            threeLeftLine.setBackgroundColor(Color.parseColor("#30A4FF"));
            threeRightLine.setBackgroundColor(Color.parseColor("#30A4FF"));
        } else {
            threeDCenterIv.setImageResource(R.drawable.three_d_center_unselected);
            threeTopLine.setBackgroundColor(Color.WHITE);
            threeBottomLine.setBackgroundColor(Color.WHITE);
            threeLeftLine.setBackgroundColor(Color.WHITE);
            threeRightLine.setBackgroundColor(Color.WHITE);
        }
    }


    /**
     * Created in addSecondGLSurfaceView and null before it; TimeOutTask, startRender and the
     * bottom zoom path check for null before using it.
     */
    private BottomVideoRenderer bottomGLRenderer;

    private void resetInnerVideoPoint() {
        innerVideoLastTop = -1;
        innerVideoLastLeft = -1;
    }

    /**
     * changeOri marks a pending rotation for orientationPortOnLayout; isVideoRate marks that the
     * 2-second rate loop is running for the current stream.
     */
    private boolean changeOri = false, isVideoRate = false;

    /**
     * 开启自动巡航,每EACH_CRUISE_STEP_TIME毫秒移动一步
     */
    public void startAutoPtzMove(boolean autoPtzUseBottomGL) {
        // Stopping first disposes any running interval and reports false to the listener, so the
        // listener then sees false followed by true.
        stopAutoPtzMove();
        if (onAutoPtzListener != null) {
            onAutoPtzListener.onAutoPtzChanged(true);
        }
        this.autoPtzUseBottomGL = autoPtzUseBottomGL;
        isOpenAutoPtzMove = true;
        isRecalculateAutoStep = true;
        // Ticks are emitted on the io scheduler and handled on the main thread every 20ms; each
        // tick steps either the bottom renderer or the main render control, and errors end the
        // loop without a report.
        fishEyePtzDisposable = Observable.interval(EACH_CRUISE_STEP_TIME, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(time -> {
                if (autoPtzUseBottomGL) {
                    bottomGLRenderer.stepPtz(true, isRecalculateAutoStep);
                } else {
                    mediaRenderView.setRenderSmooth(true, isRecalculateAutoStep);
                }
                isRecalculateAutoStep = false;
            }, throwable -> {
                //错误忽略
            });
    }

    public void stopAutoPtzMove() {
        isOpenAutoPtzMove = false;
        isRecalculateAutoStep = false;
        isPtzMoving = false;
        _stopPtzDisposable();
    }

    public void startPtzMove(PTZCtrlTypeEnum ptzType, int step, int interval, boolean useBottomGL) {
        // Stopping first also schedules a cruise restart in 5 seconds when cruise is on; the
        // manual interval then replaces the disposable until that restart stops it.
        stopPtzMove();
        isPtzMoving = true;
        // Each tick moves by step in the given direction on the bottom renderer or the main render
        // control, every interval milliseconds.
        fishEyePtzDisposable = Observable.interval(interval, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(time -> {
                if (useBottomGL) {
                    bottomGLRenderer.setPtzMove(ptzType, step);
                } else {
                    mediaRenderView.ptzMove(ptzType, step);
                }
            }, throwable -> {
                //错误忽略
            });
    }

    /**
     * 停止云台移动,自动巡航开启时5秒后恢复巡航
     */
    public void stopPtzMove() {
        isPtzMoving = false;
        _stopPtzDisposable();
        // While cruise is still flagged as open, it is restarted 5 seconds after manual movement
        // ends.
        if (isOpenAutoPtzMove) {
            openAutoPtzMoveDisposable = AndroidSchedulers.mainThread().createWorker()
                .schedule(() -> startAutoPtzMove(autoPtzUseBottomGL), 5L, TimeUnit.SECONDS);
        }
    }

    /**
     * Disposes both the step interval and any pending cruise restart, and tells the listener that
     * cruise is off on every call.
     */
    private void _stopPtzDisposable() {
        if (fishEyePtzDisposable != null && !fishEyePtzDisposable.isDisposed()) {
            fishEyePtzDisposable.dispose();
        }
        if (openAutoPtzMoveDisposable != null && !openAutoPtzMoveDisposable.isDisposed()) {
            openAutoPtzMoveDisposable.dispose();
        }
        if (onAutoPtzListener != null) {
            onAutoPtzListener.onAutoPtzChanged(false);
        }
    }

    /**
     * 暂停流
     */
    public void stopStream() {
        // Also clears isVideoRate, so the next first frame restarts the 2-second rate loop.
        if (mediaRenderView != null) {
            mediaRenderView.stopStream();
        }
        removeCallbacks(timeOutTask);
        if (getHandler() != null && videoRateTask != null) {
            isVideoRate = false;
            getHandler().removeCallbacks(videoRateTask);
        }

    }

    /**
     * 清除数据和回调
     */
    public void clearDataAndCallback() {
        // Releases the render control and stops the rate loop but, unlike stopStream, leaves
        // isVideoRate set.
        if (mediaRenderView != null) {
            mediaRenderView.release();
        }
        if (getHandler() != null && videoRateTask != null) {
            getHandler().removeCallbacks(videoRateTask);
        }
    }

    public void setVisibleState() {
        mediaRenderView.refreshTimeZoneOverlay();
    }

    /**
     * 释放流资源
     */
    public void destroy() {
        // Stops cruise and the hide timer before destroying the render control, so no scheduled
        // task touches it afterwards.
        stopAutoPtzMove();
        reHide3DPositionView();
        if (mediaRenderView != null) {
            mediaRenderView.destroy();
        }
        if (getHandler() != null && videoRateTask != null) {
            getHandler().removeCallbacks(videoRateTask);
        }
    }

    public double getElectronicZoom() {
        // Returns 1.0, meaning no zoom, when the render control is absent.
        double zoom = 1.0D;
        if (mediaRenderView != null) {
            zoom = mediaRenderView.getZoomLevel();
        }
        return zoom;
    }

    public void setElectronicZoom(double zoom) {
        if (mediaRenderView != null) {
            mediaRenderView.setZoomLevel(zoom);
        }
    }

    public void switchStream(int type) {
        // When cruise is running it is stopped and flagged to resume on the new stream's first
        // frame.
        if (isOpenAutoPtzMove) {
            isSwitchStream = true;
            stopAutoPtzMove();
        }
        streamIndex = type;
        mediaRenderView.switchStreamIndex(streamIndex);
    }

    public void activateVoice() {
        mediaRenderView.activateVoice2();
    }


    /**
     * 取消画面置顶
     */
    public void glSurfaceViewHide() {
        if (firstGLSurfaceView != null) {
            firstGLSurfaceView.setZOrderOnTop(false);
        }
        if (secondGLSurfaceView != null) {
            secondGLSurfaceView.setZOrderOnTop(false);
        }
    }

    public void setFailureLisener(IFailureLisener failureLisener) {
        if (mediaRenderView != null) {
            mediaRenderView.setFailureListener(failureLisener);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The render control gets the visibility and layout params before this view does; the
        // background resource below is applied to this view first and then forwarded.
        mediaRenderView.setVisibility(visibility);
        super.setVisibility(visibility);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        mediaRenderView.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        mediaRenderView.setBackgroundRes(resid);
    }

    public void setZoomScale(double scaleValue, boolean isPreview) {
        mediaRenderView.setZoom(scaleValue, isPreview);
    }

    /**
     * The bottom path also passes a lens-switch callback so a switch it reports is applied on the
     * main render control; without a bottom renderer the call does nothing.
     */
    public void setZoomScale(boolean useBottomGL, double scaleValue) {
        if (useBottomGL) {
            if (bottomGLRenderer != null) {
                LensSwitchCallback callback = newBottomScaleCallback();
                bottomGLRenderer.setZoom(scaleValue, false, callback);
            }
        } else {
            mediaRenderView.setZoom(scaleValue, false);
        }
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        if (firstGLSurfaceView != null) {
            firstGLSurfaceView.setZOrderMediaOverlay(isMediaOverlay);
        }
    }


    public void setDeviceZoomCallback(IResultValueCallback<Float> callback) {
        if (mediaRenderView != null) {
            mediaRenderView.setZoomCallback(callback);
        }
    }

    /**
     * 重置电子缩放并设置是否使用底部画面缩放
     *
     * @param mode
     */
    public void setZoomUseBottomGLRenderer(boolean mode) {
        // Electronic zoom is reset to 1.0 before switching which renderer zoom applies to.
        if (mediaRenderView != null) {
            mediaRenderView.setZoomLevel(1.0d);
            mediaRenderView.setSecondaryEnabled(mode);
        }
    }

    /**
     * Shared pinch zoom value, seeded from the device in initStream and replaced by
     * setLenFocalLenth.
     */
    private float currentScale = 1f;

    public void setLenFocalLenth(String deviceid, int lensId, int ptzX, int ptzY, int picWidht, double currFoucsLen) {
        currentScale = (float) currFoucsLen;
        ZJViewerSdk.getInstance().newDeviceInstance(deviceid).setLenFocalLenth(deviceid, lensId, ptzX, ptzY, picWidht, currFoucsLen, null);
    }

    private class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener{

        private int maxFocalLength = 0;

        /**
         * Caches the max focal length of the first lens whose minimum is below its maximum.
         * Example: lenses (4,4) and (4,12) give 12. While no lens qualifies it stays 0, so the
         * lookup repeats on each call.
         */
        private int getMaxFocalLength() {
            if (maxFocalLength == 0){
                List<LensBean> list = ZJViewerSdk.getInstance().newDeviceInstance(deviceid).getCameraBean(true).getLensList();
                if (null != list && list.size() > 0){
                    for (LensBean lensBean : list) {
                        double minfocalLength = lensBean.getMinfocalLength();
                        double maxfocalLength = lensBean.getMaxfocalLength();
                        if (minfocalLength < maxfocalLength){
                            maxFocalLength = (int) maxfocalLength;
                            break;
                        }
                    }
                }
            }
            return maxFocalLength;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            int m_max_focal = getMaxFocalLength();
            currentScale *= detector.getScaleFactor();
            // The pinch scale is multiplied in and clamped to the range from 1 to the max focal
            // length, or kept at 1 while no max is known. Example: 2.0 × 1.5 = 3.0, kept with a max
            // of 4. Previews during the gesture; onScaleEnd applies the final value.
            currentScale = Math.min(Math.max(currentScale, 1.0f), Math.max(m_max_focal, 1));
            mediaRenderView.setZoom(currentScale, true);
            return true;
        }

        @Override
        public void onScaleEnd(@NonNull ScaleGestureDetector detector) {
            // The final value is applied without the preview flag, committing the zoom previewed
            // during the gesture.
            mediaRenderView.setZoom(currentScale, false);
        }
    }

    public interface OnMainGLSurfaceChangedListener {
        void onMainGLSurfaceChanged(int currentSelect);
    }

    /**
     * 播放界面状态回调
     */
    public interface PlayCallback {
        void onPlayState(VODTypeEnum type, int state);
    }

    private void startRealTimeStream() {
        // Starts the indexed live stream with the stored volume callback and refreshes the
        // time-zone overlay.
        if (getContext() != null) {
            mediaRenderView.startLiveStreamIndexed(streamIndex, talkVolumeCallback);
            mediaRenderView.refreshTimeZoneOverlay();
        }
    }

    /**
     * 是否使用硬解
     * true:硬解
     * false:不硬解
     *
     * @param renderFlag
     */
    public void userHardDecoder(boolean renderFlag) {
        mediaRenderView.setRenderFlag(renderFlag);
    }

    public interface TalkVolumeCallback {
        void onProgressChange(int sound);
    }

    public void setVideoRateLisener(VideoRateLisener videoRateLisener) {
        this.videoRateLisener = videoRateLisener;
    }

    public interface DoubleFlowTimeStampChangedCallback {
        void onTimeStampChanged(int camid1, long timeStamp1, int camid2, long timeStamp2);
    }

    /**
     * 当前的2个摄像头的双流回调
     *
     * @param timeStampCallback
     */
    public void setTimeStampChangedCallback(DoubleFlowTimeStampChangedCallback timeStampCallback) {
        this.mediaRenderView.setDoubleFlowTimeStampCallback(timeStampCallback);
    }

    private class VideoRateTask implements Runnable {

        @Override
        public void run() {
            if (videoRateLisener != null) {
                long video = videoRate + audeoRate;
                videoRateLisener.onVideoRate(video);
                videoRate = 0;
                audeoRate = 0;
                if (getHandler() != null) {
                    getHandler().postDelayed(this, 2000);
                }

            }
        }
    }

    private VideoRateTask videoRateTask;


}
