/*
 * Lets the user choose a device's night-vision mode from three rows and reports the mode that was
 * set. onCreate hides the timed rows of the layout, binds each remaining row to setIrMode with one
 * IRModeEnum, and checks the row of the "ir_mode" extra. setIrMode sends the mode to the camera.
 * Only on success does it store the mode in the SDK's camera info, move the check mark and set the
 * result. The page is not closed, so the user can change the mode again and the last success is
 * what the caller receives.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;

/**
 * Night vision of a device without a white lamp: automatic, infrared or full colour. The choice is
 * sent with setCamIRMode; on success it is checked and returned as "ir_mode" with result code
 * 1000, which DeviceConfigSettingActivity shows. It opens on the "ir_mode" it is given.
 */
public class MultiLightSettingActivity extends BaseActivity {
    /**
     * setResult is called with this code rather than RESULT_OK.
     */
    private static final int RESULT_IR_MODE = 1000;

    private String mDeviceId;
    private ImageView autoIv, irIv, colorfulIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.multi_light_setting_activity);
        setTitleContent(R.string.light_mode_title);
        mDeviceId = getIntent().getStringExtra("deviceId");
        // This layout is also used by MultiLightSettingActivityEx. Here its timed rows are hidden,
        // and the middle row is relabelled as the infrared mode.
        findViewById(R.id.light_timed_layout).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.light_ir_tv)).setText(R.string.light_infrared_mode);
        autoIv = findViewById(R.id.light_auto_iv);
        irIv = findViewById(R.id.light_ir_iv);
        colorfulIv = findViewById(R.id.light_colorful_iv);
        findViewById(R.id.light_auto).setOnClickListener(v -> setIrMode(IRModeEnum.AUTO));
        // The infrared row sends AUTO_NOLAMP, not IR.
        findViewById(R.id.light_ir).setOnClickListener(v -> setIrMode(IRModeEnum.AUTO_NOLAMP));
        findViewById(R.id.light_colorful).setOnClickListener(v -> setIrMode(IRModeEnum.FULLCOLOR));
        // A missing extra falls back to AUTO. An int for which the enum lookup returns null also
        // ends as AUTO, through the null check on the next line.
        IRModeEnum irMode = IRModeEnum.vauleOfInt(getIntent().getIntExtra("ir_mode", IRModeEnum.AUTO.intValue()));
        showChecked(irMode == null ? IRModeEnum.AUTO : irMode);
    }

    private void setIrMode(IRModeEnum irMode) {
        progressDialogs();
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setCamIRMode(irMode, new IResultCallback() {
            @Override
            public void onSuccess() {
                dismissDialog();
                // Besides the device itself, the mode is written into the SDK's camera info for
                // this device.
                ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().setCurIRWorkMode(irMode.intValue());
                showChecked(irMode);
                Intent data = new Intent();
                data.putExtra("ir_mode", irMode.intValue());
                // The result is set but the page stays open, so a later success replaces this
                // result.
                setResult(RESULT_IR_MODE, data);
            }

            @Override
            public void onError(int errorCode) {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
        });
    }

    private void showChecked(IRModeEnum irMode) {
        // IR counts as the automatic row, so a device reporting IR shows "auto" checked. Any mode
        // not named here leaves all three rows unchecked.
        autoIv.setImageResource(irMode == IRModeEnum.AUTO || irMode == IRModeEnum.IR ? R.mipmap.select : R.drawable.unselect);
        irIv.setImageResource(irMode == IRModeEnum.AUTO_NOLAMP ? R.mipmap.select : R.drawable.unselect);
        colorfulIv.setImageResource(irMode == IRModeEnum.FULLCOLOR ? R.mipmap.select : R.drawable.unselect);
    }
}
