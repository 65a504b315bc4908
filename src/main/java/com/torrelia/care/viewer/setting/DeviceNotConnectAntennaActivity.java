package com.torrelia.care.viewer.setting;

import android.os.Bundle;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;

/**
 * Shown instead of the sensor scanner when the device's hub (its sensor antenna) is not connected:
 * tells the user to connect it first; the button closes the page.
 */
public class DeviceNotConnectAntennaActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.device_not_connect_antenna_activity);
        setTitleContent(R.string.add_quarizo_device_layout);
        findViewById(R.id.ok_btn).setOnClickListener(v -> finish());
    }
}
