/*
 * Shows a camera device's settings for the device id passed in the intent, and writes changes back
 * through the viewer SDK. initView binds the rows and reads capability flags. initData then reads
 * the device's current state from SDK device and IoT instances and decides which rows are visible.
 * The wide dynamic range and status lamp switches go to the device as soon as they are toggled;
 * the microphone, IR mode, camera on/off, volume and timer settings wait on screen or in fields
 * until the save button is pressed. Saving runs as a chain of callbacks: rightClick, saveConfig,
 * saveDeviceConfig, otherSetting, nextStep. Each step starts the next only on success, and results
 * from child screens (codes 1000, 1001, 1010) update the light labels and the pending IR mode.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.InversionTypeEnum;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.tools.RvsVideoManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.alibc.LedTimerManager;
import com.torrelia.care.viewer.alibc.OldLedTimerManager;
import com.torrelia.care.viewer.alibc.WhiteLightTimePeriodManager;
import com.torrelia.care.viewer.databinding.DeviceConfigMainBinding;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.bean.output.CommonOutputParam;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.view.BottomDialog;
import com.torrelia.framwork.view.WhiteLightTimeView;
import com.torrelia.hubiotmodule.camera_device.dailog.InversionDialog;
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.OneKeyAlarmSettingActivity;
import com.torrelia.hubiotmodule.lightSource.ActivityInfraredLightSetting;
import com.torrelia.hubiotmodule.pictureDoorbell.ActivityInfraredModeSetting;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;

import java.lang.reflect.Type;
import java.util.ArrayList;

import annotation.ActivityAnnotation;
import com.torrelia.framwork.network.JsonSerializer;
import org.jetbrains.annotations.NotNull;
import app.annotation.CallUtils;
import app.callback.SimpleResultListener;
import listener.PlayModeListener;
import app.listener.ValueListener;

/**
 * The activity is the checked-change listener for the audio switch and, through
 * setOnClickListener(this), the click listener for most rows; both dispatch on the view id.
 */
@ActivityAnnotation
public class DeviceConfigSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener  {
    /**
     * View fields are bound in initView by findViewById; initData null-checks several of them
     * because the layout may not contain every row.
     */
    RelativeLayout voice_rl, multi_light_rl, infrared_light_mode_layout,device_switch_layout,turnOffDeviceScreenLayout;
    SwitchCompat filter_humanoid_switch, audio_switch;
    View wide_dynamic_layout,line5, line6,other_device_config,doorbell_device_config;
    RelativeLayout device_position_rl,volume_setting_layout;
    ImageView device_position_select_bg, position_up_iv, position_down_iv;
    TextView position_up_tv, position_down_tv, device_position_tv,multi_light_tv,turnOffCurrValueTv;
    View position_up_view, position_down_view;
    ImageButton close_select_imgBtn;
    View one_key_alarm_layout;
    AppCompatTextView infrared_light_status;
    private BottomDialog mBottomDialog;
    private InversionDialog pictureFlip;
    /**
     * Bit flags for the camera position: the upright or reversed bit, optionally combined with the
     * mirror bit. The default is replaced in initData by the device's current value and later by
     * the position views or the inversion dialog; the position label is derived from whichever
     * vertical bit is set.
     */
    private int inversionType = InversionTypeEnum.VERTICAL_UP.intValue() | InversionTypeEnum.MIRROR_ENABLE.intValue();
    private IZJViewerDevice viewerDevice;
    /**
     * Set by the ir_auto and ir_close_10 clicks and by the two IR LED helpers; showInfraredSetting
     * reads it to pick the label and the selected icon.
     */
    private boolean irAuto;
    /**
     * Pending microphone state. It is seeded from the camera info in initData, changed only by a
     * user press on audio_switch, and compared with the device's flag in otherSetting.
     */
    private boolean audioOpenFlag;
    /**
     * Chooses between OldLedTimerManager and LedTimerManager, and whether the white light mode is
     * read from DeviceManager or from WhiteLightTimePeriodManager.
     */
    private boolean isOldDevice = false;
    private DeviceConfigMainBinding mDataBind;
    private int mCameraId;
    private String mDeviceId;
    private CameraBean mCameraInfo;
    /**
     * Pending IR work mode. It is read from the device in initData, replaced by results from the
     * light setting screens, and sent to the device in rightClick and nextStep.
     */
    private IRModeEnum irMode = IRModeEnum.AUTO;
    private WhiteLightTimePeriodManager mWhiteLightTimePeriodMannage;
    private LedTimerManager ledTimerManager;
    private OldLedTimerManager oldLedTimerManager;
    private boolean isSupportWhiteLamp;
    /**
     * isTimer enables the white light timer view and the timer save and restore steps;
     * supportVolumeSetting is set in initView and gates both the seekbar seeding and the volume
     * write.
     */
    private boolean isTimer,supportVolumeSetting;
    private DeviceTypeEnum mDeviceType;
    /**
     * Captured once in initData from the timer view. When it is true, finish() closes without
     * restoring the timer settings.
     */
    private boolean isLightSwitchOpen = false;
    private WhiteLightTimeView setting_time_view;
    /**
     * Parsed lazily from the bundled auto turn-off JSON and kept for later onResume calls, so the
     * file is read at most once per successful parse.
     */
    private ArrayList<AutoScreenData> autoScreenData;
    private RvsVideoManager rvsVideoManager;
    SeekBar bell_volume_seekbar;
    /**
     * Slider value read at save time and compared with the device volume.
     */
    private int selectCurVolume;
    private ConstraintLayout device_position_select_layout;
    private ImageView ir_close_10_iv = null;
    private ImageView ir_auto_iv = null;

    /**
     * Order matters: the device id must be read before initView, which already passes it to the
     * timer view and ability checks, and initView must run before initData, which relies on the
     * bound views and on supportVolumeSetting.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated without a parent and handed to BaseActivity's setContentView
        // overload; the mDataBind.otherDeviceConfig and doorbellDeviceConfig sub-bindings are
        // reached through it.
        mDataBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.device_config_main, null, false);
        setContentView(false, mDataBind.getRoot());
        setTitleContent(R.string.device_settings);
        setRightText(R.string.save_btn);
        mDeviceId = getIntent().getStringExtra("deviceId");
        // Defaults to 0 when the extra is absent.
        mCameraId = getIntent().getIntExtra("cameraId", 0);
        initView();
        initData();
    }
    /**
     * Loads the device's current configuration into the views and pending fields, and decides
     * which rows appear based on the device type and the camera and IoT capabilities.
     */
    private void initData() {
        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        // The seekbar starts at the device volume, so saveConfig sends a volume only if the user
        // moved it.
        if (supportVolumeSetting){
            bell_volume_seekbar.setProgress(viewerDevice.getDeviceVolume());
        }
        IZJViewerIoT viewerIoT = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId);
        DeviceBean deviceInfo = viewerDevice.getDeviceInfo();
        String compNyId = viewerDevice.getDeviceInfo().getCompanyId();
        CameraBean cameraBean = viewerDevice.getCamInfo();
        boolean oldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        // The timer applies when full colour mode is 1, or when it is 0, the company id equals the
        // one literal checked here, and the device is not old. For example, mode 0 with that
        // company on an old device gives false.
        isTimer = cameraBean.getFullColorMode() == 1 || (cameraBean.getFullColorMode() == 0 && "0000213ed0cdb8bc".equals(compNyId) && (!oldDevice));
        mDeviceType = deviceInfo.getDeviceType();
        irMode = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode();
        // Picture doorbells hide the device on/off row and the voice row.
        if (DeviceTypeEnum.PICTURE_DOORBELL == mDeviceType){
            if (device_switch_layout != null){
                device_switch_layout.setVisibility(View.GONE);
            }
            if (voice_rl != null){
                voice_rl.setVisibility(View.GONE);
            }
        }
        // When the layout has the general config block, it is shown and the doorbell block hidden;
        // setIndicatorLight later picks its switch by this visibility.
        if (other_device_config != null){
            other_device_config.setVisibility(View.VISIBLE);
            doorbell_device_config.setVisibility(View.GONE);
        }
        // Runs after irMode is read, so the infrared label reflects the device's current mode.
        initIrMode();
        initWdrSetting();
        // Decides which LED timer manager is created; closeIRLed10 depends on the matching manager
        // existing.
        isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        if(isOldDevice){
            oldLedTimerManager = new OldLedTimerManager(mDeviceId);
        } else {
            ledTimerManager = new LedTimerManager(mDeviceId);
        }
        // The microphone flag and the inversion bits are seeded from a separate device instance's
        // camera info.
        CameraBean cameraInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo();
        audioOpenFlag = cameraInfo.isMicOpenFlag();
        inversionType = cameraInfo.getCurInversionType();
        mWhiteLightTimePeriodMannage =  WhiteLightTimePeriodManager.getInstance(BaseApplication.getInstance(),mDeviceId);
        isSupportWhiteLamp = viewerIoT.getInnerIoTInfo().isSupportWhiteLamp();
        // The timer view stays only for timer devices with a white lamp; otherwise it and its
        // divider line6 are hidden.
        if (isTimer && isSupportWhiteLamp) {
            setting_time_view.setupDevice(this,mDeviceId);
        }else {
            setting_time_view.setVisibility(View.GONE);
            line6.setVisibility(View.GONE);
        }

        // Read after the timer view is set up, so it reflects that view's initial light switch
        // state.
        isLightSwitchOpen = setting_time_view.getLightSwitchIsChecked();
        if(isSupportWhiteLamp){
            multi_light_rl.setVisibility(View.VISIBLE);
            if(isSupportWhiteLamp){
                int mLightMode = 0 ;
                if(isOldDevice){
                    mLightMode = DeviceManager.getInstance().getOldDeviceLightMode(mDeviceId);
                } else{
                    mLightMode = mWhiteLightTimePeriodMannage.getWhiteLightTimePeriod(mDeviceId);
                }
                // Maps the stored white light mode code to its label: 100, 101, 102 and 103 give
                // the one, three, six and ten hour labels; 104 auto; 105 black and white; 107
                // timed on; 108 colourful. Any other code, for example 106, leaves the layout's
                // default text.
                switch (mLightMode){
                    case 100:
                        multi_light_tv.setText(R.string.open_white_light_one_hour_label);
                        break;
                    case 101:
                        multi_light_tv.setText(R.string.open_white_light_three_hour_label);
                        break;
                    case 102:
                        multi_light_tv.setText(R.string.open_white_light_six_hour_label);
                        break;
                    case 103:
                        multi_light_tv.setText(R.string.open_white_light_ten_hour_label);
                        break;
                    case 104:
                        multi_light_tv.setText(R.string.light_auto_mode);
                        break;
                    case 105:
                        multi_light_tv.setText(R.string.night_mode_setting_bw_mode);
                        break;
                    case 107:
                        multi_light_tv.setText(R.string.white_light_on_time);
                        break;
                    case 108:
                        multi_light_tv.setText(R.string.light_colorful_mode);
                        break;
                    default:
                        break;
                }
            } else {
                if (irMode == IRModeEnum.AUTO_NOLAMP) {
                    multi_light_tv.setText(R.string.light_infrared_mode);
                } else if (irMode == IRModeEnum.FULLCOLOR) {
                    multi_light_tv.setText(R.string.light_colorful_mode);
                } else {
                    multi_light_tv.setText(R.string.light_auto_mode);
                }
            }
        } else {
            if (multi_light_rl != null){
                multi_light_rl.setVisibility(View.GONE);
            }

            boolean supportIRLed = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isSupportIRLed();
            if (supportIRLed){
                if (infrared_light_mode_layout != null){
                    infrared_light_mode_layout.setVisibility(View.VISIBLE);
                    infrared_light_mode_layout.setOnClickListener(this);
                }
            } else {
                if (infrared_light_mode_layout != null){
                    infrared_light_mode_layout.setVisibility(View.GONE);
                }
            }
        }

        // Seeding by code is ignored by onCheckedChanged because the switch is not pressed, so
        // audioOpenFlag is not overwritten here.
        audio_switch.setChecked(audioOpenFlag);
        // The upright bit is tested first. For example, upright plus mirror selects the upright
        // image and label, reversed plus mirror selects the reversed ones, and a value with
        // neither bit leaves the layout's defaults.
        if ((inversionType & InversionTypeEnum.VERTICAL_UP.intValue()) > 0) {
            device_position_tv.setText(getString(R.string.text_camera_upright));
            position_up_view.setBackgroundResource(R.drawable.device_position_bg);
            position_up_iv.setImageResource(R.drawable.position_up);
            position_down_view.setBackgroundResource(R.drawable.device_position_unselected_bg);
            position_down_iv.setImageResource(R.drawable.position_down_unselected);
        } else if ((inversionType & InversionTypeEnum.VERTICAL_DOWN.intValue()) > 0) {
            device_position_tv.setText(getString(R.string.text_camera_reversed));
            position_up_view.setBackgroundResource(R.drawable.device_position_unselected_bg);
            position_up_iv.setImageResource(R.drawable.position_up_unselected);
            position_down_view.setBackgroundResource(R.drawable.device_position_bg);
            position_down_iv.setImageResource(R.drawable.position_down);
        }
        // Snapshot used by saveDeviceConfig to decide whether the camera on/off switch differs
        // from the device.
        mCameraInfo = viewerDevice.getCamInfo();
        mDataBind.otherDeviceConfig.cameraOpenSwitch.setChecked(mCameraInfo.isCameraOpenFlag());
        // Runs after the config block visibility above is settled, because it chooses the status
        // lamp switch by that visibility.
        setIndicatorLight();
    }

    /**
     * Sets the infrared row's label from the current irMode.
     */
    private void initIrMode(){
        String lightStatus = getInfraredModeText(this.irMode.intValue());
        infrared_light_status.setText(lightStatus);
    }

    /**
     * Returns the label for an IR mode value: auto gives the auto-switch title, IR or AUTO_NOLAMP
     * give "keep open", and FULLCOLOR gives "keep closed"; any other value falls back to the auto
     * title. As a side effect it sets irMode to AUTO or FULLCOLOR for those two values, but leaves
     * irMode unchanged for IR and AUTO_NOLAMP.
     */
    private String getInfraredModeText(int state){
        String status = getString(R.string.battery_mode_auto_switch_title);
        if (IRModeEnum.AUTO.intValue() == state){
            irMode = IRModeEnum.AUTO;
            status =  getString(R.string.battery_mode_auto_switch_title);
        } else if (IRModeEnum.IR.intValue() == state || IRModeEnum.AUTO_NOLAMP.intValue() == state){
            status =  getString(R.string.keep_open);
        } else if (IRModeEnum.FULLCOLOR.intValue() == state){
            irMode = IRModeEnum.FULLCOLOR;
            status =  getString(R.string.keep_close);
        }
        return status;
    }

    /**
     * 初始化自动锁屏时长
     *
     */
    private void initRvsVideoView() {
        // The JSON is parsed only while the cached list is null.
        if (this.autoScreenData == null){
            String jsonStr = CallUtils.readAutoTurnOffJson(BaseApplication.getInstance());
            Type listType = new TypeToken<ArrayList<AutoScreenData>>(){}.getType();
            this.autoScreenData = new Gson().fromJson(jsonStr,listType);
        }

        rvsVideoManager  = new RvsVideoManager(mDeviceId);
        // The auto turn-off row appears only when the device supports the feature.
        turnOffDeviceScreenLayout.setVisibility(rvsVideoManager.isSupportRvsVideo() ? View.VISIBLE : View.GONE);
        String[] stringArray = this.getResources().getStringArray(R.array.auto_screen_time);
        // The first array entry is the default label when no JSON entry matches the device's
        // screen time.
        turnOffCurrValueTv.setText(stringArray[0]);
        if (autoScreenData == null || autoScreenData.size() <= 0){
            return;
        }

        // Finds the JSON entry whose seconds equal the device's screen time and shows the string
        // array entry at the same position, so both lists must be in the same order and the array
        // at least as long. An entry whose description equals the literal checked below shows the
        // "never" label instead.
        for (int i = 0; i < autoScreenData.size(); i++) {
            AutoScreenData tmpScreenData = autoScreenData.get(i);
            int screenTime = rvsVideoManager.getScreenTime();
            int secondsValue = tmpScreenData.getSeconds();
            if (screenTime == secondsValue){
                String descriptionText = tmpScreenData.getDesc();
                if (descriptionText.equals("永不")){
                    turnOffCurrValueTv.setText(R.string.text_never);
                } else {
                    turnOffCurrValueTv.setText(stringArray[i]);
                }
                break;
            }
        }
    }

    /**
     * 初始化画面显示
     */
    private void initScreenMode(View mBtnScreenMode, TextView tv_tips, SwitchCompat double_Screen_switch, View arrow, TextView tv_mode) {
        int channelCount = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceCamCount();
        int ability = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getHumanRegionAbility();
        boolean isMultiChannel = ability == 1 || channelCount > 1 ;
        if (!isMultiChannel){
            mBtnScreenMode.setVisibility(View.GONE);
        } else {
            // One selector is created per setup and reused across clicks; its callback is replaced
            // on each click.
            VideoPlayModeSelector playModel = new VideoPlayModeSelector();
            int screenModel = VideoPlayModeSelector.getPlayModeForDevice(mDeviceId);
            double_Screen_switch.setVisibility(View.GONE);
            tv_tips.setText(R.string.screen_mode);
            setScreenMode(screenModel, tv_mode);
            mBtnScreenMode.setOnClickListener(v -> {

                playModel.setCallback(new PlayModeListener() {
                    @Override
                    public void onPlayModeChanged(int mode) {
                        setScreenMode(mode, tv_mode);
                        // Result code 1001 tells the caller that the play mode changed.
                        setResult(1001);
                    }
                });

                boolean multiScreen = true;
                int workType = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceWorkType();
                // Devices with more than one channel and work type 0 open the selector without
                // multi-screen modes; every other device opens it with them.
                if (channelCount > 1 && workType == 0) {
                    multiScreen = false;
                }
                playModel.show(this, mDeviceId, multiScreen);
            });
            mBtnScreenMode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refreshes the auto turn-off label each time the screen comes back, which is how a value
     * chosen in AutoTurnOffScreenActivity is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initRvsVideoView();
    }

    /**
     * 设置显示的文本
     *
     * @param type
     */
    private void setScreenMode(int type, TextView text) {
        if (type == VideoPlayModeSelector.getMODE_SINGLE()) {
            text.setText(R.string.video_single_mode);
        } else if (type == VideoPlayModeSelector.getMODE_DOUBLE()) {
            text.setText(R.string.video_double_mode);
        } else if (type == VideoPlayModeSelector.getMODE_IMMERSION()) {
            text.setText(R.string.video_immersion_mode);
        }
    }

    /**
     * Binds views, registers click listeners and computes the one-key alarm and volume capability
     * flags that initData later uses.
     */
    private void initView() {
        bell_volume_seekbar = findViewById(R.id.bell_volume_seekbar);
        volume_setting_layout = findViewById(R.id.volume_setting_layout);
        device_position_rl = findViewById(R.id.device_position_rl);
        device_switch_layout = findViewById(R.id.device_switch_layout);
        voice_rl = findViewById(R.id.voice_rl);
        infrared_light_status = findViewById(R.id.infrared_light_status);
        multi_light_rl = findViewById(R.id.multi_light_rl);
        wide_dynamic_layout = findViewById(R.id.wide_dynamic_layout);
        filter_humanoid_switch = findViewById(R.id.filter_humanoid_switch);
        infrared_light_mode_layout = findViewById(R.id.infrared_light_mode_layout);
        audio_switch = findViewById(R.id.audio_switch);
        device_position_select_bg = findViewById(R.id.device_position_select_bg);
        position_up_iv = findViewById(R.id.position_up_iv);
        position_down_iv = findViewById(R.id.position_down_iv);
        position_up_tv = findViewById(R.id.position_up_tv);
        position_down_tv = findViewById(R.id.position_down_tv);
        device_position_tv = findViewById(R.id.device_position_tv);
        multi_light_tv = findViewById(R.id.multi_light_tv);
        position_up_view = findViewById(R.id.position_up_view);
        position_down_view = findViewById(R.id.position_down_view);
        close_select_imgBtn = findViewById(R.id.close_select_imgBtn);
        one_key_alarm_layout = findViewById(R.id.one_key_alarm_layout);
        other_device_config = findViewById(R.id.other_device_config);
        doorbell_device_config = findViewById(R.id.doorbell_device_config);
        turnOffCurrValueTv = findViewById(R.id.turnOffCurrValueTv);
        turnOffDeviceScreenLayout = findViewById(R.id.turnOffDeviceScreenLayout);
        turnOffDeviceScreenLayout.setOnClickListener(this);
        View multi_light_iv = findViewById(R.id.multi_light_iv);
        View double_screen_settings = findViewById(R.id.double_screen_settings);
        TextView double_screen_tips = findViewById(R.id.double_screen_tips);
        SwitchCompat double_screen_switch = findViewById(R.id.double_screen_switch);
        View double_screen_arrow = findViewById(R.id.double_screen_arrow_iv);
        TextView double_screen_mode_tv = findViewById(R.id.double_screen_mode_tv);
        setting_time_view  = findViewById(R.id.setting_time_view);
        // Needs mDeviceId, so onCreate reads the extras before calling initView.
        setting_time_view.setupDevice(this, mDeviceId);
        line6 = findViewById(R.id.line6);
        boolean isSupport = DeviceAbilityTools.INSTANCE.isSupportOneKeyAlarmSetting(mDeviceId);
        one_key_alarm_layout.setVisibility(isSupport ? View.VISIBLE : View.GONE);
        one_key_alarm_layout.setOnClickListener(this);
        initScreenMode(double_screen_settings, double_screen_tips, double_screen_switch, double_screen_arrow ,double_screen_mode_tv);
        device_position_select_layout =  findViewById(R.id.device_position_select_layout);
        device_position_rl.setOnClickListener(this);
        EnergyInfoBean energyInfoBean = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getEnergyInfo();
        // Super low energy mode requires energy info, mode support, and a current model equal to
        // that mode. In that mode the multi light arrow is hidden and no click listener is set, so
        // the row cannot be tapped. Null energy info leaves the row clickable.
        boolean isSuperLowModel = energyInfoBean != null && energyInfoBean.isSupportModeAbility() && energyInfoBean.getCurModelId() == EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue();
        if (isSuperLowModel){
            multi_light_iv.setVisibility(View.GONE);
        } else {
            multi_light_rl.setOnClickListener(this);
        }


        close_select_imgBtn.setOnClickListener(this);
        audio_switch.setOnCheckedChangeListener(this);
        position_up_view.setOnClickListener(this);
        position_down_view.setOnClickListener(this);
        mDataBind.otherDeviceConfig.helpLayout.setOnClickListener(this);
        // Must be set before initData, which reads it to seed the seekbar.
        supportVolumeSetting = DeviceAbilityTools.INSTANCE.isSupportVolumeSetting(mDeviceId);
        // This also runs in onResume, so on first start it runs twice; the cached list keeps the
        // JSON from being parsed again.
        initRvsVideoView();

        // The volume row is hidden whatever supportVolumeSetting says; saveConfig still compares
        // the seekbar's value.
        volume_setting_layout.setVisibility(View.GONE);
    }

    /**
     * Closes through the overridden finish, so timer restoration can still run when the app goes
     * to the background.
     */
    @Override
    public void appBackgroudFinish() {
        finish();
    }

    /**
     * The WDR row is shown only when the camera supports it. The switch is seeded before its
     * listener is attached, so seeding sends nothing.
     */
    private void initWdrSetting() {
        boolean isSupportWdr = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isSupportWDR();
        if (isSupportWdr) {
            wide_dynamic_layout.setVisibility(View.VISIBLE);
            boolean isWdrOpenFlag = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isWdrOpenFlag();
            filter_humanoid_switch.setChecked(isWdrOpenFlag);
            filter_humanoid_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Ignores non-user changes, such as the switch set back after an error.
                    if (!buttonView.isPressed()) {
                        return;
                    }
                    progressDialogs();
                    // WDR is applied on toggle, not on save. The switch is set back on error.
                    ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setDeviceCameraWDR(filter_humanoid_switch.isChecked(), new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            KdToast.showSuccessToast(R.string.warnning_save_successfully);
                            dismissDialog();
                        }

                        @Override
                        public void onError(int i) {
                            KdToast.showFaildToast(R.string.save_faild);
                            dismissDialog();
                            filter_humanoid_switch.setChecked(!isChecked);
                        }
                    });
                }
            });
        }

    }

    /**
     * Only a user press on the audio switch is recorded; the value is sent later by otherSetting
     * during save.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!compoundButton.isPressed()){
            return;
        }
        int viewId = compoundButton.getId();
        if (viewId == R.id.audio_switch){
            audioOpenFlag = isChecked;
        }
    }

    /**
     * Routes row clicks. Screens whose outcome changes this screen go through the result launcher;
     * one-key alarm and the position views do not.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.one_key_alarm_layout:
                Intent intent = new Intent(this, OneKeyAlarmSettingActivity.class);
                intent.putExtra("deviceId", mDeviceId);
                startActivity(intent);
                break;
            case R.id.infrared_light_mode_layout:
                Intent lightIntent = new Intent(this, ActivityInfraredLightSetting.class);
                lightIntent.putExtra("deviceId", mDeviceId);
                // The current pending mode is passed along; the launcher reads the chosen mode
                // back under result code 1010.
                lightIntent.putExtra("infrared_mode", irMode.intValue());
                launcher.launch(lightIntent);
                break;
            case R.id.doorbell_infrared_light_mode_layout:
                Intent doorbellLightIntent = new Intent(this, ActivityInfraredModeSetting.class);
                doorbellLightIntent.putExtra("deviceId", mDeviceId);
                launcher.launch(doorbellLightIntent);
                break;
            case R.id.device_position_rl:
            case R.id.doorbell_device_position_rl:
                // One dialog is created lazily and reused on later clicks.
                if (pictureFlip == null){
                    pictureFlip = new InversionDialog();
                }

                pictureFlip.show(this,mDeviceId, new ValueListener<Integer>() {
                    @Override
                    public void onResult(Integer inversionType) {
                        if ((inversionType & InversionTypeEnum.VERTICAL_UP.intValue()) > 0) {//上倒
                            device_position_tv.setText(getString(R.string.text_camera_upright));
                        } else if ((inversionType & InversionTypeEnum.VERTICAL_DOWN.intValue()) > 0){//下倒
                            device_position_tv.setText(getString(R.string.text_camera_reversed));
                        }

                        // The chosen value becomes the pending inversion bits, which the close
                        // button and position labels read.
                        DeviceConfigSettingActivity.this.inversionType = inversionType;
                    }
                });
                break;
            // Hides the position picker and restores the label from the pending inversion bits.
            case R.id.close_select_imgBtn:
                device_position_select_bg.setVisibility(View.GONE);
                device_position_select_layout.setVisibility(View.GONE);
                if ((inversionType & InversionTypeEnum.VERTICAL_UP.intValue()) > 0) {
                    device_position_tv.setText(getString(R.string.text_camera_upright));
                } else if ((inversionType & InversionTypeEnum.VERTICAL_DOWN.intValue()) > 0){
                    device_position_tv.setText(getString(R.string.text_camera_reversed));
                }
                break;
            // Setting irAuto to false makes showInfraredSetting show the smart label with the auto
            // icon selected; ir_close_10 sets it to true for the close-ten label.
            case R.id.ir_auto:
                irAuto = false;
                showInfraredSetting();
                if (mBottomDialog != null) {
                    mBottomDialog.dismiss();
                }
                break;
            case R.id.ir_cancel_btn:
                if (mBottomDialog != null) {
                    mBottomDialog.dismiss();
                }
                break;
            case R.id.ir_close_10:
                irAuto = true;
                showInfraredSetting();
                if (mBottomDialog != null) {
                    mBottomDialog.dismiss();
                }
                break;
            case R.id.position_up_view:
                // Old devices get the plain vertical bit; other devices also get the mirror bit.
                // The same rule applies to the down position below.
                if(ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId)){
                    inversionType = InversionTypeEnum.VERTICAL_UP.intValue();
                }else {
                    inversionType = InversionTypeEnum.VERTICAL_UP.intValue() | InversionTypeEnum.MIRROR_ENABLE.intValue();
                }
                device_position_tv.setText(getString(R.string.setting_camera_position_up));
                position_up_view.setBackgroundResource(R.drawable.device_position_bg);
                position_up_iv.setImageResource(R.drawable.position_up);
                position_down_view.setBackgroundResource(R.drawable.device_position_unselected_bg);
                position_down_iv.setImageResource(R.drawable.position_down_unselected);
                break;
            case R.id.position_down_view:
                if (ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId)) {
                    inversionType = InversionTypeEnum.VERTICAL_DOWN.intValue();
                } else {
                    inversionType = InversionTypeEnum.VERTICAL_DOWN.intValue() | InversionTypeEnum.MIRROR_ENABLE.intValue();

                }
                device_position_tv.setText(getString(R.string.text_camera_reversed));
                position_up_view.setBackgroundResource(R.drawable.device_position_unselected_bg);
                position_up_iv.setImageResource(R.drawable.position_up_unselected);
                position_down_view.setBackgroundResource(R.drawable.device_position_bg);
                position_down_iv.setImageResource(R.drawable.position_down);

                break;
            // White lamp devices open the extended screen, whose light_interval result (code 1001)
            // the launcher maps to a label. Others open the basic screen with the current IR mode,
            // and the launcher reads the returned ir_mode under code 1000.
            case R.id.multi_light_rl:
                if (isSupportWhiteLamp) {
                    Intent multiLightIntent = new Intent(this, MultiLightSettingActivityEx.class);
                    multiLightIntent.putExtra("deviceId", mDeviceId);
                    launcher.launch(multiLightIntent);
                }else{
                    Intent multiLightIntententity = new Intent(this, MultiLightSettingActivity.class);
                    multiLightIntententity.putExtra("ir_mode", irMode.intValue());
                    multiLightIntententity.putExtra("deviceId", mDeviceId);
                    launcher.launch(multiLightIntententity);
                }

                break;
            case R.id.turnOffDeviceScreenLayout:
                // This result is not read by the launcher; onResume refreshes the label from the
                // device instead.
                Intent autoScreenLockIntent = new Intent(this, AutoTurnOffScreenActivity.class);
                autoScreenLockIntent.putExtra("deviceId", mDeviceId);
                launcher.launch(autoScreenLockIntent);
                break;
            default:
                break;
        }

    }

    /**
     * Registered in a field initializer, which satisfies the AndroidX rule that result callers are
     * registered before the activity starts. A result without data is ignored, so backing out of a
     * child screen changes nothing.
     */
    private ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result != null){
                    Intent data = result.getData();
                    if (data == null){
                        return;
                    }

                    if (1010 == result.getResultCode()){
                        int infraredMode = data.getIntExtra("infrared_mode",IRModeEnum.AUTO.intValue());
                        // Missing extras fall back to AUTO. Both the pending mode and the infrared
                        // label are updated.
                        irMode = IRModeEnum.vauleOfInt(infraredMode);
                        getInfraredModeText(infraredMode);
                        String status = getInfraredModeText(infraredMode);
                        infrared_light_status.setText(status);
                    } else if (1000 == result.getResultCode()) {
                        // A missing extra keeps the current pending mode, which then picks the
                        // infrared, colourful or auto label for the multi light row.
                        IRModeEnum irModeTmp = IRModeEnum.vauleOfInt(data.getIntExtra("ir_mode", irMode.intValue()));
                        this.irMode = irModeTmp;
                        if (irMode == IRModeEnum.AUTO_NOLAMP){
                            multi_light_tv.setText(R.string.light_infrared_mode);
                        } else if (irMode == IRModeEnum.FULLCOLOR) {
                            multi_light_tv.setText(R.string.light_colorful_mode);
                        } else {
                            multi_light_tv.setText(R.string.light_auto_mode);
                        }
                    } else if (1001 == result.getResultCode()) {
                        // A missing extra defaults to 104, which shows the auto label; unknown
                        // codes leave the label unchanged.
                        int lightMode = data.getIntExtra("light_interval", 104);
                        switch (lightMode){
                            case 100:
                                multi_light_tv.setText(R.string.open_white_light_one_hour_label);
                                break;
                            case 101:
                                multi_light_tv.setText(R.string.open_white_light_three_hour_label);
                                break;
                            case 102:
                                multi_light_tv.setText(R.string.open_white_light_six_hour_label);
                                break;
                            case 103:
                                multi_light_tv.setText(R.string.open_white_light_ten_hour_label);
                                break;
                            case 104:
                                multi_light_tv.setText(R.string.light_auto_mode);
                                break;
                            case 105:
                                multi_light_tv.setText(R.string.night_mode_setting_bw_mode);
                                break;
                            case 107:
                                multi_light_tv.setText(R.string.white_light_on_time);
                                break;
                            case 108:
                                multi_light_tv.setText(R.string.light_colorful_mode);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });

    /**
     * Switches the camera to automatic IR. On success it updates the cached work mode, sets two
     * timed day/night policies without waiting for their results, and continues with nextStep.
     * Failures show a toast and stop.
     */
    public void autoIRLed() {
        if(viewerDevice != null){
            viewerDevice.setCamIRMode(IRModeEnum.AUTO, new IResultCallback() {
                @Override
                public void onSuccess() {
                    irAuto = true;
                    viewerDevice.getCamInfo().setCurIRWorkMode(IRModeEnum.AUTO.intValue());
                    DeviceManager.getInstance().setPolicy(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_1.intValue(), null);
                    DeviceManager.getInstance().setPolicy(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_2.intValue(), null);
                    nextStep();
                }

                @Override
                public void onError(int i) {
                    showToast(R.string.warnning_request_failed);
                }
            });
        }
    }

    /**
     * Turns the LED off through the manager matching isOldDevice, so it depends on initData having
     * created that manager. Success clears irAuto and continues with nextStep.
     */
    public void closeIRLed10() {
        SimpleResultListener resultListener = new SimpleResultListener() {
            @Override
            public void onSuccess() {
                irAuto = false;
                nextStep();
            }

            @Override
            public void onFail() {
                showToast(R.string.warnning_request_failed);
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.closeLed(resultListener);
        } else {
            ledTimerManager.closeLed(resultListener);
        }
    }

    /**
     * Last step of the save chain. Without a white lamp, the pending IR mode is sent only when it
     * differs from the device's cached mode. After that, or directly for white lamp devices, timer
     * devices save the timer settings. Successful timer saves close through super.finish, skipping
     * the restore in the overridden finish. Any error keeps the screen open with a toast.
     */
    private void nextStep(){
        if (!isSupportWhiteLamp) {
            IRModeEnum irModeTmp = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode();
            if (irModeTmp != irMode){
                viewerDevice.setCamIRMode(irMode, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        if (isTimer) {
                            setting_time_view.saveTimerSetting(new IResultCallback() {
                                @Override
                                public void onSuccess() {
                                    // Caches the pending mode as the IR cut mode only after both
                                    // the IR mode and the timer settings have been saved.
                                    viewerDevice.getCamInfo().setIRCutMode(irMode.intValue());
                                    dismissDialog();
                                    DeviceConfigSettingActivity.super.finish();
                                }

                                @Override
                                public void onError(int i) {
                                    dismissDialog();
                                    showToast(R.string.warnning_request_failed);
                                }
                            });
                        } else {
                            dismissDialog();
                            // Goes through the overridden finish, which closes immediately here
                            // because isTimer is false.
                            finish();
                        }
                    }

                    @Override
                    public void onError(int i) {
                        dismissDialog();
                        showToast(R.string.warnning_request_failed);
                    }
                });
            } else {
                dismissDialog();
                finish();
            }
        } else {
            if (isTimer) {
                setting_time_view.saveTimerSetting(new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        viewerDevice.getCamInfo().setIRCutMode(irMode.intValue());
                        dismissDialog();
                        DeviceConfigSettingActivity.super.finish();
                    }

                    @Override
                    public void onError(int i) {
                        dismissDialog();
                        showToast(R.string.warnning_request_failed);
                    }
                });
            }else{
                dismissDialog();
                finish();
            }
        }
    }



    /**
     * Reflects irAuto in the infrared label and in the two selection icons.
     */
    public void showInfraredSetting() {
        if (irAuto) {
            infrared_light_status.setText(R.string.close_infrared_ten_label);
            ir_close_10_iv.setImageResource(R.mipmap.select);
            ir_auto_iv.setImageResource(R.drawable.unselect);
        } else {
            infrared_light_status.setText(R.string.speed_playback_smart_label);
            ir_close_10_iv.setImageResource(R.drawable.unselect);
            ir_auto_iv.setImageResource(R.mipmap.select);
        }
    }

    /**
     * Sends the camera on/off flag. Success updates the cached flag, shows the matching toast and
     * continues without dismissing the progress dialog. Error dismisses the dialog, puts the
     * switch back and forwards the error code.
     */
    private void changeDeviceOpenFlag(boolean isChecked, IResultCallback resultCallback) {
        viewerDevice.setCameraOpenFlag(isChecked, new IResultCallback() {
            @Override
            public void onSuccess() {
                viewerDevice.getCamInfo().setCameraOpenFlag(isChecked);
                if (isChecked){
                    showToast(R.string.open_device_show_tips);
                } else {
                    showToast(R.string.close_device_show_tips);
                }
                resultCallback.onSuccess();
            }

            @Override
            public void onError(int i) {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
                mDataBind.otherDeviceConfig.cameraOpenSwitch.setChecked(!isChecked);
                resultCallback.onError(i);
            }
        });
    }

    /**
     * Second step of the save chain, after the optional IR mode write. A volume failure stops the
     * chain and leaves the screen open; otherwise saveDeviceConfig runs.
     */
    private void saveConfig() {
        // Volume is sent only when the device supports it and the slider's value differs from the
        // device's current one.
        selectCurVolume = bell_volume_seekbar.getProgress();
        if (supportVolumeSetting && selectCurVolume != viewerDevice.getDeviceVolume()){
            viewerDevice.setVolume(selectCurVolume, new IResultCallback() {
                @Override
                public void onSuccess() {
                    saveDeviceConfig();
                }

                @Override
                public void onError(int errorCode) {
                    dismissDialog();
                    showToast(R.string.warnning_request_failed);
                }
            });
        } else {
            saveDeviceConfig();
        }
    }

    /**
     * Compares the switch with the on/off flag snapshot taken in initData. On a difference the
     * flag is sent first, and its failure stops the chain.
     */
    private void saveDeviceConfig() {
        if (mCameraInfo.isCameraOpenFlag() != mDataBind.otherDeviceConfig.cameraOpenSwitch.isChecked()) {
            changeDeviceOpenFlag(mDataBind.otherDeviceConfig.cameraOpenSwitch.isChecked(),  new IResultCallback() {
                @Override
                public void onSuccess() {
                    otherSetting();
                }

                @Override
                public void onError(int i) {
                    dismissDialog();
                }
            });
        } else {
            otherSetting();
        }
    }

    /**
     * Compares the device's cached microphone flag with the pending one and sends it only when
     * they differ; nextStep follows on success or when nothing changed.
     */
    private void otherSetting() {
        if (ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isMicOpenFlag() != audioOpenFlag) {
            viewerDevice.setMicOpenFlag(audioOpenFlag, new IResultCallback() {
                @Override
                public void onSuccess() {
                    nextStep();
                }

                @Override
                public void onError(int i) {
                    dismissDialog();
                    showToast(R.string.warnning_request_failed);
                }
            });
        } else {
            nextStep();
        }
    }

    /**
     * Shows the status lamp row only when the IoT info reports a status lamp. The switch and row
     * come from whichever config block is visible. The switch is seeded from LED status 1 before
     * its listener is attached, so seeding sends nothing.
     */
    private void setIndicatorLight() {
        IZJViewerIoT iot = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId);
        iot.getInnerIoTInfo().getIoTList();
        InnerIoTInfo innerIoTInfo = iot.getInnerIoTInfo();
        DeviceBean deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo();
        if (innerIoTInfo.isSupportStatusLamp()) {
            CompoundButton switchCompat = other_device_config.getVisibility() == View.VISIBLE ?
                    mDataBind.otherDeviceConfig.statusLampSwitch : mDataBind.doorbellDeviceConfig.doorbellOperatingLightSwitch;
            View greyView = other_device_config.getVisibility() == View.VISIBLE ?
                    mDataBind.otherDeviceConfig.statusLampLayout : mDataBind.doorbellDeviceConfig.operatingLightLayout;
            greyView.setVisibility(View.VISIBLE);
            switchCompat.setChecked(deviceBean.getCurLedStatus() == 1);

            switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (!compoundButton.isPressed()){
                        return;
                    }

                    progressDialogs();
                    // A user toggle is sent at once as a "1" or "0" command to the inner status
                    // lamp. On error the general config block's lamp switch is put back.
                    iot.ctrlAIIotDevice(AIIoTTypeEnum.INNER_STATE_LAMP, 0L, JsonSerializer.toJson(new CommonOutputParam(isChecked ? "1" : "0")), new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            dismissDialog();
                        }

                        @Override
                        public void onError(int i) {
                            dismissDialog();
                            showToast(getString(R.string.warnning_request_failed) + ",error:" + i);
                            mDataBind.otherDeviceConfig.statusLampSwitch.setChecked(!isChecked);
                        }
                    });
                }
            });
        }
    }


    /**
     * When the light switch was off at load, the device uses the timer, and the timer view reports
     * changes, it re-sends the device's cached IR mode and restores the timer settings before
     * closing. It closes whether or not those calls succeed; in every other case it closes at
     * once.
     */
    @Override
    public void finish() {
        if (!isLightSwitchOpen && isTimer) {
            if (setting_time_view != null && setting_time_view.hasTimerChanged()){
                progressDialogs();
                // This local deliberately reads the device's current mode instead of the pending
                // field, so leaving without saving does not apply an edited mode.
                IRModeEnum irMode = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode();
                viewerDevice.setCamIRMode(irMode, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        setting_time_view.restoreTimerSetting(new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                dismissDialog();
                                DeviceConfigSettingActivity.super.finish();
                            }

                            @Override
                            public void onError(int i) {
                                dismissDialog();
                                DeviceConfigSettingActivity.super.finish();
                            }
                        });
                    }

                    @Override
                    public void onError(int i) {
                        dismissDialog();
                        DeviceConfigSettingActivity.super.finish();
                    }
                });
            } else {
                super.finish();
            }
        } else {
            super.finish();
        }
    }

    /**
     * Save button. Devices with an IR LED but no white lamp send the pending IR mode first. Then
     * the chain runs: volume, camera on/off, microphone, then nextStep's IR and timer writes. A
     * failure at any step dismisses the dialog and keeps the screen open.
     */
    @Override
    public void rightClick(@NotNull View v) {
        progressDialogs();
        boolean supportIRLed =ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isSupportIRLed();
        if(!isSupportWhiteLamp && supportIRLed){
            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setCamIRMode(irMode, new IResultCallback() {
                @Override
                public void onSuccess() {
                    saveConfig();
                }

                @Override
                public void onError(int i) {
                    dismissDialog();
                    showToast(R.string.warnning_request_failed);
                }
            });
        } else {
            saveConfig();
        }
    }
}
