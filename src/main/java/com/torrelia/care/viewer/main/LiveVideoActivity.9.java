package com.torrelia.care.viewer.main;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import annotation.ActivityAnnotation;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.ViewById;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.FunctionFailureEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.alibc.LedTimerManager;
import com.torrelia.care.viewer.alibc.OldLedTimerManager;
import com.torrelia.care.viewer.alibc.WhiteLightTimePeriodManager;
import com.torrelia.care.viewer.databinding.LiveVideoMainBinding;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.preset.PresetClickListener;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog;
import com.torrelia.framwork.dialog.NightModeSettingDialog;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.FileUtils;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.TimeUtils;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import devicecontrol.DeviceControlState;
import app.callback.IRModeListener;
import app.callback.SimpleResultListener;

@ActivityAnnotation
@EActivity
public class LiveVideoActivity extends BaseActivity implements
        View.OnClickListener, View.OnTouchListener, View.OnLongClickListener,
        ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener,IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {

    @ViewInject
    RelativeLayout double_screen_title_rl;
    private AppCompatTextView duplexing_device_intercomb_prompt;

    public boolean exit;
    @ViewInject
    public ZJMediaRenderView hmMediaRenderView;
    private WhiteLightTimePeriodManager mWhiteLightTimePeriodMannage;
    private MultiLightTimeView mNew_light_setting;
    private LedTimerManager ledTimerManager;
    private OldLedTimerManager oldLedTimerManager;
    private boolean isOldDevice;
    protected int lightInterval;
    private CameraBean mCameraBean;
    public boolean apMode;
    private IZJViewerDevice viewerDevice;
    private View land_video_ic_buzzer_layout;
    private AppCompatImageView video_ic_buzzer_iv;
    private View video_ic_buzzer_layout;
    private AppCompatTextView video_ic_buzzer_tv;
    private DialogManager mLoadingDialog;
    private PresetClickListener presetFragment;
    private boolean isClickPreset;

    private ViewGroup recordCapturePromptLayoutParent;
    protected String mDeviceId;
    private boolean hasMultipleCamera;
    private View middle_control_layout;
    ImmersionModeFragment immersionModeFragment;
    private ViewGroup rootLayout;
    public boolean irAuto = true;
    private boolean isDoubleScreenPlay;
    @ViewInject
    LinearLayout infrared_setting;
    @ViewInject
    ImageView landscape_mic_image;
    @ViewInject
    ImageView landscape_sound_image;
    ActivityHandler mHandler;
    @ViewInject
    ImageView mic_image;
    @ViewInject
    LinearLayout quality_btn_ll;
    protected String sharePath;
    @ViewInject
    ImageButton sound_imgBtn;
    @ViewInject
    RelativeLayout title_rl;

    protected int orientationStatus = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    int currentMode = VideoPlayModeSelector.getSingleMode();//默认单路模式
    private IRModeEnum irMode = IRModeEnum.AUTO;
    private NightModeSettingDialog infraredModeSelectDialog;
    private int isRequestNum = 0;
    public boolean isDuplexTalk = false;
    boolean isNetWorkRequest = false;

    private void switchPlayMode(Integer mode) {
        //播放模式改变，关闭5路电子巡航
        pauseElectronicCruise();
        if (hmMediaRenderView != null) {
            hmMediaRenderView.resetGLRenderCamId();
        }
        currentMode = mode;
        selectPlayModel(mode);
        if (mode == VideoPlayModeSelector.getDoubleMode()) {
            setZoomIconLayout(mode);
            initHumanRegionUI();
            if(middle_control_layout!=null){
                if (isClickPreset) {
                    middle_control_layout.setVisibility(isDoubleScreenPlay ? View.GONE:View.VISIBLE);
                } else {
                    middle_control_layout.setVisibility(View.VISIBLE);
                }
            }
            checkShowZoomIcon();
            //多镜头转身,默认电子巡航
            defaultElectronicCruise();
            // The 3D position view is shown only for multi-camera devices in portrait.
            if (hasMultipleCamera && orientationStatus == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                hmMediaRenderView.showLand3DPosition(true);
            }
        } else {
            if (mode == VideoPlayModeSelector.getSingleMode()) {
                setZoomIconLayout(mode);
                //多镜头转身,默认电子巡航
                defaultElectronicCruise();
                //切换单路后，默认显示中间控制区域
                if(middle_control_layout!=null){
                    middle_control_layout.setVisibility(View.VISIBLE);
                }
            }

            if (mCameraBean != null &&  !mCameraBean.supportRectifyAbility()){
                double_screen_title_rl.setVisibility(View.VISIBLE);
                title_rl.setVisibility(View.GONE);
            }
            setVideoHeight();
            if (hmMediaRenderView != null &&  !isDoubleScreenPlay) {
                hmMediaRenderView.setVideoScreenMode(getSingleVideoScreenMode());
                hmMediaRenderView.enableGestureZoom(true);
            }
        }

        // The light setting view is detached from its current parent before it is added to
        // rootLayout. addView throws if the child still has a parent.
        if(mNew_light_setting!=null){
            ViewParent lightTimeParent= mNew_light_setting.getParent();
            if(lightTimeParent!=null){
                ((ViewGroup)lightTimeParent).removeView(mNew_light_setting);
            }

            if(rootLayout!=null){
                rootLayout.addView(mNew_light_setting);
            }
        }


        if(quality_btn_ll!=null){
            //先移除
            ViewParent parent=quality_btn_ll.getParent();
            if(parent!=null){
                ((ViewGroup)parent).removeView(quality_btn_ll);
            }
            // This second remove does nothing when the view was already detached above.
            recordCapturePromptLayoutParent.removeView(quality_btn_ll);
            // In immersion mode the quality control moves into the fragment; in all other modes it
            // returns to the prompt layout.
            if(mode==VideoPlayModeSelector.getImmersionMode()){
                if(immersionModeFragment!=null){
                    immersionModeFragment.addQualityControl(quality_btn_ll);
                }
            }else {
                recordCapturePromptLayoutParent.addView(quality_btn_ll);
                if(mode==VideoPlayModeSelector.getSingleMode()){
                    setImmersionLayoutView();
                }
            }
        }

    }

    /**
     * 支持3D定位的设备首次显示3D引导对话框
     */
    private void threeNavigation() {
        // Bit 2 of the 3D position mask marks guide support. The dialog shows once per device,
        // keyed by "Showed3DDialog" plus the device id.
        if ((mCameraBean.getSupport3dpositon() & 2) == 2 && !TextUtils.isEmpty(mDeviceId)
                && !EasySharedPrefs.getInstance(this).getBoolean("Showed3DDialog" + mDeviceId, false)) {
            View view = View.inflate(this, R.layout.live_video_3d_line_dialog, null);
            DialogManager dialogManager = DialogManager.getInstance().showCustomDialog(this, view, true);
            view.findViewById(R.id.close_iv).setOnClickListener(closeView -> onThreeNavigationClose(dialogManager, closeView));
            // The flag is stored as soon as the dialog opens, so it will not show again even if it
            // is never closed.
            EasySharedPrefs.getInstance(this).putBoolean("Showed3DDialog" + mDeviceId, true);
        }
    }

    /**
     * 添加预置点
     */
    public void addPreset() {
        // Presets are capped at six; at six, a message is shown and no screenshot is taken.
        if (presetFragment != null && presetFragment.getPresetCount() == 6) {
            KdToast.showToast(R.string.preset_most_six);
            return;
        } else {
            mLoadingDialog.showLoading(LiveVideoActivity.this);
            //对生成的预置点进行截图
            Observable.create(this::onAddPresetSubscribe)
                    .subscribeOn(Schedulers.io()) // 指定订阅者线程为子线程
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onAddPresetBitmap);
        }
    }


    /**
     * 红外模式选择对话框
     */
    public void alartIrDialog() {
        // The dialog is built once and reused; it keeps the mDeviceId it was created with.
        if (infraredModeSelectDialog == null) {
            infraredModeSelectDialog = new NightModeSettingDialog(this,mDeviceId,new IRModeListener() {
                @Override
                public void onIRModeChanged(@NonNull IRModeEnum irme) {
                    irMode = irme;
                    progressDialogs();
                    ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setCamIRMode(irMode, new IResultCallback() {

                        @Override
                        public void onError(int i) {
                            dismissDialog();
                            showToast(R.string.warnning_request_failed);
                        }

                        @Override
                        public void onSuccess() {
                            dismissDialog();
                            // After an explicit mode is set, irAuto is cleared and both day/night
                            // time policies are sent to the device.
                            irAuto = false;
                            setIrmodeIcon();
                            DeviceManager.getInstance().sendPolicy(mDeviceId,DefaultPolicyIDEnum.TIME_DNSET_1.intValue(),null);
                            DeviceManager.getInstance().sendPolicy(mDeviceId,DefaultPolicyIDEnum.TIME_DNSET_2.intValue(),null);

                        }
                    });


                }
            });

        }
        infraredModeSelectDialog.show();

    }


    /**
     * 退出后台
     */
    @Override
    public void appBackgroudFinish() {
        Log.e(TAG, "appBackgroudFinish");
        // Exit runs only once and never in AP mode.
        if (!exit){
            if(!apMode){
                exit();
            }
        }

    }


    /**
     * 自动红外模式
     */
    public void autoIRLed(View view) {
        progressDialogs();
        infrared_setting.setVisibility(View.GONE);
        if (viewerDevice != null) {
            viewerDevice.setCamIRMode(irMode, new IResultCallback() {

                @Override
                public void onSuccess() {
                    dismissDialog();
                    irAuto = false;
                    DeviceManager.getInstance().sendPolicy(mDeviceId,DefaultPolicyIDEnum.TIME_DNSET_1.intValue(),null);
                    DeviceManager.getInstance().sendPolicy(mDeviceId,DefaultPolicyIDEnum.TIME_DNSET_2.intValue(),null);
                }

                @Override
                public void onError(int arg0) {
                    dismissDialog();
                    showToast(R.string.warnning_request_failed);
                }

            });
        }

    }

    /**
     * 截屏
     */
    @ActivityMethod
    public void captureImage() {
        List<Bitmap> bit = hmMediaRenderView.captureVideoImages();
        if (bit != null && bit.size() > 0) {
            sharePath = "";
            int blankCount = 0;
            for (int i = 0; i < bit.size(); i++) {
                Bitmap bt = bit.get(i);
                if (bt == null) {
                    blankCount++;
                    continue;
                }
                FileOutputStream fileOutputStream = null;
                try {
                    // The "_i" suffix keeps files from one capture apart, since they can share the
                    // same timestamp, e.g. "<ts>_0.jpg" and "<ts>_1.jpg".
                    String path = FileUtils.getOrCreateDirectory("Care/app_cache/local/picture").getAbsolutePath() + "/" + TimeUtils.getCurrentTimestamp() + "_" + i + ".jpg";
                    // The first saved image becomes the share path, except that with two or more
                    // images the one at index 1 wins. With two valid images the share path ends in
                    // "_1.jpg". If index 0 is null, index 1 is still chosen. If index 1 is null,
                    // the path stays on index 0.
                    if (TextUtils.isEmpty(sharePath) || (bit.size() > 1 && i == 1)) {
                        sharePath = path;
                    }
                    File file = new File(path);
                    fileOutputStream = new FileOutputStream(file);
                    bt.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

                } catch (Exception e) {
                    ZJLog.d("captureImage", "exception = " + e);
                    mHandler.sendEmptyMessage(400);
                    e.printStackTrace();
                    break;
                } finally {
                    // The stream is flushed and closed on both the success and the exception path;
                    // a failure while closing is only printed.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Success (200) is sent only when at least one bitmap was not null; a list of only
            // nulls counts as failure (400).
            if (blankCount >= bit.size()) {
                mHandler.sendEmptyMessage(400);
            } else {
                // 发送截屏成功消息
                mHandler.sendEmptyMessage(200);
            }

        } else {
            mHandler.sendEmptyMessage(400);
        }
    }


    protected void changeDeviceOpenFlag() {
        showWaitDlg();
        if (viewerDevice != null) {
            viewerDevice.setCameraOpenFlag(true, new IResultCallback() {

                @Override
                public void onSuccess() {
                    // Devices reporting an SDK version below 50725120 with the timer policy on
                    // must have the timer policy written again before the open counts as
                    // successful. The success UI runs only after both calls succeed.
                    boolean isSdkVersionLow = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getSdkVersion() < 50725120 ? true : false;
                    if (isSdkVersionLow && MultiLightTimeSelectDialog.isTimerPolicyStatus(mDeviceId)) {
                        MultiLightTimeSelectDialog.setTimerPolicyStatus(mDeviceId, true, new IResultCallback() {

                            @Override
                            public void onSuccess() {
                                setCameraOpenSuccess();
                            }

                            @Override
                            public void onError(int arg0) {

                            }
                        });
                    } else {
                        setCameraOpenSuccess();
                    }
                }

                @Override
                public void onError(int arg0) {
                    showToast(R.string.warnning_request_failed);

                }
            });
        }
    }

    public void closeIRLed10(View view) {
        mLoadingDialog.showLoading(LiveVideoActivity.this);
        infrared_setting.setVisibility(View.GONE);
        SimpleResultListener simpleResultListener = new SimpleResultListener() {
            @Override
            public void onSuccess() {
                mLoadingDialog.dismiss();
                // Closing the LED puts the IR state back to auto.
                irAuto = true;
            }

            @Override
            public void onFail() {
                mLoadingDialog.dismiss();
                showToast(R.string.warnning_request_failed);

            }
        };

        //判断是新设备还是旧设备
        if (isOldDevice) {
            oldLedTimerManager.closeLed(simpleResultListener);
        } else {
            ledTimerManager.closeLed(simpleResultListener);
        }
    }

    /**
     * 开关双向对讲
     */
    public void duplexDeviceTalk() {
        // Turning duplex talk on asks for audio permission, unmutes playback and disables the
        // buzzer. Turning it off restores the buzzer and stops talking.
        if (!isDuplexTalk) {
            checkAudioPermission(() -> onDuplexTalkPermission());
            mic_image.setImageResource(R.mipmap.video_ic_speak_on);
            landscape_mic_image.setImageResource(R.mipmap.land_ic_speak_on);
            land_video_ic_buzzer_layout.setEnabled(false);
            video_ic_buzzer_iv.setImageResource(R.mipmap.video_ic_buzzernon_enable);
            video_ic_buzzer_layout.setEnabled(false);
            video_ic_buzzer_tv.setTextColor(ContextCompat.getColor(this, R.color.color_66666666));
            duplexing_device_intercomb_prompt.setText(R.string.click_close_intercom);
            sound_imgBtn.setImageResource(R.drawable.sound_on_selector);
            landscape_sound_image.setImageResource(R.drawable.land_sound_on_selector);
            hmMediaRenderView.stopMute();
        } else {
            mic_image.setImageResource(R.drawable.hold_talk_selector);
            landscape_mic_image.setImageResource(R.drawable.hold_talk_selector);
            land_video_ic_buzzer_layout.setEnabled(true);
            video_ic_buzzer_iv.setImageResource(R.mipmap.video_ic_buzzer);
            video_ic_buzzer_layout.setEnabled(true);
            video_ic_buzzer_tv.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
            duplexing_device_intercomb_prompt.setText(R.string.click_open_intercom);
            touchUp();
        }
        // The flag flips only after the UI is updated, so the branch above reads the old state.
        isDuplexTalk = !isDuplexTalk;
        // This is called after the flip, so the fragment sees the new talk state.
        immersionModeFragment.updateDuplexTalkState();
    }

    protected void exit() {
        ZJLog.i(TAG, "exit LiveVideoActivity");
        // exit is set before release so a later background callback does not run exit again.
        exit = true;
        release();
        finish();

    }


    @Override
    public void failureAlert(FunctionFailureEnum fs) {
        // Only cruising and unsupported 3D zoom show a message; other failures are ignored.
        if (fs == FunctionFailureEnum.IN_CRUISE) {
            KdToast.showToast(R.string.preset_function_intelligent_settings_tips5, R.mipmap.preset_cruising_warning_icon);
            return;
        }
        if (fs == FunctionFailureEnum.THREE_D_NOT_SUPPORTED_ZOOM){
            ToastUtils.show(this,R.string.threed_not_supported_zoom);
            return;
        }
    }


    public View getLayoutRes() {
        LiveVideoMainBinding dataBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.live_video_main, null, false);
        // The talk control gets its state before the root view is returned.
        dataBinding.talkControl.setControlState(new DeviceControlState());
        return dataBinding.getRoot();
    }

    protected void getLightInterval() {
        // New devices read the interval from the white light period manager and old ones from
        // DeviceManager. The icon is refreshed either way.
        if (!isOldDevice) {
            lightInterval = mWhiteLightTimePeriodMannage.getLightInterval(mDeviceId);
        } else {
            lightInterval = DeviceManager.getInstance().getLightInterval(mDeviceId);
        }
        selectLightImgButIcon();
    }

    private void updateMultiLightStatu(final CheckBox ivLightOpen, final boolean openFlag, final MultilightTimeDataBase bean) {
        // The flag is set before the request so the bean that is sent already carries the new
        // state.
        bean.setOpenFlag(openFlag);
        mWhiteLightTimePeriodMannage.updateLightTime(bean, new SimpleResultListener() {
            @Override
            public void onSuccess() {
                ZJLog.d("updateWhiteLightOpenFlag1", "success lightInterval =" + lightInterval+"  bean = "+bean);
                settingMultiLightNum++;
                bean.setOpenFlag(openFlag);
                ivLightOpen.setChecked(openFlag);
                // settingMultiLightNum counts successful updates in the current batch. The panel
                // closes only when it reaches isRequestNum, e.g. on the third success when three
                // lights were sent. Both counters then reset to 0 for the next batch.
                if (settingMultiLightNum == isRequestNum) {
                    isNetWorkRequest = false;
                    getLightInterval();
                    mNew_light_setting.setVisibility(View.GONE);
                    mLoadingDialog.dismiss();
                    settingMultiLightNum = 0;
                    isRequestNum = 0;
                }
            }

            @Override
            public void onFail() {
                ZJLog.d("updateWhiteLightOpenFlag2", "onFail lightInterval =" + lightInterval);
                // On failure the checkbox goes back to its previous state; the counter is not
                // advanced.
                ivLightOpen.setChecked(!openFlag);
                mLoadingDialog.dismiss();

            }
        });
    }

int settingMultiLightNum = 0;
}
