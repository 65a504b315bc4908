/*
 * Sets how a device's white light behaves and reports the chosen mode code. onCreate picks the
 * timer manager by whether the SDK counts the device as old and binds seven rows to manager calls,
 * each with listener(code). It then checks the row of the device's stored light mode. listener
 * shows the progress dialog when the click builds it, before the manager's request starts. Its
 * success moves the check mark and sets the result without closing the page.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import app.callback.SimpleResultListener;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.alibc.LedTimerManager;
import com.torrelia.care.viewer.alibc.OldLedTimerManager;
import com.torrelia.care.viewer.alibc.WhiteLightTimePeriodManager;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.manager.DeviceManager;

/**
 * The white light of a device with a white lamp: on for 1, 3, 6 or 10 hours, automatic, black and
 * white (infrared without the lamp) or full colour. Each choice is sent to the device; on success
 * its light mode (100-103, 104, 105, 108) is checked and returned as "light_interval" with result
 * code 1001, which DeviceConfigSettingActivity shows.
 */
public class MultiLightSettingActivityEx extends BaseActivity {
    /**
     * setResult is called with this code rather than RESULT_OK.
     */
    private static final int RESULT_LIGHT_MODE = 1001;

    private String mDeviceId;
    /**
     * This flag picks both the timer manager and the source of the current light mode read in
     * onCreate.
     */
    private boolean isOldDevice;
    private LedTimerManager ledTimerManager;
    private ImageView[] checks;
    /**
     * MODES[i] is the code of the row checks[i], in the same order as the array built in onCreate
     * and the codes passed to listener. There is no code 106 or 107, so such a mode checks no row.
     */
    private static final int[] MODES = {100, 101, 102, 103, 104, 105, 108};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.multi_light_setting_activity);
        setTitleContent(R.string.light_mode_title);
        mDeviceId = getIntent().getStringExtra("deviceId");
        isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        ledTimerManager = isOldDevice ? new OldLedTimerManager(mDeviceId) : new LedTimerManager(mDeviceId);
        checks = new ImageView[]{findViewById(R.id.light_open_1_iv), findViewById(R.id.light_open_3_iv),
                findViewById(R.id.light_open_6_iv), findViewById(R.id.light_open_10_iv),
                findViewById(R.id.light_auto_iv), findViewById(R.id.light_ir_iv), findViewById(R.id.light_colorful_iv)};
        // The four timed rows pass 1, 3, 6 and 10 hours and report codes 100, 101, 102 and 103.
        findViewById(R.id.light_open_1).setOnClickListener(v -> ledTimerManager.openLight(1, listener(100)));
        findViewById(R.id.light_open_3).setOnClickListener(v -> ledTimerManager.openLight(3, listener(101)));
        findViewById(R.id.light_open_6).setOnClickListener(v -> ledTimerManager.openLight(6, listener(102)));
        findViewById(R.id.light_open_10).setOnClickListener(v -> ledTimerManager.openLight(10, listener(103)));
        findViewById(R.id.light_auto).setOnClickListener(v -> ledTimerManager.setMode(IRModeEnum.AUTO, listener(104)));
        findViewById(R.id.light_ir).setOnClickListener(v -> ledTimerManager.setMode(IRModeEnum.AUTO_NOLAMP, listener(105)));
        // Full colour goes through switchIrMode, which takes no mode argument, unlike the two
        // setMode rows above.
        findViewById(R.id.light_colorful).setOnClickListener(v -> ledTimerManager.switchIrMode(listener(108)));
        // Old devices read the current mode from DeviceManager, others from
        // WhiteLightTimePeriodManager. A value that is not in MODES leaves every row unchecked.
        int lightMode = isOldDevice ? DeviceManager.getInstance().getOldDeviceLightMode(mDeviceId)
                : WhiteLightTimePeriodManager.getInstance(BaseApplication.getInstance(), mDeviceId).getWhiteLightTimePeriod(mDeviceId);
        showChecked(lightMode);
    }

    private SimpleResultListener listener(int lightMode) {
        // The argument listener(...) is evaluated before the manager call runs, so the dialog is
        // already up when the request starts. Both callbacks dismiss it.
        progressDialogs();
        return new SimpleResultListener() {
            @Override
            public void onSuccess() {
                dismissDialog();
                showChecked(lightMode);
                Intent data = new Intent();
                data.putExtra("light_interval", lightMode);
                // Despite the name "light_interval", the extra carries the mode code, not hours.
                // For example, the 6-hour row returns 102.
                setResult(RESULT_LIGHT_MODE, data);
            }

            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
        };
    }

    private void showChecked(int lightMode) {
        for (int i = 0; i < MODES.length; i++) {
            // When lightMode is in MODES exactly one row shows the select image; otherwise none
            // does.
            checks[i].setImageResource(MODES[i] == lightMode ? R.mipmap.select : R.drawable.unselect);
        }
    }
}
