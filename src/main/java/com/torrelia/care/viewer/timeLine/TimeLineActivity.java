/*
 * Hosts a device's playback timeline screen. It reads the device, name, mode and start time from
 * the launching intent and decides whether a storage-card check is needed. It then builds an
 * HMTimeLineView, wakes the device, and starts playback once the wake-up succeeds. The timeline
 * view is created late, so the lifecycle callbacks pause, resume and tear it down only when it
 * exists. Event-bus handlers show a slide-in banner for alarms from any device, whose tap opens
 * live video for that device, and close the screen when the app goes to the background.
 */
package com.torrelia.care.viewer.timeLine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.callback.IGetTFCardInfoCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.ui.timeline.HMTimeLineView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.cloud.CloudBuyActivity;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.care.viewer.push.mediapush.PushRealTimeVideoActivity;
import com.torrelia.care.viewer.utils.AlarmNotifier;
import com.torrelia.framwork.bean.prop.MotionProp;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.framwork.utiles.TimeUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import annotation.ActivityAnnotation;
import org.androidannotations.annotations.ViewById;

import org.androidannotations.annotations.res.AnimationRes;

import app.callback.SuccessAdapter;

import event.BindEventBus;
import event.BuyEvent;

@BindEventBus
@ActivityAnnotation
public class TimeLineActivity extends BaseActivity {

    /**
     * Created only in startTimeLine, after the storage check passes. It stays null before that, or
     * if the screen is finished from the no-card dialog, which is why every lifecycle use checks
     * it for null.
     */
    private HMTimeLineView hmTimeLineView;
    private String deviceId, deviceName;
    private String playTime;
    /**
     * Playback source taken from the intent extra: 1003 is cloud video, which skips the card
     * check, and 1002 is used when the extra is absent.
     */
    private int timeLineMode;
    private static final String TAG = TimeLineActivity.class.getCanonicalName();
    @AnimationRes
    Animation slide_up_alpha_in;
    @AnimationRes
    Animation slide_up_alpha_out;
    @ViewById
    ConstraintLayout weak_alarm_view;
    @ViewById
    ImageButton weak_close_btn;
    @ViewById
    ImageView message_type_iv;
    @ViewById
    TextView message_type_tv;
    @ViewById
    TextView message_info_tv;
    @ViewById
    RelativeLayout timeline_container;
    /**
     * Device of the alarm currently shown in the banner; tapping the banner opens live video for
     * this id.
     */
    private String weakDeviceId;
    private int cameraIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
        super.onCreate(savedInstanceState);
        setContentView(true, R.layout.timeline_main);
        setAlarmMarginTop(true);
        // Views are looked up right after the layout is set, before the listeners below are
        // attached to them.
        initViews();

        deviceId = this.getIntent().getStringExtra("deviceId");
        deviceName = this.getIntent().getStringExtra("device_name");
        timeLineMode = this.getIntent().getIntExtra("time_line_mode", 1002);
        playTime = this.getIntent().getStringExtra("given_time");
        weak_alarm_view.setOnClickListener(this);
        weak_close_btn.setOnClickListener(this);
        // Turned on here and off again in onDestroy, so the setting spans the lifetime of this
        // screen.
        NotificationManager.getInstance().setWeakNotice(true);
        // Runs after the intent extras are read, because checkSD and startTimeLine depend on
        // deviceId, timeLineMode and playTime.
        checkSD();
        ZJLog.i(TAG, "onCreate deviceId:" + deviceId + ",deviceName:" + deviceName +
                ",timeLineMode:" + timeLineMode + ",playTime:" + playTime
        );
    }

    /**
     * Decides whether playback may start. Cloud mode (1003) starts at once. Otherwise, a device
     * whose SDK version passes the check skips the card query, while any other device must report
     * a storage card first. Example: mode 1002, an unsupported version and card status 0 show the
     * no-card dialog and never create the timeline.
     */
    private void checkSD() {
        // 1003: cloud video mode, no storage card needed
        if (timeLineMode == 1003) {
            startTimeLine();
        } else {
            IZJViewerDevice viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
            if (StringUtils.isSdkVersionSupported(viewerDevice.getDeviceInfo().getSdkVersion())) {
                awakeDevice();
                return;
            }
            // A progress dialog covers the asynchronous card query, and both callbacks dismiss it
            // before acting.
            progressDialogs();
            viewerDevice.getTFCardInfo(new IGetTFCardInfoCallback() {
                @Override
                public void onError(int error) {
                    dismissDialog();
                    // A failed query is handled the same way as a missing card.
                    showNoStorageCardDialog();
                }

                @Override
                public void onSuccess(int requestId, int status, int totalCapacity) {
                    dismissDialog();
                    // Status 0 leads to the no-card dialog; any other status goes on to playback.
                    if (status == 0) {
                        showNoStorageCardDialog();
                    } else {
                        awakeDevice();
                    }
                }
            });
        }
    }

    /**
     * Stops the stream before destroying the view. Back press, app-background and onDestroy all
     * call this, and the null check lets it run before the view exists.
     */
    private void destoryTimeLine() {
        if (hmTimeLineView != null) {
            hmTimeLineView.stopStream();
            hmTimeLineView.destroy();
        }
    }

    /**
     * Enables the timeline's event filters from the first MOTION entry in the device's built-in
     * IoT list. The motion and human filters follow whether those sub-properties are present in
     * the entry's JSON prop, and the face filter follows the AI info. This must run after
     * hmTimeLineView is created. If there is no MOTION entry, or its prop fails to parse, no
     * filter is enabled.
     */
    private void enableFilterEvent() {
        for (InnerIoTBean bean : ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo().getIoTList()) {
            if (bean.getIoTType() == AIIoTTypeEnum.MOTION) {
                MotionProp motionProp = JsonSerializer.fromJson(bean.getProp(), MotionProp.class);
                if (motionProp == null) return;
                boolean supportHuman = motionProp.getHuman() != null;
                boolean supportMotion = motionProp.getMotion() != null;
                boolean supportFace = ZJViewerSdk.getInstance().newAIInstance(deviceId).getAIInfo().isSupportAIFace();
                hmTimeLineView.enableFilterEvent(true, supportMotion, supportHuman, supportFace);
                // Only the first MOTION entry is used.
                break;
            }
        }
    }

    private void initViews() {
        weak_alarm_view = findViewById(R.id.weak_alarm_view);
        weak_close_btn = findViewById(R.id.weak_close_btn);
        message_type_iv = findViewById(R.id.message_type_iv);
        message_type_tv = findViewById(R.id.message_type_tv);
        message_info_tv = findViewById(R.id.message_info_tv);
        timeline_container = findViewById(R.id.timeline_container);
        slide_up_alpha_in = AnimationUtils.loadAnimation(this, R.anim.slide_up_alpha_in);
        slide_up_alpha_out = AnimationUtils.loadAnimation(this, R.anim.slide_up_alpha_out);
    }

    private void showNoStorageCardDialog() {
        // finish is passed as the dialog's callback, so the screen closes instead of showing a
        // timeline without a card.
        DialogManager.getInstance().showAlertDialog(this, R.string.alert_title, getString(R.string.warnning_sd_card_not_found), this::finish);
    }

    private void awakeDevice() {
        // Forwards straight to startTimeLine; the actual wake-up call happens there.
        startTimeLine();
    }

    /**
     * Shows the alarm banner for type 1067 events from this device or any other, unless alarms for
     * that device are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeakAlarm(BuyEvent event) {
        switch (event.getType()) {
            case 1067: // weak alarm event
                // Events of this type are expected to carry an EventBean; the cast throws
                // otherwise.
                EventBean bean = (EventBean) event.getData();
                String deviceId = bean.getDeviceId();
                if (DeviceManager.getInstance().isAlarmIgnored(deviceId)) {
                    return;
                }
                // Only a hidden banner is filled. While one is visible, later alarms are dropped
                // rather than replacing it, so weakDeviceId keeps pointing at the alarm on screen.
                if (weak_alarm_view.getVisibility() == View.GONE) {
                    weakDeviceId = deviceId;
                    // The local deviceId shadows the field. this.deviceId is the device being
                    // played, whose name is already known; names of other devices come from
                    // DeviceManager.
                    String deviceName = weakDeviceId.equals(this.deviceId) ? this.deviceName : DeviceManager.getInstance().getDeviceName(weakDeviceId);
                    showWeakAlarm(bean, deviceId, deviceName, message_type_iv, message_type_tv, message_info_tv);
                    weak_alarm_view.startAnimation(slide_up_alpha_in);
                    weak_alarm_view.setVisibility(View.VISIBLE);
                    AlarmNotifier.getInstance().alert();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds and configures the timeline view and attaches it to the container. It then wakes the
     * device and starts playback only in the wake-up success callback. The filters are enabled
     * before the view is added.
     */
    private void startTimeLine() {
        hmTimeLineView = new HMTimeLineView(this, deviceId);
        hmTimeLineView.showFaceImage(true);
        hmTimeLineView.setDeviceName(deviceName);
        hmTimeLineView.showNavigationBar(true);
        hmTimeLineView.setFragmentManager(getSupportFragmentManager());
        enableFilterEvent();
        timeline_container.addView(hmTimeLineView);
        hmTimeLineView.setDownloadVideoCallback(new HMTimeLineView.DownloadVideoCallback() {
            @Override
            public void onDownloadByTime(String currentTime) {
                String startTime = currentTime;
                // A tap opens a fixed-length clip: 30 * 1000 is added to the parsed start, and the
                // sum is formatted back as the end time.
                String endTime = TimeUtils.formatTime(TimeUtils.parseTime(startTime) + 30 * 1000);
                Intent mIntent = new Intent(TimeLineActivity.this, TimelineDownLoadVideoByTimeActivity.class);
                mIntent.putExtra("deviceId", deviceId);
                mIntent.putExtra("startTime", startTime);
                mIntent.putExtra("endTime", endTime);
                mIntent.putExtra("cameraId", cameraIndex);
                // Tells the download screen whether the source is cloud video, using the same 1003
                // mode test as checkSD.
                mIntent.putExtra("is_cloud_video", timeLineMode == 1003);
                startActivity(mIntent);
            }

            @Override
            public void onDownloadByTime(List<EventBean> eventBeanList) {
                // not handled
            }

            @Override
            public void onDownloadByRange(String startTime, String endTime) {//时间段文件
                // Range downloads pass the user's chosen bounds through unchanged.
                Intent mIntent = new Intent(TimeLineActivity.this, TimelineDownLoadVideoByTimeActivity.class);
                mIntent.putExtra("deviceId", deviceId);
                mIntent.putExtra("startTime", startTime);
                mIntent.putExtra("endTime", endTime);
                mIntent.putExtra("cameraId", cameraIndex);
                mIntent.putExtra("is_cloud_video", timeLineMode == 1003);
                startActivity(mIntent);
            }

            @Override
            public void onPurchaseCloud(String cloudType) {
                Intent intent = new Intent().setClass(TimeLineActivity.this, CloudBuyActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("purchase_page_type", "purchase_page_type_cloud");
                // Started for a result with request code 8010.
                TimeLineActivity.this.startActivityForResult(intent, 8010);
            }
        });
        // Only a sleeping device gets the progress dialog, but the success callback dismisses the
        // dialog either way.
        if (DeviceManager.getInstance().getDeviceStatus(deviceId) == DeviceStatusEnum.SLEEP.intValue()) {
            // 进入时间轴需要等待设备唤醒，弹框提示等待
            progressDialogs();
        }
        DeviceManager.getInstance().wakeUpDevice(deviceId, new SuccessAdapter() {
            @Override
            public void execute() {
                dismissDialog();
                // playTime is null when the intent had no given_time extra, and it is passed
                // through as is.
                hmTimeLineView.startTimeLine(deviceId, playTime, timeLineMode);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The stream is stopped and the view destroyed before finishing, without calling
        // super.onBackPressed.
        destoryTimeLine();
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        ZJLog.i(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hmTimeLineView != null) {
            // Resumes the stream stopped in onPause. Before startTimeLine has run there is nothing
            // to resume.
            hmTimeLineView.continueStream();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ZJLog.i(TAG, "onStop");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with continueStream in onResume; the stream is paused whenever the screen leaves
        // the foreground.
        if (hmTimeLineView != null) {
            hmTimeLineView.stopStream();
        }
        ZJLog.i(TAG, "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also reached after onBackPressed or onAppBackground has already torn the view down.
        destoryTimeLine();
        // Undoes the setting turned on in onCreate.
        NotificationManager.getInstance().setWeakNotice(false);
        ZJLog.i(TAG, "onDestroy");
    }

    @Override
    public void appBackgroudFinish() {
        // Finishes without tearing down the timeline here; onDestroy does that.
        this.finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Tapping the banner hides it and opens live video for weakDeviceId with state -1. The
        // close button only hides it.
        if (id == R.id.weak_alarm_view) {
            if (weak_alarm_view.getVisibility() == View.VISIBLE) {
                weak_alarm_view.startAnimation(slide_up_alpha_out);
                weak_alarm_view.setVisibility(View.GONE);
            }
            Intent intent = new Intent(this, PushRealTimeVideoActivity.class);
            intent.putExtra("deviceId", weakDeviceId);
            intent.putExtra("state", -1);
            startActivity(intent);
        } else if (id == R.id.weak_close_btn) {
            if (weak_alarm_view.getVisibility() == View.VISIBLE) {
                weak_alarm_view.startAnimation(slide_up_alpha_out);
                weak_alarm_view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Type 1053 tears down the stream and closes this screen; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppBackground(BuyEvent app) {
        // 1053: app moved to background
        if (app.getType() == 1053) {
            destoryTimeLine();
            finish();
        }
    }
}
