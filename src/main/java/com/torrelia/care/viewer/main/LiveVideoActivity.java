package com.torrelia.care.viewer.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.QuariZoBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.view.MicCallTabView;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.manager.AppConfig;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.FastClickChecker;
import com.torrelia.framwork.utiles.NumberFormatter;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.annotation.CallEvent;
import app.annotation.CallGlobals;
import annotation.ActivityAnnotation;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.AnimationRes;
import app.callback.DataCallback;
import app.callback.PairActionListener;

import org.androidannotations.annotations.EActivity;

@ActivityAnnotation
@EActivity
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback,
        ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener,
        IDeviceCfgUpdateListener, IDeviceStatusListener {

    private View added_preset_icon;
    @AnimInject
    public Animation alpha_out;
    public boolean apMode;
    private VideoCallViewModel callViewModel;
    @ViewInject
    View control_content_layout;
    double currVideoZoomScale;
    @ViewInject
    TextView current_quality_tv;
    LiveVideoBottomTabView dac_imgBtn;
    @ViewInject
    RelativeLayout dac_layout;
    protected DeviceBean deviceInfo;
    LiveVideoBottomTabView dunction_imgBtn;
    private AppCompatTextView electronic_zoom_icon;
    public boolean fishEyeCamera;
    private DialogManager formDeviceCallDialog;
    @ViewInject
    public ZJMediaRenderView hmMediaRenderView;
    private boolean isAutoVideoCall;
    private TextView landCallTimerTv;
    @ViewInject
    TextView land_current_quality_tv;
    @ViewInject
    LinearLayout land_quality_btn_ll;
    @ViewInject
    LinearLayout land_record_capture_prompt_layout;
    private View land_zoom_layout;
    private TextView live_direction_recovery_view;
    private CameraBean mCameraBean;
    private ArrayList<MultilightTimeDataBase> mCurrentMultiLightTime;
    protected String mDeviceId;
    TextView mLiveVideoLenText;
    LiveVideoBottomTabView mic_imgBtn;
    ImageView net_icon;
    TextView network_type;
    public boolean oneStream;
    LiveVideoBottomTabView play_back_btn;
    private PresetFragment presetFragment;
    private View ptz_ability_layout;
    LiveVideoBottomTabView ptz_imgBtn;
    @ViewInject
    ConstraintLayout ptz_layout;
    @ViewInject
    LinearLayout quality_btn_ll;
    @ViewInject
    LinearLayout record_capture_prompt_layout;
    LinearLayout traffic_and_signals;
    ImageView vertical_net_icon;
    TextView vertical_network_type;
    LinearLayout vertical_traffic_and_signals;
    ImageView vertical_wifi_signal_iv;
    private MicCallTabView videoCallBtn;
    private VirtualJoysticTask vrPtzTimerTask;
    ImageView wifi_signal_iv;
    /**
     * Defaults to single mode. Cruise start passes whether the current mode is double mode.
     */
    int currentMode = VideoPlayModeSelector.getSingleMode();
    private boolean mIsSupportScale = false;
    private Timer timer = new Timer();
    private ActivityResultLauncher<Intent> launcher;
    ChangeVideoZoomView.ChangeVideoZoomListener fishEyeZoomListener;

    /**
     * 电子云台任务
     */
    static class VirtualJoysticTask extends TimerTask {
        private VRVirtualJoysticDirection direction;
        private LiveVideoActivity activity;

        public VirtualJoysticTask(VRVirtualJoysticDirection mDirection, LiveVideoActivity activity) {
            this.direction = mDirection;
            WeakReference<LiveVideoActivity> weakReference = new WeakReference<>(activity);
            this.activity = weakReference.get();
        }

        @Override
        public void run() {
            activity.hmMediaRenderView.simulatorVirtualJoysticControl(direction);
        }
    }

    ChangeVideoZoomView.ChangeVideoZoomListener physicalZoomListener;
    ChangeVideoZoomView.ChangeVideoZoomListener changCamZoomListener;
    Runnable scaleResetRunnable;
    public View.OnClickListener voiceClickListener;
    public View.OnClickListener videoCallClickListener;
    public View.OnClickListener hangUpClickListener;
    public View.OnClickListener micSwitchClickListener;
    public View.OnClickListener cameraSwitchClickListener;

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so the
     * launcher is registered during construction and not in a click handler.
     */
    public LiveVideoActivity() {
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onLaunchResult(result));
        fishEyeZoomListener = new LiveVideoFishEyeZoomListener(this);
        physicalZoomListener = new LiveVideoPhysicalZoomListener(this);
        changCamZoomListener = new LiveVideoCamZoomListener(this);
        scaleResetRunnable = () -> resetZoomScale();
        voiceClickListener = view -> onVoiceClick(view);
        videoCallClickListener = view -> onVideoCallClick(view);
        hangUpClickListener = view -> onHangUpClick(view);
        micSwitchClickListener = view -> onMicSwitchClick(view);
        cameraSwitchClickListener = view -> onCameraSwitchClick(view);
    }

    private void VirtualJoysticControlStart(VRVirtualJoysticDirection type) {
        // Only one joystick task may run at a time. The previous direction is cancelled before a
        // new one is scheduled on the shared timer.
        if (vrPtzTimerTask != null) {
            vrPtzTimerTask.cancel();
        }
        vrPtzTimerTask = new VirtualJoysticTask(type, this);
        // Runs the first step at once, then every 1000 / 30 = 33 ms in integer division, about 30
        // steps a second, until the task is cancelled.
        timer.schedule(vrPtzTimerTask, 0, 1000 / 30);
    }

    private void VirtualJoysticControlStop() {
        if (vrPtzTimerTask != null) {
            vrPtzTimerTask.cancel();
        }
    }

    private void addPresetPosition(Bitmap bmp) {
        PresetModel presetModel = new PresetModel();
        presetModel.setFocalLength(String.valueOf(0.0f));
        presetModel.setDeviceID(mDeviceId);
        // Without a preset fragment, nothing is saved and no toast is shown. The focal length is
        // sent as "0.0".
        if (presetFragment != null) {
            presetFragment.addPreset(this, String.valueOf(0.0f), bmp, new DataCallback<PresetModel>() {
                @Override
                public void onSuccess(PresetModel result) {
                    presetFragment.onPresetAdded(result);
                }

                @Override
                public void onError(int resultCode) {
                    showFaildToast(R.string.save_faild);
                }
            }, apMode);
        }
    }

    /**
     * Type 1 zooms in and any other type zooms out, by 0.1 per call. The result is clamped to the
     * range 1.0 to scale. For example, with scale 2, 1.95 + 0.1 = 2.05 becomes 2.0 and is shown as
     * "2.0x".
     */
    private void changeZoomForSpecified(int type, int scale) {
        if (type == 1) {
            currVideoZoomScale += 0.1;
        } else {
            currVideoZoomScale -= 0.1;
        }
        // The upper bound is checked first, so a value at or above scale never reaches the lower
        // clamp.
        if (currVideoZoomScale >= scale) {
            currVideoZoomScale = scale;
        } else if (currVideoZoomScale <= 1) {
            currVideoZoomScale = 1.0;
        }
        hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(), mCameraBean.getZoomLensId(), 1, type,
                currVideoZoomScale);
        String lenText = NumberFormatter.getInstance().formatOneDecimal(currVideoZoomScale);
        if (mLiveVideoLenText != null)
            mLiveVideoLenText.setText(lenText.concat("x"));
    }

    private void checkAutoOpenVideoCall() {
        // Mic is clicked before video call, the same order used when a device call is accepted.
        // Nothing happens while a call is already active.
        if (isAutoVideoCall && !CallGlobals.isActive()) {
            mic_imgBtn.performClick();
            videoCallBtn.performClick();
        }
    }

    private void checkCallTimerMargin(boolean is_zero) {
        if (landCallTimerTv != null) {
            LinearLayout.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) landCallTimerTv.getLayoutParams();
            // is_zero selects a top margin of -10 dp. Otherwise the margin is +10 dp.
            layoutParams.topMargin = (is_zero ? -1 : 1) * ZJUtil.dp2px(BaseApplication.getInstance(), 10);
            landCallTimerTv.setLayoutParams(layoutParams);
        }
    }

    private void checkElectronicCruise() {
        if (mCameraBean == null || !mCameraBean.supportRectifyAbility() || TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        if (hmMediaRenderView != null) {
            // While the virtual PTZ is moving, the toggle is refused and the stored flag is left
            // unchanged.
            if (hmMediaRenderView.isPtzMoving()) {
                ToastUtils.showToast(this, "电子云台正在操作中...");
                return;
            }
            // Cruise counts as on only when the stored flag is true and the view also reports auto
            // movement. A stored true without movement is treated as off, so the flag stays true
            // and movement starts.
            boolean isSelect = (EasySharedPrefs.getInstance(this).getBoolean(mDeviceId + "ElectronicCruise",
                    false) && hmMediaRenderView.isOpenAutoPtzMove()) ? true : false;
            // The toggled flag is saved under the device id plus "ElectronicCruise" before motion
            // changes. defaultElectronicCruise reads the same key.
            EasySharedPrefs.getInstance(LiveVideoActivity.this).putBoolean(mDeviceId + "ElectronicCruise",
                    !isSelect);
            if (isSelect) {
                hmMediaRenderView.stopAutoPtzMove();
            } else {
                hmMediaRenderView.startAutoPtzMove(currentMode == VideoPlayModeSelector.getDoubleMode());
            }
        }
    }

    private boolean checkFastClick() {
        // Uses a 500 ms window. It returns true when the click comes too soon, and the caller
        // should drop the action.
        boolean fastClick = FastClickChecker.isFastClick(500);
        if (fastClick) {
            ToastUtils.showToast("请勿快速连续点击!");
        }
        return fastClick;
    }

    private void checkNeedShowCurrVideoCallDialog(final EventBean eventBean) {
        if (CallGlobals.isActive()) {
            return;
        }
        // The dialog is built and shown only on the first call. Later calls just re-show the
        // existing instance if it is hidden.
        if (formDeviceCallDialog == null) {
            formDeviceCallDialog = DialogManager.newInstance();
            formDeviceCallDialog.showDefaultDialog(this, new PairActionListener() {
                @Override
                public void onAccept() {
                    // The view model gets the answer first, with 1 for accept and 0 for reject,
                    // and only then is the local call opened.
                    callViewModel.F(new CallEvent.EventReceived(1, eventBean));
                    if (!CallGlobals.isActive()) {
                        mic_imgBtn.performClick();
                        videoCallBtn.performClick();
                    }
                    formDeviceCallDialog.dismiss();
                }

                @Override
                public void onReject() {
                    callViewModel.F(new CallEvent.EventReceived(0, eventBean));
                    formDeviceCallDialog.dismiss();
                }
            });
            formDeviceCallDialog.setTitle(getString(R.string.video_call_pop_title));
            formDeviceCallDialog.setContent(getString(R.string.curr_video_call_push_content));
            formDeviceCallDialog.setLeftButtonText(getString(R.string.hang_up));
            formDeviceCallDialog.setRightButtonText(getString(R.string.doorbell_answer));
            formDeviceCallDialog.setLeftButtonTextColor(R.color.theme_color);
            formDeviceCallDialog.setRightButtonTextColor(R.color.theme_color);
            // The dialog is not cancelable, so it can only be closed through accept or reject.
            formDeviceCallDialog.setCancelable(false);

        } else if (!formDeviceCallDialog.isShowing()) {
            formDeviceCallDialog.show();
        }
    }

    /**
     * Zoom ability is a bit set. Any of bits 1, 2 or 4, or rectify support, shows the zoom icon
     * and returns true. mCameraBean must be non-null.
     */
    private boolean checkShowZoomIcon() {
        if ((mCameraBean.getZoomAbility() & 2) == 2
                || (mCameraBean.getZoomAbility() & 1) == 1
                || (mCameraBean.getZoomAbility() & 4) == 4
                || mCameraBean.supportRectifyAbility()) {
            if (electronic_zoom_icon != null) {
                electronic_zoom_icon.setVisibility(View.VISIBLE);
            }
            return true;
        } else {
            if (electronic_zoom_icon != null) {
                electronic_zoom_icon.setVisibility(View.GONE);
            }
            return false;
        }
    }

    private void clickPtzBtn() {
        land_zoom_layout.setVisibility(mIsSupportScale ? View.VISIBLE : View.GONE);
        ptz_layout.setVisibility(View.VISIBLE);
        // Zoom mode 2 for this device switches the zoom UI into its scale form.
        zoomScaleUI(DeviceManager.getInstance().getZoomMode(mDeviceId) == 2);
        boolean isSupportPreset = ZJViewerSdk.getInstance().getPresetInstance(this).isSupportPreset(mDeviceId);
        boolean isFirstDisplay = DeviceManager.getInstance().isFirstDisplay(mDeviceId);
        // Presets are shown only when the app config, the SDK and the device setting all allow
        // them. The recovery view appears only after the first display. When presets are off, its
        // visibility is left as it was.
        if (AppConfig.obtain(this).isPresetPage() && isSupportPreset && StringUtils.isPresetEnabled(mDeviceId)) {
            added_preset_icon.setVisibility(View.VISIBLE);
            if (!isFirstDisplay) {
                live_direction_recovery_view.setVisibility(View.VISIBLE);
            } else {
                live_direction_recovery_view.setVisibility(View.GONE);
            }
        } else {
            added_preset_icon.setVisibility(View.GONE);
        }
        setMicTabLayoutVisibility(false);
        dac_layout.setVisibility(View.GONE);
        control_content_layout.setVisibility(View.GONE);
        ptz_ability_layout.setVisibility(View.VISIBLE);
        // Only the PTZ tab is marked selected. The other bottom tabs are cleared.
        ptz_imgBtn.setSelectedStatus(true);
        mic_imgBtn.setSelectedStatus(false);
        dac_imgBtn.setSelectedStatus(false);
        dunction_imgBtn.setSelectedStatus(false);
        play_back_btn.setSelectedStatus(false);
        isShowSlidingView(mIsSupportScale);
    }

    private void compareDacInfoList(List<QuariZoBean> ioTList) {
        // the comparator below is not symmetric, so the legacy merge sort is required
        java.lang.System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        Collections.sort(ioTList, new Comparator<QuariZoBean>() {
            @Override
            public int compare(QuariZoBean o1, QuariZoBean o2) {
                int type = o1.getIoTType().intValue();
                o2.getIoTType().intValue();
                if (type == AIIoTTypeEnum.JACK.intValue()) {
                    return -1;
                }
                return 1;
            }
        });
    }

    /**
     * On entry, cruise is only started if the saved flag is true. This method never stops it.
     */
    private void defaultElectronicCruise() {
        if (mCameraBean == null || !mCameraBean.supportRectifyAbility() || TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        if (hmMediaRenderView != null) {
            if (EasySharedPrefs.getInstance(this).getBoolean(mDeviceId + "ElectronicCruise", false)
            ) {
                hmMediaRenderView.startAutoPtzMove(currentMode == VideoPlayModeSelector.getDoubleMode());
            }
        }
    }

    /**
     * mCurrentMultiLightTime must be non-null. Returns the first slot whose policy id matches, or
     * null when none does.
     */
    private MultilightTimeDataBase getCurrentTimeSlot(int currTimeSlot) {
        for (MultilightTimeDataBase item : mCurrentMultiLightTime) {
            if (item.getPolicyId() == currTimeSlot) {
                return item;
            }
        }
        return null;
    }

    final void getDeviceNetworkStatus(final int mStatus) {
        // The status is handed to the callback inside a one-element array.
        int[] statusHolder = {mStatus};
        // Every network and signal indicator in both orientations is hidden before the
        // asynchronous query. The callback decides which ones to show again.
        wifi_signal_iv.setVisibility(View.GONE);
        vertical_wifi_signal_iv.setVisibility(View.GONE);
        traffic_and_signals.setVisibility(View.GONE);
        net_icon.setVisibility(View.GONE);
        network_type.setVisibility(View.GONE);
        vertical_traffic_and_signals.setVisibility(View.GONE);
        vertical_net_icon.setVisibility(View.GONE);
        vertical_network_type.setVisibility(View.GONE);
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId)
                .getCurNetworkInfo(new LiveVideoNetworkInfoCallback(this, statusHolder));
    }

    /**
     * Picks the stream to open and updates the quality labels. A single stream always gives 0 with
     * the VGA label and hides the quality switch.
     */
    private int getStreamIndex() {
        CameraBean cameraInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo();
        ZJLog.i(TAG, "getStreamIndex cameraInfo = " + cameraInfo.toString());
        int streamCount = cameraInfo.getStreamCount();
        if (streamCount == 1) {
            // oneStream is only ever set to true here and never reset.
            oneStream = true;
            current_quality_tv.setText(R.string.streamer_qulity_label_vga);
            land_current_quality_tv.setText(R.string.streamer_qulity_label_vga);
            quality_btn_ll.setVisibility(View.GONE);
            land_quality_btn_ll.setVisibility(View.GONE);
            return 0;
        } else {
            quality_btn_ll.setVisibility(View.VISIBLE);
            land_quality_btn_ll.setVisibility(View.VISIBLE);
        }
        // In AP mode the main stream, 0, is used with the HD label, and any saved choice is
        // ignored.
        if (apMode) {
            current_quality_tv.setText(R.string.streamer_qulity_label_hd);
            land_current_quality_tv.setText(R.string.streamer_qulity_label_hd);
            return 0;
        }

        // -1 means no choice was saved for this device. A saved index is returned without updating
        // the labels.
        int savedStreamIndex = EasySharedPrefs.getInstance(this).getInt(mDeviceId + "one_video_stream", -1);
        if (savedStreamIndex != -1) {
            return savedStreamIndex;
        }
        // By default a fisheye camera opens stream 0 (HD) and other cameras open stream 1 (VGA).
        int streamIndex = fishEyeCamera ? 0 : 1;
        if (streamIndex == 0) {
            current_quality_tv.setText(R.string.streamer_qulity_label_hd);
            land_current_quality_tv.setText(R.string.streamer_qulity_label_hd);
        } else {
            current_quality_tv.setText(R.string.streamer_qulity_label_vga);
            land_current_quality_tv.setText(R.string.streamer_qulity_label_vga);
        }
        return streamIndex;
    }

    /**
     * The pending device-call dialog is closed even when no call is active. The toast and the
     * reject event are sent only for an active call.
     */
    private void hangUpCurrVideoCall() {
        if (formDeviceCallDialog != null && formDeviceCallDialog.isShowing()) {
            formDeviceCallDialog.dismiss();
        }
        if (CallGlobals.isActive()) {
            ToastUtils.showToast(this.getString(R.string.curr_video_call_dropped));
            callViewModel.F(CallEvent.RejectEvent.INSTANCE);
        }
    }

    private void hidePrompt() {
        if (record_capture_prompt_layout != null && record_capture_prompt_layout.getVisibility() == View.VISIBLE) {
            // The fade-out starts before GONE is set. Both portrait and landscape prompts are
            // handled, and each is touched only while visible.
            record_capture_prompt_layout.startAnimation(alpha_out);
            record_capture_prompt_layout.setVisibility(View.GONE);
        }
        if (land_record_capture_prompt_layout != null && land_record_capture_prompt_layout.getVisibility()
                == View.VISIBLE) {
            land_record_capture_prompt_layout.startAnimation(alpha_out);
            land_record_capture_prompt_layout.setVisibility(View.GONE);
        }
    }

}
