/*
 * Offers alternative ways to add a device, each a tappable view that starts another activity.
 * view15 logs an analytics event and opens the QR add flow in access-point direct-connection mode.
 * view16 opens the LAN search screen. view12 opens the QR add flow for a Wi-Fi device with
 * qr_setwifi set to false.
 */
package com.torrelia.care.viewer.add;

import android.content.Intent;
import android.os.Bundle;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.qrcode.QRAddMainActivity;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.framwork.manager.AnalyticsHelper;

public class OtherWayAddDeviceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.select_other_way_add_device);
        setTitleContent(R.string.add_device_label);
        initView();
    }

    private void initView() {
        findViewById(R.id.view15).setOnClickListener(v -> {
            // The analytics event is logged on every tap, before the activity starts.
            AnalyticsHelper.onEvent(OtherWayAddDeviceActivity.this,"AP热点添加");
            Intent intent = new Intent(OtherWayAddDeviceActivity.this, QRAddMainActivity.class);
            intent.putExtra("device_type", "ap_direct_connection_mode");
            startActivity(intent);
        });

        findViewById(R.id.view16).setOnClickListener(v -> {
            Intent intent = new Intent(OtherWayAddDeviceActivity.this, LanSearchAddActivity.class);
            startActivity(intent);
        });

        findViewById(R.id.view12).setOnClickListener(v -> {
            Intent intent = new Intent(OtherWayAddDeviceActivity.this, QRAddMainActivity.class);
            intent.putExtra("qr_setwifi", false);
            intent.putExtra("device_type", "wifi_device");
            startActivity(intent);
        });

    }
}
