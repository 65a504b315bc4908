package com.torrelia.framwork.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.timePeriod.MultiLightTime;
import com.torrelia.framwork.R;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.viewModle.TimeRangeViewModel;

import java.util.List;

/**
 * The live view's white-light panel for newer devices (layout new_light_setting_layout): the light
 * modes (automatic, infrared, on by time), the device's two time slots (start, hours lit, weekdays,
 * a box that switches the slot on the device) and a row that adds a slot; Cancel and OK. A row runs
 * the live view's own handler: setLightAuto(View) and setLightIR(View), and onClick(View) for the
 * timed light (custom_time_period_iv), a slot (time_slot_1, time_slot_2), OK and Cancel. The add row
 * hands a new slot to the OnTimeSlotListener. The caller shows it with showLightSetting or
 * updateLightMode and hides it with dismiss.
 */
public class MultiLightTimeView extends LinearLayout {

    /** Opens the time-slot page for a slot; edit is false for a new one. */
    public interface OnTimeSlotListener {
        void onTimeSlot(MultilightTimeDataBase slot, boolean edit);
    }

    /** Each slot's row, texts, switch and line below; shown while the device has the slot. */
    private static final int[][] SLOT_VIEWS = {
            {R.id.time_slot_1, R.id.time_slot_1_time, R.id.time_slot_1_week, R.id.time_slot_1_checked, R.id.time_slot_1_layout, R.id.time_slot_1_checked_layout, R.id.line8},
            {R.id.time_slot_2, R.id.time_slot_2_time, R.id.time_slot_2_week, R.id.time_slot_2_checked, R.id.time_slot_2_layout, R.id.time_slot_2_checked_layout, R.id.line10}};
    /** Each mode's row and its check mark. */
    private static final int[][] MODE_MARKS = {
            {R.id.light_auto, R.id.new_light_auto_iv}, {R.id.light_ir, R.id.new_light_ir_iv}, {R.id.custom_time_period_layout, R.id.custom_time_period_iv}};
    private static final int[] SLOT_POLICIES = {
            DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue(), DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3.intValue()};

    private Activity activity;
    private String deviceId;
    /** The page the panel was opened from; 0 is the live view. */
    private int mode;
    /** The mode row tapped since the panel opened (light_auto, light_ir, custom_time_period_layout), or 0. */
    private int picked;
    private OnTimeSlotListener timeSlotListener;

    public MultiLightTimeView(Context context) {
        this(context, null);
    }

    public MultiLightTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiLightTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.new_light_setting_layout, this, true);
        findViewById(R.id.light_auto).setOnClickListener(v -> pick(v, "setLightAuto"));
        findViewById(R.id.light_ir).setOnClickListener(v -> pick(v, "setLightIR"));
        findViewById(R.id.custom_time_period_layout).setOnClickListener(v -> pick(v, "onClick"));
        for (int[] slot : SLOT_VIEWS) {
            findViewById(slot[0]).setOnClickListener(v -> handle(v, "onClick"));
        }
        findViewById(R.id.added_view).setOnClickListener(v -> addSlot());
        for (int button : new int[]{R.id.new_light_ok_btn, R.id.new_light_cancel_btn}) {
            findViewById(button).setOnClickListener(v -> {
                handle(v, "onClick");
                dismiss();
            });
        }
    }

    public void setOnTimeSlotListener(OnTimeSlotListener listener) {
        timeSlotListener = listener;
    }

    /** Loads the device's light mode and time slots and shows the panel. */
    public void showLightSetting(Activity activity, String deviceId, int mode) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.mode = mode;
        if (getVisibility() != View.VISIBLE) {
            picked = 0;
        }
        reload();
        setVisibility(View.VISIBLE);
    }

    /** Shows the panel again after the light mode picked changed. */
    public void updateLightMode(Activity activity, String deviceId, int mode) {
        showLightSetting(activity, deviceId, mode);
    }

    public void dismiss() {
        setVisibility(View.GONE);
    }

    public int getMode() {
        return mode;
    }

    /** Marks a mode row picked and runs the live view's handler for it (the timed row's is its mark's). */
    private void pick(View row, String handler) {
        picked = row.getId();
        handle(picked == R.id.custom_time_period_layout ? findViewById(R.id.custom_time_period_iv) : row, handler);
    }

    /** Runs the live view's public handler(View), as android:onClick does. */
    private void handle(View view, String handler) {
        try {
            activity.getClass().getMethod(handler, View.class).invoke(activity, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(handler, e);
        }
    }

    private void addSlot() {
        MultilightTimeDataBase slot = new MultilightTimeDataBase();
        slot.setDeviceID(deviceId);
        dismiss();
        if (timeSlotListener != null) {
            timeSlotListener.onTimeSlot(slot, false);
        }
    }

    /** The picked row, else the device's mode: timed while a slot is on, else its night vision. */
    private int lightMode(List<MultilightTimeDataBase> slots) {
        if (picked != 0) {
            return picked;
        }
        for (MultilightTimeDataBase slot : slots) {
            if (slot.isOpenFlag()) {
                return R.id.custom_time_period_layout;
            }
        }
        IRModeEnum ir = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().getCurIRWorkMode();
        return ir == IRModeEnum.AUTO ? R.id.light_auto : ir == IRModeEnum.FULLCOLOR ? 0 : R.id.light_ir;
    }

    private void reload() {
        List<MultilightTimeDataBase> slots = new TimeRangeViewModel(deviceId).getMultiLightTimeList();
        int lightMode = lightMode(slots);
        for (int[] mark : MODE_MARKS) {
            findViewById(mark[1]).setVisibility(lightMode == mark[0] ? VISIBLE : INVISIBLE);
        }
        for (int i = 0; i < SLOT_VIEWS.length; i++) {
            MultilightTimeDataBase slot = null;
            for (MultilightTimeDataBase each : slots) {
                slot = each.getPolicyId() == SLOT_POLICIES[i] ? each : slot;
            }
            for (int id : SLOT_VIEWS[i]) {
                findViewById(id).setVisibility(slot == null ? GONE : VISIBLE);
            }
            if (slot != null) {
                bindSlot(SLOT_VIEWS[i], slot);
            }
        }
        for (int id : new int[]{R.id.added_view, R.id.added_icon, R.id.add_text}) {
            findViewById(id).setVisibility(slots.size() < SLOT_VIEWS.length ? VISIBLE : GONE);
        }
    }

    private void bindSlot(int[] views, MultilightTimeDataBase slot) {
        ((TextView) findViewById(views[1])).setText(slot.getHourAndMinute() + "  " + slot.getDuration() + "h");
        ((TextView) findViewById(views[2])).setText(slot.getWeekText());
        CheckBox box = findViewById(views[3]);
        box.setChecked(slot.isOpenFlag());
        box.setOnClickListener(v -> switchSlot(box, slot, box.isChecked()));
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
