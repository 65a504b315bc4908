package com.torrelia.care.viewer.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import org.androidannotations.annotations.EActivity;
import app.callback.SimpleActionListener;
import app.constant.ApiUrls;
import app.helper.PageFunctionHelper;
import app.listener.DeviceSelectCallback;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.IoTHubInfo;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.alibc.LedTimerManager;
import com.torrelia.care.viewer.alibc.OldLedTimerManager;
import com.torrelia.care.viewer.databinding.GroupLiveVideoMainBinding;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.care.viewer.push.mediapush.PushRealTimeVideoActivity;
import com.torrelia.care.viewer.setting.DeviceSettingActivity;
import com.torrelia.care.viewer.user.VideoListActivity;
import com.torrelia.care.viewer.webview.ShowWebViewActivity;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.MotionAlarmConfig;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.grouping.uihelp.TwoVideoUiHelper;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.Timer;

/**
 * Live-view screen for the device in mDeviceId, handling clicks from both the portrait and the
 * landscape control sets.
 */
@EActivity
public class GroupLiveVideoActivity1 extends BaseActivity implements View.OnClickListener,View.OnTouchListener,View.OnLongClickListener,DeviceSelectCallback {

    /**
     * Toggles the landscape top and bottom bars, using relative_down's visibility as the state; in
     * portrait it does nothing.
     */
    public void landscapeViewAnimate() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (relative_down.getVisibility() == View.GONE) {
                boolean homeDeviceOpenFlag = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isCameraOpenFlag();
                boolean isOnlineProfile = DeviceManager.getInstance().isOnline(mDeviceId);
                if (relative_up.getVisibility() == View.GONE) {
                    relative_up.startAnimation(slide_up_in);
                    relative_up.setVisibility(View.VISIBLE);
                }

                // The bottom bar is shown only while the camera is switched on and the device is
                // online; the top bar appears regardless.
                if (relative_down.getVisibility() == View.GONE && homeDeviceOpenFlag && isOnlineProfile) {
                    relative_down.startAnimation(slide_bottom_in);
                    relative_down.setVisibility(View.VISIBLE);
                }
                // Bars shown here are hidden again by runnable after 5000 ms unless the user hides
                // them first.
                handler.postDelayed(runnable, 5000);
                orientationStatus = Configuration.ORIENTATION_LANDSCAPE;
            } else {
                if (relative_up.getVisibility() == View.VISIBLE) {
                    relative_up.startAnimation(slide_up_out);
                    relative_up.setVisibility(View.GONE);
                }
                if (relative_down.getVisibility() == View.VISIBLE) {
                    relative_down.startAnimation(slide_bottom_out);
                    relative_down.setVisibility(View.GONE);
                }
                // Hiding by hand drops the pending auto-hide so it cannot run on bars that are
                // already gone.
                handler.removeCallbacks(runnable);
            }
        }
    }

    Animation slide_bottom_in,slide_bottom_out,slide_up_in,slide_up_out,slide_up_alpha_out,alpha_out;
    private GroupLiveVideoMainBinding mBinding;
    public int orientationStatus = Configuration.ORIENTATION_PORTRAIT;
    protected ActivityHandler handler;

    /**
     * Receives messages posted to this screen; only what == 303 is handled, and its obj must be a
     * Boolean or the cast throws.
     */
    private static class ActivityHandler extends Handler {
        private GroupLiveVideoActivity1 activity;

        public ActivityHandler(GroupLiveVideoActivity1 activity) {
            super();
            this.activity = new WeakReference<GroupLiveVideoActivity1>(activity).get();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Message 303 carries the infrared auto state
            if (msg.what == 303) {
                activity.irAuto = (Boolean) msg.obj;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any pending auto-hide is cancelled and the record or capture prompt hidden at once,
        // because the prompt has separate portrait and landscape layouts.
        handler.removeCallbacks(hideRunnable);
        hidePrompt();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 这个时候是竖屏，修改UI
            setOrientationPortrait();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 这个时候是横屏，修改UI
            setLansOritention();
            // Entering landscape marks the rocker as showing, so the first tap on
            // land_control_img_rl goes through resetLandRightReckerUI.
            isLandRockerShowing = true;
        }
    }

    public boolean isLandRockerShowing;
    public boolean fishEyeCamera;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before super.onCreate and setContentView; Android throws
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Keeps the display on while the live view is open.
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handler = new ActivityHandler(this);
        mLoadingDialog = DialogManager.newInstance();
        // The binding must exist before loadDeviceConfig, which writes the device name into
        // mBinding.timeText, and loadDeviceConfig reads mDeviceId, so whatever assigns mDeviceId
        // has to run before it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.group_live_video_main);
        pageFunctionModel = PageFunctionHelper.getModel(this);
        initValue();
        loadDeviceConfig(mDeviceId);
        initView();
        setShareText();
        Log.e(TAG, "onCreate");
    }

    private CameraBean mCameraBean;
    private IZJViewerDevice viewerDevice;
    private IZJViewerIoT izjViewerIoT;
    protected DeviceBean deviceInfo;
    protected String groupId;
    protected String deviceName;
    private MotionAlarmConfig mDeviceStrategyManager;
    private DialogManager mLoadingDialog;
    private PageFunctionModel pageFunctionModel;

    public void loadDeviceConfig(String deviceId) {
        ZJViewerSdk sdkInstance = ZJViewerSdk.getInstance();
        viewerDevice = sdkInstance.newDeviceInstance(mDeviceId);
        mCameraBean = viewerDevice.getCamInfo();
        fishEyeCamera = DeviceManager.getInstance().isFishEyeCamera(mDeviceId);
        isShared = DeviceManager.getInstance().isShared(mDeviceId);
        deviceInfo = viewerDevice.getDeviceInfo();
        deviceName = deviceInfo.getDeviceName();
        // An empty device name falls back to the default label, both on screen and in deviceName,
        // which the weak-notice toast uses later.
        mBinding.timeText.setText(TextUtils.isEmpty(deviceName) ? getString(R.string.default_new_device_name) : deviceName);
        deviceName = TextUtils.isEmpty(deviceName) ? getString(R.string.default_new_device_name) : deviceName;
        izjViewerIoT = sdkInstance.newIoTInstance(mDeviceId);
        InnerIoTInfo innerIoTInfo = izjViewerIoT.getInnerIoTInfo();
        IoTHubInfo ioTHubInfo = izjViewerIoT.getIoTHubInfo();
        lensDevice(mCameraBean);
        supportRd = ioTHubInfo.isSupportHub();
        supportIRLed = mCameraBean.isSupportIRLed();
        supportWhiteLamp = innerIoTInfo.isSupportWhiteLamp();
        supportPtz = mCameraBean.isSupportPtz();
        // With an empty device id this returns before the LED timer managers and MotionAlarmConfig
        // are created, so they stay null and bottomTabA keeps its layout visibility.
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        // Exactly one LED timer manager is created, chosen by isOldDevice; the other one stays
        // null.
        if (isOldDevice) {
            oldLedTimerManager = new OldLedTimerManager(mDeviceId) ;
        } else {
            ledTimerManager = new LedTimerManager(mDeviceId);
        }
        mDeviceStrategyManager = new MotionAlarmConfig(mDeviceId);
        mBinding.headerBar.bottomTabA.setVisibility(View.GONE);
    }

    private View added_preset_icon;
    boolean recording;
    private boolean isHD;
    RelativeLayout no_dac_view, land_right_rocker_rl;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored entirely, so a settings return of 2020 with no Intent
        // does not refresh the light interval.
        if (data == null) {
            return;
        }

        if (requestCode == 4000 && resultCode == 3000) {
            addedDevice(data.getIntExtra("position", 0), (LocalDataGroupBean)data.getSerializableExtra("bean"));
        } else if (resultCode == 2020) {
            getLightInterval();
        }
    }

    ConstraintLayout ptz_layout,relative_down,weak_alarm_view;
    LinearLayout mic_layout,back_ll;
    ImageButton record_imgBtn,fullScreen_imgBtn,capture_imgBtn,sound_imgBtn,infrared_imgBtn,weak_close_btn;
    ImageView landscape_record_video,land_control_img,landscape_sound_image;
    RelativeLayout dac_layout,relative_up,land_control_img_rl;
    Runnable runnable,hideRunnable;
    LinearLayout screen_all_ll,quality_btn_ll,land_quality_btn_ll,land_record_capture_prompt_layout,land_record_capture_prompt_close,land_record_capture_prompt_look,land_record_capture_prompt_share,record_capture_prompt_close,record_capture_prompt_look,record_capture_prompt_share;
    Button light_cancel_btn, ir_cancel_btn;
    View light_setting, control_content_layout,infrared_setting;
    LiveVideoBottomTabView dac_imgBtn,mic_imgBtn,ptz_imgBtn;
    private MultiLightTimeView mNew_light_setting;
    private MultiLightTimeSelectDialog multiLightTimeSelectDialog;

    private int mSelectItem;

    RelativeLayout setting_rl;
    protected String mDeviceId;
    protected String weakDeviceId;
    protected String pairDeviceId;
    private LedTimerManager ledTimerManager;
    private OldLedTimerManager oldLedTimerManager;

    public boolean supportRd;
    public boolean supportIRLed;
    public boolean exit,isShared;
    public boolean supportPtz;
    private boolean supportWhiteLamp;
    private boolean isOldDevice;
    private VirtualJoysticTimerTask vrPtzTimerTask;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vrPtzTimerTask != null) {
            vrPtzTimerTask.cancel();
        }

        if (timer != null) {
            // Cancelling the Timer discards its scheduled tasks and lets its thread end.
            timer.cancel();
        }
        if (connectFailDisp != null) {
            connectFailDisp.dispose();
        }
        // Clears the weak-notice flag so it is not left set after this screen is gone.
        NotificationManager.getInstance().setWeakNotice(false);
    }

    private Timer timer = new Timer();
    protected Disposable connectFailDisp;

    public int promptType;

    private boolean gotoSetting;
    public boolean apMode;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_ll:
                exit();
                break;
            case R.id.record_imgBtn:
            case R.id.landscape_record_video:

                if(recording){
                    stopRecordVideo(0);
                } else {
                    startRecordVideo();
                }
                break;
            case R.id.capture_imgBtn:
            case R.id.landscape_cap_img:

                // Without a device id, capture returns from onClick without doing anything.
                if(TextUtils.isEmpty(mDeviceId))
                    return;
                TwoVideoUiHelper currentSelectVideo = getCurrentSelectVideo(mDeviceId);
                currentSelectVideo.capturePicture();
                break;
            case R.id.sound_imgBtn:
            case R.id.landscape_sound_image:

                // The stored per-device flag defaults to false; its current value goes to
                // soundOfforOn and the inverse is saved for the next tap.
                boolean soundswitch = EasySharedPrefs.getInstance(this).getBoolean("sound_switch" + mDeviceId, false);
                soundOfforOn(soundswitch);
                EasySharedPrefs.getInstance(this).putBoolean("sound_switch" + mDeviceId, !soundswitch);

                break;

            case R.id.infrared_imgBtn:
                showInfraredSetting();
                break;
            case R.id.light_setting:
            case R.id.light_cancel_btn:
                light_setting.setVisibility(View.GONE);
                break;
            case R.id.infrared_setting:
            case R.id.ir_cancel_btn:
                infrared_setting.setVisibility(View.GONE);
                break;
            case R.id.ptz_imgBtn:
                selectPtz();
                break;
            case R.id.time_slot_1:

                // A null slot means nothing is stored for that policy, and the tap is ignored.
                MultilightTimeDataBase multilightTimeDataBase1 = getCurrentTimeSlot(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue());
                if (multilightTimeDataBase1 != null) {
                    onMultiLightClick(multilightTimeDataBase1);
                }

                break;
            case R.id.time_slot_2:
                // The second slot is bound to TIME_WHITE_LAMP_CTRL_3.
                MultilightTimeDataBase multilightTimeDataBase = getCurrentTimeSlot(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3.intValue());
                if (multilightTimeDataBase != null) {
                    onMultiLightClick(multilightTimeDataBase);
                }

                break;
            case R.id.new_light_cancel_btn:
                mNew_light_setting.setVisibility(View.GONE);
                lightInterval = getWhiteLightTimePeriodMannage().getLightInterval(mDeviceId);
                // A stored interval of 104 is replaced by 108, but only once the multi-light
                // dialog has been created.
                if (lightInterval == 104&&multiLightTimeSelectDialog!=null) {
                    lightInterval = 108;
                }
                break;
            case R.id.new_light_ok_btn:
                setIrMode();
                break;
            case R.id.quality_btn_ll:
            case R.id.land_quality_btn_ll:
                if(TextUtils.isEmpty(mDeviceId))
                    return;
                // The stream index defaults to 1, and a stored 0 is passed on as 1; isHD flips on
                // every tap regardless of the stored value.
                int hqValue = EasySharedPrefs.getInstance(this).getInt(mDeviceId+ "StreamIndex", 1);
                setDeviceStreamUI(hqValue == 0 ? 1 : hqValue);
                isHD = !isHD;
                break;
            case R.id.mic_imgBtn:
                ptz_layout.setVisibility(View.GONE);
                mic_layout.setVisibility(View.VISIBLE);
                dac_layout.setVisibility(View.GONE);
                // Each tab shows only its own panel; mSelectItem records the chosen tab, 2 for mic
                // and 3 for dac.
                added_preset_icon.setVisibility(View.GONE);
                control_content_layout.setVisibility(View.GONE);

                ptz_imgBtn.setSelectedStatus(false);
                mic_imgBtn.setSelectedStatus(true);
                dac_imgBtn.setSelectedStatus(false);
                mSelectItem = 2;
                break;

            case R.id.no_dac_view:
                // In AP mode the store page is not opened and a toast is shown instead.
                if (apMode) {
                    showToast(R.string.ap_mode_not_visit_dac_detail_tips);
                } else {
                    Intent intent = new Intent(this, ShowWebViewActivity.class);
                    intent.putExtra("web_url", ApiUrls.getIoTSuitUrl2());
                    intent.putExtra("title", getString(R.string.root_sidebar_store_label));
                    startActivity(intent);
                }

                break;
            case R.id.dac_imgBtn:
                ptz_layout.setVisibility(View.GONE);
                mic_layout.setVisibility(View.GONE);
                added_preset_icon.setVisibility(View.GONE);
                control_content_layout.setVisibility(View.GONE);
                dac_layout.setVisibility(View.VISIBLE);

                ptz_imgBtn.setSelectedStatus(false);
                mic_imgBtn.setSelectedStatus(false);
                dac_imgBtn.setSelectedStatus(true);
                initRecyclerView();
                mSelectItem = 3;
                break;

            case R.id.fullScreen_imgBtn:
                touchUp();
                // The orientation is requested before changeScreen; orientationStatus is left to
                // landscapeViewAnimate on this path.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                changeScreen();
                break;
            case R.id.land_back_ll:
                // Unlike the full-screen path, orientationStatus is set here at once, before any
                // configuration change arrives.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                orientationStatus = Configuration.ORIENTATION_PORTRAIT;
                changeScreen();
                break;
            case R.id.land_control_img_rl:

                // Opening the rocker cancels the bar auto-hide and hides the bottom bar, so the
                // top bar and the rocker stay on screen together.
                if(isLandRockerShowing){
                    resetLandRightReckerUI();
                }else {
                    isLandRockerShowing = true;
                    handler.removeCallbacks(runnable);
                    land_control_img.setImageResource(R.drawable.land_control_image_on);
                    if (relative_down.getVisibility() == View.VISIBLE) {
                        relative_down.startAnimation(slide_bottom_out);
                        relative_down.setVisibility(View.GONE);
                    }
                    relative_up.setVisibility(View.VISIBLE);
                    land_right_rocker_rl.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.land_record_capture_prompt_close:
            case R.id.record_capture_prompt_close:
                handler.removeCallbacks(hideRunnable);
                hidePrompt();
                break;

            case R.id.land_record_capture_prompt_share:
            case R.id.record_capture_prompt_share:

                if(TextUtils.isEmpty(mDeviceId))
                    return;

                // The storage permission is requested only on API 23 through 28; outside that
                // range the file is shared directly.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.no_device_storage_limit_savingvideos), new SimpleActionListener() {
                        @Override
                        public void onAction() {
                            getCurrentSelectVideo(mDeviceId).shareFile();
                        }
                    });
                } else {
                    getCurrentSelectVideo(mDeviceId).shareFile();
                }


                break;

            case R.id.land_record_capture_prompt_look:
            case R.id.record_capture_prompt_look:
                // Only promptType 1 and 2 open the list, passing the same value as "type"; any
                // other value opens nothing, yet the landscape prompt is still hidden.
                if (promptType == 1) {
                    Intent intent = new Intent(this, VideoListActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (promptType == 2) {
                    Intent intent = new Intent(this, VideoListActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
                if (land_record_capture_prompt_layout.getVisibility() == View.VISIBLE) {
                    land_record_capture_prompt_layout.startAnimation(alpha_out);
                    land_record_capture_prompt_layout.setVisibility(View.GONE);
                }
                break;
            case R.id.weak_alarm_view:

                if (weak_alarm_view.getVisibility() == View.VISIBLE) {
                    weak_alarm_view.startAnimation(slide_up_alpha_out);
                    weak_alarm_view.setVisibility(View.GONE);
                }

                // A weak-signal notice about the device already on screen, with no paired device,
                // only shows a toast; otherwise the paired device is opened if set, else the
                // device that raised the notice.
                if (!TextUtils.isEmpty(mDeviceId) && mDeviceId.equals(weakDeviceId) && TextUtils.isEmpty(pairDeviceId)) {
                    String format = getString(R.string.weak_notice_watch_video_tips, deviceName);
                    showToast(format);
                    return;
                }

                Intent intent = new Intent(this, PushRealTimeVideoActivity.class);
                intent.putExtra("state", -1);
                intent.putExtra("deviceId", TextUtils.isEmpty(pairDeviceId) ? weakDeviceId : pairDeviceId);
                startActivity(intent);
                break;


            case R.id.weak_close_btn:
                if (weak_alarm_view.getVisibility() == View.VISIBLE) {
                    weak_alarm_view.startAnimation(slide_up_alpha_out);
                    weak_alarm_view.setVisibility(View.GONE);
                }
                break;

            case R.id.screen_all_ll:
            case R.id.screen_all:

                screenAll(null);
                break;

            case R.id.setting_rl:

                if (TextUtils.isEmpty(mDeviceId)) {
                    ToastUtils.show( R.string.please_added_device);
                    return;
                }
                // gotoSetting is set before leaving; the settings screen is opened for result with
                // request code 2020.
                gotoSetting = true;
                Intent intent1 = new Intent(this, DeviceSettingActivity.class);
                intent1.putExtra("groupId",groupId);
                intent1.putExtra("deviceId", mDeviceId);
                intent1.putExtra("ap_mode", apMode);
                intent1.putExtra("from_live_video", true);
                startActivityForResult(intent1, 2020);
                break;
            case R.id.video_ic_buzzer_layout:
                oneKeyAlarm();
                break;
        }
    }

    public int lightInterval;
}
