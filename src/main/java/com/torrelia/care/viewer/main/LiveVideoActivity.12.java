package com.torrelia.care.viewer.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.IoTHubInfo;
import com.evlevio.smarthome.viewer.bean.config.PresetInfo;
import com.evlevio.smarthome.viewer.bean.config.StreamBean;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.I4GNoticeType;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.tools.RvsVideoManager;
import com.evlevio.smarthome.viewer.ui.cameraview.utils.CameraUtils;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.alibc.LedTimerManager;
import com.torrelia.care.viewer.alibc.OldLedTimerManager;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.DeviceScreenshotLoader;
import com.torrelia.framwork.manager.LensManager;
import com.torrelia.framwork.manager.MotionAlarmConfig;
import com.torrelia.framwork.utiles.StatusBarUtil;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import com.torrelia.hubiotmodule.view.RockerView;
import app.annotation.CallGlobals;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import annotation.ActivityAnnotation;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.AnimationRes;
import event.BuyEvent;
import org.androidannotations.annotations.EActivity;

@EActivity()
@ActivityAnnotation()
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {

    @ViewInject
    public ZJMediaRenderView hmMediaRenderView;
    @AnimationInject
    public Animation slide_up_in, slide_up_out, slide_bottom_in, slide_bottom_out;
    public boolean fishEyeCamera, supportRd, supportIRLed, supportWhiteLamp, supportAttachPTZ, supportPtz;
    public boolean isShared;
    public boolean apMode;
    public boolean isLandRockerShowing;
    public boolean isLandZoomShowing;
    private boolean isNvrSubDevice;
    @ViewInject
    RelativeLayout relative_up, title_rl, land_screen_rl, video_bg_rl, land_left_rocker_rl, land_right_rocker_rl;
    ConstraintLayout relative_down;
    @ViewInject
    RockerView rocker_view;
    @ViewInject
    TextView camera_name, double_screen_camera_name, land_camera_name, record_capture_prompt_label, open_device_tv;
    @ViewInject
    SwitchCompat device_switch;
    @ViewInject
    LinearLayout land_record_capture_prompt_layout, device_close_rl;
    @ViewInject
    ImageView last_image_iv;
    @ViewInject
    RelativeLayout double_screen_title_rl;
    ImmersionModeFragment immersionModeFragment;
    protected int mDisplayWidth, mDisplayHeight;
    protected DeviceBean deviceInfo;
    protected String mDeviceId, deviceName, groupId;
    private int channelId;
    protected int orientationStatus = Configuration.ORIENTATION_PORTRAIT;
    double currVideoZoomScale;
    MainHandler mHandler;
    private RvsVideoManager rvsVideoManager;
    private boolean isSupportRvsVideo;
    private CameraBean mCameraBean;
    private boolean isAutoVideoCall, hasMultipleCamera, isDuplex = false; // 是否自动接听
    private boolean isDoubleScreenPlay;
    private boolean zoomDevice;
    private PopupWindow landCallPop;
    private RelativeLayout.LayoutParams video_bg_params;
    private TextView live_direction_recovery_view;
    private PresetInfo presetInfo;
    private DeviceTypeEnum deviceType;
    private IZJViewerDevice viewerDevice;
    private IZJViewerIoT izjViewerIoT;
    private String subDeviceID;
    private LedTimerManager ledTimerManager;
    private OldLedTimerManager oldLedTimerManager;
    private MotionAlarmConfig mDeviceStrategyManager;
    private boolean isOldDevice;
    private LensManager mLensManager;
    private View ptz_ability_layout, added_preset_icon, land_video_ic_buzzer_layout, land_big_zoom, land_small_zoom;
    private AwakeAbilityEnum awakeAbility;
    private ConstraintLayout mDeviceTrafficTips;
    private PageFunctionModel pageFunctionModel;

    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        land_screen_rl = findViewById(R.id.land_screen_rl);
        relative_up = findViewById(R.id.relative_up);
        relative_down = findViewById(R.id.relative_down);
        land_left_rocker_rl = findViewById(R.id.land_left_rocker_rl);
        land_right_rocker_rl = findViewById(R.id.land_right_rocker_rl);
        mDeviceTrafficTips = findViewById(R.id.device_traffic_tips);
        View mVideoPlayModeView = findViewById(R.id.video_paly_mode_iv);
        View mVideoPlayModeBottomView = findViewById(R.id.play_mode_select);
        // 添加蜂鸣按钮
        View buzzer = findViewById(R.id.video_ic_buzzer_group);
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getHumanRegionAbility();
        if (isDoubleScreenPlay) {
            mVideoPlayModeView.setVisibility(View.VISIBLE);
            mVideoPlayModeBottomView.setVisibility(View.VISIBLE);
        } else {
            mVideoPlayModeView.setVisibility(View.GONE);
            mVideoPlayModeBottomView.setVisibility(View.GONE);
        }
        mVideoPlayModeBottomView.setOnClickListener(this);
        mVideoPlayModeView.setOnClickListener(this);
        // The portrait buzzer is hidden in both branches; only the landscape buzzer depends on
        // one-key alarm support.
        if(DeviceAbilityTools.INSTANCE.isSupportOneKeyAlarm(mDeviceId)) {
            buzzer.setVisibility(View.GONE);
            land_video_ic_buzzer_layout.setVisibility(View.VISIBLE);
        }else {
            buzzer.setVisibility(View.GONE);
            land_video_ic_buzzer_layout.setVisibility(View.GONE);
        }
        mLensManager = LensManager.getInstance();
        added_preset_icon = findViewById(R.id.added_preset_icon);
        ptz_ability_layout = findViewById(R.id.ptz_ability_layout);
        live_direction_recovery_view = findViewById(R.id.live_direction_recovery_view);
        camera_name.setText(deviceName);
        double_screen_camera_name.setText(deviceName);
        land_camera_name.setText(deviceName);
        video_bg_params = (RelativeLayout.LayoutParams) video_bg_rl.getLayoutParams();
        if(null != video_bg_params){
            video_bg_params.width = mDisplayWidth;
        }
        // Fish-eye, double-screen and single-screen layouts are mutually exclusive, and fish-eye
        // takes precedence over double-screen.
        if (fishEyeCamera) {
            setAlarmMarginTop(true);
            StatusBarUtil.create(this).setDarkMode(true).applyStatusBar();
            // Window.setStatusBarColor exists only from API 21.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.setStatusBarColor(getResources().getColor(R.color.fish_camera_title_color));
            }
            setFishEyeCameraTitle();
            setDirectionTouchListener();
            rocker_view.setAreaBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rocker_area_bg_fish, null));
        } else if (isDoubleScreenPlay) {
            initHumanRegionUI();
        }
        else {
            double_screen_title_rl.setVisibility(View.VISIBLE);
            title_rl.setVisibility(View.GONE);
            setVideoHeight();
            if (hmMediaRenderView != null) {
                hmMediaRenderView.setVideoScreenMode(getSingleVideoScreenMode());
                hmMediaRenderView.enableGestureZoom(true);
            }
        }
        // Reapplies the params because the width, and possibly the height in setVideoHeight, were
        // changed on the same object above.
        video_bg_rl.setLayoutParams(video_bg_params);
        record_capture_prompt_label.setTextColor(getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) land_record_capture_prompt_layout.getLayoutParams();
        // The landscape prompt width is three fifths of the display height, multiplied before the
        // integer division, e.g. 1080 * 3 / 5 = 648.
        params.width = mDisplayHeight * 3 / 5;
        land_record_capture_prompt_layout.setLayoutParams(params);
        initEvent();
        // The small zoom button zooms out and the big one zooms in.
        ZoomInTouchListener zoomInTouchListener = new ZoomInTouchListener();
        ZoomOutTouchListener zoomOutTouchListener = new ZoomOutTouchListener();
        land_small_zoom.setOnTouchListener(zoomOutTouchListener);
        land_big_zoom.setOnTouchListener(zoomInTouchListener);
        refreshDeviceCloseView(device_close_rl, device_switch, open_device_tv);
        initHmGLMediaView(); //初始化播放控件
        initRockerView();
        setTouchListener();
        // viewerDevice is read here, so loadDeviceConfig must have run before initView.
        List<StreamBean> streamerList = viewerDevice.getCamInfo().getStreamerList();
        // The aspect ratio defaults to 16:9 and is replaced by the first stream's size when both
        // sides are non-zero, which also avoids dividing by zero. For example, 1920x1080 gives
        // about 1.78, so a 600 px high area asks for a 1066 px wide screenshot.
        float width = 0, height = 0, ratio = 16 / 9f;
        if (streamerList != null && streamerList.size() > 0) {
            width = streamerList.get(0).getVideoParam().getVideoWidth();
            height = streamerList.get(0).getVideoParam().getVideoHeight();
        }
        if (width != 0 && height != 0) {
            ratio = width / height;
        }
        // Double-screen mode skips the screenshot placeholder entirely.
        if (!isDoubleScreenPlay) {
            int sHeight = video_bg_params.height;
            int sWidth = (int) (sHeight * ratio);
            if (awakeAbility == null) {
                awakeAbility = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getAwakeAbility();
            }
            // The screenshot placeholder is loaded only when the device lacks the REMOTE_AWAKE bit
            // in its awake-ability mask; remote-awake devices get no cached image here. The
            // ability is fetched lazily only if it was not set earlier.
            if ((awakeAbility.intValue() & AwakeAbilityEnum.REMOTE_AWAKE.intValue()) != AwakeAbilityEnum.REMOTE_AWAKE.intValue()) {
                DeviceScreenshotLoader.getInstance().loadScreenshot(mDeviceId, last_image_iv, sWidth, sHeight);
            }
        }
        if (pageFunctionModel.getLiveVideo().isIoTSuit()) {
            initRecyclerView();
        }
        //4G 设备流量包提示
        if (deviceInfo.isSupport4G() && !is4GDeviceWired()) {
            deviceTrafficTips(mDeviceTrafficTips);
            //流量不足提示
            ZJViewerSdk.getInstance().register4GPackageNoticeListener(new I4GPackageNoticeListener() {
                @Override
                public void on4GPackageNotice(String deviceId, String subId, I4GNoticeType noticeType) {
                    ZJLog.d("on4GPackageNotice", "noticeType = " + noticeType);
                    // Only the expiring and insufficient notices show the tips again. Every notice
                    // type, including the ones with empty branches, still posts the buy event
                    // below.
                    if (noticeType.intValue() == I4GNoticeType.EXPIRING.intValue()) {
                        deviceTrafficTips(mDeviceTrafficTips);
                    } else if (noticeType.intValue() == I4GNoticeType.EXPIRED.intValue()) {
                    } else if (noticeType.intValue() == I4GNoticeType.INSUFFICIENT.intValue()) {
                        deviceTrafficTips(mDeviceTrafficTips);
                    } else if (noticeType.intValue() == I4GNoticeType.DEPLETED.intValue()) {
                    } else if (noticeType.intValue() == I4GNoticeType.CARD_ERROR.intValue()) {
                    }
                    EventBus.getDefault().post(new BuyEvent<>(1013));
                }
            });
        }
        initMonitorTimePeriodEvent();
        setFunctionFragment(false);
        initPresetLayout();
        initDeviceView();
    }

    protected void initValue(Intent intent) {
        isNvrSubDevice = intent.getBooleanExtra("intent_sub_device", false);
        subDeviceID = intent.getStringExtra("intent_sub_device_id");
        groupId = intent.getStringExtra("groupId");
        deviceName = intent.getStringExtra("device_name");
        // Defaults to -1 when the extra is absent.
        channelId = intent.getIntExtra("intent_sub_device_channel_id", -1);
        // The device id must be read before the lines below, because the play mode, sharing and
        // fish-eye flags are all looked up by it.
        mDeviceId = intent.getStringExtra("deviceId");
        isAutoVideoCall = intent.getBooleanExtra("autoVideoCall", false);
        isDoubleScreenPlay = VideoPlayModeSelector.isDoubleScreenPlay(mDeviceId);
        isShared = DeviceManager.getInstance().isSharedDevice(mDeviceId);
        apMode = intent.getBooleanExtra("ap_mode", false);
        ZJLog.i("LiveVideoActivity", "deviceId:" + mDeviceId + ",isShared:" + isShared + ",apMode:" + apMode);
        CallGlobals.setCallingTime(mDeviceId);
        fishEyeCamera = DeviceManager.getInstance().isFishEyeCamera(mDeviceId);
        NotificationManager.getInstance().setWeakNotice(true);
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        deviceInfo = device.getDeviceInfo();
        presetInfo = device.getPresetInfo();
        deviceType = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getDeviceType();
        CameraBean mCamera = device.isZoomDevice() ? device.getCameraBean(true) : device.getCamInfo();
        // The camera bean comes from the zoom camera on zoom devices. Digital zoom is bit 2 of the
        // zoom ability: without it the scale stays at 1, and with it a stored zoom of 0 also falls
        // back to 1.
        if (mCamera.getZoomAbility() == 0) // 不支持数字放大
            currVideoZoomScale = 1;
        else if ((mCamera.getZoomAbility() & 2) == 2) // 支持数字放大
            currVideoZoomScale = mCamera.getCurZoom() != 0 ? mCamera.getCurZoom() : 1;
        else
            currVideoZoomScale = 1;
        int camCount = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceCamCount();
        int workType = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceWorkType();
        // The device counts as multi-camera only when it reports more than one camera and its work
        // type is 0.
        hasMultipleCamera = camCount > 1 && workType == 0;
        rvsVideoManager = new RvsVideoManager(mDeviceId);
        // RVS video needs both device support and a local camera; either one missing disables it.
        isSupportRvsVideo = rvsVideoManager.isSupportRvsVideo() && CameraUtils.INSTANCE.checkCameraHardware();
    }

    protected void loadDeviceConfig(String deviceId) {
        izjViewerIoT = ZJViewerSdk.getInstance().newIoTInstance(deviceId);
        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        zoomDevice = viewerDevice.isZoomDevice();
        mCameraBean = viewerDevice.getCameraBean(true);
        isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        isDuplex = DeviceAbilityTools.INSTANCE.isDuplex(mDeviceId);
        // Only one LED timer manager is created, so the other one stays null for this device.
        if (isOldDevice) {
            oldLedTimerManager = new OldLedTimerManager(mDeviceId);
        } else {
            ledTimerManager = new LedTimerManager(mDeviceId);
        }
        mDeviceStrategyManager = new MotionAlarmConfig(mDeviceId);
        // deviceInfo is reloaded here by the deviceId argument, while viewerDevice above uses
        // mDeviceId.
        deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo();
        // The name falls back from the intent extra to the device info and then to the default
        // string, so it is never empty after this block.
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = deviceInfo.getDeviceName();
            if (TextUtils.isEmpty(deviceName))
                deviceName = getString(R.string.default_new_device_name);
        }
        // immersionModeFragment must already exist when this method runs.
        immersionModeFragment.setDeviceName(deviceName);
        CameraBean camInfo = viewerDevice.getCamInfo();
        InnerIoTInfo innerIoTInfo = izjViewerIoT.getInnerIoTInfo();
        IoTHubInfo ioTHubInfo = izjViewerIoT.getIoTHubInfo();
        // Hub support counts as present if the hub is either supported or currently connected.
        supportRd = ioTHubInfo.isSupportHub() || ioTHubInfo.isHubConnect();
        supportIRLed = camInfo.isSupportIRLed();
        supportWhiteLamp = innerIoTInfo.isSupportWhiteLamp();
        supportAttachPTZ = innerIoTInfo.isSupportAttachPtz();
        supportPtz = camInfo.isSupportPtz();
        ZJLog.e(BaseActivity.TAG, "supportRd:" + supportRd + ",supportIRLed:" + supportIRLed + ",supportWhiteLamp:" + supportWhiteLamp
                + ",supportAttachPTZ:" + supportAttachPTZ + ",supportPtz:" + supportPtz);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Light timing is reloaded only for this result code and only when result data came back.
        if (resultCode == 2020 && data != null) {
            getLightInterval();

        }
    }

    /**
     * This does nothing outside landscape. When the bars are hidden it shows them and schedules
     * the runnable after 5 s. When they are shown it hides them and cancels that runnable.
     */
    public void landscapeViewAnimate() {
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            if (relative_up.getVisibility() == View.GONE) {
                // While the rocker or zoom overlay is showing, the bars are not animated, but the
                // delayed runnable is still posted.
                if (!isLandRockerShowing && !isLandZoomShowing) {
                    relative_up.startAnimation(slide_up_in);
                    relative_up.setVisibility(View.VISIBLE);
                    relative_down.startAnimation(slide_bottom_in);
                    relative_down.setVisibility(View.VISIBLE);
                    checkCallTimerMargin(true);
                }
                mHandler.postDelayed(runnable, 5000L);
                // orientationStatus is updated only on the show path.
                orientationStatus = Configuration.ORIENTATION_LANDSCAPE;
            } else {
                // The landscape call popup is dismissed whenever the bars are toggled off, even if
                // an overlay keeps them visible.
                if (landCallPop != null && landCallPop.isShowing()) {
                    landCallPop.dismiss();

                }
                if (!isLandRockerShowing && !isLandZoomShowing) {
                    relative_up.startAnimation(slide_up_out);
                    relative_up.setVisibility(View.GONE);
                    relative_down.startAnimation(slide_bottom_out);
                    relative_down.setVisibility(View.GONE);
                    checkCallTimerMargin(false);
                }

                mHandler.removeCallbacks(runnable);
            }
        }
    }
}
