package com.torrelia.care.viewer.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum;
import com.evlevio.smarthome.viewer.tools.RvsVideoManager;
import com.evlevio.smarthome.viewer.ui.cameraview.record.CameraView;
import com.evlevio.smarthome.viewer.ui.cameraview.record.SubViewMoveLayout;
import com.evlevio.smarthome.viewer.ui.cameraview.utils.CameraUtils;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.view.MicCallTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.manager.MotionAlarmConfig;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;

import org.androidannotations.annotations.EActivity;
import annotation.ActivityAnnotation;
import org.androidannotations.annotations.ViewById;
import app.annotation.CallEvent;

import kotlin.Pair;

/**
 * Screen for one device's live video. It also receives first-frame, talk-volume, video-rate,
 * failure, config-update and device-status callbacks.
 */
@EActivity
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements
        View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener,
        IDeviceCfgUpdateListener, IDeviceStatusListener {

    @ViewInject
    LinearLayout mic_layout;
    LiveVideoBottomTabView mic_imgBtn;
    @ViewInject
    ConstraintLayout ptz_layout;
    LiveVideoBottomTabView ptz_imgBtn;
    @ViewInject
    RelativeLayout dac_layout;
    @ViewInject
    RelativeLayout land_control_img_rl;
    LiveVideoBottomTabView dac_imgBtn;
    LiveVideoBottomTabView dunction_imgBtn;
    LiveVideoBottomTabView play_back_btn;

    protected String mDeviceId;

    private CameraBean mCameraBean;

    private boolean isAutoVideoCall;

    public boolean fishEyeCamera;

    public boolean playAudio;

    /**
     * Static, so every instance of this activity shares this flag. The most recent
     * initDoubleVideoPlay call decides its value.
     */
    private static boolean isPlayVideo;

    public boolean supportPtz;
    public boolean supportAttachPTZ;

    private ImageView landCameraSwitch;
    private ImageView landMicSwitch;
    @ViewInject
    ImageView landscape_mic_image;

    public boolean isShared;
    public boolean apMode;
    public boolean supportRd;
    private PageFunctionModel pageFunctionModel;

    private IZJViewerDevice viewerDevice;
    private View added_preset_icon;

    public View.OnClickListener voiceClickListener;

    public View.OnClickListener videoCallClickListener;

    public View.OnClickListener hangUpClickListener;

    public View.OnClickListener micSwitchClickListener;

    public View.OnClickListener cameraSwitchClickListener;

    /**
     * Stays at the single mode until initDoubleVideoPlay replaces it with the device's saved mode.
     */
    int currentMode = VideoPlayModeSelector.getSingleMode();
    private MicCallTabView videoCallBtn;  // 视频通话
    private MicCallTabView voiceCallBtn;  // 语音通话
    private MicCallTabView hangUpBtn;     // 停止通话
    private MicCallTabView cameraSwitchBtn; // 切换摄像头
    private MicCallTabView micSwitchBtn; // 切换麦克风
    private CameraView cameraView;
    private SubViewMoveLayout cameraRoot;
    private TextView callTimerTv;
    private TextView landCallTimerTv;

    private RvsVideoManager rvsVideoManager;
    private VideoCallViewModel callViewModel;
    private Group notOpenCallGroup;
    private Group openCallGroup;
    ImmersionModeFragment immersionModeFragment;
    ConstraintLayout double_call_layout;

    private MotionAlarmConfig mDeviceStrategyManager;

    /**
     * Call this after initDoubleVideoPlay, because immersionModeFragment is used below.
     * rvsVideoManager must already be set. Assign the click-listener fields first: each button
     * keeps the listener it is given here, and later reassignment of a field does not reach it.
     */
    private void initCallLayout() {
        // 初始化ViewModel
        callViewModel = new ViewModelProvider(this).get(VideoCallViewModel.class);
        getLifecycle().addObserver(callViewModel);

        // The device id and both flags are captured now, so later changes to these fields are not
        // seen by the view model.
        callViewModel.setCallEvent(new CallEvent.DeviceCallEvent(mDeviceId, isAutoVideoCall, playAudio));
        immersionModeFragment.bindViewModel(callViewModel);
        double_call_layout = findViewById(R.id.double_call_layout);
        notOpenCallGroup = findViewById(R.id.notOpenCallGroup);
        voiceCallBtn = findViewById(R.id.voiceCallBtn);
        voiceCallBtn.setOnClickListener(voiceClickListener);

        videoCallBtn = findViewById(R.id.videoCallBtn);
        videoCallBtn.setOnClickListener(videoCallClickListener);

        openCallGroup = findViewById(R.id.openCallGroup);
        hangUpBtn = findViewById(R.id.hangUpBtn);
        hangUpBtn.setOnClickListener(hangUpClickListener);

        cameraSwitchBtn = findViewById(R.id.cameraSwitchBtn);
        cameraSwitchBtn.setOnClickListener(cameraSwitchClickListener);

        // The landscape control shares the portrait listener, so both orientations switch the
        // camera the same way.
        landCameraSwitch = findViewById(R.id.landCameraSwitch);
        landCameraSwitch.setOnClickListener(cameraSwitchClickListener);

        micSwitchBtn = findViewById(R.id.micSwitchBtn);
        micSwitchBtn.setOnClickListener(micSwitchClickListener);

        landMicSwitch = findViewById(R.id.landMicSwitch);
        landMicSwitch.setOnClickListener(micSwitchClickListener);
        callTimerTv = findViewById(R.id.callTimerTv);
        landCallTimerTv = findViewById(R.id.landCallTimerTv);
        cameraView = findViewById(R.id.cameraView);
        cameraRoot = findViewById(R.id.cameraRoot);

        // The first and second values of the pair go to initData in that order, together with the
        // front camera id.
        Pair<Integer, Integer> pair = rvsVideoManager.getResolutionRatio();
        cameraView.initData(mDeviceId, CameraUtils.INSTANCE.getFrontCameraId(),
                false,
                pair.getFirst(),
                pair.getSecond(),
                rvsVideoManager.getDecAbilityEnum()
                );
        // Observers are attached last, so any callback that runs while registering finds every
        // view field already assigned.
        initCallObserver();
    }

    private void initCallObserver() {
        callViewModel.observeDuration(this, this::onCallDurationChanged);

        callViewModel.observeMessage(this, this::onCallMessageChanged);

        callViewModel.observeFlag(this, this::onCallFlagChanged);

        callViewModel.observeCallState(this::onCallStateChanged);
    }


    /**
     * mCameraBean, pageFunctionModel and added_preset_icon must be set before this runs. In AP
     * mode viewerDevice must be set too.
     */
    private void initDeviceView() {
        if (supportPtz || supportAttachPTZ) {
            ptz_imgBtn.setVisibility(View.VISIBLE);
            // Only native PTZ preselects its tab, and only when no other tab is already selected,
            // so an existing choice is kept.
            if (supportPtz) {
                if (!mic_imgBtn.isSelectStatus() && !dac_imgBtn.isSelectStatus() && !dunction_imgBtn.isSelectStatus()) {
                    ptz_imgBtn.setSelectedStatus(true);
                }
            }
        } else if (fishEyeCamera) {
            // A fisheye camera always forces the PTZ tab and clears every other selection.
            ptz_imgBtn.setVisibility(View.VISIBLE);
            ptz_imgBtn.setSelectedStatus(true);
            mic_imgBtn.setSelectedStatus(false);
            dac_imgBtn.setSelectedStatus(false);
            dunction_imgBtn.setSelectedStatus(false);
            play_back_btn.setSelectedStatus(false);
        } else {
            added_preset_icon.setVisibility(View.GONE);
            land_control_img_rl.setVisibility(View.GONE);
            // Created only in this branch. The PTZ and fisheye paths leave the field unchanged.
            mDeviceStrategyManager = new MotionAlarmConfig(mDeviceId);
            // Any voice-play level above NOT_SUPPORT counts as supported.
            if (mCameraBean.getVoicePlayAbility().intValue() > VoicePlayAbilityEnum.NOT_SUPPORT.intValue()) {
                mic_layout.setVisibility(View.VISIBLE);
                landscape_mic_image.setVisibility(View.VISIBLE);
            } else {
                double_call_layout.setVisibility(View.GONE);
                setMicTabLayoutVisibility(true);
                landscape_mic_image.setVisibility(View.INVISIBLE);
            }
            // Rectify ability reuses the PTZ tab and takes selection over the mic tab.
            if (mCameraBean.supportRectifyAbility()) {
                ptz_imgBtn.setVisibility(View.VISIBLE);
                ptz_layout.setVisibility(View.VISIBLE);
                setMicTabLayoutVisibility(false);
                mic_imgBtn.setSelectedStatus(false);
                ptz_imgBtn.setSelectedStatus(true);
            } else {
                ptz_imgBtn.setVisibility(View.GONE);
                ptz_layout.setVisibility(View.GONE);
                mic_imgBtn.setSelectedStatus(true);
            }
        }
        // This method never sets mic_imgBtn's visibility, so this check depends on the state it
        // already had.
        if (ptz_imgBtn.getVisibility() == View.GONE && mic_imgBtn.getVisibility() == View.GONE) {
            //不具备ptz和双向对轨能力，设置功能的时候默认选中'功能'
            setFunctionFragment(true);
            dunction_imgBtn.setSelectedStatus(true);
        }

        // The dac tab needs all four conditions. A shared device or AP mode always hides it.
        if (!apMode && !isShared && supportRd && pageFunctionModel.getLiveVideo().isIoTSuit()) {
            dac_imgBtn.setVisibility(View.VISIBLE);
        } else {
            dac_imgBtn.setVisibility(View.GONE);
            dac_layout.setVisibility(View.GONE);
        }
        if (apMode) {
            // This only hides the button. Nothing here shows it again, so an earlier GONE
            // persists.
            if (!viewerDevice.getCamInfo().isSupportTFCard()) {
                play_back_btn.setVisibility(View.GONE);
            }
        }
        initIrLed();
    }

    private void initDoubleVideoPlay() {
        currentMode = VideoPlayModeSelector.getPlayModeForDevice(mDeviceId);
        // The fragment must be declared in the layout, because it is dereferenced on the next
        // line.
        immersionModeFragment = (ImmersionModeFragment) getSupportFragmentManager()
                .findFragmentById(R.id.immersion_mode_fragment);
        immersionModeFragment.setOnModeChangeListener(this::onImmersionModeChanged);
        // Video plays in every mode except immersion mode.
        isPlayVideo = currentMode != VideoPlayModeSelector.getImmersionMode();
        selectMode(currentMode);
    }
}
