package com.torrelia.framwork.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.timePeriod.MultiLightTime;
import com.torrelia.framwork.R;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.viewModle.TimeRangeViewModel;

import java.util.List;

/**
 * The live view's white-light panel for devices with timed lighting: one row per time slot (start,
 * hours lit, weekdays) whose check box switches the slot on or off on the device, and a close row.
 * The caller shows it with showLightSetting or updateLightMode and hides it with dismiss.
 */
public class MultiLightTimeView extends LinearLayout {

    private final LinearLayout slotList;
    private final TextView emptyText;
    private Activity activity;
    private String deviceId;
    /** The page the panel was opened from; 0 is the live view. */
    private int mode;

    public MultiLightTimeView(Context context) {
        this(context, null);
    }

    public MultiLightTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiLightTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(context.getColor(R.color.multi_light_dialog_bg));
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
        setClickable(true);

        TextView title = new TextView(context);
        title.setText(R.string.white_light_timer_title);
        title.setTextSize(16);
        addView(title);

        slotList = new LinearLayout(context);
        slotList.setOrientation(VERTICAL);
        addView(slotList);

        emptyText = new TextView(context);
        emptyText.setText(R.string.white_light_timer_empty);
        emptyText.setPadding(0, dp(8), 0, dp(8));
        addView(emptyText);

        TextView close = new TextView(context);
        close.setText(R.string.cancel_btn);
        close.setGravity(Gravity.CENTER);
        close.setPadding(0, dp(12), 0, 0);
        close.setOnClickListener(v -> dismiss());
        addView(close);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** Loads the device's time slots and shows the panel. */
    public void showLightSetting(Activity activity, String deviceId, int mode) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.mode = mode;
        reload();
        setVisibility(View.VISIBLE);
    }

    /** Reloads the slots after the device's light mode changed, and shows the panel. */
    public void updateLightMode(Activity activity, String deviceId, int mode) {
        showLightSetting(activity, deviceId, mode);
    }

    public void dismiss() {
        setVisibility(View.GONE);
    }

    public int getMode() {
        return mode;
    }

    private void reload() {
        slotList.removeAllViews();
        List<MultilightTimeDataBase> slots = new TimeRangeViewModel(deviceId).getMultiLightTimeList();
        emptyText.setVisibility(slots.isEmpty() ? View.VISIBLE : View.GONE);
        for (MultilightTimeDataBase slot : slots) {
            slotList.addView(slotRow(slot));
        }
    }

    private View slotRow(MultilightTimeDataBase slot) {
        CheckBox row = new CheckBox(getContext());
        row.setText(slot.getHourAndMinute() + "  " + slot.getDuration() + "h  " + slot.getWeekText());
        row.setChecked(slot.isOpenFlag());
        row.setPadding(0, dp(8), 0, dp(8));
        row.setOnClickListener(v -> switchSlot(row, slot, row.isChecked()));
        return row;
    }

    /** Switches one slot (both halves of it when it crosses midnight); a failure puts the box back. */
    private void switchSlot(CheckBox box, MultilightTimeDataBase slot, boolean open) {
        DefaultPolicyIDEnum pair = slot.getPolicyId() == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3.intValue()
                ? DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3 : DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1;
        box.setEnabled(false);
        new MultiLightTime(deviceId, pair).setTimePolicySwitch(open, new IResultCallback() {
            @Override
            public void onSuccess() {
                slot.setOpenFlag(open);
                box.setEnabled(true);
            }

            @Override
            public void onError(int code) {
                box.setChecked(!open);
                box.setEnabled(true);
                if (activity != null && !activity.isFinishing()) {
                    ToastUtils.show(activity.getString(R.string.warnning_request_failed));
                }
            }
        });
    }
}
