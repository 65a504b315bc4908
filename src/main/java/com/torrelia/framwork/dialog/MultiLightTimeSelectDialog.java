/*
 * Finds a device's white-light slots by filtering its time policies from ZJViewerSdk down to the
 * four TIME_WHITE_LAMP_CTRL ids. It then either reports whether any of them is on, or writes each
 * one back with a new open flag. createDialog separately builds its rows from TimeRangeViewModel's
 * slot list and reports the user's choice through the InputCancelListener set beforehand. The
 * instance keeps the activity, device id and current dialog. The static helpers take the device id
 * on every call and hold no state, and several of them only forward to isTimerPolicyStatus or
 * setTimerPolicyStatus.
 */
package com.torrelia.framwork.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.torrelia.framwork.R;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.viewModle.TimeRangeViewModel;

import java.util.ArrayList;
import java.util.List;

import app.callback.InputCancelListener;

/**
 * The white light's time slots (the TIME_WHITE_LAMP_CTRL policies of a device): a bottom dialog
 * listing them, whose confirm button switches the lamp to timed mode; and switching all slots on or
 * off, which old devices need again after the camera was turned on.
 */
public class MultiLightTimeSelectDialog {

    private final Activity activity;
    private final String deviceId;
    private InputCancelListener callback;
    private Dialog dialog;

    public MultiLightTimeSelectDialog(Activity activity, String deviceId, boolean fromSettings) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    public void setMultiLightTimeSettingCallback(InputCancelListener callback) {
        this.callback = callback;
    }

    /** Shows the slots; confirming hands the slots' text to the callback. */
    public void createDialog() {
        // Nothing is built for a finishing activity, and the callback then hears nothing.
        if (activity.isFinishing()) {
            return;
        }
        // Keeps one dialog per instance: a second call closes the dialog already shown before
        // replacing the field.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(activity.getColor(R.color.multi_light_dialog_bg));
        // Converts 16 dp to pixels, truncated. At density 2.0 that is 32 px, and each row gets
        // half of it, 16 px, above and below.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        StringBuilder summary = new StringBuilder();
        for (MultilightTimeDataBase slot : new TimeRangeViewModel(deviceId).getMultiLightTimeList()) {
            // For example, start "07:30", duration "2" and week text "Mon Tue" give "07:30  2h
            // Mon Tue". A null field prints as "null", and the same line goes into the summary.
            String line = slot.getHourAndMinute() + "  " + slot.getDuration() + "h  " + slot.getWeekText();
            TextView row = new TextView(activity);
            row.setText(line);
            row.setPadding(0, padding / 2, 0, padding / 2);
            content.addView(row);
            summary.append(line).append('\n');
        }
        Button ok = new Button(activity);
        ok.setText(R.string.ok_btn);
        // The summary is complete before the button can be tapped. trim drops the last newline, so
        // with no slots the callback gets an empty string.
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onTextConfirmed(summary.toString().trim());
            }
        });
        Button cancel = new Button(activity);
        cancel.setText(R.string.cancel_btn);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        });
        content.addView(ok);
        content.addView(cancel);
        dialog = new Dialog(activity, R.style.dialogNoBg);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /** Switches this device's time slots on or off. */
    public void savePolicyTime(boolean open, IResultCallback callback) {
        setTimerPolicyStatus(deviceId, open, callback);
    }

    private static List<TimePolicyBean> lampPolicies(String deviceId) {
        List<TimePolicyBean> lamps = new ArrayList<>();
        // A null list from the SDK counts as no policies, so the result is never null.
        List<TimePolicyBean> policies = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getTimePolicyInfo();
        if (policies != null) {
            for (TimePolicyBean policy : policies) {
                int id = policy.getPolicyId();
                if (id == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue()
                        || id == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2.intValue()
                        || id == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3.intValue()
                        || id == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_4.intValue()) {
                    lamps.add(policy);
                }
            }
        }
        return lamps;
    }

    /** Whether the device has a white-light time slot switched on. */
    public static boolean isTimerPolicyStatus(String deviceId) {
        for (TimePolicyBean policy : lampPolicies(deviceId)) {
            // True as soon as one slot is on; with no slots the answer is false.
            if (policy.isOpenFlag()) {
                return true;
            }
        }
        return false;
    }

    public static boolean needsLightTimeSync(String deviceId) {
        return isTimerPolicyStatus(deviceId);
    }

    public static boolean supportMultiLight(String deviceId) {
        return isTimerPolicyStatus(deviceId);
    }

    /**
     * Writes every white-light slot of the device again, switched [open]; [callback] hears
     * success after the last one, or the first error.
     */
    public static void setTimerPolicyStatus(String deviceId, boolean open, IResultCallback callback) {
        List<TimePolicyBean> lamps = lampPolicies(deviceId);
        // With no slots there is nothing to write, so success is reported at once instead of
        // never.
        if (lamps.isEmpty()) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        // One-element arrays let the anonymous callbacks change the shared count and the error
        // flag, which captured locals could not.
        int[] left = {lamps.size()};
        boolean[] failed = {false};
        for (TimePolicyBean policy : lamps) {
            // The flag is set on the policy object that lampPolicies returned, and the whole
            // object is sent; this code changes no other part of it.
            policy.setOpenFlag(open);
            ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setTimerPolicy(policy, new IResultCallback() {
                @Override
                public void onSuccess() {
                    // left counts only successes, so after any error it never reaches 0 with
                    // failed still false. For example, with 3 slots, 3 successes give one
                    // onSuccess, while 2 successes and 1 error give only onError.
                    if (--left[0] == 0 && !failed[0] && callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int errorCode) {
                    // Only the first error is passed on; any later errors are dropped.
                    if (!failed[0]) {
                        failed[0] = true;
                        if (callback != null) {
                            callback.onError(errorCode);
                        }
                    }
                }
            });
        }
    }

    public static void setLightOpenFlag(String deviceId, boolean open, IResultCallback callback) {
        setTimerPolicyStatus(deviceId, open, callback);
    }

    public static void syncLightTime(String deviceId, boolean open, IResultCallback callback) {
        setTimerPolicyStatus(deviceId, open, callback);
    }
}
