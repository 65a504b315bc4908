package com.torrelia.care.viewer.add.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.addDevice.activity.ConnectionDeviceStatusActivity;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.framwork.utiles.WifiInfoHelper;

/**
 * The Wi-Fi the new device should join: the phone's current network, and its password. The device
 * then connects and is waited for (ConnectionDeviceStatusActivity); the extras go along
 * (a Bluetooth-found device's list, the device to move to another network).
 */
public class QRAddSelectWiFiActivity extends BaseActivity {

    private EditText ssidEdit;
    private EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(true, R.layout.qr_add_select_wifi_activity);
        setTitleContent(R.string.select_network_wireless_label);
        ssidEdit = findViewById(R.id.wifi_ssid_edit);
        passwordEdit = findViewById(R.id.wifi_password_edit);
        WifiInfoHelper wifiInfo = new WifiInfoHelper().init(this);
        if (wifiInfo.isConnected()) {
            ssidEdit.setText(wifiInfo.getSsid());
        }
        findViewById(R.id.next_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.next_btn) {
            String ssid = ssidEdit.getText().toString().trim();
            if (TextUtils.isEmpty(ssid)) {
                showToast(R.string.add_device_wifi_empty_tips);
                return;
            }
            Intent intent = new Intent(getIntent());
            intent.setClass(this, ConnectionDeviceStatusActivity.class);
            intent.putExtra("ssid", ssid);
            intent.putExtra("password", passwordEdit.getText().toString());
            startActivity(intent);
            finish();
        }
    }
}
