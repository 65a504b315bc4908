/*
 * Edits the device's local recording time policy: an on/off switch plus a start and end time of
 * day. onCreate takes the first local recording policy from the SDK, and the page edits that
 * object in place. The time pickers write start and end seconds into it at once; the switch only
 * changes what is shown. onClick copies the switch into the policy and sends the whole policy. On
 * success the page returns the on/off state and closes; on failure it stays open with the edits
 * still in the policy object.
 */
package com.torrelia.care.viewer.setting;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;

import java.util.List;
import java.util.Locale;

/**
 * Timed recording to the device's card: on or off and the daily time window (the device's local
 * record policy). Saving returns TIMING_RECORDING with "intent_timing_recording", whether it is on.
 */
public class TimeRecordSettingActivity extends BaseActivity {

    /** The result code the settings screen reads this screen's answer under. */
    public static final int TIMING_RECORDING = 10105;

    private String deviceId;
    private TimePolicyBean policy;
    private SwitchCompat recordSwitch;
    private TextView startText;
    private TextView endText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(true, R.layout.time_record_setting_activity);
        setTitleContent(R.string.time_record_setting_title);
        deviceId = getIntent().getStringExtra("deviceId");
        // The policy list is read at once from the SDK, and only its first entry is used. So the
        // SDK must already hold at least one local recording policy for this device.
        List<TimePolicyBean> policies = ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
                .getRecordTimePolicy(RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY);
        policy = policies.get(0);
        recordSwitch = findViewById(R.id.record_switch);
        startText = findViewById(R.id.start_time_tv);
        endText = findViewById(R.id.end_time_tv);
        recordSwitch.setChecked(policy.isOpenFlag());
        // Toggling only shows or hides the times. The switch's state reaches the policy only when
        // the user saves.
        recordSwitch.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> showTimes());
        startText.setOnClickListener(v -> pickTime(true));
        endText.setOnClickListener(v -> pickTime(false));
        findViewById(R.id.save_btn).setOnClickListener(this);
        showTimes();
    }

    private void showTimes() {
        startText.setText(format(policy.getStartTime()));
        endText.setText(format(policy.getEndTime()));
        // Hiding the times does not clear them, and they are still sent when recording is switched
        // off.
        findViewById(R.id.time_layout).setVisibility(recordSwitch.isChecked() ? View.VISIBLE : View.GONE);
    }

    /** Seconds of the day as "HH:mm". */
    private static String format(int seconds) {
        // For example, 30600 seconds gives "08:30". Leftover seconds below a minute are dropped,
        // and 86400 would give "24:00".
        return String.format(Locale.US, "%02d:%02d", seconds / 3600, seconds % 3600 / 60);
    }

    private void pickTime(boolean start) {
        // The picker opens on the stored time. The % 24 keeps its hour in 0-23, so 86400 seconds
        // opens at 00:00.
        int seconds = start ? policy.getStartTime() : policy.getEndTime();
        new TimePickerDialog(this, (picker, hour, minute) -> {
            if (start) {
                // The picker's hour and minute are stored as seconds of the day, for example 22:15
                // becomes 80100. They go into the policy at once, before the user saves.
                policy.setStartTime(hour * 3600 + minute * 60);
            } else {
                policy.setEndTime(hour * 3600 + minute * 60);
            }
            showTimes();
        }, seconds / 3600 % 24, seconds % 3600 / 60, true).show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.save_btn) {
            // Equal start and end are refused only while recording is on, for example 08:00 to
            // 08:00. A start later than the end, such as 22:00 to 06:00, is not checked here.
            if (recordSwitch.isChecked() && policy.getStartTime() == policy.getEndTime()) {
                showToast(R.string.time_record_same_time_tips);
                return;
            }
            // The flag is written before the request. If the request fails, the flag stays changed
            // in the policy object.
            policy.setOpenFlag(recordSwitch.isChecked());
            progressDialogs();
            ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setRecordTimerPolicy(policy, new IResultCallback() {
                @Override
                public void onSuccess() {
                    dismissDialog();
                    showSuccessToast(R.string.warnning_save_successfully);
                    Intent data = new Intent();
                    // The flag is read back from the policy, so it reports the state that was just
                    // saved.
                    data.putExtra("intent_timing_recording", policy.isOpenFlag());
                    setResult(TIMING_RECORDING, data);
                    finish();
                }

                @Override
                public void onError(int errorCode) {
                    dismissDialog();
                    showFaildToast(R.string.save_faild);
                }
            });
        }
    }
}
