package com.torrelia.care.viewer.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.I4GChargePackageBean;
import com.evlevio.smarthome.viewer.callback.I4GChargePackageCallback;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.tools.DensityUtils;
import com.torrelia.framwork.utiles.DateUtils3;
import com.torrelia.framwork.utiles.FileUtils;
import com.torrelia.framwork.utiles.SizeFormatter;
import com.torrelia.framwork.utiles.TimeUtils;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import java.lang.ref.WeakReference;
import java.util.TimerTask;
import annotation.ActivityAnnotation;
import org.androidannotations.annotations.ViewById;
import app.callback.SimpleActionListener;
import org.androidannotations.annotations.EActivity;

@EActivity
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener,
        View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback
        , VideoRateLisener,IFailureLisener,IDeviceCfgUpdateListener,IDeviceStatusListener {
    @ViewInject
    public ZJMediaRenderView hmMediaRenderView;
    @ViewInject
    ImageButton capture_imgBtn;
    @ViewInject
    ImageButton record_imgBtn;
    @ViewInject
    ImageButton sound_imgBtn;
    @ViewInject
    ImageButton fullScreen_imgBtn;
    @ViewInject
    RelativeLayout title_rl;
    @ViewInject
    RelativeLayout recording_rl;
    @ViewInject
    View disable_view;
    @ViewInject
    ProgressBar loading_progressbar;
    @ViewInject
    ImageView last_image_iv;
    @ViewInject
    TextView awaken_device_tv;
    @ViewInject
    ImageView landscape_record_video;
    @ViewInject
    ImageView landscape_sound_image;
    @ViewInject
    RelativeLayout double_screen_title_rl;
    ActivityHandler mHandler;
    protected DeviceBean deviceInfo;
    protected String mDeviceId;
    public boolean exit;
    public boolean onStop;
    protected String sharePath;
    private float mCurrentZoomScale = 1.0F;
    protected int lightInterval;
    protected long startStreamTime;
    LiveVideoBottomTabView ptz_imgBtn;
    public boolean showImage = true;

    private AwakeAbilityEnum awakeAbility;
    protected void isIRLedAuto(){
        DeviceManager.getInstance().checkIRLedAuto(mDeviceId, mHandler);
    }
    boolean recording = false;
    private VideoCallViewModel callViewModel;

    int currentMode = VideoPlayModeSelector.getSingleMode();

    public int getCurrentMode(){
        return currentMode;
    }
    ImmersionModeFragment immersionModeFragment;

    protected void showWaitDlg() {
        // The last captured image is shown only on the first wait. Later waits leave it as it is.
        if(showImage){
            showImage = false;
            last_image_iv.setVisibility(View.VISIBLE);
        }
        disable_view.setVisibility(View.VISIBLE);
        loading_progressbar.setVisibility(View.VISIBLE);
        ZJLog.i("xxxxxx", "LiveVideo deviceId = " + mDeviceId + " 以下Log 为测试用，见到了记得提醒 张三 删lv开头的log");
        ZJLog.i("xxxxxx", "lv showWaitDlg  awakeAbility = " + awakeAbility + " deviceStatus = " + DeviceManager.getInstance().getDeviceStatus(mDeviceId));
        // awakeAbility must already be assigned, because its intValue is read here. The wake hint
        // appears for wakeable devices or for a device reported as sleeping.
        if (awakeAbility.intValue() == AwakeAbilityEnum.LOCAL_AWAKE.intValue()
                || awakeAbility.intValue() == AwakeAbilityEnum.SUPPROT_AWAKE.intValue()
                || DeviceManager.getInstance().getDeviceStatus(mDeviceId) == DeviceStatusEnum.SLEEP.intValue()) {//支持本地或远程唤醒，或处于休眠状态时显示
            ZJLog.i("xxxxxx", "showWaitDlg awaken_device_tv.setVisibility(VISIBLE);");
            awaken_device_tv.setText(R.string.text_wake_device);
            awaken_device_tv.setVisibility(View.VISIBLE);
        }
    }

    float mStepZoomScale = 1.0F;
    private boolean isZoomScaling = false;

    private boolean isDuplex = false;

    /**
     * 音频是否打开
     */
    public boolean playAudio;
    public boolean tempPlayAudio;

    public void soundOfforOn() {
        soundOfforOn(false);
    }

    private ProgressBar sound_progress;

    public void startRecordVideo() {
        if(FileUtils.isSdCardExist()){
            // Removing before posting keeps at most one recording-time runnable queued, even when
            // recording is started twice.
            mHandler.removeCallbacks(mTimeRunnable);
            mHandler.post(mTimeRunnable);
            recording = true;
            recordResult = false;
            boolean jpegDevice = DeviceManager.getInstance().isJpegDevice(mDeviceId);
            // The name is built from the current time, with "_jpeg" added for JPEG devices, and
            // always ends in ".mp4".
            sharePath = FileUtils.getFilePath("Care/app_cache/local/video") + "/"
                    + TimeUtils.getCurrentTimeName() + (jpegDevice?"_jpeg":"") + ".mp4";
            hmMediaRenderView.startLocalRecord(sharePath, new IRecordMP4Listener() {
                @Override
                public void onRecordResult(int i, String s) {
                    // The result can arrive after the activity has closed, so the UI must not be
                    // touched then.
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }

                    // An empty path means the recording failed. Otherwise recording is stopped and
                    // the saved file is announced.
                    if (TextUtils.isEmpty(s)) {
                        showToast(R.string.warnning_save_movie_failed);
                    } else {
                        stopRecordVideo();
                        showRecordPrompt();
                        if (immersionModeFragment != null) {
                            immersionModeFragment.onRecordComplete();
                        }
                    }
                }
            });
            // Cancelled while recording. stopRecordVideo posts it again 5 seconds after recording
            // ends.
            mHandler.removeCallbacks(runnable);
            record_imgBtn.setImageResource(R.drawable.recording_on_select);
            landscape_record_video.setImageResource(R.drawable.land_record_on_selector);
            recording_rl.setVisibility(View.VISIBLE);
        } else{
            showToast(R.string.sd_card_not_exist);
        }
    }

    boolean recordResult;

    protected long downTime;

    public void startTalk() {
        // Kept so stopTalk can warn when the button was held for less than 500 ms.
        downTime = System.currentTimeMillis();
        sound_progress.setVisibility(View.VISIBLE);

        VoicePlayAbilityEnum voicePlayAbility = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getVoicePlayAbility();
        ZJLog.e(TAG, "voicePlayAbility:" + voicePlayAbility);

        // Without two-way talk the speaker is muted and the other controls are locked. stopTalk
        // unlocks them under the same condition.
        if (!isDuplex) { // 不支持双向对讲时，先静音并禁用其他按钮
            hmMediaRenderView.startMute();
            sound_imgBtn.setImageResource(R.drawable.sound_off_selector);
            landscape_sound_image.setImageResource(R.drawable.land_sound_off_selector);
            sound_imgBtn.setClickable(false);
            ptz_imgBtn.setClickable(false);
            fullScreen_imgBtn.setClickable(false);
            capture_imgBtn.setClickable(false);
            record_imgBtn.setClickable(false);
        }
        hmMediaRenderView.startTalk();
    }

    private boolean isHD;

    public void startVideo() {
        // Once the activity is exiting, no new stream is started.
        if (exit) {
            return;
        }
        onStop = false;
        startStreamTime = System.currentTimeMillis();
        record_imgBtn.setImageResource(R.drawable.recording_off_selector);
        int streamIndex = getStreamIndex();
        // Stream index 0 is treated as the non-HD stream, and any other index as HD.
        isHD = streamIndex != 0;
        hmMediaRenderView.startRealTimeStream(streamIndex, this);
        setVideoStreamUI(true, isHD);
    }


    public void stopRecordVideo() {
        recording_rl.setVisibility(View.GONE);
        mHandler.removeCallbacks(mTimeRunnable);
        currentSecond = 0;
        mHandler.postDelayed(runnable, 5000);
        recording = false;
        hmMediaRenderView.stopLocalRecord();
        record_imgBtn.setImageResource(R.drawable.recording_off_selector);
        landscape_record_video.setImageResource(R.drawable.land_record_off_selector);
    }

    public void stopTalk() {
        if (!isDuplex) {
            sound_imgBtn.setClickable(true);
            ptz_imgBtn.setClickable(true);
            fullScreen_imgBtn.setClickable(true);
            capture_imgBtn.setClickable(true);
            record_imgBtn.setClickable(true);
        }
        /** 标题栏可见时，恢复由系统决定屏幕方向 */
        if(!(title_rl.getVisibility() == View.GONE && double_screen_title_rl.getVisibility() == View.GONE)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        if (System.currentTimeMillis() - downTime < 500) {
            showToast(R.string.warning_hold_to_talk_period_too_short);
        }
        touchUp();
    }

    public void touchUp() {
        if (hmMediaRenderView != null) {
            // Restores the speaker to the state in playAudio before ending the talk session.
            if (!playAudio) {
                if(sound_imgBtn!=null){
                    sound_imgBtn.setImageResource(R.drawable.sound_off_selector);
                }
                if(landscape_sound_image!=null){
                    landscape_sound_image.setImageResource(R.drawable.land_sound_off_selector);
                }
                hmMediaRenderView.startMute();
            } else {
                if(sound_imgBtn!=null){
                    sound_imgBtn.setImageResource(R.drawable.sound_on_selector);
                }
                if(landscape_sound_image!=null){
                    landscape_sound_image.setImageResource(R.drawable.land_sound_on_selector);
                }
                hmMediaRenderView.stopMute();
            }
            hmMediaRenderView.stopTalk();
        }
    }

    public void soundOfforOn(boolean isTemp) {
        // Only a non-temporary toggle records the prior state, so tempPlayAudio keeps the state
        // from the last non-temporary toggle.
        if(!isTemp){
            tempPlayAudio = playAudio;
        }
        if (playAudio) {
            playAudio = false;
            sound_imgBtn.setImageResource(R.drawable.sound_off_selector);
            landscape_sound_image.setImageResource(R.drawable.land_sound_off_selector);
            hmMediaRenderView.startMute();
        } else {
            playAudio = true;
            sound_imgBtn.setImageResource(R.drawable.sound_on_selector);
            landscape_sound_image.setImageResource(R.drawable.land_sound_on_selector);
            hmMediaRenderView.stopMute();
        }

        if(immersionModeFragment != null){
            immersionModeFragment.updateSoundState();
        }
    }


    /**
     * Static, so the countdown is shared by every instance of this activity. This class only ever
     * decrements it or sets it to 0.
     */
    private static int time = 5;

    private void deviceTrafficTips(View traffic){
        ZJViewerSdk.getInstance().getChargeInstance().get4GPackage(deviceInfo.getDeviceId(), new I4GChargePackageCallback() {
            @Override
            public void onError(int i) {

            }

            @Override
            public void onGet4GChargePackage(I4GChargePackageBean bean) {
                String time2 = bean.getExpireTime();
                float leftTime = DateUtils3.Companion.getRemainingDays(time2);//剩余天数
                int remain = bean.getRemain();
                int total = bean.getTotal();
                // A negative total means there is no package to report, so the tip is hidden and
                // the countdown is cleared.
                if(total < 0){
                    time = 0;
                    traffic.setVisibility(View.GONE);
                }else {
                    // Integer division by 1024. For example, remain 102400 gives 100, which is
                    // still low enough to show the tip.
                    int remainMb = remain/1024;
                    if (remainMb <= 100 || leftTime <= 5) {
                        TextView title = traffic.findViewById(R.id.traffic_tips_title);
                        TextView content = traffic.findViewById(R.id.content);
                        View shutDown = traffic.findViewById(R.id.shut_down);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDeviceTrafficTips.getLayoutParams();
                        // Low traffic takes priority over an expiring package. The taller 58dp
                        // layout leaves room for the title, and the 42dp layout hides it.
                        if(remainMb <= 100) {//剩余流量不超过100M
                            layoutParams.height = DensityUtils.dp2px(LiveVideoActivity.this, 58.0f);
                            title.setVisibility(View.VISIBLE);
                            String camera_flow_recharge_tip = LiveVideoActivity.this.getResources().getString(R.string.camera_flow_recharge_tip);
                            String camera_flow_exhausted = LiveVideoActivity.this.getString(R.string.camera_flow_exhausted);

                            int deviceStatus = DeviceManager.getInstance().getDeviceStatus(mDeviceId);
                            boolean isOnline = deviceStatus == DeviceStatusEnum.CANUSE.intValue() ||
                                    deviceStatus == DeviceStatusEnum.ONLINE.intValue();

                            // Shows the real remaining amount when the device is online or some
                            // traffic is left. Otherwise it shows "0KB".
                            String text = String.format(camera_flow_recharge_tip,
                                    ((isOnline || remain > 0) ? SizeFormatter.Companion.getLazyInstance().formatSize(Float.valueOf(remain)) : "0KB"));
                            content.setText(text);
                        }else if (leftTime <= 5){
                            layoutParams.height = DensityUtils.dp2px(LiveVideoActivity.this, 42.0f);
                            title.setVisibility(View.GONE);
                            String camera_package_recharge = LiveVideoActivity.this.getResources().getString(R.string.camera_package_recharge);
                            content.setText(camera_package_recharge);
                        }
                        mDeviceTrafficTips.setLayoutParams(layoutParams);
                        shutDown.setOnClickListener(this::onShutDownClick);

                        // The tip and its countdown start only for a platform card with days or
                        // traffic left. In every other case the view keeps its previous
                        // visibility.
                        if (bean.isPlatCard()) {//有平台卡套餐时显示
                            if (leftTime > 0 || remain > 0) {//剩余天数或剩余流量大于0时显示
                                traffic.setVisibility(View.VISIBLE);
                                startTime();
                            }
                        }
                    }
                }
            }

            private void onShutDownClick(View view) {
                mDeviceTrafficTips.setVisibility(View.GONE);
            }
        });
    }

    private ConstraintLayout mDeviceTrafficTips;

    private boolean isTimer;

    private boolean hasMultipleCamera;

    private int getDoubleVideoScreenMode(){
        return hasMultipleCamera?2:1;
    }

    private int getSingleVideoScreenMode(){
        return hasMultipleCamera?4:0;
    }

    private void setIrmodeIcon(){

    }

    private long currentSecond = 0;
    private RecordingTimeRunnable mTimeRunnable;

    /**
     * 增加/减少缩放倍数
     * @param type 0：放大，1：缩小
     */
    private void setZoomScale(int type){
        // Runs every 100 ms and moves the scale by 0.05 per step, taking 0.05 from mStepZoomScale
        // each time until it is no longer positive. For example, a step budget of 1.0 gives about
        // 20 steps (float rounding can add one), so the scale changes by about 1.0 over about 2
        // seconds.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mStepZoomScale > 0){
                    isZoomScaling = true;
                    if(type == 0){
                        mCurrentZoomScale  += 0.05F;
                    }else{
                        mCurrentZoomScale  -= 0.05F;
                    }

                    // The render view is only told about the new scale outside single mode. In
                    // single mode only the stored value changes.
                    if (currentMode != VideoPlayModeSelector.getSingleMode()) {
                        hmMediaRenderView.setZoomScale(true, mCurrentZoomScale);
                    }
                    mStepZoomScale -= 0.05F;
                    setZoomScale(type);
                }else {
                    isZoomScaling = false;
                    mHandler.removeCallbacks(this);
                }
            }
        },100);
    }


    /**
     * Ticks once per second. From time = 5 the tip stays for about 6 seconds, then fades out over
     * 500 ms and is hidden when the fade ends.
     */
    private void startTime() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(time == 0){
                    mDeviceTrafficTips.animate().setDuration(500).alpha(0.0f).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mDeviceTrafficTips.setVisibility(View.GONE);
                        }
                    });
                    mHandler.removeCallbacks(this);
                }else{
                    startTime();
                    time--;
                }

            }
        },1000);
    }

    private void zoomScaleUI(boolean isZoomScale){
        checkShowZoomIcon();
    }

    void changeScreen() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // After a 2 second delay the orientation is handed back to the system, but only
                // when the system auto-rotate setting is on (1). Otherwise the current request
                // stays.
                int isAutoRota = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                if (isAutoRota == 1) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        }, 2000);
    }

    public void checkAudioAndCameraPermissions(SimpleActionListener listener) {
        // Camera permission is requested first. The audio request, and then the listener, follow
        // only from the camera callback.
        checkCameraPermission(() -> checkAudioPermission(listener));
    }

    public void checkAudioPermission(SimpleActionListener listener) {
        requestPermission(Manifest.permission.RECORD_AUDIO, getString(R.string.audio_permission_propmt), listener);
    }

    public void checkCameraPermission(SimpleActionListener listener) {
        requestPermission(Manifest.permission.CAMERA, getString(R.string.permission_camera), listener);
    }

    public void showInfraredSetting(View view) {
        alartIrDialog();
    }

    public void showLightSetting(View view) {
        setSelectIrMode();
    }

    public void setLightAuto(View view){
        // In timer mode the choice is only stored in lightInterval and the mode picker is shown
        // again. Otherwise the mode is applied right away, with a progress dialog.
        if(isTimer){
            lightInterval = 104;
            setSelectIrMode();
        }else {
            progressDialogs();
            setLightAuto();
        }

    }

    public void setLightIR(View view){
        // Same flow as setLightAuto, with its own stored value.
        if(isTimer){
            lightInterval = 105;
            setSelectIrMode();
        }else {
            progressDialogs();
            setLightIR();
        }

    }

    static class VirtualJoystickTask extends TimerTask {
        private VRVirtualJoysticDirection direction;
        private LiveVideoActivity activity;

        public VirtualJoystickTask(VRVirtualJoysticDirection direction, LiveVideoActivity activity) {
            this.direction = direction;
            this.activity = new WeakReference<>(activity).get();
        }

        @Override
        public void run() {
            activity.hmMediaRenderView.simulatorVirtualJoysticControl(direction);
        }
    }

}
