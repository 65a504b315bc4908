package com.torrelia.care.viewer.main;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.evlevio.smarthome.viewer.ui.cameraview.record.CameraView;
import com.evlevio.smarthome.viewer.ui.cameraview.record.SubViewMoveLayout;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.alibc.WhiteLightTimePeriodManager;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.tools.DensityUtils;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.utiles.StatusBarUtil;
import com.torrelia.framwork.utiles.TimeUtils;
import com.torrelia.framwork.view.BatteryView;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import app.callback.SuccessAdapter;
import app.helper.PageFunctionHelper;
import java.lang.ref.WeakReference;

import org.androidannotations.annotations.res.AnimationRes;
import org.androidannotations.annotations.ViewById;
import annotation.ActivityAnnotation;
import org.androidannotations.annotations.EActivity;

@EActivity
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity
        implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback,
        ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener,
        IDeviceStatusListener {

    private static boolean isPlayVideo;

    private static int time = 5;

    // 标记是否 电池电量为低电量
    private boolean isLowPower = false;

    public boolean isLandZoomShowing = false, isLandRockerShowing = false;

    public View.OnClickListener voiceClickListener;

    public View.OnClickListener videoCallClickListener;

    ActivityHandler mHandler;

    private RecordingTimeRunnable mTimeRunnable;

    private WhiteLightTimePeriodManager mWhiteLightTimePeriodMannage;

    private PageFunctionModel pageFunctionModel;

    public boolean supportWhiteLamp = false;

    protected int lightInterval;

    private DialogManager mLoadingDialog;

    private ImageView not_electricity;

    private BatteryView batteryView3;

    private ImageView vertical_not_electricity;

    private BatteryView vertical_batteryView3;

    private AppCompatTextView land_video_ic_buzzer_countdown;

    private PopupWindow landCallPop;

    private AppCompatImageView load_video_img_icon;

    private RelativeLayout.LayoutParams video_bg_params;

    @ViewInject
    public ZJMediaRenderView hmMediaRenderView;

    ImmersionModeFragment immersionModeFragment;

    protected int mDisplayWidth;

    protected int mDisplayHeight;

    protected String mDeviceId;

    protected String sharePath;

    /**
     * 1 equals Configuration.ORIENTATION_PORTRAIT.
     */
    protected int orientationStatus = 1;

    @ViewInject
    ImageButton light_imgBtn;

    @ViewInject
    RelativeLayout relative_up;

    ConstraintLayout relative_down;

    @ViewInject
    RelativeLayout video_bg_rl;

    @ViewInject
    ImageView land_control_img;

    @ViewInject
    RelativeLayout land_control_img_rl;

    @ViewInject
    RelativeLayout land_left_rocker_rl;

    @ViewInject
    RelativeLayout land_right_rocker_rl;

    @ViewInject
    LinearLayout quality_btn_ll;

    @AnimInject
    public Animation slide_bottom_in;

    @AnimInject
    public Animation slide_up_alpha_out;

    @AnimInject
    public Animation slide_up_in;

    private View land_zoom_layout;

    private View mHuman_region_title_rl;

    public boolean deviceOpenFlag;

    protected DeviceBean deviceInfo;

    private boolean isDoubleScreenPlay;

    private boolean hasMultipleCamera;

    private boolean zoomDevice;

    private IZJViewerDevice viewerDevice;

    private CameraBean mCameraBean;

    private SubViewMoveLayout cameraRoot;

    private CameraView cameraView;

    private CheckBox change_inner_video_mode;

    private CheckBox move_position_3D;

    private CheckBox navigation_3d;

    private View navigation_3d_view;

    int currentMode = VideoPlayModeSelector.getSingleMode();


    /**
     * Advances the recording clock by one second per tick and shows it in both the normal view and
     * the immersion fragment. It keeps itself going by re-posting on mHandler, so it stops only
     * when isPause is seen.
     */
    private static class RecordingTimeRunnable implements Runnable {

        private LiveVideoActivity activity;

        public RecordingTimeRunnable(LiveVideoActivity activity) {
            WeakReference<LiveVideoActivity> weekRefrence = new WeakReference<>(activity);
            this.activity = weekRefrence.get();
        }

        @Override
        public void run() {
            // currentSecond holds milliseconds: after 65 ticks it is 65000, and that is what
            // formatElapsed receives.
            activity.currentSecond = activity.currentSecond + 1000;
            String formatElapsedTime = TimeUtils.formatElapsed(activity.currentSecond);
            activity.recording_time_tv.setText(formatElapsedTime);
            // Once paused, no further tick is posted, so resuming needs a new post of this
            // runnable. The immersion fragment still gets the value from this last tick.
            if (!activity.isPause) {
                activity.mHandler.postDelayed(this, 1000);
            }

            activity.immersionModeFragment.updateRecordingTime(formatElapsedTime);
        }
    }

    /**
     * Negative values hide the countdown, zero and above show it. The text is set either way, so
     * -1 leaves "-1s" in the hidden view. A null Integer throws on unboxing.
     */
    private void updateBuzzerCountdown(Integer time) {
        if (time > -1) {
            land_video_ic_buzzer_countdown.setVisibility(View.VISIBLE);
        } else {
            land_video_ic_buzzer_countdown.setVisibility(View.GONE);
        }
        land_video_ic_buzzer_countdown.setText(time + "s");
    }


    private void adjustQualityButtonMargin() {
        setZoomIconLayout(currentMode);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) quality_btn_ll.getLayoutParams();
        // Half the video area height plus 15dp: with a 600px area and 15dp = 30px the margin is
        // 330px. Before layout the height is 0 and only the 15dp remains.
        params.bottomMargin = video_bg_rl.getHeight() / 2 + DensityUtils.dip2px(LiveVideoActivity.this, 15.0F);
        quality_btn_ll.setLayoutParams(params);
    }


    /**
     * Converts the MJPEG MP4 at sharePath to H.264 at destPath. If the conversion fails, the
     * unconverted file at sharePath is opened instead.
     */
    private void convertAndShareVideo(String destPath, Activity activity) {
        boolean ret;
        ret = ZJViewerSdk.getInstance().getStreamInstance().formatMp4MJpegToH264(sharePath,
                destPath);
        ZJLog.i(TAG, "formatMp4MJpegToH264"
                + " srcPath = " + sharePath
                + ", destPath = " + destPath + ", ret = " + ret);
        // Posted to the UI thread because the share state touches views and this method may run on
        // another thread.
        runOnUiThread(() -> refreshShareState());
        ScreenUtils.openFile(activity, ret ? destPath : sharePath);
    }

    private void hideDoubleScreenTitle() {
        mHuman_region_title_rl.setAnimation(slide_up_alpha_out);
        mHuman_region_title_rl.setVisibility(View.GONE);
    }

    private void onVideoCallDialogClick(DialogManager dialogManager, View v) {
        videoCallClickListener.onClick(v);
        dialogManager.dismiss();
    }

    private void onVoiceCallDialogClick(DialogManager dialogManager, View v) {
        voiceClickListener.onClick(v);
        dialogManager.dismiss();
    }


    private void onLandVideoCallClick(View v) {
        videoCallClickListener.onClick(v);
        landCallPop.dismiss();
    }

    private void onLandVoiceCallClick(View v) {
        voiceClickListener.onClick(v);
        landCallPop.dismiss();
    }

    /**
     * Starts live video after low-power wake. Only on success does it clear isLowPower, install
     * the tap handler on the render view and, if the device is open, start playback.
     */
    private void lowPowerStartVideo() {
        load_video_img_icon.setVisibility(View.GONE);// 启动播放视频
        DeviceManager.getInstance().startLiveVideo(mDeviceId,false, new SuccessAdapter() {
            @Override
            public void execute() {
                isLowPower = false;
                getDeviceNetworkStatus(3);
                hmMediaRenderView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        landscapeViewAnimate();
                        CameraBean camInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId)
                                .getCamInfo();
                        camInfo.getHumanRegionAbility();
                        int rectifyAbility = camInfo.getRectifyAbility();
                        // Only the value 1 counts as rectify support.
                        boolean isSupportRectify = rectifyAbility == 1;

                        // The title is shown for rectify-capable cameras, or for double-screen
                        // play when this device's saved mode is not single.
                        if (isSupportRectify || (isDoubleScreenPlay && VideoPlayModeSelector.getPlayModeForDevice(mDeviceId)
                                != VideoPlayModeSelector.getSingleMode())) {
                            showDoubleScreenTitle();
                        }
                    }
                });
                if (deviceOpenFlag) {
                    startVideo();
                }
            }
        });
    }

    private void pauseElectronicCruise() {
        if (mCameraBean != null && mCameraBean.supportRectifyAbility() && !TextUtils.isEmpty(mDeviceId)
                && hmMediaRenderView != null)
            hmMediaRenderView.stopAutoPtzMove();
    }

    /**
     * Landscape pins the camera view to the left, vertically centred. Portrait pins it right with
     * a mode-dependent top margin. In any other mode, or with no immersion fragment, the previous
     * margin is kept.
     */
    private void reLayoutCameraView() {
        if (cameraView == null) {
            return;
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cameraView.getLayoutParams();
        if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
            lp.topMargin = 0;
            lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        } else {
            lp.gravity = Gravity.END;
            int margins;
            // 单画面模式
            if (currentMode == VideoPlayModeSelector.getSingleMode()) {
                // Centres a 120dp-tall view in the video area, then drops it 44dp. At density 2
                // with height 600px this gives (600-240)/2 + 88 = 268.
                margins = (int) ((video_bg_params.height - getResources().getDimension(R.dimen.dp_120)) / 2);
                lp.topMargin = margins + (int) getResources().getDimension(R.dimen.dp_44);
                // 双画面模式
            } else if (currentMode == VideoPlayModeSelector.getDoubleMode()) {
                margins = (int) getResources().getDimension(R.dimen.dp_52);
                lp.topMargin = margins;
            } else if (immersionModeFragment != null && currentMode == VideoPlayModeSelector.getImmersionMode()) {
                Rect rect = immersionModeFragment.getVideoRect();
                // Integer division runs first, for example width 1080 gives 1080/16 = 67, then
                // 67*9*2/2 = 603, then (603-240)/2 = 181 at density 2.
                int centerPosotion = (int) (((int) (mDisplayWidth / 16 * 9 * 2) / 2) - getResources().getDimension(R.dimen.dp_120)) / 2;
                if (rect.top != 0) {
                    lp.topMargin = (int) (rect.top - getResources().getDimension(R.dimen.dp_27) + centerPosotion);
                } else {
                    // With rect.top at 0 the video is taken as vertically centred, so the margin
                    // is half the leftover height plus 27dp.
                    lp.topMargin = (int) ((mDisplayHeight - (rect.bottom - rect.top)) / 2 + getResources().getDimension(R.dimen.dp_27));
                }
            }
        }
        cameraView.setLayoutParams(lp);
    }

    private void reLayoutCameraViewPassivity() {
        // Skips relayout while the picture-in-picture camera root is absent or not visible.
        if (cameraRoot == null || cameraRoot.getVisibility() != View.VISIBLE) {
            return;
        }
        reLayoutCameraView();
    }


    /**
     * Keeps the landscape and vertical battery icons in step. INVISIBLE keeps the icon's space in
     * the layout, while GONE, used when the device has no battery, removes it.
     */
    private void refrenshDeviceStatus() {

        refreshLandCameraUIStatus(viewerDevice.getCameraID(true));
        if (deviceInfo.isPowerSupply()) {
            if (deviceInfo.isHasBattery()) {
                not_electricity.setVisibility(View.VISIBLE);
                vertical_not_electricity.setVisibility(View.VISIBLE);
                batteryView3.setVisibility(View.INVISIBLE);
                vertical_batteryView3.setVisibility(View.INVISIBLE);
            } else {
                not_electricity.setVisibility(View.GONE);
                vertical_not_electricity.setVisibility(View.GONE);
                batteryView3.setVisibility(View.GONE);
                vertical_batteryView3.setVisibility(View.GONE);
            }
        } else {
            if (deviceInfo.isHasBattery()) {
                // A level of 0 or below shows the no-electricity icon instead of the battery
                // gauge.
                if (deviceInfo.getPowerLevel() > 0) {
                    batteryView3.setVisibility(View.VISIBLE);
                    batteryView3.setPower(deviceInfo.getPowerLevel());
                    not_electricity.setVisibility(View.INVISIBLE);
                    vertical_batteryView3.setVisibility(View.VISIBLE);
                    vertical_batteryView3.setPower(deviceInfo.getPowerLevel());
                    vertical_not_electricity.setVisibility(View.INVISIBLE);
                } else {
                    batteryView3.setVisibility(View.INVISIBLE);
                    not_electricity.setVisibility(View.VISIBLE);
                    vertical_batteryView3.setVisibility(View.INVISIBLE);
                    vertical_not_electricity.setVisibility(View.VISIBLE);
                }
            } else {
                not_electricity.setVisibility(View.GONE);
                batteryView3.setVisibility(View.GONE);
                vertical_not_electricity.setVisibility(View.GONE);
                vertical_batteryView3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Bit 0 of getSupport3dpositon enables 3D navigation and bit 1 enables 3D move positioning.
     * Bit 1 hides the navigation controls, so a value of 3 shows only move positioning. Whenever
     * either feature is active on the current camera, the landscape PTZ control is disabled.
     */
    private void refreshLandCameraUIStatus(int cid) {
        if (hasMultipleCamera) {
            change_inner_video_mode.setVisibility(View.VISIBLE);
        } else {
            change_inner_video_mode.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mDeviceId)) {
            CameraBean camInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo(cid);
            int currentCid = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCameraID(false);
            boolean enablePtz = true;
            boolean isCurrentCam = false;
            // 3D  navigation
            if ((camInfo.getSupport3dpositon() & 1) == 1) {
                isCurrentCam = currentCid == cid;
                navigation_3d.setVisibility(View.VISIBLE);
                navigation_3d_view.setVisibility(View.VISIBLE);
                navigation_3d_view.setOnClickListener(view -> {
                    onNavigation3dViewClick(view);
                });
                if (isCurrentCam) {
                    navigation_3d.setEnabled(true);
                    // The overlay takes taps only while the checkbox is disabled, so a tap on the
                    // inactive camera reaches onNavigation3dViewClick.
                    navigation_3d_view.setClickable(false);
                    // 变焦设备 3D导航开启时   不再支持手势变倍
                    if (zoomDevice) {
                        hmMediaRenderView.enableGesturePtz(false);
                        enablePtz = false;
                    }
                } else {
                    navigation_3d.setEnabled(false);
                    navigation_3d_view.setClickable(true);
                    if (zoomDevice) {
                        hmMediaRenderView.enableGesturePtz(true);
                    }
                }
                // Every refresh leaves 3D navigation unchecked.
                if (navigation_3d.isChecked()) {
                    navigation_3d.setChecked(false);
                }
                hmMediaRenderView.setZoomUseBottomGLRenderer(true);
            }
            // 3D移动定位
            if ((camInfo.getSupport3dpositon() & 2) == 2) {
                move_position_3D.setVisibility(View.VISIBLE);
                navigation_3d.setVisibility(View.GONE);
                navigation_3d_view.setVisibility(View.GONE);
                // Zoom devices require the current camera to match. Otherwise any non-zero camera
                // id counts as current.
                if (viewerDevice.isZoomDevice()) {
                    isCurrentCam = currentCid == cid;
                } else {
                    isCurrentCam = cid != 0;
                }
                if (isCurrentCam) {
                    move_position_3D.setEnabled(true);
                    move_position_3D.setChecked(false);
                    enablePtz = false;
                } else {
                    move_position_3D.setEnabled(false);
                    move_position_3D.setChecked(false);
                }
            } else {
                move_position_3D.setVisibility(View.GONE);
            }
            if (enablePtz) {
                land_control_img_rl.setEnabled(true);
                land_control_img.setImageResource(R.drawable.land_control_image_off);

            } else {
                land_control_img_rl.setEnabled(false);
                land_control_img.setImageResource(R.mipmap.land_control_image_unenable);
            }
        }
        if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            isLandRockerShowing = false;
            land_left_rocker_rl.setVisibility(View.GONE);
            land_right_rocker_rl.setVisibility(View.GONE);
            land_zoom_layout.setVisibility(View.GONE);
            // isLandRockerShowing was just set false, so only a showing zoom panel keeps the bars
            // hidden.
            if (!isLandRockerShowing && !isLandZoomShowing) {
                relative_up.startAnimation(slide_up_in);
                relative_up.setVisibility(View.VISIBLE);
                relative_down.startAnimation(slide_bottom_in);
                relative_down.setVisibility(View.VISIBLE);
            }
            // Removing first leaves a single pending auto-hide, 5 seconds after the latest
            // refresh.
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 5000);
        }
    }

    private void selectLightImgButIcon() {    //选择光管的灯图标
        if (supportWhiteLamp) {
            EnergyInfoBean energyInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getEnergyInfo();
            // In super-low-energy mode the light button is disabled, but its icon is still updated
            // below.
            if (energyInfo != null && energyInfo.isSupportModeAbility() && energyInfo.getCurModelId() == EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue()) {
                light_imgBtn.setEnabled(false);
            } else {
                light_imgBtn.setEnabled(true);
            }
            int intervalTime = -1;
            // 白光灯亮灯时长模式
            switch (lightInterval) {
                // Interval codes 100 to 103 select an icon. Any other value leaves the current
                // icon unchanged.
                case 100:
                    intervalTime = R.drawable.light_one;
                    break;
                case 101:
                    intervalTime = R.drawable.light_three;
                    break;
                case 102:
                    intervalTime = R.drawable.light_six;
                    break;
                case 103:
                    intervalTime = R.drawable.light_ten;
                    break;
            }
            if (-1 != intervalTime) {
                light_imgBtn.setImageResource(intervalTime);
            }
        }
    }
    /**
     * Rebuilds the render view and the per-screen helpers for the given mode. currentMode is
     * assigned last, so code run from initView still sees the previous mode.
     */
    private void selectMode(int mode) {
        video_bg_rl = findViewById(R.id.video_bg_rl);
        View view = hmMediaRenderView;
        if (view != null) {
            ((ViewGroup) (view.getParent())).removeView(view);
            hmMediaRenderView = null;
        }
        hmMediaRenderView = new ZJMediaRenderView(this, mDeviceId);
        hmMediaRenderView.setGunAndBallCamera(hasMultipleCamera);
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        hmMediaRenderView.setLayoutParams(layoutParams);
        // Must follow creation of the new render view, since this attaches it to a container.
        selectPlayModel(mode);
        mHandler = new ActivityHandler(this);
        mTimeRunnable = new RecordingTimeRunnable(this);
        mLoadingDialog = DialogManager.getInstance();
        pageFunctionModel = PageFunctionHelper.getPageFunctionModel(this);
        time = 5;
        mWhiteLightTimePeriodMannage = WhiteLightTimePeriodManager.getInstance(BaseApplication.getInstance(), mDeviceId);
        loadDeviceConfig(mDeviceId);
        initFindVeiws();
        initView();
        boolean isClickNotify = getIntent().getBooleanExtra("intent_click_notifacetion", false);
        ZJLog.e(TAG, "onCreate  isClickNotify = " + isClickNotify);
        // 点击通知栏进入时直接竖屏显示
        if (isClickNotify) {
            setOrientationPortrait();
        }
        settingGotoPageable(mDeviceId);
        currentMode = mode;
    }
    /**
     * Immersion mode hands the render view to the fragment and empties the normal container. The
     * other modes attach it to video_bg_rl and hide the fragment. The status bar is switched
     * between dark and light to match.
     */
    private void selectPlayModel(int mode) {
        if (mode == VideoPlayModeSelector.getImmersionMode()) {
            immersionModeFragment.setupPlayer(mDeviceId, hmMediaRenderView, isPlayVideo && deviceOpenFlag, hasMultipleCamera);
            if (video_bg_rl != null) {
                video_bg_rl.removeAllViews();
            }
            immersionModeFragment.getView().setVisibility(View.VISIBLE);
            StatusBarUtil.setStatusBarStyle(this, false, R.color.color_000000);
        } else {
            if (mode == VideoPlayModeSelector.getSingleMode()) {
                hmMediaRenderView.setVideoScreenMode(getSingleVideoScreenMode());
            } else {
                hmMediaRenderView.setVideoScreenMode(getDoubleVideoScreenMode());
            }
            // Attaches only to an empty container. It first detaches the view from any current
            // parent, such as the immersion fragment, to avoid the addView exception.
            if (video_bg_rl.getChildCount() == 0) {
                ViewGroup parent = (ViewGroup) hmMediaRenderView.getParent();
                if (parent != null) {
                    parent.removeView(hmMediaRenderView);
                }
                video_bg_rl.removeAllViews();
                video_bg_rl.addView(hmMediaRenderView);
            }
            // isPlayVideo is static, so the value outlives this activity instance and is read by
            // the next one.
            isPlayVideo = true;
            immersionModeFragment.getView().setVisibility(View.GONE);
            StatusBarUtil.setStatusBarStyle(this, true, R.color.color_FFFFFF);
        }
    }

    /**
     * Dispatches capture results (200 saved, 400 failed) and the infrared auto-mode result (303).
     * Any other code is ignored.
     */
    protected static class ActivityHandler extends Handler {
        private LiveVideoActivity activity;

        public ActivityHandler(LiveVideoActivity activity) {
            WeakReference<LiveVideoActivity> weekRefrence = new WeakReference<>(activity);
            this.activity = weekRefrence.get();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 截图保存成功
                case 200:
                    activity.showCapturePrompt();
                    if (activity.immersionModeFragment != null) {
                        activity.immersionModeFragment.onCaptureSuccess();
                    }
                    break;
                // 截图保存失败
                case 400:
                    activity.showToast(R.string.warnning_save_photo_failed);
                    break;
                // 红外灯自动模式结果
                case 303:
                    // msg.obj must be a non-null Boolean. Anything else throws here.
                    activity.irAuto = (boolean) msg.obj;
                    break;
            }
        }
    }

}
