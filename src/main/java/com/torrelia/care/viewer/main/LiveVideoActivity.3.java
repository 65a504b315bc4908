package com.torrelia.care.viewer.main;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.tools.DensityUtils;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.view.BatteryView;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.hubiotmodule.view.RockerView;

import org.androidannotations.annotations.res.AnimationRes;
import org.androidannotations.annotations.EActivity;
import annotation.ActivityAnnotation;
import org.androidannotations.annotations.ViewById;

/**
 * Live video screen for one device. It is registered as the listener for its own views and for SDK
 * callbacks covering first frame, talk volume, video rate, failures, config updates and device
 * status.
 */
@EActivity
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback,
        VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {
    protected String mDeviceId;
    @ViewInject
    TextView decoder_tv;
    @ViewInject
    TextView awaken_device_tv;
    @ViewInject
    ImageButton direction_up_imgBtn;
    @ViewInject
    ImageButton direction_down_imgBtn;
    @BindField
    public Animation alpha_in;
    @ViewInject
    LinearLayout double_screen_back_ll;
    @ViewInject
    RelativeLayout double_screen_title_rl;
    @ViewInject
    TextView double_screen_camera_name;
    @ViewInject
    ImageButton capture_imgBtn;
    @BindField
    public Animation alpha_out;
    @ViewInject
    ImageButton infrared_imgBtn;
    @ViewInject
    ImageButton light_imgBtn;
    @ViewInject
    LinearLayout infrared_setting;
    @ViewInject
    View light_setting;
    @ViewInject
    Group fish_zoom_layout;
    @ViewInject
    ImageView ir_close_10_iv;
    @ViewInject
    View control_content_layout;
    @ViewInject
    ImageView ir_auto_iv;
    @ViewInject
    ImageView light_open_1_iv;
    @ViewInject
    ImageView light_open_3_iv;
    @ViewInject
    ImageView light_open_6_iv;
    @ViewInject
    ImageView light_open_10_iv;
    @ViewInject
    ImageView light_auto_iv;
    @ViewInject
    ImageView light_ir_iv;
    @ViewInject
    TextView camera_name;
    @ViewInject
    TextView land_camera_name;
    @ViewInject
    TextView current_quality_tv;
    @ViewInject
    TextView land_current_quality_tv;
    /**
     * Not annotated, so this and the other plain view fields below stay null until initFindVeiws
     * runs.
     */
    LiveVideoBottomTabView dunction_imgBtn;
    @ViewInject
    LinearLayout land_quality_btn_ll;
    @ViewInject
    LinearLayout land_record_capture_prompt_layout;
    @ViewInject
    LinearLayout land_record_capture_prompt_look;
    @ViewInject
    LinearLayout land_record_capture_prompt_share;
    @ViewInject
    LinearLayout land_record_capture_prompt_close;
    private AppCompatTextView land_video_ic_buzzer_countdown;
    private View land_video_ic_buzzer_layout;
    LiveVideoBottomTabView dac_imgBtn;
    @ViewInject
    RelativeLayout dac_layout;
    ConstraintLayout bottom_ll;
    @ViewInject
    View bottom_view;
    @ViewInject
    LinearLayout connect_fail_view;
    @ViewInject
    View disable_view;
    @ViewInject
    LinearLayout back_ll;
    private View land_zoom_layout;
    private View land_small_zoom;
    private View land_big_zoom;
    @ViewInject
    LinearLayout device_close_rl;
    @ViewInject
    RelativeLayout land_screen_rl;
    @ViewInject
    ImageView last_image_iv;
    @ViewInject
    ProgressBar loading_progressbar;
    @ViewInject
    ImageView control_right_pressed_iv;
    @ViewInject
    ImageView control_down_pressed_iv;
    @ViewInject
    ImageView control_left_pressed_iv;
    @ViewInject
    ImageView control_up_pressed_iv;
    @ViewInject
    ImageView land_right_control_right_pressed_iv;
    @ViewInject
    ImageView land_right_control_down_pressed_iv;
    @ViewInject
    ImageView land_right_control_left_pressed_iv;
    @ViewInject
    ImageView land_right_control_up_pressed_iv;
    @ViewInject
    ImageView land_left_control_right_pressed_iv;
    @ViewInject
    ImageView land_left_control_down_pressed_iv;
    @ViewInject
    ImageView land_left_control_left_pressed_iv;
    @ViewInject
    ImageView land_left_control_up_pressed_iv;
    @ViewInject
    RockerView land_left_rocker;
    @ViewInject
    RockerView land_right_rocker;
    @ViewInject
    ImageView land_control_img;
    @ViewInject
    TextView land_record_capture_prompt_label;
    private View middle_control_layout;
    private AppCompatImageView load_video_img_icon;
    @ViewInject
    View loading_video_layout;
    @ViewInject
    SwitchCompat device_switch;
    @ViewInject
    RelativeLayout land_left_rocker_rl;
    @ViewInject
    RelativeLayout land_right_rocker_rl;
    @ViewInject
    RelativeLayout land_control_img_rl;
    @ViewInject
    TextView message_info_tv;
    private View double_screen_setting_rl;
    private View live_video_setting_iv;
    private View double_screen_live_video_setting_iv;

    @ViewInject
    ImageView landscape_sound_image;
    @ViewInject
    ImageView landscape_mic_image;
    @ViewInject
    ImageView landscape_record_video;
    private TextView mAdd_text;
    private ImageView mAdded_icon;
    @ViewInject
    ImageButton fullScreen_imgBtn;
    /**
     * Set only in initFindVeiws; false until then.
     */
    private boolean isTimer;
    /**
     * initFindVeiws declares a local of the same name, so that method leaves this field unchanged.
     */
    private boolean isOldDevice;

    private MultiLightTimeView mNew_light_setting;
    /**
     * May be null; the isTimer check in initFindVeiws then counts the light mode as not timed.
     */
    private CameraBean mCameraBean;
    private AppCompatTextView duplexing_device_intercomb_prompt;
    @ViewInject
    Button ir_cancel_btn;
    private TextView land_network_speed;
    private View land_device_status;
    private BatteryView batteryView3;
    private CheckBox change_inner_video_mode;

    /**
     * Binds the views, loads the animations, works out isTimer and attaches the checkbox and hint
     * listeners. It calls findViewById, so it must run after the content view is set. viewerDevice
     * and mDeviceId must already be set, because viewerDevice.getDeviceInfo() is read with no null
     * check. isDuplex must also be set before this call. Several views are used with no null
     * check, so the layout must contain them: the two status containers, the 3D prompt overlay and
     * the three checkboxes.
     */
    private void initFindVeiws() {
        back_ll = findViewById(R.id.back_ll);
        double_screen_back_ll = findViewById(R.id.double_screen_back_ll);
        middle_control_layout = findViewById(R.id.middle_control_layout);
        quality_btn_ll = findViewById(R.id.quality_btn_ll);
        land_quality_btn_ll = findViewById(R.id.land_quality_btn_ll);
        record_capture_prompt_layout = findViewById(R.id.record_capture_prompt_layout);
        recordCapturePromptLayoutParent = findViewById(R.id.video_status_layout);
        record_capture_prompt_look = findViewById(R.id.record_capture_prompt_look);
        record_capture_prompt_share = findViewById(R.id.record_capture_prompt_share);
        record_capture_prompt_close = findViewById(R.id.record_capture_prompt_close);
        land_record_capture_prompt_layout = findViewById(R.id.land_record_capture_prompt_layout);
        land_record_capture_prompt_look = findViewById(R.id.land_record_capture_prompt_look);
        land_record_capture_prompt_share = findViewById(R.id.land_record_capture_prompt_share);
        land_record_capture_prompt_close = findViewById(R.id.land_record_capture_prompt_close);
        device_close_rl = findViewById(R.id.device_close_rl);
        mic_layout = findViewById(R.id.mic_layout);
        bottom_ll = findViewById(R.id.bottom_ll);
        bottom_view = findViewById(R.id.bottom_view);
        connect_fail_view = findViewById(R.id.connect_fail_view);
        relative_up = findViewById(R.id.relative_up);
        relative_down = findViewById(R.id.relative_down);
        title_rl = findViewById(R.id.title_rl);
        double_screen_title_rl = findViewById(R.id.double_screen_title_rl);
        setting_rl = findViewById(R.id.setting_rl);
        live_video_setting_iv = findViewById(R.id.live_video_setting_iv);
        double_screen_setting_rl = findViewById(R.id.double_screen_setting_rl);
        double_screen_live_video_setting_iv = findViewById(R.id.double_screen_live_video_setting_iv);
        land_screen_rl = findViewById(R.id.land_screen_rl);
        dac_layout = findViewById(R.id.dac_layout);
        control_content_layout = findViewById(R.id.control_content_layout);
        preset_bit_favorites = findViewById(R.id.preset_bit_favorites);
        land_left_rocker_rl = findViewById(R.id.land_left_rocker_rl);
        land_right_rocker_rl = findViewById(R.id.land_right_rocker_rl);
        land_control_img_rl = findViewById(R.id.land_control_img_rl);
        recording_rl = findViewById(R.id.recording_rl);
        no_dac_view = findViewById(R.id.no_dac_view);
        mic_image = findViewById(R.id.mic_image);
        duplexing_device_intercomb_prompt = findViewById(R.id.duplexing_device_intercomb_prompt);
        // Some layouts may not contain this prompt, so it is guarded. When present, it shows only
        // for duplex devices.
        if (duplexing_device_intercomb_prompt != null) {
            duplexing_device_intercomb_prompt.setVisibility(isDuplex ? View.VISIBLE : View.GONE);
        }
        video_ic_buzzer_layout = findViewById(R.id.video_ic_buzzer_layout);
        video_ic_buzzer_iv = findViewById(R.id.video_ic_buzzer_iv);
        video_ic_buzzer_tv = findViewById(R.id.video_ic_buzzer_tv);
        land_video_ic_buzzer_layout = findViewById(R.id.land_video_ic_buzzer_layout);
        land_video_ic_buzzer_countdown = findViewById(R.id.land_video_ic_buzzer_countdown);
        land_control_img = findViewById(R.id.land_control_img);
        control_up_pressed_iv = findViewById(R.id.control_up_pressed_iv);
        control_left_pressed_iv = findViewById(R.id.control_left_pressed_iv);
        control_down_pressed_iv = findViewById(R.id.control_down_pressed_iv);
        control_right_pressed_iv = findViewById(R.id.control_right_pressed_iv);
        land_left_control_up_pressed_iv = findViewById(R.id.land_left_control_up_pressed_iv);
        land_left_control_left_pressed_iv = findViewById(R.id.land_left_control_left_pressed_iv);
        land_left_control_down_pressed_iv = findViewById(R.id.land_left_control_down_pressed_iv);
        land_left_control_right_pressed_iv = findViewById(R.id.land_left_control_right_pressed_iv);
        land_right_control_down_pressed_iv = findViewById(R.id.land_right_control_down_pressed_iv);
        land_right_control_left_pressed_iv = findViewById(R.id.land_right_control_left_pressed_iv);
        land_right_control_up_pressed_iv = findViewById(R.id.land_right_control_up_pressed_iv);
        land_right_control_right_pressed_iv = findViewById(R.id.land_right_control_right_pressed_iv);
        last_image_iv = findViewById(R.id.last_image_iv);
        ir_close_10_iv = findViewById(R.id.ir_close_10_iv);
        ir_auto_iv = findViewById(R.id.ir_auto_iv);
        light_open_1_iv = findViewById(R.id.light_open_1_iv);
        light_open_3_iv = findViewById(R.id.light_open_3_iv);
        light_open_6_iv = findViewById(R.id.light_open_6_iv);
        light_open_10_iv = findViewById(R.id.light_open_10_iv);
        light_auto_iv = findViewById(R.id.light_auto_iv);
        light_ir_iv = findViewById(R.id.light_ir_iv);
        mNew_light_setting = findViewById(R.id.new_light_setting);
        rootLayout = findViewById(R.id.root_layout);
        // Company id and the old-device flag are read once here. isTimer does not change if either
        // one changes later.
        String companyId = viewerDevice.getDeviceInfo().getCompanyId();
        // && binds tighter than ||, so isTimer is mode 1 on its own, or mode 0 with the matching
        // company on a device that is not old. With mCameraBean null, both sides are false.
        boolean isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        // Timed full-colour light: mode 1, or mode 0 on new devices of this company
        isTimer = mCameraBean != null && mCameraBean.getFullColorMode() == 1
                || (mCameraBean != null && mCameraBean.getFullColorMode() == 0)
                && "0000213ed0cdb8bc".equals(companyId) && !isOldDevice;
        // The two log branches exist only so a null mCameraBean is not dereferenced.
        if (mCameraBean != null) {
            ZJLog.d("FullColorMode", " getFullColorMode :" + mCameraBean.getFullColorMode() + " companyId = " + companyId);
        } else {
            ZJLog.d("FullColorMode", " companyId = " + companyId);
        }

        mAdd_text = findViewById(R.id.add_text);
        mAdded_icon = findViewById(R.id.added_icon);
        message_type_iv = findViewById(R.id.message_type_iv);
        landscape_sound_image = findViewById(R.id.landscape_sound_image);
        landscape_mic_image = findViewById(R.id.landscape_mic_image);
        landscape_record_video = findViewById(R.id.landscape_record_video);
        landscape_record_video = findViewById(R.id.landscape_record_video);
        sound_imgBtn = findViewById(R.id.sound_imgBtn);
        fullScreen_imgBtn = findViewById(R.id.fullScreen_imgBtn);
        record_imgBtn = findViewById(R.id.record_imgBtn);
        capture_imgBtn = findViewById(R.id.capture_imgBtn);
        ptz_imgBtn = findViewById(R.id.ptz_imgBtn);
        mic_imgBtn = findViewById(R.id.mic_imgBtn);
        dunction_imgBtn = findViewById(R.id.dunction_imgBtn);
        dac_imgBtn = findViewById(R.id.dac_imgBtn);
        play_back_btn = findViewById(R.id.play_back_btn);
        direction_up_imgBtn = findViewById(R.id.direction_up_imgBtn);
        direction_down_imgBtn = findViewById(R.id.direction_down_imgBtn);
        infrared_imgBtn = findViewById(R.id.infrared_imgBtn);
        light_imgBtn = findViewById(R.id.light_imgBtn);
        weak_close_btn = findViewById(R.id.weak_close_btn);
        disable_view = findViewById(R.id.disable_view);
        loading_progressbar = findViewById(R.id.loading_progressbar);
        rocker_view = findViewById(R.id.rocker_view);
        land_left_rocker = findViewById(R.id.land_left_rocker);
        land_right_rocker = findViewById(R.id.land_right_rocker);
        camera_name = findViewById(R.id.camera_name);
        double_screen_camera_name = findViewById(R.id.double_screen_camera_name);
        land_camera_name = findViewById(R.id.land_camera_name);
        current_quality_tv = findViewById(R.id.current_quality_tv);
        land_current_quality_tv = findViewById(R.id.land_current_quality_tv);
        recording_time_tv = findViewById(R.id.recording_time_tv);
        record_capture_prompt_label = findViewById(R.id.record_capture_prompt_label);
        land_record_capture_prompt_label = findViewById(R.id.land_record_capture_prompt_label);
        open_device_tv = findViewById(R.id.open_device_tv);
        decoder_tv = findViewById(R.id.decoder_tv);
        load_video_img_icon = findViewById(R.id.load_video_img_icon);
        awaken_device_tv = findViewById(R.id.awaken_device_tv);
        loading_video_layout = findViewById(R.id.loading_video_layout);
        message_type_tv = findViewById(R.id.message_type_tv);
        message_info_tv = findViewById(R.id.message_info_tv);
        device_switch = findViewById(R.id.device_switch);
        recycler_view = findViewById(com.sfiord.kianam.ertebat.R.id.recycler_view);
        sound_progress = findViewById(R.id.sound_progress);
        ptz_layout = findViewById(R.id.ptz_layout);
        weak_alarm_view = findViewById(R.id.weak_alarm_view);
        infrared_setting = findViewById(R.id.infrared_setting);
        light_setting = findViewById(R.id.light_setting);
        fish_zoom_layout = findViewById(R.id.fish_zoom_layout);
        // Each animation is loaded once here and reused. Loading them before this method runs
        // leaves the fields null.
        alpha_in = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
        alpha_out = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
        slide_bottom_in = AnimationUtils.loadAnimation(this,
                R.anim.slide_bottom_in);
        slide_bottom_out = AnimationUtils.loadAnimation(this,
                R.anim.slide_bottom_out);
        slide_up_in = AnimationUtils.loadAnimation(this, R.anim.slide_up_in);
        slide_up_out = AnimationUtils.loadAnimation(this, R.anim.slide_up_out);
        slide_up_alpha_in = AnimationUtils.loadAnimation(this, R.anim.slide_up_alpha_in);
        slide_up_alpha_out = AnimationUtils.loadAnimation(this, R.anim.slide_up_alpha_out);
        ir_cancel_btn = findViewById(R.id.ir_cancel_btn);
        setImmersionLayoutView();
        land_network_speed = findViewById(R.id.land_network_speed);
        land_device_status = findViewById(R.id.land_visual_doorbell_status);
        // These children are looked up inside land_device_status rather than on the activity. The
        // same ids also exist inside vertical_device_status, and an activity-level lookup would
        // return only one of the two.
        batteryView3 = land_device_status.findViewById(R.id.batteryView3);
        not_electricity = land_device_status.findViewById(R.id.not_electricity);
        wifi_signal_iv = land_device_status.findViewById(R.id.wifi_signal_iv);
        net_icon = land_device_status.findViewById(R.id.net_icon);
        network_type = land_device_status.findViewById(R.id.network_type);
        traffic_and_signals = land_device_status.findViewById(R.id.traffic_and_signals);
        vertical_land_network_speed = findViewById(R.id.vertical_land_network_speed);
        vertical_device_status = findViewById(R.id.vertical_device_status);
        // The cast requires vertical_device_status to sit directly in a RelativeLayout; any other
        // parent throws ClassCastException. The margin is given in dp and converted to pixels for
        // the current screen density.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vertical_device_status.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp2px(this, 5.0F);
        // The params are set back so the changed margin is applied to the view.
        vertical_device_status.setLayoutParams(layoutParams);
        // These ids repeat the landscape set above, so they are looked up inside
        // vertical_device_status to get the portrait copies.
        vertical_batteryView3 = vertical_device_status.findViewById(R.id.batteryView3);
        vertical_not_electricity = vertical_device_status.findViewById(R.id.not_electricity);
        vertical_wifi_signal_iv = vertical_device_status.findViewById(R.id.wifi_signal_iv);
        vertical_net_icon = vertical_device_status.findViewById(R.id.net_icon);
        vertical_network_type = vertical_device_status.findViewById(R.id.network_type);
        vertical_traffic_and_signals = vertical_device_status.findViewById(R.id.traffic_and_signals);
        land_zoom_layout = findViewById(R.id.land_zoom_layout);
        land_small_zoom = findViewById(R.id.land_small_zoom);
        land_big_zoom = findViewById(R.id.land_big_zoom);
        position_3d_prompt_layout = findViewById(R.id.position_3d_prompt_layout);
        position_3d_prompt_black_layout = findViewById(R.id.position_3d_prompt_black_layout);
        change_inner_video_mode = findViewById(R.id.change_inner_video_mode);
        // change_inner_video_mode has no null check, so the layout must contain it. Toggling it
        // goes straight to onInnerVideoModeChanged.
        change_inner_video_mode.setOnCheckedChangeListener((compoundButton, isChecked) ->
                onInnerVideoModeChanged(compoundButton, isChecked));
        move_position_3D = findViewById(R.id.move_position_3D);
        // A checked change goes straight to onMovePosition3DChanged.
        move_position_3D.setOnCheckedChangeListener((compoundButton, isChecked) ->
                onMovePosition3DChanged(compoundButton, isChecked));
        navigation_3d = findViewById(R.id.navigation_3d);
        navigation_3d_view = findViewById(R.id.navigation_3d_view);
        // Dismiss the 3D positioning hint and remember that it has been seen
        position_3d_prompt_black_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The prompt and its dark overlay are hidden together, so neither is left on
                // screen without the other.
                position_3d_prompt_layout.setVisibility(View.GONE);
                position_3d_prompt_black_layout.setVisibility(View.GONE);
                // Saved as true under "position_3d_prompt". Any code that decides whether to show
                // the hint again must read this same key.
                EasySharedPrefs.getInstance(LiveVideoActivity.this).putBoolean("position_3d_prompt", true);
            }
        });
        // Called only after both status containers and their children are bound above.
        refrenshDeviceStatus();
        // navigation_3d gets its listener after the status refresh, and a checked change goes to
        // onNavigation3DChanged.
        navigation_3d.setOnCheckedChangeListener((compoundButton, isChecked) ->
                onNavigation3DChanged(compoundButton, isChecked));
        // Runs last, after every view field in this method has been assigned.
        initCallLayout();
    }

}
