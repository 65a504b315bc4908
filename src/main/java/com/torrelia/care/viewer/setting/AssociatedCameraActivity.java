package com.torrelia.care.viewer.setting;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.framwork.manager.DeviceManager;

/**
 * The last step of adding a hub sensor (after AddDACActivity has named it and stored its pairing):
 * shows the sensor's icon ("ICON") and the camera it is associated with ("DEVICE_ID"), whose live
 * view its alarms open; Done closes the page.
 */
public class AssociatedCameraActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.associated_camera_activity);
        setTitleContent(R.string.associated_camera_title);
        int icon = getIntent().getIntExtra("ICON", 0);
        String deviceId = getIntent().getStringExtra("DEVICE_ID");
        if (icon != 0) {
            ((ImageView) findViewById(R.id.dac_type_iv)).setImageResource(icon);
        }
        ((TextView) findViewById(R.id.camera_name_tv)).setText(DeviceManager.getInstance().getDeviceName(deviceId));
        findViewById(R.id.done_btn).setOnClickListener(v -> finish());
    }
}
