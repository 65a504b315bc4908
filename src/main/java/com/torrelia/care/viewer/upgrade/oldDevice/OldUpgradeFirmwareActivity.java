/*
 * Drives the firmware upgrade screen for one older device. onCreate reads the device id and remote
 * flag, then registers updateStatusCallback with the shared OldDeviceUpgrader, and each status
 * report moves the screen through uploading, recovering, complete or failed states. Progress is
 * mapped onto one 0–100 bar, with upload filling the first half and recovery the second. In remote
 * mode a main-thread timer feeds the same callback with made-up progress until a real COMPLETE or
 * error arrives, and both paths stop it through the shared disposable. The back key and title-bar
 * back controls only show an alert, so done, retry or appBackgroudFinish close the screen.
 */
package com.torrelia.care.viewer.upgrade.oldDevice;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.old.constant.UpdateStatus;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.care.viewer.upgrade.CheckVersionActivity;
import com.torrelia.care.viewer.utils.BreathingInterpolator;
import com.torrelia.framwork.network.manage.FirmwareUpdateManager;
import com.torrelia.framwork.network.model.UpdateFirmwareInfoResp;
import com.torrelia.framwork.network.model.Updateinfo;
import com.torrelia.framwork.utiles.DialogManager.UpdateInfo;
import com.torrelia.framwork.utiles.DialogManager;

import org.jetbrains.annotations.Nullable;
import app.callback.DataCallback;
import app.constant.IntentExtras;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import event.BuyEvent;
import org.androidannotations.annotations.EActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

@EActivity
public class OldUpgradeFirmwareActivity extends BaseActivity {
    private TextView titleTv;
    private ProgressBar progressBar;
    private TextView progress;
    private TextView releaseNoteLabel;
    private Button btnDone, retryUpgradeBtn;
    private TextView downloadPrompt;
    private ImageView downloadImgIv;
    private String mDeviceId;
    /**
     * Set once COMPLETE arrives; the release-note dialog passes it on as the latest flag.
     */
    private boolean isUpdateSuccess;
    // 是否远程升级
    private boolean remoteUpgrade;
    /**
     * Handle of the remote-mode progress timer; disposed on COMPLETE in remote mode, on any error
     * report, when the counter passes 99, and in onDestroy.
     */
    private Disposable disposable;
    //假的进度值
    private int value;
    /**
     * The upgrader is a shared instance, so reports for other device ids are dropped at the top.
     * Reports with a non-success errorCode show the failed state with a retry option.
     */
    OldDeviceUpgrader.UpdateStatusListener updateStatusCallback = new OldDeviceUpgrader.UpdateStatusListener() {

        // The value parameter shadows the value field, so changes here never touch the timer's
        // counter. mDeviceId must be non-null before reports arrive, since equals is called on it.
        @Override
        public void onUpdateStatus(String deviceId, UpdateStatus status, int value, int errorCode) {
            ZJLog.i(TAG, "onUpdateVersionStatus did:" + deviceId + ",status:" + status + ",value:" + value);
            if (!mDeviceId.equals(deviceId)) {
                return;
            }
            // In remote mode a RECORVER report at exactly 100 is ignored, leaving the bar where it
            // is until COMPLETE sets 100; the timer itself never sends 100 because it stops once
            // the counter passes 99.
            if (remoteUpgrade && status == UpdateStatus.RECORVER && value == 100) {
                return;
            }
            if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                // Any successful status other than UPLOAD, RECORVER or COMPLETE leaves this at 0
                // and resets the bar to 0%.
                int tempValue = 0;
                if (status == UpdateStatus.UPLOAD) {
                    // Locally, upload fills the first half of the bar: a reported 80 becomes 40.
                    // Remote values already arrive on the 0–99 scale from the timer and are shown
                    // as they are.
                    if (!remoteUpgrade) {
                        value = (int) Math.floor(value / 2);
                    }
                    titleTv.setText(R.string.upgrade_recover_device_tips);
                    retryUpgradeBtn.setVisibility(View.GONE);
                    downloadPrompt.setText(getString(R.string.upgrade_send_firmware_warnning_tips));
                    downloadPrompt.setTextColor(ContextCompat.getColor(OldUpgradeFirmwareActivity.this, R.color.color_DC5564));
                    tempValue = value;

                } else if (status == UpdateStatus.RECORVER) {
                    if (!remoteUpgrade) {
                        // Recovery fills the second half: a reported 80 becomes 40 + 50 = 90, and
                        // 100 becomes 100.
                        value = (int) Math.floor(value / 2) + 50;
                    }
                    tempValue = value;
                } else if (status == UpdateStatus.COMPLETE) {
                    isUpdateSuccess = true;
                    btnDone.setVisibility(View.VISIBLE);
                    retryUpgradeBtn.setVisibility(View.GONE);
                    titleTv.setText(R.string.upgrade_firmware_success_btn);
                    progressBar.setVisibility(View.GONE);
                    progress.setVisibility(View.GONE);
                    // Hides the back button once the upgrade succeeds, leaving btnDone as the way
                    // out.
                    setBackBtnVisible(false);
                    downloadImgIv.setImageResource(R.mipmap.check_device_img);
                    downloadPrompt.setText(R.string.upgrade_firmware_success_tips);
                    downloadPrompt.setTextColor(ContextCompat.getColor(OldUpgradeFirmwareActivity.this, R.color.color_666666));
                    tempValue = 100;
                    // Only setRemoteUpgradeProgress creates the timer, so only remote mode has one
                    // to stop here.
                    if (remoteUpgrade && disposable != null) {
                        disposable.dispose();
                    }
                }
                progressBar.setProgress(tempValue);
                progress.setText(tempValue + "%");
            } else {
                // Stops the fake progress so a later UPLOAD or RECORVER tick cannot hide the retry
                // button and overwrite the failed screen.
                if (disposable != null) {
                    disposable.dispose();
                }
                updateFailed();
            }
        }
    };

    /**
     * Must run before upgradeFirmware, because the status callback writes to these views.
     */
    private void initView() {
        titleTv = (TextView) findViewById(R.id.title);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progress = (TextView) findViewById(R.id.progress);
        downloadPrompt = (TextView) findViewById(R.id.download_prompt);
        downloadImgIv = (ImageView) findViewById(R.id.download_img_iv);
        releaseNoteLabel = (TextView) findViewById(R.id.release_note_label);
        btnDone = (Button) findViewById(R.id.btn_done);
        retryUpgradeBtn = (Button) findViewById(R.id.retry_upgrade_btn);
        btnDone.setOnClickListener(this);
        retryUpgradeBtn.setOnClickListener(this);
        releaseNoteLabel.setVisibility(View.INVISIBLE);
    }

    /**
     * 正在升级时图片动画
     */
    private void startAlphaBreathAnimation() {
        // Fades the device image from transparent to opaque over 2 seconds with a breathing curve;
        // a repeat count of -1 is ObjectAnimator.INFINITE, so it repeats without end.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(downloadImgIv, "alpha", 0f, 1f);
        objectAnimator.setDuration(2000);
        objectAnimator.setInterpolator(new BreathingInterpolator());
        objectAnimator.setRepeatCount(-1);
        objectAnimator.start();
    }

    /**
     * Puts the screen in the failed state: clears and hides the progress, shows the failure image
     * and text, and swaps the done button for retry.
     */
    private void updateFailed() {
        progressBar.setProgress(0);
        progress.setText("");
        progressBar.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        titleTv.setText(R.string.firmware_upgrade_failed);
        downloadImgIv.setImageResource(R.mipmap.overwrite_failed);
        retryUpgradeBtn.setVisibility(View.VISIBLE);
        btnDone.setVisibility(View.INVISIBLE);
        downloadPrompt.setText(getString(R.string.upgrade_firmware_failed_tips));
        downloadPrompt.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
    }

    private void upgradeFirmware() {
        // The shared upgrader reports through updateStatusCallback. In remote mode the timer
        // starts right after, so real and simulated reports reach the same callback.
        OldDeviceUpgrader.getInstance().updateVersion(mDeviceId, updateStatusCallback);
        ZJLog.i(TAG, "remoteUpgrade:" + remoteUpgrade);
        if (remoteUpgrade) {
            setRemoteUpgradeProgress();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Retry restarts from the version check for the same device, marked as not new, and closes
        // this screen.
        if (id == R.id.retry_upgrade_btn) {
            Intent intent = new Intent(this, CheckVersionActivity.class);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra(IntentExtras.INTENT_IS_NEW_DEVICE, false);
            startActivity(intent);
            finish();
        } else if (id == R.id.btn_done) {
            // The listener makes btnDone visible on COMPLETE and invisible on failure.
            EventBus.getDefault().post(new BuyEvent<>(1035));
            finish();
        } else if (id == com.torrelia.pay.R.id.back_layout || id == com.torrelia.pay.R.id.back_btn) {
            backPressed();
        } else if (id == R.id.release_note_label) {//升级说明
            // The progress dialog stays up while the firmware info is fetched; both onSuccess and
            // onError dismiss it.
            progressDialogs();
            FirmwareUpdateManager.getInstance().requestUpdateFirmwareInfo(mDeviceId, new DataCallback<UpdateFirmwareInfoResp>() {
                // Created once per click, so notes from one response are never appended to
                // another's.
                StringBuffer contentBuilder = new StringBuffer();

                @Override
                public void onSuccess(@Nullable UpdateFirmwareInfoResp updateFirmwareInfoResp) {
                    dismissDialog();
                    DialogManager dialogManager = DialogManager.getInstance();
                    UpdateInfo updateInfo = new UpdateInfo();
                    updateInfo.setDeviceId(mDeviceId);
                    updateInfo.setUpdatable(false);
                    updateInfo.setVersion(updateFirmwareInfoResp.getData().getVersion());
                    // Latest reflects whether this screen has seen COMPLETE.
                    updateInfo.setLatest(isUpdateSuccess);
                    List<Updateinfo> updateinfoList = updateFirmwareInfoResp.getData().getUpdateinfo();
                    // Each note's content is followed by a newline; a null or empty list gives an
                    // empty description.
                    if (updateinfoList != null && updateinfoList.size() > 0) {
                        for (Updateinfo info : updateinfoList) {
                            contentBuilder.append(info.getContent() + "\n");
                        }
                    }
                    updateInfo.setDescription(contentBuilder.toString());
                    dialogManager.showUpdateInfo(OldUpgradeFirmwareActivity.this, updateInfo, null);
                }

                @Override
                public void onError(int i) {
                    dismissDialog();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.old_upgrade_firmware_layout);
        setTitleContent(R.string.upgrade_firmware_title);
        // remote_upgrade defaults to false, which selects local mode where the bar follows the
        // upgrader's own reports.
        mDeviceId = getIntent().getStringExtra("deviceId");
        remoteUpgrade = getIntent().getBooleanExtra("remote_upgrade", false);
        initView();
        // Starts the upgrade as soon as the screen is created, after initView so the callback has
        // views to write to.
        upgradeFirmware();
    }

    private void backPressed() {
        // Shown for both the back key and the title-bar back controls, so the user cannot leave
        // mid-upgrade through them.
        DialogManager.getInstance().showAlert(this, R.string.alert_title, getString(R.string.upgrade_firmware_cant_exit_tips));
    }

    private void setRemoteUpgradeProgress() {
        // Ticks every 500 ms on the main thread, so each tick may update views directly. The
        // counter goes 1–49 as UPLOAD and 50–99 as RECORVER, and the timer disposes itself on the
        // tick that reaches 100, about 50 seconds after start.
        disposable = Observable.interval(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                value++;
                // disposable has been assigned by the time the first tick fires, 500 ms after
                // subscribe returns.
                if (value > 99) {
                    disposable.dispose();
                    return;
                }
                if (value < 50) {
                    updateStatusCallback.onUpdateStatus(mDeviceId, UpdateStatus.UPLOAD, value, ErrorEnum.SUCCESS.intValue());
                } else {
                    updateStatusCallback.onUpdateStatus(mDeviceId, UpdateStatus.RECORVER, value, ErrorEnum.SUCCESS.intValue());
                }
            }
        });
    }

    @Override
    public void appBackgroudFinish() {
        // Overrides the base hook by finishing at once, which skips the back alert.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no ticks reach the callback after the views are gone.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        backPressed();
    }
}
