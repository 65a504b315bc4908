package com.torrelia.care.viewer.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.tools.RvsVideoManager;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.adapter.DacRecyclerAdapter;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.setting.DeviceSettingActivity;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.hubiotmodule.nvrDevice.NvrSubDeviceSettingActivity;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import annotation.ActivityAnnotation;
import event.BuyEvent;

/**
 * This is the live view screen for one device. It binds the render view, the portrait and
 * landscape controls, and the event-bus and SDK callbacks.
 */
@ActivityAnnotation
@EActivity
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener,
        IDeviceCfgUpdateListener, IDeviceStatusListener {
    protected String mDeviceId;
    protected String groupId;
    protected String deviceName;
    public boolean apMode;
    public boolean exit;
    public boolean onStop;
    /**
     * This stays true after the settings screen has been opened.
     */
    boolean gotoSetting = false;
    private String subDeviceID;
    LiveVideoBottomTabView mic_imgBtn, play_back_btn, ptz_imgBtn, dac_imgBtn, dunction_imgBtn;
    @ViewInject
    LinearLayout connect_fail_view;
    @ViewInject
    RelativeLayout land_control_img_rl;
    @ViewInject
    ConstraintLayout weak_alarm_view;
    @ViewInject
    ImageButton weak_close_btn;
    private boolean isLowPower = false;
    private boolean isVideoPlay = false;
    @ViewInject
    LinearLayout back_ll, double_screen_back_ll;
    @ViewInject
    ImageButton fullScreen_imgBtn;
    @ViewInject
    ImageButton sound_imgBtn, capture_imgBtn;
    @ViewInject
    LinearLayout land_quality_btn_ll;
    @ViewInject
    LinearLayout land_record_capture_prompt_look, land_record_capture_prompt_share, land_record_capture_prompt_close;
    @ViewInject
    LinearLayout record_capture_prompt_look;
    @ViewInject
    LinearLayout record_capture_prompt_share;
    @ViewInject
    LinearLayout record_capture_prompt_close;
    @ViewInject
    LinearLayout quality_btn_ll;
    @ViewInject
    ImageView landscape_sound_image, mic_image, landscape_record_video, landscape_mic_image;
    @ViewInject
    public ZJMediaRenderView hmMediaRenderView;
    @ViewInject
    TextView camera_name;
    @ViewInject
    TextView land_camera_name;
    @ViewInject
    TextView double_screen_camera_name;
    @ViewInject
    ImageButton record_imgBtn;
    @ViewInject
    View light_setting;
    @ViewInject
    LinearLayout infrared_setting;
    @ViewInject
    Button ir_cancel_btn;
    ImmersionModeFragment immersionModeFragment;
    private TextView live_direction_recovery_view;
    private View live_video_setting_iv;
    private View double_screen_live_video_setting_iv;
    private View added_preset_icon;
    @ViewInject
    View loading_video_layout;
    private View video_ic_buzzer_layout;
    private View land_video_ic_buzzer_layout;
    private AppCompatTextView land_video_ic_buzzer_countdown;
    private boolean isNvrSubDevice;
    private int channelId;
    public boolean fishEyeCamera;//是否是鱼眼设备
    private boolean hasMultipleCamera;//是否有多摄像头
    private DeviceTypeEnum deviceType;
    private DacRecyclerAdapter recyclerAdapter;
    private RvsVideoManager rvsVideoManager;
    private IZJViewerIoT izjViewerIoT;
    /**
     * These caches are filled lazily by getScaleType.
     */
    private CameraBean mCameraBean;
    private List<LensBean> mLensList;
    private ActivityResultLauncher<Intent> launcher;

    /**
     * Returns 1 when the camera has more than one lens, 2 when it has a single lens whose minimum
     * focal length is below its maximum, and 0 otherwise, including a missing or empty lens list.
     * For example, one lens with focal lengths 4 to 12 gives 2, and one lens with 4 to 4 gives 0.
     */
    public int getScaleType() {
        // The camera bean is loaded once and then cached for the activity's lifetime. Zoom devices
        // read it through getCameraBean(true), and all other devices through getCamInfo().
        if (null == mCameraBean) {
            IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
            mCameraBean = device.isZoomDevice() ? device.getCameraBean(true) : device.getCamInfo();
        }
        // A null lens list is looked up again on every call. A non-null list, even an empty one,
        // is kept.
        if (null == mLensList) {
            mLensList = mCameraBean.getLensList();
        }
        if (null != mLensList && mLensList.size() > 0) {
            if (mLensList.size() > 1) {
                return 1;
            } else {
                if (mLensList.get(0).getMinfocalLength() < mLensList.get(0).getMaxfocalLength()) {
                    return 2;
                }
            }
        }
        return 0;
    }

    public void gotoSetting() {
        // This is set before either screen opens, so event 1053 does not close this activity while
        // settings are showing.
        gotoSetting = true;
        if (isNvrSubDevice) {
            Intent intent = new Intent(this, NvrSubDeviceSettingActivity.class);
            intent.putExtra("groupId", groupId);
            // mDeviceId must contain '_' here, or lastIndexOf returns -1 and substring throws. The
            // parent id is the part before the last '_', so "A_B_3" becomes "A_B".
            String tempMedeiaId = this.mDeviceId.substring(0, this.mDeviceId.lastIndexOf('_'));
            intent.putExtra("deviceId", tempMedeiaId);
            intent.putExtra("intent_sub_device_id", subDeviceID);
            intent.putExtra("device_name", deviceName);
            intent.putExtra("intent_sub_device_channel_id", channelId);
            intent.putExtra("check_device_version", getIntent().getStringExtra("check_device_version"));
            intent.putExtra("intent_sub_device", true);
            // The sub-device settings screen is started without a result. Only the regular
            // settings path below goes through the launcher.
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, DeviceSettingActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("ap_mode", apMode);
            intent.putExtra("from_live_video", true);
            launcher.launch(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventOnMainThread(BuyEvent event) {

        switch (event.getCode()) {
            case 1020:
                String deviceName = event.getData().toString();
                // An empty name is ignored, so the previous title stays on all three name views.
                if (TextUtils.isEmpty(deviceName)) {
                    return;
                } else {
                    this.deviceName = deviceName;
                }
                double_screen_camera_name.setText(deviceName);
                camera_name.setText(this.deviceName);
                land_camera_name.setText(this.deviceName);
                break;
            case 1031:
                // The DAC list is refreshed only while the IoT hub reports no connection.
                if (!izjViewerIoT.getIoTHubInfo().isHubConnect()) {
                    recyclerAdapter.refresh();
                }
                break;
            case 1053:
                // Event 1053 closes this screen only when it is not in AP mode, not stopped, and
                // not handed off to settings.
                if (!apMode && !onStop && !gotoSetting) {
                    exit();
                }
                break;
            case 1052:
                refreshDACRecyclerView();
                break;
            default:
                break;
        }

    }

    public void initEvent() {
        if (sound_imgBtn != null) {
            sound_imgBtn.setOnClickListener(this);
        }
        if (mic_image != null) {
            mic_image.setOnTouchListener(this);
            mic_image.setOnLongClickListener(this);
        }
        if (record_imgBtn != null) {
            record_imgBtn.setOnClickListener(this);
        }
        if (capture_imgBtn != null) {
            capture_imgBtn.setOnClickListener(this);
        }

        if (land_control_img_rl != null) {
            land_control_img_rl.setOnClickListener(this);
        }

        if (ptz_imgBtn != null) {
            ptz_imgBtn.setOnClickListener(this);
        }
        if (mic_imgBtn != null) {
            mic_imgBtn.setOnClickListener(this);
        }
        if (play_back_btn != null) {
            play_back_btn.setOnClickListener(this);
        }
        if (dac_imgBtn != null) {
            dac_imgBtn.setOnClickListener(this);
        }

        if (dunction_imgBtn != null) {
            dunction_imgBtn.setOnClickListener(this);
        }

        if (light_setting != null) {
            light_setting.setOnClickListener(this);
        }
        if (infrared_setting != null) {
            infrared_setting.setOnClickListener(this);
        }
        if (ir_cancel_btn != null) {
            ir_cancel_btn.setOnClickListener(this);
        }
        if (weak_alarm_view != null) {
            weak_alarm_view.setOnClickListener(this);
        }
        if (weak_close_btn != null) {
            weak_close_btn.setOnClickListener(this);
        }
        if (record_capture_prompt_look != null) {
            record_capture_prompt_look.setOnClickListener(this);
        }
        if (record_capture_prompt_share != null) {
            record_capture_prompt_share.setOnClickListener(this);
        }
        // These prompt views and the landscape controls below are used without a null check, so
        // every layout inflated for this activity must contain them.
        record_capture_prompt_close.setOnClickListener(this);

        land_record_capture_prompt_look.setOnClickListener(this);

        land_record_capture_prompt_share.setOnClickListener(this);

        land_record_capture_prompt_close.setOnClickListener(this);

        if (fullScreen_imgBtn != null) {
            // A picture doorbell hides the full-screen button and never gets its click listener.
            if(deviceType==DeviceTypeEnum.PICTURE_DOORBELL){
                fullScreen_imgBtn.setVisibility(View.GONE);
            }else {
                fullScreen_imgBtn.setVisibility(View.VISIBLE);
                fullScreen_imgBtn.setOnClickListener(this);
            }
        }
        landscape_sound_image.setOnClickListener(this);

        landscape_record_video.setOnClickListener(this);

        // With RVS video support the landscape mic reacts to a plain click. Otherwise it takes
        // touch and long-click events, the same as the portrait mic.
        if (rvsVideoManager != null && rvsVideoManager.isSupportRvsVideo()) {
            landscape_mic_image.setOnClickListener(this);
        } else {
            landscape_mic_image.setOnTouchListener(this);
            landscape_mic_image.setOnLongClickListener(this);
        }

        View landscape_cap_img = findViewById(R.id.landscape_cap_img);
        if (landscape_cap_img != null) {
            landscape_cap_img.setOnClickListener(this);
        }

        quality_btn_ll.setOnClickListener(this);
        land_quality_btn_ll.setOnClickListener(this);

        View land_back_ll = findViewById(R.id.land_back_ll);
        if (land_back_ll != null) {
            land_back_ll.setOnClickListener(this);
        }

        live_direction_recovery_view.setOnClickListener(this);
        back_ll.setOnClickListener(this);
        double_screen_back_ll.setOnClickListener(this);
        live_video_setting_iv.setOnClickListener(this);
        double_screen_live_video_setting_iv.setOnClickListener(this);

        if (video_ic_buzzer_layout != null) {
            video_ic_buzzer_layout.setOnClickListener(this);
        }

        if (land_video_ic_buzzer_layout != null) {
            land_video_ic_buzzer_layout.setOnClickListener(this);
            // The countdown view is assumed to exist whenever the landscape buzzer layout exists.
            land_video_ic_buzzer_countdown.setOnClickListener(this);
        }
        if (added_preset_icon != null) {
            added_preset_icon.setOnClickListener(this);
        }
    }

    public void initHmGLMediaView() {
        // Fish-eye cameras render in SideHemisphereCamber mode, and every other camera renders
        // with no VR mode. The same mode is passed to initStream and to switchVRMode.
        VRMode mode = fishEyeCamera ? VRMode.SideHemisphereCamber : VRMode.None;
        // 初始化设备连接
        hmMediaRenderView.initStream(mDeviceId, mode, hasMultipleCamera, null, LiveVideoActivity.this, new ZJMediaRenderView.PlayCallback() {
            @Override
            public void onPlayState(VODTypeEnum type, int error) {
                // A timeout counts as a connection failure only before the first frame has been
                // shown. It also clears the low-power state and replaces the loading view with the
                // failure view.
                if (!isVideoPlay && error == ErrorEnum.TIME_OUT.intValue()) {
                    isLowPower = false;
                    LiveVideoActivity.this.connect_fail_view.setVisibility(View.VISIBLE);
                    loading_video_layout.setVisibility(View.GONE);
                    if (immersionModeFragment != null)
                        immersionModeFragment.onConnectFailed();
                } else if (deviceType == DeviceTypeEnum.PICTURE_DOORBELL) {
                    // For a picture doorbell, a CREATE event that fails with the speak-limit or
                    // full error shows a toast and ends the talk session.
                    if (type == VODTypeEnum.CREATE
                            && (ErrorEnum.ERR_SPEAK_LIMIT.intValue() == error || ErrorEnum.ERR_FULL.intValue() == error)) {
                        ToastUtils.showToast(getString(R.string.unable_to_intercom));
                        stopTalk();
                    }
                }
            }
        });
        hmMediaRenderView.switchVRMode(mode);
        // The surface-change listener is registered only for multi-camera devices.
        if (hasMultipleCamera) {
            hmMediaRenderView.setOnInnerGLSurfaceViewChangedListener(this::onGlSurfaceViewChanged);
        }
        hmMediaRenderView.setFailureLisener(this);
        hmMediaRenderView.setVideoRateLisener(this);
        hmMediaRenderView.setOnAutoPtzListener(this::onAutoPtzChanged);
        initLoadingVideoUI();
    }
}
