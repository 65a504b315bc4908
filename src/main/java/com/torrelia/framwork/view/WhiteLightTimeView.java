/*
 * Builds a switch row and two time rows in code and keeps two copies of the timer, both in seconds
 * after midnight. The saved fields mirror the device: setupDevice reads them and a successful save
 * updates them. start and end hold the on-screen edits. setupDevice must run first, because it
 * sets the device id used for saving and restoring. The time rows only change the edits; writing
 * happens in saveTimerSetting or restoreTimerSetting under the first lamp policy id, reusing the
 * week flag read from the device.
 */
package com.torrelia.framwork.view;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.timePeriod.MultiLightTime;
import com.torrelia.framwork.R;

import java.util.List;
import java.util.Locale;

/**
 * The settings row for the white light's timer (the TIME_WHITE_LAMP_CTRL_1 policy, with _2 when
 * the range crosses midnight): a switch that turns timed lighting on, and the start and end times,
 * each picked with a time dialog. Edits stay on the screen until saveTimerSetting writes them;
 * restoreTimerSetting writes back what the device had when setupDevice read it.
 */
public class WhiteLightTimeView extends LinearLayout {

    /** Used when the device has no timer yet: 18:00 to 06:00, every day. */
    private static final int DEFAULT_START = 18 * 3600;
    private static final int DEFAULT_END = 6 * 3600;
    /**
     * 127 has the low seven bits set; it also replaces a week flag of 0 reported by the device.
     */
    private static final int EVERY_DAY = 127;

    private final SwitchCompat lightSwitch;
    private final TextView startText;
    private final TextView endText;

    private String deviceId;
    private boolean hadTimer;
    private boolean savedOpen;
    private int savedStart = DEFAULT_START;
    private int savedEnd = DEFAULT_END;
    private int weekFlag = EVERY_DAY;
    private int start = DEFAULT_START;
    private int end = DEFAULT_END;

    public WhiteLightTimeView(Context context) {
        this(context, null);
    }

    public WhiteLightTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhiteLightTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);

        LinearLayout switchRow = new LinearLayout(context);
        switchRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(context);
        label.setText(R.string.white_light_timer_title);
        switchRow.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        lightSwitch = new SwitchCompat(context);
        switchRow.addView(lightSwitch);
        addView(switchRow);

        startText = timeRow(context, R.string.white_light_timer_start);
        endText = timeRow(context, R.string.white_light_timer_end);
        startText.setOnClickListener(v -> pick(true));
        endText.setOnClickListener(v -> pick(false));
        // The rows show the defaults, 18:00 and 06:00, before setupDevice runs.
        showTimes();
    }

    private TextView timeRow(Context context, int labelRes) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int vertical = (int) (8 * getResources().getDisplayMetrics().density);
        row.setPadding(0, vertical, 0, vertical);
        TextView label = new TextView(context);
        label.setText(labelRes);
        row.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView value = new TextView(context);
        row.addView(value);
        addView(row);
        return value;
    }

    /** Reads the device's timer into the row. */
    public void setupDevice(Activity activity, String deviceId) {
        this.deviceId = deviceId;
        TimePolicyBean first = null;
        TimePolicyBean second = null;
        // A null list from the SDK is treated like a device without a timer.
        List<TimePolicyBean> policies = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getTimePolicyInfo();
        if (policies != null) {
            for (TimePolicyBean policy : policies) {
                // Policies with other ids are ignored; if an id appears twice, the last one is
                // kept.
                if (policy.getPolicyId() == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue()) {
                    first = policy;
                } else if (policy.getPolicyId() == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2.intValue()) {
                    second = policy;
                }
            }
        }
        // Only the first policy decides whether a timer existed, so a lone second policy counts as
        // no timer.
        hadTimer = first != null;
        if (first != null) {
            savedStart = first.getStartTime();
            // A range across midnight is stored as start..86400 plus 0..end.
            savedEnd = second != null ? second.getEndTime() : first.getEndTime();
            savedOpen = first.isOpenFlag();
            weekFlag = first.getWeekFlag() == 0 ? EVERY_DAY : first.getWeekFlag();
        } else {
            savedStart = DEFAULT_START;
            savedEnd = DEFAULT_END;
            savedOpen = false;
            weekFlag = EVERY_DAY;
        }
        // Edits start from the saved values, so hasTimerChanged is false right after setup.
        start = savedStart;
        end = savedEnd;
        lightSwitch.setChecked(savedOpen);
        showTimes();
    }

    public boolean getLightSwitchIsChecked() {
        return lightSwitch.isChecked();
    }

    /** Whether the switch or a time differs from what the device had. */
    public boolean hasTimerChanged() {
        // Compares with the last values read or saved: moving the start from 18:00 to 19:00 and
        // back gives false again.
        return lightSwitch.isChecked() != savedOpen || start != savedStart || end != savedEnd;
    }

    /** Writes the edited timer to the device. */
    public void saveTimerSetting(IResultCallback callback) {
        // The values are captured before the asynchronous write, so the saved fields get exactly
        // what was sent even if the user edits in the meantime.
        boolean open = lightSwitch.isChecked();
        int from = start;
        int to = end;
        write(from, to, open, new IResultCallback() {
            @Override
            public void onSuccess() {
                // Only success updates the saved copy; after an error hasTimerChanged stays true
                // and restoreTimerSetting still writes the earlier timer.
                hadTimer = true;
                savedStart = from;
                savedEnd = to;
                savedOpen = open;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code) {
                if (callback != null) {
                    callback.onError(code);
                }
            }
        });
    }

    /** Writes back the timer read by setupDevice, or removes the timer when there was none. */
    public void restoreTimerSetting(IResultCallback callback) {
        // The screen is reset before any device call, so it shows the saved values even if the
        // write then fails.
        start = savedStart;
        end = savedEnd;
        lightSwitch.setChecked(savedOpen);
        showTimes();
        if (hadTimer) {
            write(savedStart, savedEnd, savedOpen, callback);
            return;
        }
        // With no earlier timer, both lamp policies are deleted in turn. The second delete runs
        // only after the first succeeds and reports to the caller, while a failure of the first
        // ends there.
        ZJViewerSdk.getInstance().newPolicyInstance(deviceId).deleteTimerPolicy(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue(), new IResultCallback() {
            @Override
            public void onSuccess() {
                ZJViewerSdk.getInstance().newPolicyInstance(deviceId).deleteTimerPolicy(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2.intValue(), callback);
            }

            @Override
            public void onError(int code) {
                if (callback != null) {
                    callback.onError(code);
                }
            }
        });
    }

    private void write(int from, int to, boolean open, IResultCallback callback) {
        TimePolicyBean bean = new TimePolicyBean();
        // The whole from..to range goes into one bean under the first lamp policy id, even when to
        // is earlier than from.
        bean.setPolicyId(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue());
        bean.setStartTime(from);
        bean.setEndTime(to);
        bean.setOpenFlag(open);
        // weekFlag is only set by setupDevice, so the row never changes the days.
        bean.setWeekFlag(weekFlag);
        new MultiLightTime(deviceId, DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1).saveTimerPolicy(bean, callback);
    }

    private void pick(boolean isStart) {
        int value = isStart ? start : end;
        // The picker opens at the current edit in 24-hour mode: 27000 seconds gives hour 27000 /
        // 3600 % 24 = 7 and minute 27000 / 60 % 60 = 30, and picking 7:30 stores 7*3600 + 30*60 =
        // 27000 again.
        new TimePickerDialog(getContext(), (view, hour, minute) -> {
            int seconds = hour * 3600 + minute * 60;
            if (isStart) {
                start = seconds;
            } else {
                end = seconds;
            }
            showTimes();
        }, value / 3600 % 24, value / 60 % 60, true).show();
    }

    private void showTimes() {
        startText.setText(format(start));
        endText.setText(format(end));
    }

    /**
     * Hours wrap at 24, so an end of 86400 seconds shows as 00:00; Locale.US keeps the digits
     * ASCII.
     */
    private static String format(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60);
    }
}
