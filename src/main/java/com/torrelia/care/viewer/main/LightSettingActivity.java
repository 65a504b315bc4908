package com.torrelia.care.viewer.main;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TimePicker;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.alibc.WhiteLightTimePeriodManager;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.KdToast;

import java.util.Locale;

import app.callback.SimpleResultListener;

/**
 * Edits one time slot of a device's white light ("bean"): when it comes on and goes off
 * ("beginTime", "endTime" as "HH:mm"; else the slot's start and length in hours) and how bright it
 * is ("defChoice", 1 to 100). Saving sends
 * the slot to the device; the screen closes once the device has taken it.
 */
public class LightSettingActivity extends BaseActivity implements View.OnClickListener {
    private MultilightTimeDataBase bean;
    private String deviceId;
    private TimePicker beginPicker;
    private TimePicker endPicker;
    private SeekBar brightnessBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.light_setting_activity);
        deviceId = getIntent().getStringExtra("deviceId");
        bean = getIntent().getParcelableExtra("bean");
        if (bean == null) {
            bean = new MultilightTimeDataBase();
            bean.setDeviceID(deviceId);
        }
        beginPicker = findViewById(R.id.light_begin_picker);
        endPicker = findViewById(R.id.light_end_picker);
        brightnessBar = findViewById(R.id.light_brightness_bar);
        beginPicker.setIs24HourView(true);
        endPicker.setIs24HourView(true);
        String begin = getIntent().getStringExtra("beginTime");
        showTime(beginPicker, begin != null ? begin : bean.getHourAndMinute());
        String end = getIntent().getStringExtra("endTime");
        showTime(endPicker, end != null ? end : endOf(bean.getHourAndMinute(), bean.getDuration()));
        brightnessBar.setMax(100);
        brightnessBar.setProgress(getIntent().getIntExtra("defChoice", bean.getBrightness()));
        findViewById(R.id.light_save_btn).setOnClickListener(this);
        findViewById(R.id.light_cancel_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.light_save_btn) {
            save();
        } else if (v.getId() == R.id.light_cancel_btn) {
            finish();
        } else {
            super.onClick(v);
        }
    }

    private void save() {
        bean.setBeginTime(time(beginPicker));
        bean.setEndTime(time(endPicker));
        bean.setHourAndMinute(time(beginPicker));
        bean.setDuration(String.valueOf(hoursBetween(beginPicker, endPicker)));
        bean.setBrightness(Math.max(1, brightnessBar.getProgress()));
        DialogManager loading = DialogManager.getInstance();
        loading.showLoading(this);
        WhiteLightTimePeriodManager.getInstance(this, deviceId).setTimePeriod(bean, new SimpleResultListener() {
            @Override
            public void onSuccess() {
                loading.dismiss();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail() {
                loading.dismiss();
                KdToast.showToast(R.string.save_faild);
            }
        });
    }

    /** "HH:mm" into the picker; anything else leaves the picker at its default. */
    private static void showTime(TimePicker picker, String time) {
        if (time == null || !time.matches("\\d{1,2}:\\d{2}")) {
            return;
        }
        String[] parts = time.split(":");
        picker.setHour(Integer.parseInt(parts[0]));
        picker.setMinute(Integer.parseInt(parts[1]));
    }

    /** The end of a slot that starts at "HH:mm" and lasts a number of hours, as "HH:mm". */
    private static String endOf(String start, String hours) {
        if (start == null || !start.matches("\\d{1,2}:\\d{2}") || hours == null || !hours.trim().matches("\\d+")) {
            return null;
        }
        String[] parts = start.split(":");
        int hour = (Integer.parseInt(parts[0]) + Integer.parseInt(hours.trim())) % 24;
        return String.format(Locale.US, "%02d:%s", hour, parts[1]);
    }

    /**
     * The slot's length in whole hours (the device's light timers count hours), begun hours counted
     * as whole, past midnight when the end is not after the start.
     */
    private static int hoursBetween(TimePicker begin, TimePicker end) {
        int minutes = (end.getHour() * 60 + end.getMinute()) - (begin.getHour() * 60 + begin.getMinute());
        if (minutes <= 0) {
            minutes += 24 * 60;
        }
        return (minutes + 59) / 60;
    }

    private static String time(TimePicker picker) {
        return String.format(Locale.US, "%02d:%02d", picker.getHour(), picker.getMinute());
    }
}
