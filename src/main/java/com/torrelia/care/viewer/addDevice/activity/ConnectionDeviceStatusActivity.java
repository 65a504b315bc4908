package com.torrelia.care.viewer.addDevice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.ILanSearchListener;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.OSTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.NamingCameraActivity;
import com.torrelia.care.viewer.main.BaseActivity;

/**
 * Waits for a device to come onto the network. A device being moved to another Wi-Fi ("deviceId")
 * is told the network first. Meanwhile the LAN is searched every few seconds; the first device no
 * account has bound goes on to naming (which binds it). After two minutes without one the screen
 * says so and offers to try again.
 */
public class ConnectionDeviceStatusActivity extends BaseActivity implements ILanSearchListener {

    private static final long SEARCH_EVERY_MS = 5000;
    private static final long GIVE_UP_MS = 120000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView statusText;
    private View retryButton;
    private long startTime;
    private boolean found;

    private final Runnable search = new Runnable() {
        @Override
        public void run() {
            if (found) {
                return;
            }
            if (System.currentTimeMillis() - startTime > GIVE_UP_MS) {
                statusText.setText(R.string.add_device_connect_failed_tips);
                retryButton.setVisibility(View.VISIBLE);
                return;
            }
            ZJViewerSdk.getInstance().getUserInstance().startLanSearch();
            handler.postDelayed(this, SEARCH_EVERY_MS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(true, R.layout.connection_device_status_activity);
        setTitleContent(R.string.device_add_title);
        statusText = findViewById(R.id.status_tv);
        retryButton = findViewById(R.id.retry_btn);
        retryButton.setOnClickListener(this);
        ZJViewerSdk.getInstance().registerLanSearchListener(this);
        String deviceId = getIntent().getStringExtra("deviceId");
        String ssid = getIntent().getStringExtra("ssid");
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(ssid)) {
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).changeWiFi(ssid, getIntent().getStringExtra("password"),
                    new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            showToast(R.string.add_device_network_changed_tips);
                            finish();
                        }

                        @Override
                        public void onError(int errorCode) {
                            statusText.setText(R.string.add_device_connect_failed_tips);
                            retryButton.setVisibility(View.VISIBLE);
                        }
                    });
            return;
        }
        startSearch();
    }

    private void startSearch() {
        found = false;
        startTime = System.currentTimeMillis();
        statusText.setText(R.string.add_device_connecting_tips);
        retryButton.setVisibility(View.GONE);
        handler.removeCallbacks(search);
        handler.post(search);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.retry_btn) {
            startSearch();
        }
    }

    @Override
    public void onLanSearchResult(String deviceId, String userId, String deviceName, OSTypeEnum platform,
                                  DeviceTypeEnum deviceType) {
        if (found || !TextUtils.isEmpty(userId)) {
            return;
        }
        found = true;
        handler.removeCallbacks(search);
        Intent intent = new Intent(this, NamingCameraActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("device_type", getIntent().getStringExtra("device_type"));
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(search);
        ZJViewerSdk.getInstance().unregisterLanSearchListener(this);
        super.onDestroy();
    }
}
