/*
 * Coordinates one video tile on the two-video live page. It turns touches on the tile into
 * selection, a double-tap full screen or a stop-recording prompt, and drives talk, mute,
 * snapshots, local MP4 recording and teardown through the SDK render view. Subclasses own the
 * tile's views and supply them through the abstract methods, and the host activity is called back
 * for layout, sound and selection changes. The recording flag and the last touch time are static,
 * so every tile reads the same values: a recording on one tile makes taps on other tiles ask
 * first, and a touch on one tile counts toward a double tap on the next. A recording starts with
 * startLocalRecord and ends through onLocalRecordStopped, which stops the timer and reposts the
 * activity's runnable.
 */
package com.torrelia.grouping.uihelp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.bean.DeviceConfig;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.DeviceScreenshotLoader;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.FileUtil;
import com.torrelia.framwork.utiles.MediaUtils;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.framwork.utiles.TimeUtils;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

import java.io.File;
import java.io.FileOutputStream;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

import state.DeviceLoadState;

import org.androidannotations.annotations.Background;

import com.torrelia.framwork.manager.DeviceConfigManager;

/**
 * 双路视频 UI 协调器。
 * <p>
 * 负责双路视频预览页（GroupLiveVideoActivity1）中单路视频的交互逻辑：
 * 点击/触摸处理（选中设备、双击全屏、录屏中切换设备的确认框）、
 * 对讲与静音、截图、本地录屏及录屏计时。
 * 具体的视图操作由子类通过抽象方法实现。
 */
@EBean
public abstract class TwoVideoUiHelper
        implements View.OnClickListener,
        ZJMediaRenderView.FirstVideoFrameShowCallback,
        ZJMediaRenderView.TalkVolumeCallback,
        callback.LiveViewCallback,
        View.OnTouchListener {

    /**
     * Largest gap, in milliseconds, between the previous touch event and a new press on the
     * selected tile for that press to count as a double tap.
     */
    private static final long CLICK_INTERVAL_MS = 200L;

    // ─────────────────────────── 静态状态 ────────────────────────────────
    private static boolean isRecording;                 // 全局录屏标志（跨所有实例共享）
    /**
     * Stored at the end of every onTouch call that doesn't open full screen, whatever the action
     * or tile. It is reset to 0 after a double tap so that a third quick press doesn't trigger
     * full screen again.
     */
    private static long lastTouchTime;                  // 上次触摸时间戳（用于双击判断）

    // ─────────────────────────── 核心依赖 ────────────────────────────────
    protected GroupLiveVideoActivity1 activity;         // 对宿主 Activity 的引用
    /** 该 Helper 当前绑定的设备 ID */
    public String deviceId;
    protected DeviceBean deviceBean;
    public LocalDataGroupBean localDataBean;
    /**
     * Bound to the main looper, so the recording timer and the activity runnable that recording
     * pauses both run on the UI thread.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    public String channelId;
    protected boolean isLandscape;
    protected String deviceName;                        // 设备名称（用于 UI 显示）

    // ─────────────────────────── 视频播放状态 ────────────────────────────
    protected ZJMediaRenderView renderView;             // ZJ SDK 视频渲染视图
    protected DeviceLoadState loadState;
    protected boolean isCameraOpen;
    /**
     * Set by releaseRenderView once it has stopped the stream, and checked by stopStream so the
     * SDK stop is not sent a second time.
     */
    protected boolean isStreamStopped;                  // 流媒体是否已停止
    protected boolean isExiting;                        // 是否正在退出

    // ─────────────────────────── 操作状态 ────────────────────────────────
    protected boolean isPlaying;
    protected boolean isTalking;
    protected boolean isRecordingPaused;
    protected boolean isSnapshotting;
    protected boolean isMuted;

    // ─────────────────────────── 录屏中的 UI ────────────────────────────
    protected TextView timeTextView;                    // 录屏时长显示
    protected RelativeLayout recordPromptLayout;
    private View recordingPromptView;                   // 录屏中的操作提示视图（LayoutInflater 创建）
    /**
     * Shared by snapshots and recordings, so saveMediaToAlbum and shareFile act on whichever of
     * them was started last.
     */
    private String mediaPath;                           // 截图/录屏文件路径
    
    // ─────────────────────────── 录屏计时器 ────────────────────────────
    private boolean isTimerStopped = false;
    private long recordSeconds = 0L;
    /**
     * Each run adds 1000 ms to the elapsed time and shows it. startLocalRecord posts it at once,
     * so the first run shows 1000 ms and each later run comes one second after the previous one,
     * until onLocalRecordStopped removes the pending run.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            recordSeconds += 1000L;
            timeTextView.setText(TimeUtils.formatDuration(recordSeconds));
            if (!isTimerStopped) {
                // 每秒重新投递，直到 isTimerStopped 为 true
                mainHandler.postDelayed(this, 1000L);
            }
        }
    };


    public TwoVideoUiHelper() {
    }

    public abstract void setRecordingVisible(boolean isVisible);

    /** 设置录屏提示框的宽度（传入宽度的 3/4） */
    public void setRecordingLayoutWidth(int width) {
        // Does nothing until onTouch has inflated the stop-recording prompt. The prompt's root
        // must be a LinearLayout and its recording_layout child must carry LinearLayout params, or
        // the casts throw.
        View view = this.recordingPromptView;
        if (view != null) {
            View findViewById = view.findViewById(R.id.recording_layout);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById.getLayoutParams();
            // Integer arithmetic, so a width of 1080 gives 810 and 1081 also gives 810.
            layoutParams.width = (width * 3) / 4;
            findViewById.setLayoutParams(layoutParams);
            ((LinearLayout) this.recordingPromptView).setGravity(Gravity.CENTER);
        }
    }

    /** 检查播放器是否仍在处理中 */
    public boolean isPlayerBusy() {
        // A null load state counts as idle.
        DeviceLoadState deviceLoadState = this.loadState;
        return deviceLoadState != null && (deviceLoadState.isLoading() || this.loadState.isConnecting());
    }

    public void handleViewAction(View view, String deviceId, int position) {
        int id = view.getId();
        // Tapping the connect-failure overlay swaps it for the loading indicator before retrying;
        // the close button closes the tile at the given position.
        if (id == R.id.connect_fail_view) {
            setConnectFailVisible(false);
            setLoadingVisible(true);
            reconnect();
        } else if (id != R.id.added_device_img && id == R.id.colose_video) {
            closeVideo(position);
        }
    }

    public abstract void setConnectFailVisible(boolean isVisible);

    public abstract void reconnect();

    /** 在新线程中异步释放播放器资源 */
    @Background
    public void releaseRenderViewAsync() {
        // Runs releaseRenderView on a fresh thread, so the frame capture and the SDK teardown stay
        // off the caller's thread.
        new Thread(() -> releaseRenderView()).start();
    }

    /** 释放播放器资源：截取最后一帧 → 停止直播 → 销毁播放器 */
    private void releaseRenderView() {
        ZJMediaRenderView renderView1 = this.renderView;
        if (renderView1 != null) {
            // Grabs the last shown frame before teardown. High-stream devices store a scaled copy,
            // and the save is handed to the UI thread.
            Bitmap bitmap = renderView1.captureVideoImage();
            if (bitmap != null) {
                Bitmap shownBitmap = DeviceManager.getInstance().isSupportHighStream(deviceId)
                        ? StringUtils.scaleBitmap(bitmap) : bitmap;
                activity.runOnUiThread(() -> saveCapturedBitmap(shownBitmap));
            }
            // Marked before stopping, so a later stopStream call on this helper skips the SDK.
            isStreamStopped = true;
            renderView.stopStream();
            renderView.destroy();
            ZJMediaRenderView renderView2 = this.renderView;
            if (renderView2 != null) {
                renderView2.destroy();
            }
        }
    }

    /** 打开摄像头：更新设备管理中的开关状态并设置本地摄像头标志 */
    public void openCamera() {
        // Records the open state both in the device manager and on the SDK camera bean;
        // handleViewClick reads the bean's flag for the close button.
        DeviceManager.getInstance().setCameraOpen(getDeviceId(), true);
        getCameraBean(deviceId).setCameraOpenFlag(true);
    }

    /** 由 Activity 设置渲染视图背景 */
    public void setRenderBackground() {
        activity.setRenderBG(this);
    }


    /** 开始静音：调用 SDK 的 startMute() */
    public void startMute2() {
        if (getRenderView() != null) getRenderView().startMute();
    }

    /** 开始对讲：调用 SDK 的 startTalk() */
    public void startTalk2() {
        if (getRenderView() != null) getRenderView().startTalk();
    }

    /** 停止静音：调用 SDK 的 stopMute() */
    public void stopMute2() {
        if (getRenderView() != null) getRenderView().stopMute();
    }

    /** 停止流媒体：调用 SDK 的 stopStream() */
    public void stopStream() {
        // Skipped once releaseRenderView has already stopped and destroyed the stream.
        if (!isStreamStopped) {
            ZJMediaRenderView view = getRenderView();
            if (view != null) view.stopStream();
        }
    }

    /** 停止对讲：调用 SDK 的 stopTalk() */
    public void stopTalk2() {
        if (getRenderView() != null) getRenderView().stopTalk();
    }

    /** 退出 Activity：释放所有资源 */
    public void onExit() {
        ZJLog.i("TwoVideoUiHelp", "exit LiveVideoActivity");
        // Set before the asynchronous release starts; the release itself finishes after this
        // method returns.
        isExiting = true;
        releaseRenderViewAsync();
    }

    /**
     * 切换视频流
     * @param type 流类型索引
     */
    public void switchStream(int type) {
        // renderView must already be set, otherwise this throws.
        renderView.switchStream(type);
    }

    /**
     * 对 MotionEvent 进行触摸事件派发：
     * - 当前选中设备上按下：200ms 内第二次按下 → 全屏（screenAll），否则 → landscapeViewAnimate
     * - 抬起且为当前选中设备 → 处理点击
     * - 录屏中点击其他设备 → 显示停止录屏确认框
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A press on the selected tile is checked for a double tap first. After that, the release
        // of a tap on an unselected tile either asks to stop recording or selects the tile
        // directly.
        int action = motionEvent.getAction();
        long now = System.currentTimeMillis();
        if (view.getId() != R.id.colose_video && view.getId() != R.id.added_device_img && action == MotionEvent.ACTION_DOWN && !TextUtils.isEmpty(activity.getCurrentDeviceId()) && activity.getCurrentDeviceId().equals(deviceId)) {
            // Example: a press at 0 ms and a release at 80 ms leave 80 stored. A press at 250 ms
            // then gives a gap of 170, which is under 200, so the tile goes full screen.
            if (now - lastTouchTime < CLICK_INTERVAL_MS) {
                setLoadingVisible(false);
                activity.screenAll(view);
                lastTouchTime = 0;
                return false;
            } else {
                activity.landscapeViewAnimate();
            }
        }
        //判断视频选中时
        if ((!TextUtils.isEmpty(activity.getCurrentDeviceId()) && activity.getCurrentDeviceId().equals(deviceId)) || action != MotionEvent.ACTION_UP) {
            if (action == MotionEvent.ACTION_UP)
                handleViewClick(view);
        } else if (isRecording) {  //录屏中点击其他设备，弹出停止录屏确认框
            if (!TextUtils.isEmpty(activity.getCurrentDeviceId()) && activity.getCurrentDeviceId().equals(deviceId)) {
                return false;
            }
            // A fresh prompt view is inflated for each dialog, so its buttons capture this tile's
            // view and this dialog.
            recordingPromptView = LayoutInflater.from(activity).inflate(R.layout.recording_video_propmt_layout, null, false);
            // 根据屏幕方向选择宽度
            int promptWidth = activity.orientationStatus == Configuration.ORIENTATION_PORTRAIT
                    ? activity.mDisplayWidth
                    : activity.mDisplayHeight;
            setRecordingLayoutWidth(promptWidth);
            AlertDialog dialog = new AlertDialog.Builder(activity, com.hm.base.R.style.dialogNoBg).create();
            dialog.show();
            // 取消按钮
            recordingPromptView.findViewById(com.torrelia.prompttone.R.id.cancel).setOnClickListener(v -> dismissDialog(dialog, v));
            // 确定按钮
            recordingPromptView.findViewById(R.id.yes).setOnClickListener(v -> onRecordStopConfirmed(view, dialog, v));

            TextView recordingMessageText = (TextView) recordingPromptView.findViewById(R.id.msg);
            String deviceLocaldevice_localrecording_tips = activity.getString(com.hm.adbase.R.string.device_localrecording_tips);
            String devName ;
            // The message names the currently selected device, or the default new-device name when
            // nothing is selected.
            if (TextUtils.isEmpty(activity.getCurrentDeviceId()))
                devName = activity.getString(com.hm.adbase.R.string.default_new_device_name);
            else devName = activity.getCurrentSelectVideo(activity.getCurrentDeviceId()).deviceName;
            String format = String.format(deviceLocaldevice_localrecording_tips, devName);
            recordingMessageText.setText(format);

            Window window = dialog.getWindow();
            // The content view is set after show(), and the window is then widened to match its
            // parent's width.
            window.setContentView(recordingPromptView);
            // 调整宽度为全屏
            android.view.WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        } else {   //未录屏时点击其他设备
            // A tile that isn't playing gets the selection outline on its online view before the
            // click is handled.
            if (!isVideoPlaying()) {
                findViewByTag("online").setBackgroundResource(R.drawable.device_select_shape);
            }
            handleViewClick(view);
        }
        // Stored for every action that reaches this point, including moves and releases.
        lastTouchTime = now;
        return false;
    }


    /**
     * 处理点击事件（单击）：
     * 1. 切换设备列表动画（deviceListFragmentAnimator）
     * 2. 设置 UI 位置和样式（setRelativeUI）
     * 3. 设置选中状态并开启/关闭音频（sound_switch）
     */
    private void handleViewClick(View view) {
        // Looked up once at the start; the close-button branch reads the SDK camera bean flag
        // instead.
        boolean cameraOpen = DeviceManager.getInstance().isCameraOpen(deviceId);
        // The close, add and offline branches fall through to turn sound on, select the tile and
        // clear the stored sound flag. The last branch selects the tile and returns early.
        if (view.getId() == R.id.colose_video) {
            boolean cameraOpenFlag = getCameraBean(deviceId).isCameraOpenFlag();
            setViewVisibility(true, R.id.colose_video);
            activity.setDisableViewVisible(true);
            activity.setRelativeUI(cameraOpenFlag, view);
            activity.deviceListFragmentAnimator(false);
        } else if (view.getId() == R.id.added_device_img) {
            activity.startForActivity(getPosition());
            setViewVisibility(true, R.id.added_device_img);
            activity.showDeviceCloseRl(false);
            activity.setDisableViewVisible(true);
            activity.setRelativeUI(cameraOpen, view);
        } else if (view.getId() == R.id.online_video) {
            // The toast text depends on whether the device reports 4G support.
            if(ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().isSupport4G())
                ToastUtils.showToast(activity.getString(R.string.warnning_4gdevice_offline));
            else ToastUtils.showToast(activity.getString(com.hm.adbase.R.string.warnning_streamer_offline));
            findViewByTag("online").setBackgroundResource(R.drawable.device_select_shape);
            activity.setDisableViewVisible(true);
            activity.setRelativeUI(false, view);
            activity.deviceListFragmentAnimator(false);
        } else {
            activity.deviceListFragmentAnimator(false);
            activity.showDeviceCloseRl(false);
            activity.setRelativeUI(cameraOpen, view);
            activity.stopSound();
            activity.setSelectStatus(getPosition(), channelId, deviceId);
            activity.setDisableViewVisible(false);
            // Per-device flag stored under "sound_switch" followed by the device ID. When it is
            // true, selecting the tile calls soundOfforOn(false).
            if (EasySharedPrefs.getInstance(activity).getBoolean("sound_switch" + deviceId, false)) {
                activity.soundOfforOn(false);
            }
            return;
        }
        activity.soundOfforOn(true);
        activity.setSelectStatus(getPosition(), channelId, deviceId);
        // Cleared here, so the next time this tile is selected through the last branch,
        // soundOfforOn(false) isn't called.
        EasySharedPrefs.getInstance(activity).putBoolean("sound_switch" + deviceId, false);
    }

    /** 隐藏设备关闭布局 */
    public void hideDeviceCloseLayout() {
        activity.showDeviceCloseRl(false);
        activity.setDisableViewVisible(false);
    }

    /** 录屏中停止录屏的确认对话框的"确定"按钮点击处理 */
    private void onRecordStopConfirmed(View view, AlertDialog dialog, View button) {
        activity.stopRecordVideo(0);
        handleViewClick(view);
        dialog.dismiss();
    }

    /** 启动本地录屏：开始录制 + 更新 UI + 开启计时器 */
    public void startLocalRecord() {
        // Without an SD card nothing starts and the user sees a toast instead.
        if (FileUtil.isSdCardAvailable()) {
            // Removing any pending run first keeps a single timer chain, so starting twice doesn't
            // make the clock advance twice per second.
            mainHandler.removeCallbacks(timerRunnable);
            mainHandler.post(timerRunnable);
            // Static flag, so every tile's onTouch sees the recording and prompts before switching
            // to another tile.
            isRecording = true;
            
            boolean isVersionJpeg = DeviceManager.getInstance().isJpegDevice(deviceId);
            // Example: a JPEG device gets <video dir>/<current time string>_jpeg.mp4, and any
            // other device gets <video dir>/<current time string>.mp4.
            mediaPath = FileUtil.getDir("Care/app_cache/local/video") + "/" + TimeUtils.getCurrentTimeString() + (isVersionJpeg ?
                    "_jpeg" : "") + ".mp4";
            renderView.startLocalRecord(mediaPath, new IRecordMP4Listener() {
                @Override
                public void onRecordResult(int result, String fileName) {
                    // An empty file name counts as a failed save, and both the toast and the stop
                    // are sent to the UI thread. A named file stops the recording on the
                    // callback's own thread and then shows the saved prompt.
                    if (TextUtils.isEmpty(fileName)) {
                        showToastOnUi(com.hm.adbase.R.string.warnning_save_movie_failed);
                        activity.runOnUiThread(() -> onLocalRecordStopped());
                    } else {
                        // 录屏完成
                        onLocalRecordStopped();
                        activity.showRecordPrompt();
                    }
                }
            });
            // Pauses the activity's runnable while recording; onLocalRecordStopped reposts it five
            // seconds after the stop.
            mainHandler.removeCallbacks(activity.getRunnable());
            activity.setRecordUI(true);  // 显示录屏中 UI
            setRecordingVisible(true);
        } else {
            activity.showToast(com.hm.adbase.R.string.sd_card_not_exist);
        }
    }

    /** 停止本地录屏：隐藏 UI + 停止计时器 + 调用 SDK stopLocalRecord */
    public void onLocalRecordStopped() {
        recordPromptLayout.setVisibility(View.GONE);
        mainHandler.removeCallbacks(timerRunnable);
        // Reset so that the next recording's clock starts from zero.
        recordSeconds = 0L;
        mainHandler.postDelayed(activity.getRunnable(), 5000L);
        isRecording = false;
        renderView.stopLocalRecord();
        activity.setRecordUI(false);
    }

    /** 捕获当前视频帧为 Bitmap（不保存文件，只在内存中） */
    public Bitmap captureFrame() {
        // Returns whatever the SDK gives for the current frame; renderView must be set.
        return renderView.captureVideoImage();
    }

    /**  截图流程：生成文件路径 → 保存 Bitmap → 显示提示 */
    public void capturePicture() {
        // The picture path replaces mediaPath, so saving to the album and sharing now target this
        // JPEG.
        mediaPath = FileUtil.getDir("Care/app_cache/local/picture").getAbsolutePath() + "/"
                + TimeUtils.getCurrentTimeString() + ".jpg";
        // This becomes true once compress() succeeds. A later flush or close failure only prints
        // and does not turn the capture into a failure.
        boolean saved = false;
        FileOutputStream fileOutputStream = null;
        File file = null;
        try {
            file = new File(mediaPath);
            fileOutputStream = new FileOutputStream(file);
            // If the SDK returns no frame, compress throws a NullPointerException. The Exception
            // handler catches it, which leaves saved false.
            Bitmap bitmap = renderView.captureVideoImage();
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            try {
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception e8) {
                e8.printStackTrace();
            }
        } catch (Exception e9) {
            e9.printStackTrace();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception e10) {
                    e10.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception e11) {
                    e11.printStackTrace();
                }
            }
            throw th;
        }
        // On failure, any partly written file is deleted, so no empty or truncated JPEG is left in
        // the picture folder.
        if (saved) {
            activity.showCapturePrompt();
        } else {
            activity.showToast(com.hm.adbase.R.string.warnning_save_photo_failed);
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }

    /** 将最近的截图/录屏文件保存到相册 */
    public void saveMediaToAlbum() {
        MediaUtils.saveToAlbum(activity, mediaPath);
    }

    /** Offers the latest capture or recording to the apps that can share it. */
    public void shareFile() {
        ScreenUtils.shareVideo(activity, mediaPath);
    }

    public abstract void setSnapshotVisible(boolean isVisible);

    // The tiles show no talk or mute mark (the activity's control panel does), so by default
    // these change nothing.
    public void setTalkVisible(boolean isVisible) {
    }

    public void setMuteVisible(boolean isVisible) {
    }

    /**
     * Marked to run on the UI thread; like saveCapturedBitmap, it stores the bitmap as this
     * device's screenshot.
     */
    @UiThread
    void showCapturedBitmap(Bitmap bitmap) {
        DeviceScreenshotLoader.getInstance().saveScreenshot(deviceId, bitmap);
    }

    public abstract void refreshView();

    public abstract void onVideoReady();

    public abstract void onStreamChanged(int streamType);

    public abstract void setCurrentStream(int padding);

    public abstract void setStreamType(int type);

    /** 获取该设备默认使用的视频流索引 */
    public int getStreamIndex(String str) {
        // A stream index saved for this device takes priority; -1 means no index was saved.
        int storedIndex = EasySharedPrefs.getInstance(BaseApplication.getInstance()).getInt(deviceId + "one_video_stream", -1);
        if (storedIndex != -1) {
            return storedIndex;
        }
        // 使用SDK API获取摄像头流数量
        int streamCount = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().getStreamCount();
        
        // With no saved choice, a single-stream camera uses index 0. Otherwise high-stream devices
        // get 0 and all others get 1.
        if (streamCount == 1) {
            return 0;
        }
        return !DeviceManager.getInstance().isSupportHighStream(deviceId) ? 1 : 0;
    }

    public abstract void setCameraOpen(boolean cameraOpen);

    /** Reads the camera's open flag and shows or hides the camera-closed overlay to match. */
    public abstract void updateCameraOpenState();

    public abstract void setControlsEnabled(boolean isEnabled);

    /** 摄像头状态变更回调（打开/关闭） */
    public void onCameraStateChanged(boolean z8) {
        // Passes setCameraOpen the inverse of the SDK's camera-open flag for the bound group
        // device.
        setCameraOpen(!ZJViewerSdk.getInstance().newDeviceInstance(localDataBean.getDeviceID()).getCamInfo().isCameraOpenFlag());
        // Only the selected tile reacts when z8 is false: it shows the disable view and outlines
        // its close view.
        if (!TextUtils.isEmpty(activity.getCurrentDeviceId()) && activity.getCurrentDeviceId().equals(deviceId)) {
            if (!z8) {
                activity.setDisableViewVisible(true);
                findViewByTag("coloseView").setBackgroundResource(R.drawable.close_select_shape);
            }
        }
    }

    public abstract void setStatusText(String deviceId);

    public abstract void setLoadingVisible(boolean isVisible);

    /** 设置视频 UI 的可见性（显示/隐藏按钮等）*/
    public abstract void setViewVisibility(boolean isVisible, int viewId);

    public abstract View findViewByTag(String tagId);

    public abstract int getPosition();

    public abstract boolean isVideoPlaying();

    public abstract String getDeviceName2();

    protected abstract boolean checkGroupDevice(LocalDataGroupBean localDataGroupBean);

    public abstract void closeVideo(int position);

    public abstract void bindGroupData(LocalDataGroupBean GroupBean);



    /** 工具方法：在 UI 线程里显示 Toast */
    public void showToastOnUi(int resId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 在屏幕中间显示 Toast
     * 主要是为了将 Toast 文本居中显示
     */
    public static void showCenterToast(Context context, String text) {
        Toast toast = Toast.makeText(context.getApplicationContext(), (CharSequence) text, Toast.LENGTH_SHORT);
        TextView textView = null;
        // Looks up the platform's toast message TextView. When the toast has no view, or the id
        // isn't found in it, the text keeps its default gravity.
        int identifier = Resources.getSystem().getIdentifier("message", "id", "android");
        if (toast.getView() != null) {
            textView = (TextView) toast.getView().findViewById(identifier);
        }
        if (textView != null) {
            textView.setGravity(Gravity.CENTER);
        }
        toast.show();
    }


    /** 关闭 AlertDialog 的工具方法 */
    private static void dismissDialog(AlertDialog alertDialog, View view) {
        // cancel() also runs the dialog's cancel listener, if one is set, before dismissing.
        alertDialog.cancel();
    }

    private void saveCapturedBitmap(Bitmap bitmap) {
        DeviceScreenshotLoader.getInstance().saveScreenshot(deviceId, bitmap);
    }

    public abstract ZJMediaRenderView getRenderView();

    /**
     * Builds a render view that fills its parent and has event interception turned on.
     */
    public ZJMediaRenderView createRenderView() {
        ZJMediaRenderView renderView =  new ZJMediaRenderView(activity);
        renderView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        renderView.setInterceptEvent(true);
        return renderView;
    }


    public abstract ProgressBar getProgressBar();

    public DeviceConfig getDeviceConfig(String deviceId) {
        return DeviceConfigManager.getInstance().getDeviceConfig(deviceId);
    }

    public boolean isDeviceOnline(String deviceId) {
        return DeviceManager.getInstance().isDeviceOnline(deviceId);
    }

    public boolean isSupportHighStream(String deviceId) {
        return DeviceManager.getInstance().isSupportHighStream(deviceId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public CameraBean getCameraBean(String deviceId) {
        // Reads the camera info through the SDK device instance for the given ID, which need not
        // be this helper's bound device.
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo();

    }

}
