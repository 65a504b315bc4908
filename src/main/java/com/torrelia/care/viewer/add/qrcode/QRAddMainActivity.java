package com.torrelia.care.viewer.add.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.ap.ApAddSelectWiFiActivity;
import com.torrelia.care.viewer.databinding.NewQrAddMainBinding;
import com.torrelia.care.viewer.main.BaseActivity;

/**
 * First step of adding a device (or of giving a device a new network, with its "deviceId"): how to
 * get the device ready, confirmed with the check box, then on to its network. A device used over its
 * own hotspot ("device_type" ap_direct_connection_mode) goes on to choosing its hotspot; every other
 * device to the Wi-Fi it should join. The extras go along.
 */
public class QRAddMainActivity extends BaseActivity {

    private NewQrAddMainBinding binding;
    private boolean apMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewQrAddMainBinding.inflate(getLayoutInflater());
        setContentView(true, binding.getRoot());
        String deviceId = getIntent().getStringExtra("deviceId");
        setTitleContent(deviceId == null ? R.string.device_add_title : R.string.setting_network_label);
        apMode = "ap_direct_connection_mode".equals(getIntent().getStringExtra("device_type"));
        binding.titleText.setText(apMode ? R.string.add_device_ap_ready_title : R.string.add_device_wifi_ready_title);
        binding.subtitleText.setText(apMode ? R.string.add_device_ap_ready_tips : R.string.add_device_wifi_ready_tips);
        binding.button.setOnClickListener(this::next);
    }

    private void next(View v) {
        if (!binding.checkBox.isChecked()) {
            showToast(R.string.add_device_confirm_ready_tips);
            return;
        }
        Intent intent = new Intent(getIntent());
        intent.setClass(this, apMode ? ApAddSelectWiFiActivity.class : QRAddSelectWiFiActivity.class);
        startActivity(intent);
        finish();
    }
}
