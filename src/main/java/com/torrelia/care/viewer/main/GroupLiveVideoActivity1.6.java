package com.torrelia.care.viewer.main;

import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.databinding.GroupLiveVideoMainBinding;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.manager.AppConfig;
import com.torrelia.framwork.manager.MotionAlarmConfig;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;
import com.torrelia.hubiotmodule.view.RockerView;

import app.listener.DeviceSelectCallback;

import org.androidannotations.annotations.EActivity;

/**
 * Live view for a device group. Up to four video cells are shown, each driven by its own
 * ViewFinder helper, and the controls for the selected device are shown around them.
 */
@ActivityPage
public class GroupLiveVideoActivity1 extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, DeviceSelectCallback {


    /**
     * Taken once in initView from the default display, so the values belong to the orientation at
     * that moment and are not refreshed on rotation.
     */
    public int mDisplayWidth, mDisplayHeight;
    Animation slide_bottom_in, slide_bottom_out, slide_up_in, slide_up_out, alpha_in, alpha_out,
            slide_up_alpha_in, slide_up_alpha_out;
    private Animation list_fragment_in, list_fragment_out;

    private GroupLiveVideoMainBinding mBinding;

    // 控制界面和按钮的
    RelativeLayout setting_rl, title_rl, dac_layout, no_dac_view;
    ConstraintLayout relative_down, bottom_ll, ptz_layout, video_bg_layout;

    RecyclerView recycler_view;

    LinearLayout back_ll, mic_layout, quality_btn_ll;
    // 画质
    LinearLayout land_quality_btn_ll, land_record_capture_prompt_layout, land_record_capture_prompt_share,
            land_record_capture_prompt_close, land_record_capture_prompt_look, record_capture_prompt_close,
            record_capture_prompt_layout, record_capture_prompt_share, record_capture_prompt_look;
    LiveVideoBottomTabView dac_imgBtn, ptz_imgBtn, mic_imgBtn;
    TextView record_capture_prompt_label, land_record_capture_prompt_label;
    TextView land_current_quality_tv;
    // 横屏控件
    RelativeLayout relative_up, land_control_img_rl, land_left_rocker_rl, land_right_rocker_rl, land_screen_rl;
    // 录像/拍照按钮
    ImageButton record_imgBtn, capture_imgBtn, fullScreen_imgBtn;
    ImageButton sound_imgBtn;
    ImageView landscape_sound_image, landscape_mic_image, landscape_record_video;
    // 云台控制按钮
    ImageButton direction_up_imgBtn, direction_down_imgBtn;

    Group fish_zoom_layout;
    ImageView land_control_img;
    ImageButton weak_close_btn;
    ConstraintLayout weak_alarm_view;
    ImageView message_type_iv;
    TextView message_type_tv, message_info_tv;
    RockerView rocker_view;

    /**
     * 多画面的每一个view
     */
    private ZJMediaRenderView mOneRenderView, mTwoRenderView, mThreeRenderView, mFourRenderView;

    /**
     * 多画面的背景
     */
    public ImageView oneRenderViewBg, twoRenderViewBg, threeRenderViewBg, fourRenderViewBg;
    /**
     * 多画面多画面试图切换的事件
     */
    private View mOne, mTow, mThree, mFour;

    private com.torrelia.grouping.uihelp.ViewFinder3 mVideoUIHelp3;
    private com.torrelia.grouping.uihelp.ViewFinder2 mVideoUIHelp2;
    private com.torrelia.grouping.uihelp.ViewFinder1 mVideoUIHelp1;
    private com.torrelia.grouping.uihelp.ViewFinder4 mVideoUIHelp4;

    /**
     * the device id that is access
     */
    protected String mDeviceId;

    /**
     * the video quality tv (current)
     */
    TextView current_quality_tv;

    View disable_view;

    LinearLayout device_close_rl;

    /**
     * the device switch and the switch listener  is set or not
     */
    SwitchCompat device_switch;
    View control_content_layout;

    /**
     * 如果有红外关的按钮
     */
    ImageButton light_imgBtn, infrared_imgBtn;

    public boolean apMode;
    public boolean isShared;
    public boolean fishEyeCamera;
    /**
     * the support ptz or not
     */
    public boolean supportPtz;
    public boolean supportAttachPTZ;
    /**
     * the support rd or not
     */
    public boolean supportRd;
    public boolean supportIRLed;
    private boolean supportWhiteLamp;
    private TextView mLensButton;
    private String mGroupName;
    /**
     * Created lazily in initViews for the device id current at that time. A later change of
     * mDeviceId does not rebuild it.
     */
    private MotionAlarmConfig mDeviceStrategyManager;
    private View added_preset_icon;
    /**
     * 全屏的容器
     */
    private View mScreenAllLl;
    private boolean mGroupPresetPage;
    private PageFunctionModel pageFunctionModel;
    /**
     * The value 3 keeps the dac panel open in initViews. Any other value falls back to the PTZ
     * tab.
     */
    private int mSelectItem;
    ImageView ir_auto_iv;
    ImageView ir_close_10_iv;
    Button ir_cancel_btn;
    ImageView light_open_1_iv, light_open_3_iv, light_open_6_iv, light_open_10_iv, light_auto_iv, light_ir_iv;
    Button light_cancel_btn;
    /**
     * Holds the raw LayoutParams height of video_bg_layout. This may be MATCH_PARENT (-1) or
     * WRAP_CONTENT (-2) rather than a pixel size.
     */
    private int mMHeight;
    View infrared_setting, light_setting;

    protected void initView() {
        // Read once per initView. A change to the config while the page is open is not picked up
        // here.
        mGroupPresetPage = AppConfig.obtain(this).isGroupPresetPage();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDisplayWidth = dm.widthPixels;
        mDisplayHeight = dm.heightPixels;

        no_dac_view = mBinding.divider.findViewById(R.id.no_dac_view);
        recycler_view = mBinding.divider.findViewById(com.sfiord.kianam.ertebat.R.id.recycler_view);

        //底部控件
        sound_imgBtn = mBinding.controlButtons.soundButton;
        sound_imgBtn.setOnClickListener(this);
        landscape_sound_image = mBinding.gridCell.patrolIcon;
        ptz_layout = (ConstraintLayout) mBinding.toolbarRow.getRoot();
        mic_layout = (LinearLayout) mBinding.headerBar.getRoot();
        // The intercom prompt starts hidden whatever the device supports.
        mic_layout.findViewById(R.id.duplexing_device_intercomb_prompt).setVisibility(View.GONE);
        dac_layout = (RelativeLayout) mBinding.divider;
        ptz_imgBtn = mBinding.tabTwo;
        mic_imgBtn = mBinding.bottomTabC;
        dac_imgBtn = mBinding.bottomTabA;
        fullScreen_imgBtn = mBinding.controlButtons.fullScreenButton;
        fullScreen_imgBtn.setOnClickListener(this);

        capture_imgBtn = mBinding.controlButtons.captureButton;
        capture_imgBtn.setOnClickListener(this);
        disable_view = mBinding.separator;
        device_close_rl = mBinding.toolbarLayout;
        device_switch = mBinding.switchToggle;
        weak_alarm_view = mBinding.menuPanel.alarmLayout;

        weak_close_btn = mBinding.menuPanel.closeButton;
        control_content_layout = mBinding.contentFrame;
        weak_close_btn.setOnClickListener(this);
        quality_btn_ll = mBinding.rowLayout;
        land_quality_btn_ll = mBinding.gridCell.ptzPanel;
        quality_btn_ll.setOnClickListener(this);
        weak_alarm_view.setOnClickListener(this);
        land_record_capture_prompt_layout = (LinearLayout) mBinding.dividerLine;
        land_record_capture_prompt_look = land_record_capture_prompt_layout.findViewById(R.id.land_record_capture_prompt_look);
        land_record_capture_prompt_share = land_record_capture_prompt_layout.findViewById(R.id.land_record_capture_prompt_share);
        land_record_capture_prompt_close = land_record_capture_prompt_layout.findViewById(R.id.land_record_capture_prompt_close);
        added_preset_icon = mBinding.thumbnail;
        added_preset_icon.setOnClickListener(this);
        land_record_capture_prompt_look.setOnClickListener(this);
        land_record_capture_prompt_share.setOnClickListener(this);
        land_record_capture_prompt_close.setOnClickListener(this);
        // The cast requires the prompt's parent to be a ConstraintLayout. Any other parent throws
        // ClassCastException here.
        ViewGroup.MarginLayoutParams margin = (ConstraintLayout.LayoutParams) land_record_capture_prompt_layout.getLayoutParams();
        // Multiplying before dividing keeps integer precision, so a height of 1920 gives 1152 px.
        // Writing 3 / 5 first would give 0.
        margin.width = mDisplayHeight * 3 / 5;
        land_record_capture_prompt_layout.setLayoutParams(margin);

        record_imgBtn = mBinding.controlButtons.recordButton;
        record_imgBtn.setOnClickListener(this);
        title_rl = mBinding.menuLayout;
        relative_up = mBinding.gridCell.sideBar;
        relative_down = mBinding.gridCell.rootLayout;
        video_bg_layout = mBinding.menuRoot;
        mBinding.titleText.setText(mGroupName);
        mBinding.headerBar.micButton.setOnLongClickListener(this);
        mBinding.headerBar.micButton.setOnTouchListener(this);
        light_imgBtn = mBinding.controlButtons.lightButton;
        landscape_record_video = mBinding.gridCell.presetIcon;
        record_capture_prompt_label = mBinding.itemView.promptLabel;
        land_record_capture_prompt_label = mBinding.dividerLine.findViewById(R.id.land_record_capture_prompt_label);
        record_capture_prompt_layout = mBinding.itemView.getRoot().findViewById(R.id.record_capture_prompt_layout);
        land_record_capture_prompt_layout = (LinearLayout) mBinding.dividerLine;

        alpha_in = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
        alpha_out = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
        slide_bottom_in = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        slide_bottom_out = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);

        slide_up_in = AnimationUtils.loadAnimation(this, R.anim.slide_up_in);
        slide_up_out = AnimationUtils.loadAnimation(this, R.anim.slide_up_out);
        list_fragment_in = AnimationUtils.loadAnimation(this, R.anim.list_fragment_in);
        list_fragment_out = AnimationUtils.loadAnimation(this, R.anim.list_fragment_out);

        slide_up_alpha_in = AnimationUtils.loadAnimation(this, R.anim.slide_up_alpha_in);
        slide_up_alpha_out = AnimationUtils.loadAnimation(this, R.anim.slide_up_alpha_out);

        relative_up = mBinding.gridCell.sideBar;
        mScreenAllLl = mBinding.gridCell.bottomPanel;
        mScreenAllLl.setVisibility(View.VISIBLE);
        mScreenAllLl.setOnClickListener(this);

        relative_down = mBinding.gridCell.rootLayout;
        land_screen_rl = mBinding.gridCell.zoomBar;
        bottom_ll = mBinding.rootLayout;
        land_control_img = mBinding.gridCell.muteIcon;
        fish_zoom_layout = mBinding.toolbarRow.presetGroup;
        land_left_rocker_rl = mBinding.gridCell.rightBar;
        land_right_rocker_rl = mBinding.gridCell.presetBar;
        landscape_mic_image = mBinding.gridCell.speedDownIcon;
        infrared_imgBtn = mBinding.controlButtons.infraredButton;
        infrared_setting = mBinding.panelView.getRoot();
        //红外

        ir_close_10_iv = mBinding.panelView.arrowIcon;
        ir_auto_iv = mBinding.panelView.iconView;
        //白光
        light_setting = mBinding.listCell.rightLayout;

        land_control_img_rl = mBinding.gridCell.bottomBar;

        rocker_view = mBinding.toolbarRow.rocker;
        setting_rl = mBinding.rightLayout;
        direction_up_imgBtn = mBinding.toolbarRow.zoomOutButton;
        direction_down_imgBtn = mBinding.toolbarRow.zoomInButton;

        light_open_1_iv = mBinding.listCell.lightOpen1Icon;
        light_open_3_iv = mBinding.listCell.lightOpen3Icon;
        light_open_6_iv = mBinding.listCell.lightOpen6Icon;
        light_open_10_iv = mBinding.listCell.lightOpen10Icon;
        light_auto_iv = mBinding.listCell.lightAutoIcon;
        light_ir_iv = mBinding.listCell.lightIrIcon;
        light_cancel_btn = mBinding.listCell.lightCancelButton;
        message_type_iv = mBinding.menuPanel.imageView1;
        message_type_tv = mBinding.menuPanel.textView2;
        message_info_tv = mBinding.menuPanel.textView1;
        light_cancel_btn.setOnClickListener(this);
        light_imgBtn = mBinding.controlButtons.lightButton;
        oneRenderViewBg = mBinding.playbackView.renderBg;
        twoRenderViewBg = mBinding.menuView.renderBg;

        threeRenderViewBg = mBinding.hintView.renderBg;

        fourRenderViewBg = mBinding.fourthPanel.renderBg;
        mBinding.menuRoot.setOnClickListener(view -> onMenuRootClick(view));
        mBinding.gridCell.getRoot().findViewById(R.id.landscape_cap_img).setOnClickListener(this);
        landscape_mic_image.setOnTouchListener(this);
        landscape_mic_image.setOnLongClickListener(this);
        landscape_record_video.setOnClickListener(this);
        landscape_sound_image.setOnClickListener(this);
        mBinding.gridCell.controlPanel.setOnClickListener(this);
        mBinding.gridCell.bottomBar.setOnClickListener(this);
        mBinding.gridCell.ptzPanel.setOnClickListener(this);
        record_capture_prompt_look = mBinding.itemView.lookButton;
        record_capture_prompt_look.setOnClickListener(this);
        record_capture_prompt_share = mBinding.itemView.shareButton;
        record_capture_prompt_share.setOnClickListener(this);
        record_capture_prompt_close = mBinding.itemView.closeButton;
        record_capture_prompt_close.setOnClickListener(this);
        land_current_quality_tv = mBinding.gridCell.timeText;
        current_quality_tv = mBinding.statusText;
        ir_cancel_btn = mBinding.panelView.saveButton;
        mLensButton = mBinding.toolbarRow.lensButton;
        back_ll = mBinding.controlBar;
        back_ll.setOnClickListener(this);
        ir_cancel_btn.setOnClickListener(this);

        // All four helpers are built before the first getCurrentSelectVideo or getCurrentVideo
        // call below. Each helper gets the bean for its cell, numbered 1 to 4.
        mVideoUIHelp1 = new com.torrelia.grouping.uihelp.ViewFinder1(this, getCreentBean(1), mBinding.playbackView);
        mVideoUIHelp2 = new com.torrelia.grouping.uihelp.ViewFinder2(this, getCreentBean(2), mBinding.menuView);
        mVideoUIHelp3 = new com.torrelia.grouping.uihelp.ViewFinder3(this, getCreentBean(3), mBinding.hintView);
        mVideoUIHelp4 = new com.torrelia.grouping.uihelp.ViewFinder4(this, getCreentBean(4), mBinding.fourthPanel);
        getStreamIndex();
        // A selected cell that is not playing only gets the selection border. initViews runs only
        // when it is already playing.
        if (!getCurrentSelectVideo(mDeviceId).isVideoPlaying()) {
            getCurrentSelectVideo(mDeviceId).findViewByTag("online").setBackgroundResource(R.drawable.device_select_shape);
        } else {
            initViews();
        }

        // The cell is marked only for a non-empty device id. The calls just above and below still
        // receive the id as it is.
        if (!TextUtils.isEmpty(mDeviceId)) {
            getCurrentSelectVideo(mDeviceId).markSelected();

        }
        initRockerView();

        setTouchListener();

        initRecyclerView();

        getCurrentSelectVideo(mDeviceId).reconnect();
        startVideo();
        // Voice is activated on exactly one cell: the first of 1 to 4 that has a render view.
        if (mVideoUIHelp1.getRenderView() != null) {
            mVideoUIHelp1.getRenderView().activateVoice();
        } else if (mVideoUIHelp2.getRenderView() != null) {
            mVideoUIHelp2.getRenderView().activateVoice();
        } else if (mVideoUIHelp3.getRenderView() != null) {
            mVideoUIHelp3.getRenderView().activateVoice();
        } else if (mVideoUIHelp4.getRenderView() != null) {
            mVideoUIHelp4.getRenderView().activateVoice();
        }
        // Saved after startVideo so the original height is kept before any later resizing of this
        // layout.
        mMHeight = video_bg_layout.getLayoutParams().height;
        mOne = mBinding.playbackView.getRoot();
        mTow = mBinding.menuView.getRoot();
        mThree = mBinding.hintView.getRoot();
        mFour = mBinding.fourthPanel.getRoot();
        // These may be null, as the null checks on getRenderView above allow.
        mOneRenderView = getCurrentVideo(1).getRenderView();
        mTwoRenderView = getCurrentVideo(2).getRenderView();
        mThreeRenderView = getCurrentVideo(3).getRenderView();
        mFourRenderView = getCurrentVideo(4).getRenderView();
        initMultiLightView();
        getDeviceTime();
    }

    /**
     * Shows or hides controls from the capability flags (fishEyeCamera, supportPtz,
     * supportAttachPTZ, supportRd, supportWhiteLamp, supportIRLed, apMode, isShared). Those flags
     * must be set before this runs.
     */
    public void initViews() {
        // A fisheye lens uses the zoom group and the fisheye rocker background instead of the
        // landscape control image.
        if (fishEyeCamera) {
            back_ll.setBackgroundResource(R.color.trans);
            setting_rl.setBackgroundResource(R.color.trans);
            land_control_img.setVisibility(View.GONE);
            fish_zoom_layout.setVisibility(View.VISIBLE);
            setDirectionTouchListener();
            rocker_view.setAreaBackground(getResources().getDrawable(R.drawable.rocker_area_bg_fish));
        } else {
            land_control_img.setVisibility(View.VISIBLE);
            fish_zoom_layout.setVisibility(View.GONE);
            rocker_view.setAreaBackground(getResources().getDrawable(R.drawable.rocker_area_bg));
        }
        // Without either kind of PTZ, a fisheye camera still keeps the PTZ tab. Other cameras lose
        // the PTZ panel, the preset icon and the landscape control area, and show the mic area
        // instead.
        if (!supportPtz && !supportAttachPTZ) {
            if (fishEyeCamera) {
                ptz_imgBtn.setVisibility(View.VISIBLE);
            } else {
                ptz_imgBtn.setVisibility(View.GONE);
                ptz_layout.setVisibility(View.GONE);
                added_preset_icon.setVisibility(View.GONE);
                land_control_img_rl.setVisibility(View.GONE);
                mic_layout.setVisibility(View.VISIBLE);
                // Falls back to the current device id so that MotionAlarmConfig and the SDK lookup
                // below are never given an empty id.
                if (TextUtils.isEmpty(mDeviceId)) {
                    mDeviceId = getCurrentDeviceId();
                }
                if (mDeviceStrategyManager == null) {
                    mDeviceStrategyManager = new MotionAlarmConfig(mDeviceId);
                }
                VoicePlayAbilityEnum voicePlayAbilityEnum = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getVoicePlayAbility();
                // Both conditions are needed for the mic. The buzzer must be supported, and the
                // voice play ability must rank above NOT_SUPPORT by its int value, so this test
                // depends on the enum's numbering order.
                if (mDeviceStrategyManager.isBuzzerSupported() && voicePlayAbilityEnum.intValue() > VoicePlayAbilityEnum.NOT_SUPPORT.intValue()) {
                    mic_layout.setVisibility(View.VISIBLE);
                } else {
                    mic_imgBtn.setVisibility(View.GONE);
                    mic_layout.setVisibility(View.GONE);
                }
                // Set to selected even when the button was just hidden.
                mic_imgBtn.setSelectedStatus(true);
            }
        } else {
            ptz_imgBtn.setVisibility(View.VISIBLE);
        }
        // The dac tab is dropped in AP mode, for shared devices, without rd support, or when the
        // page model is not an IoT suit. pageFunctionModel must be non-null here.
        if (apMode || isShared || !supportRd || !pageFunctionModel.getLiveVideo().isIoTSuit()) {
            dac_imgBtn.setVisibility(View.GONE);
            dac_layout.setVisibility(View.GONE);
            selectPtz();
        } else {
            dac_imgBtn.setVisibility(View.VISIBLE);
            if (mSelectItem == 3) {
                dac_layout.setVisibility(View.VISIBLE);
            } else {
                selectPtz();
            }
        }
        // The bottom bar stays only if at least one of its tabs can apply.
        if (supportPtz || supportRd || fishEyeCamera || supportAttachPTZ) {
            bottom_ll.setVisibility(View.VISIBLE);
        } else {
            bottom_ll.setVisibility(View.GONE);
        }

        // The white lamp takes precedence over the IR button, so the two are never shown together.
        if (supportWhiteLamp) {
            light_imgBtn.setVisibility(View.VISIBLE);
            infrared_imgBtn.setVisibility(View.GONE);
            getLightInterval();
        } else {
            light_imgBtn.setVisibility(View.GONE);
            // The IR icon is preselected from the camera's current IR work mode.
            if (supportIRLed) {
                infrared_imgBtn.setVisibility(View.VISIBLE);
                //选中对应的ir
                setIrmodeIcon(ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo()
                        .getCurIRWorkMode());
            } else {
                infrared_imgBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Closes the device list first, even when no item data came with the click.
     */
    @Override
    public void itemClick(View view, LocalDataGroupBean data, int position) {
        deviceListFragmentAnimator(false);
        // A selection is forwarded through onActivityResult with fixed codes 4000 and 3000, so it
        // takes the same path as a returned result. The extras "position" and "bean" carry the
        // choice.
        if (data != null) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("bean", data);
            onActivityResult(4000, 3000, intent);
        }
    }
}
