package com.torrelia.care.viewer.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.business.impl.AudioDevice;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.alibc.WhiteLightTimePeriodManager;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.care.viewer.main.videoFun.VideoFunctionFragment;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.push.mediapush.PushRealTimeVideoActivity;
import com.torrelia.care.viewer.user.VideoListActivity;
import com.torrelia.care.viewer.webview.ShowWebViewActivity;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.timeLine.TimerLineActivity;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import app.annotation.CallEvent;
import app.annotation.CallGlobals;
import app.constant.ApiUrls;
import listener.PlayModeChangeListener;
import org.androidannotations.annotations.res.AnimationRes;

import org.androidannotations.annotations.ViewById;

import org.androidannotations.annotations.EActivity;
import annotation.ActivityAnnotation;

/**
 * 实时视频
 *
 */
@EActivity
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener
                                                              , ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener,
                                                              IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener
{

    private VideoPlayModeSelector videoPlayModeSelector;
    /**
     * Starts in single mode; the play-mode callback compares each selection with this value.
     */
    int currentMode = VideoPlayModeSelector.getSingleMode();
    private VideoFunctionFragment videoFunctionFragment;

    boolean recording = false;

    @ViewInject
    LinearLayout back_ll;

    @ViewInject
    RelativeLayout title_rl;

    @ViewInject
    LinearLayout double_screen_back_ll;

    @ViewInject
    RelativeLayout double_screen_title_rl;
    private View mHuman_region_title_rl;
    private View double_screen_live_video_setting_iv;

    @ViewInject
    View disable_view;

    private TextView live_direction_recovery_view;
    private AppCompatTextView electronic_zoom_icon;
    private View added_preset_icon;

    @ViewInject
    ImageButton sound_imgBtn;
    @ViewInject
    public ZJMediaRenderView hmMediaRenderView;

    @ViewInject
    LinearLayout quality_btn_ll;

    @ViewInject
    LinearLayout land_quality_btn_ll;

    @ViewInject
    ImageView land_control_img;

    @ViewInject
    RelativeLayout land_control_img_rl;

    @ViewInject
    RelativeLayout land_left_rocker_rl;

    @ViewInject
    RelativeLayout land_right_rocker_rl;

    @ViewInject
    ImageButton capture_imgBtn;

    @ViewInject
    ImageButton record_imgBtn;

    @ViewInject
    ImageButton fullScreen_imgBtn;

    public boolean isLandRockerShowing;
    private View land_zoom_layout;
    private CheckBox navigation_3d;
    private View live_video_setting_iv;
    private View middle_control_layout;
    private View ptz_ability_layout;

    public boolean isLandZoomShowing;

    @AnimationInject
    public Animation alpha_out;

    @AnimationInject
    public Animation slide_bottom_out;
    @AnimationInject
    public Animation slide_bottom_in;

    @AnimationInject
    public Animation slide_up_alpha_out;
    @ViewInject
    RelativeLayout video_bg_rl;

    @ViewInject
    RelativeLayout relative_up;

    protected int orientationStatus = 1;

    protected int promptType;

    @ViewInject
    LinearLayout record_capture_prompt_look;
    @ViewInject
    LinearLayout record_capture_prompt_share;
    @ViewInject
    LinearLayout record_capture_prompt_close;

    public
    ChangeVideoZoomView change_video_zoom;
    boolean gotoSetting = false;
    public boolean exit;
    public boolean onStop;

    @ViewInject
    LinearLayout land_record_capture_prompt_layout;

    @ViewInject
    LinearLayout land_record_capture_prompt_look;
    @ViewInject
    LinearLayout land_record_capture_prompt_share;
    @ViewInject
    LinearLayout land_record_capture_prompt_close;
    //缩放等级
    double currVideoZoomScale;

    MainHandler mHandler;
    private PopupWindow landCallPop;

    LiveVideoBottomTabView ptz_imgBtn;
    LiveVideoBottomTabView mic_imgBtn;
    LiveVideoBottomTabView dac_imgBtn;
    LiveVideoBottomTabView dunction_imgBtn;
    @ViewInject
    View control_content_layout;
    @ViewInject
    ConstraintLayout ptz_layout;

    ConstraintLayout relative_down;
    LiveVideoBottomTabView play_back_btn;

    @ViewInject
    ImageView landscape_mic_image;
    @ViewInject
    ImageView landscape_sound_image;
    @ViewInject
    ImageView landscape_record_video;

    @ViewInject
    RelativeLayout dac_layout;
    @ViewInject
    RelativeLayout no_dac_view;


    @ViewInject
    ConstraintLayout weak_alarm_view;

    @ViewInject
    ImageButton weak_close_btn;

    @ViewInject
    LinearLayout infrared_setting;

    @ViewInject
    View light_setting;

    @ViewInject
    Button ir_cancel_btn;
    private CameraBean mCameraBean;
    private boolean hasMultipleCamera;
    protected String mDeviceId;
    protected String pairDeviceId;
    protected String weakDeviceId;
    private boolean isHD;
    protected String deviceName;
    private AppCompatTextView land_video_ic_buzzer_countdown;
    private View video_ic_buzzer_layout;
    private View land_video_ic_buzzer_layout;
    private VideoCallViewModel callViewModel;
    public boolean fishEyeCamera;
    public boolean apMode;
    private boolean isTimer;
    private boolean isClickPreset;
    private boolean isDoubleScreenPlay;
    private boolean isGotoTimerLine = false;
    protected int lightInterval;
    private WhiteLightTimePeriodManager mWhiteLightTimePeriodMannage;
    private MultiLightTimeSelectDialog multiLightTimeSelectDialog;
    private PresetFragment presetFragment;

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        int i = v.getId();
        // Any click except the play-mode controls brings the middle control bar back if it was
        // hidden.
        if (i != R.id.video_paly_mode_iv && i != R.id.play_mode_select) {
            if (middle_control_layout.getVisibility() == View.GONE) {
                middle_control_layout.setVisibility(View.VISIBLE);
            }
        }
        // 返回
        if (i == R.id.back_ll
            || i == R.id.double_screen_back_ll)
        {
            onLiveVideoEvent();
            exit();
        }
        // 设置
        else if (i == R.id.live_video_setting_iv
            || i == R.id.double_screen_live_video_setting_iv)
        {
            gotoSetting();
        }
        // 静音
        else if ((i == R.id.sound_imgBtn || i == R.id.landscape_sound_image))
        {
            soundOfforOn();
        }
        // 蜂鸣器
        else if (i == R.id.video_ic_buzzer_layout || i == R.id.land_video_ic_buzzer_layout || i == R.id.land_video_ic_buzzer_countdown) {

            if (videoFunctionFragment != null) videoFunctionFragment.attach(this);
        }
        // 录制
        else if (i == R.id.record_imgBtn || i == R.id.landscape_record_video)
        {
            // recording decides whether this tap stops or starts the recording.
            if (recording)
            {
                stopRecordVideo();
            }
            else
            {
                startRecordVideo();
            }
        }
        // 拍照
        else if (i == R.id.capture_imgBtn || i == R.id.landscape_cap_img) {
            captureImage();
        }
        // 横屏全屏
        else if (i == R.id.fullScreen_imgBtn) {
            // Forces landscape, then changeScreen rebuilds the layout for it. land_back_ll does
            // the same for portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            changeScreen();

        } else if (i == R.id.custom_time_period_iv) {
            // With timer lights on and a dialog already built, only the dialog is shown. Otherwise
            // the interval is set to 108 and the IR mode picker opens.
            if (isTimer) {
                if (multiLightTimeSelectDialog != null) {
                    multiLightTimeSelectDialog.createDialog();
                    return;
                }
            }
            lightInterval = 108;
            setSelectIrMode();

        }


        // 横屏返回
        else if (i == R.id.land_back_ll)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            changeScreen();
        }
        // 主副码流切换
        else if (i == R.id.quality_btn_ll || i == R.id.land_quality_btn_ll)
        {
            // Toggles the main/sub stream and persists the choice per device (1 = HD, 0 = not).
            // For device "abc" the key is "abcone_video_stream". disable_view is shown while the
            // stream switch is applied.
            isHD = !isHD;
            disable_view.setVisibility(View.VISIBLE);
            setVideoStreamUI(false, isHD);
            EasySharedPrefs.getInstance(this).putInt(mDeviceId + "one_video_stream", isHD ? 1 : 0);
        }

        // 横屏摇杆显示切换
        else if (i == R.id.land_control_img_rl)
        {


            // The branch tests the value from before this click; the flag is flipped only at the
            // end. Hiding the rocker brings back the bottom bar, which hides itself again after
            // 5000 ms. The pending runnable is removed first so only one hide is queued.
            if (isLandRockerShowing)
            {
                land_control_img.setImageResource(R.drawable.land_control_image_off);
                land_left_rocker_rl.setVisibility(View.GONE);
                land_right_rocker_rl.setVisibility(View.GONE);
                if (relative_down.getVisibility() == View.GONE) {
                    relative_down.startAnimation(slide_bottom_in);
                    relative_down.setVisibility(View.VISIBLE);
                    mHandler.removeCallbacks(runnable);
                    mHandler.postDelayed(runnable, 5000);
                }
                land_zoom_layout.setVisibility(View.GONE);
            }
            else
            {
                // Showing the rocker closes the zoom panel and cancels the pending bottom-bar
                // hide, because the bar is hidden here right away.
                isLandZoomShowing = false;
                navigation_3d.setChecked(false);
                mHandler.removeCallbacks(runnable);
                land_control_img.setImageResource(R.drawable.land_control_image_on);
                if (!isLandZoomShowing) {
                    if (relative_down.getVisibility() == View.VISIBLE) {
                        relative_down.startAnimation(slide_bottom_out);
                        relative_down.setVisibility(View.GONE);
                    }
                }
                relative_up.setVisibility(View.VISIBLE);

                land_right_rocker_rl.setVisibility(View.VISIBLE);
                setLandZoomLayoutDirection(20);

            }

            isLandRockerShowing = !isLandRockerShowing;
        }


        // 查看录像截图
        else if (i == R.id.record_capture_prompt_look
            || i == R.id.land_record_capture_prompt_look)
        {
            // promptType 1 or 2 opens the list with that type. Any other value opens nothing, but
            // the landscape prompt is still hidden.
            if (promptType == 1)
            {
                Intent intent = new Intent(this, VideoListActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            else if (promptType == 2)
            {
                Intent intent = new Intent(this, VideoListActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);

            }
            if (land_record_capture_prompt_layout.getVisibility() == View.VISIBLE)
            {
                land_record_capture_prompt_layout.startAnimation(alpha_out);
                land_record_capture_prompt_layout.setVisibility(View.GONE);

            }

        }
        // 分享
        else if (i == R.id.record_capture_prompt_share
            || i == R.id.land_record_capture_prompt_share)
        {
            onRecordCaptureShare();
        }
        // 确认灯光设置
        else if (i == R.id.new_light_ok_btn)
        {
            setIrMode();

        }
        // 关闭录像截图提示框
        else if (i == R.id.record_capture_prompt_close
            || i == R.id.land_record_capture_prompt_close)
        {

            // The delayed auto-hide is cancelled so it cannot run again after the prompt was
            // closed by hand.
            mHandler.removeCallbacks(hideRunnable);
            hidePrompt();
        }
        //     点击云台
        else if (i == R.id.ptz_imgBtn) {
            // Tab clicks clear isClickPreset so that a later double-mode switch does not treat the
            // page as opened from a preset.
            isClickPreset = false;
            clickPtzBtn();
            isShowSlidingView(true);
            ptz_imgBtn.setSelectedStatus(true);
            mic_imgBtn.setSelectedStatus(false);
            dac_imgBtn.setSelectedStatus(false);
        }

        //点击麦克风
        else if (i == R.id.mic_imgBtn) {
            isClickPreset = false;
            ptz_layout.setVisibility(View.GONE);
            ptz_ability_layout.setVisibility(View.GONE);
            setMicTabLayoutVisibility(true);
            dac_layout.setVisibility(View.GONE);
            control_content_layout.setVisibility(View.GONE);
            ptz_imgBtn.setSelectedStatus(false);
            mic_imgBtn.setSelectedStatus(true);
            dac_imgBtn.setSelectedStatus(false);
            dunction_imgBtn.setSelectedStatus(false);
            play_back_btn.setSelectedStatus(false);
            isShowSlidingView(false);
        }
        else if (i == R.id.dac_imgBtn) {
            isClickPreset = false;
            ptz_layout.setVisibility(View.GONE);
            setMicTabLayoutVisibility(false);
            dac_layout.setVisibility(View.VISIBLE);
            ptz_ability_layout.setVisibility(View.GONE);
            control_content_layout.setVisibility(View.GONE);
            ptz_imgBtn.setSelectedStatus(false);
            mic_imgBtn.setSelectedStatus(false);
            dac_imgBtn.setSelectedStatus(true);
            dunction_imgBtn.setSelectedStatus(false);
            play_back_btn.setSelectedStatus(false);
            isShowSlidingView(false);
        }
        //点击功能菜单
        else if (i == R.id.dunction_imgBtn) {
            ptz_layout.setVisibility(View.GONE);
            setMicTabLayoutVisibility(false);
            dac_layout.setVisibility(View.GONE);
            ptz_ability_layout.setVisibility(View.GONE);
            setFunctionFragment(true);
            ptz_imgBtn.setSelectedStatus(false);
            mic_imgBtn.setSelectedStatus(false);
            dac_imgBtn.setSelectedStatus(false);
            dunction_imgBtn.setSelectedStatus(true);
            play_back_btn.setSelectedStatus(false);
            isShowSlidingView(false);
        }
        //点击回放
        else if (i == R.id.play_back_btn) {
            // Marks that the timeline was opened. A fisheye stream is stopped first, and audio is
            // released if a call is active, before the playback screen starts.
            isGotoTimerLine = true;
            if (fishEyeCamera)
                hmMediaRenderView.stopStream();
            if (CallGlobals.isActive()) {
                AudioDevice.getInstance().destroyAudio();
            }
            Intent playBackIntent = new Intent(this, TimerLineActivity.class);
            playBackIntent.putExtra("groupId", DeviceManager.getInstance().getGroupId(mDeviceId));
            playBackIntent.putExtra("deviceId", mDeviceId);
            playBackIntent.putExtra("from_live_video", fishEyeCamera);
            final String deviceNameString = DeviceManager.getInstance().getDeviceName(mDeviceId);
            playBackIntent.putExtra("device_name", deviceNameString);
            playBackIntent.putExtra("time_line_mode", 1003);
            final boolean fisheyeCamera = DeviceManager.getInstance().isFisheyeCamera(mDeviceId);
            playBackIntent.putExtra("isfisheyecamera", fisheyeCamera);
            startActivity(playBackIntent);

        }
        else if (i == R.id.no_dac_view) {
            // In AP mode the store page is not opened; a tip is shown instead. The page URL is
            // formatted with the current app language.
            if (apMode) {
                //AP模式dac控件提示
                showToast(R.string.ap_mode_not_visit_dac_detail_tips);
            } else {
                Intent ac = new Intent(this, ShowWebViewActivity.class);
                String url = String.format(ApiUrls.getIoTSuitUrl2(), ZJUtil.getCurLanguage());
                ac.putExtra("web_url", url);
                ac.putExtra("title", getString(R.string.tabbar_store_title));
                startActivity(ac);
            }

        } else if (i == R.id.light_setting) {
            light_setting.setVisibility(View.GONE);
        } else if (i == R.id.infrared_setting) {
            infrared_setting.setVisibility(View.GONE);
        } else if (i == R.id.light_cancel_btn) {
            light_setting.setVisibility(View.GONE);

        } else if (i == R.id.new_light_cancel_btn) {
            // Cancel puts lightInterval back to the value stored for this device, dropping any
            // interval picked in the dialog.
            lightInterval = mWhiteLightTimePeriodMannage.getLightInterval(mDeviceId);
        } else if (i == R.id.ir_cancel_btn) {
            infrared_setting.setVisibility(View.GONE);

        } else if (i == R.id.weak_alarm_view) {
            if (weak_alarm_view.getVisibility() == View.VISIBLE) {
                weak_alarm_view.startAnimation(slide_up_alpha_out);
                weak_alarm_view.setVisibility(View.GONE);
            }
            // The alarm device counts as the one already playing if pairDeviceId equals mDeviceId,
            // or if pairDeviceId is empty and weakDeviceId equals mDeviceId. In that case only a
            // toast is shown. mDeviceId must be non-null here, since equals is called on it first.
            if (mDeviceId.equals(pairDeviceId) || (TextUtils.isEmpty(pairDeviceId) && !TextUtils.isEmpty(mDeviceId) && mDeviceId.equals(weakDeviceId))) {
                showToast(getString(R.string.weak_notice_watch_video_tips, deviceName));
            } else {
                // Opens the pushed live view for pairDeviceId, or for weakDeviceId when no pair id
                // is set. Sets onStop and stops this stream so two streams do not play at once.
                Intent intent = new Intent(this, PushRealTimeVideoActivity.class);
                intent.putExtra("state", -1);
                intent.putExtra("deviceId", TextUtils.isEmpty(pairDeviceId) ? weakDeviceId : pairDeviceId);
                startActivity(intent);
                onStop = true;
                hmMediaRenderView.stopStream();
            }
        } else if (i == R.id.weak_close_btn) {
            if (weak_alarm_view.getVisibility() == View.VISIBLE) {
                weak_alarm_view.startAnimation(slide_up_alpha_out);
                weak_alarm_view.setVisibility(View.GONE);
            }

        } else if (i == R.id.time_slot_1) {
            // Slot 1 reads policy TIME_WHITE_LAMP_CTRL_1 and slot 2 reads TIME_WHITE_LAMP_CTRL_3.
            // A slot with no saved data is ignored.
            final MultilightTimeDataBase timeSlot = getCurrentTimeSlot(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue());
            if (timeSlot != null) {
                onMultiLightClick(timeSlot);
            }
        } else if (i == R.id.time_slot_2) {
            final MultilightTimeDataBase timeSlot = getCurrentTimeSlot(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3.intValue());
            if (timeSlot != null) {
                onMultiLightClick(timeSlot);
            }
        } else if (i == R.id.electronic_zoom_icon) {

            if (hmMediaRenderView != null && change_video_zoom != null) {
                change_video_zoom.setVisibility(View.VISIBLE);
                setChangeVideoZoom();
                // The saved zoom is applied only when bit value 2 is set in the camera's zoom
                // ability. mCameraBean must be set before this click.
                if ((mCameraBean.getZoomAbility() & 2) == 2)
                    change_video_zoom.setZoom(currVideoZoomScale);

            }
        } else if (i == R.id.live_direction_recovery_view) {
            if (presetFragment != null) {
                presetFragment.recoverDirection();
            }
        } else if (i == R.id.added_preset_icon) {
            // Records that the preset entry was used; the double-mode branch of the play-mode
            // callback reads this flag.
            isClickPreset = true;
            showPresetFragment(true);

        } else if (i == R.id.video_paly_mode_iv || i == R.id.play_mode_select) {

            // The selector is created once and reused. The callback is set again on every show,
            // and it reads currentMode and isClickPreset when it runs.
            if (videoPlayModeSelector == null) {
                videoPlayModeSelector = new VideoPlayModeSelector();
            }

            videoPlayModeSelector.show(LiveVideoActivity.this, mDeviceId, !hasMultipleCamera);

            videoPlayModeSelector.setCallback(new PlayModeChangeListener() {
                @Override
                public void onModeChanged(int selectedMode) {
                    // Picking the mode that is already active does nothing, so none of the reset
                    // steps below run.
                    if (currentMode == selectedMode) {
                        return;
                    }
                    // Electronic cruise is paused and the GL camera id is reset before currentMode
                    // changes. The branches below then re-apply cruise and layout for the new
                    // mode.
                    pauseElectronicCruise();

                    if (hmMediaRenderView != null) {
                        hmMediaRenderView.resetGLRenderCamId();
                    }
                    currentMode = selectedMode;
                    // With scale type 1 the zoom control jumps to 1.0 at once. The render view's
                    // own zoom is reset 1000 ms later, after the layout change has happened.
                    if (getScaleType() == 1) {
                        change_video_zoom.setZoom(1.0);
                        mHandler.postDelayed(() -> resetZoom(), 1000);
                    }

                    if (selectedMode == VideoPlayModeSelector.getSingleMode()) {
                        // In single mode, rectifyAbility 1 shows the human-region title bar. Any
                        // other value shows the double-screen title bar. The plain title bar is
                        // hidden either way.
                        final int rectifyAbility = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getRectifyAbility();
                        if (rectifyAbility == 1) {
                            double_screen_title_rl.setVisibility(View.GONE);
                            mHuman_region_title_rl.setVisibility(View.VISIBLE);
                        } else {
                            double_screen_title_rl.setVisibility(View.VISIBLE);
                            mHuman_region_title_rl.setVisibility(View.GONE);
                        }
                        title_rl.setVisibility(View.GONE);
                        setVideoHeight();
                        if (hmMediaRenderView != null) {
                            hmMediaRenderView.setVideoScreenMode(getSingleVideoScreenMode());
                            // Gesture zoom is turned off for scale type 1, where zoom goes through
                            // change_video_zoom. Other scale types allow pinch zoom on the render
                            // view.
                            if (getScaleType() == 1) {
                                hmMediaRenderView.enableGestureZoom(false);
                            } else {
                                hmMediaRenderView.enableGestureZoom(true);
                            }
                        }
                        setImmersionLayoutView();
                        if (middle_control_layout != null) {
                            middle_control_layout.setVisibility(View.VISIBLE);
                        }
                        defaultElectronicCruise();
                        //单路显示
                    } else if (selectedMode == VideoPlayModeSelector.getDoubleMode()) {
                        initHumanRegionUI();
                        setImmersionLayoutView();
                        if (middle_control_layout != null) {

                            // When double mode is reached through the preset entry, the middle
                            // controls stay hidden during double-screen play. Otherwise they are
                            // always shown.
                            if (isClickPreset) {//判断是否是通过预置点跳转页面
                                middle_control_layout.setVisibility(isDoubleScreenPlay ? View.GONE : View.VISIBLE);
                            } else {
                                middle_control_layout.setVisibility(View.VISIBLE);
                            }
                        }
                        defaultElectronicCruise();
                        // The 3D position overlay is shown only for multi-camera devices in
                        // portrait. orientationStatus starts at 1, which is
                        // Configuration.ORIENTATION_PORTRAIT.
                        if (hasMultipleCamera) {
                            if (orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
                                hmMediaRenderView.showLand3DPosition(true);
                            }
                        }
                        //沉浸模式显示
                    } else if (selectedMode == VideoPlayModeSelector.getImmersionMode()) {
                        // Immersion mode clears video_bg_rl before selectPlayModel fills it again,
                        // so views from the previous mode are not kept.
                        if (video_bg_rl != null) {
                            video_bg_rl.removeAllViews();
                        }
                        selectPlayModel(selectedMode);
                        setImmersionLayoutView();

                        if (hasMultipleCamera) {
                            if (orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
                                hmMediaRenderView.showLand3DPosition(true);
                            }
                        }
                    }

                    // After any real mode change, the zoom control's saved zoom is restored and
                    // the camera views are laid out again.
                    if (change_video_zoom != null) {
                        change_video_zoom.restoreZoom();
                    }
                    reLayoutCameraViewPassivity();
                }

                private void resetZoom() {
                    hmMediaRenderView.setZoomScale(false, 1.0);
                }
            });
        }
        else if (i == R.id.landscape_mic_image)
        {
            // A second tap closes the landscape call popup; otherwise an answer event is sent to
            // the call view model.
            if (landCallPop != null && landCallPop.isShowing()) {
                landCallPop.dismiss();
            } else {
                callViewModel.sendEvent(CallEvent.AnswerEvent.INSTANCE);
            }
        }
    }

    /**
     * Hides the record/capture prompt when it runs. The close button removes it from mHandler so
     * it does not fire after a manual close.
     */
    Runnable hideRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            hidePrompt();
        }
    };

}
