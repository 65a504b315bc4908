package com.torrelia.care.viewer.addDevice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IGetDidByLicenseCallback;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.ILanSearchListener;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.OSTypeEnum;
import com.torrelia.care.viewer.R;
import com.google.gson.Gson;
import com.torrelia.care.viewer.add.AddDeviceLearnMoreActivity;
import com.torrelia.care.viewer.add.NamingCameraActivity;
import com.torrelia.care.viewer.addDevice.modle.BluetoothDeviceModel;
import com.torrelia.care.viewer.addDevice.viewModel.AddDeviceTypeManager;
import com.torrelia.care.viewer.main.BaseActivity;

import java.util.HashSet;
import java.util.Set;

import app.constant.IntentExtras;

/**
 * Waits for a device to come onto the network. A device being moved to another Wi-Fi ("deviceId")
 * is told the network first; an offline one set up again from its settings ("deviceId" "") is done
 * once it is online. Meanwhile the LAN is searched every few seconds; the first device no
 * account has bound goes on to naming (which binds it). Devices found over Bluetooth are looked up by
 * their licence first: only they are waited for, and one another account has bound is not added
 * (the prompt says whose it is). After two minutes without one the screen says so and offers to
 * try again.
 */
public class ConnectionDeviceStatusActivity extends BaseActivity implements ILanSearchListener, IDeviceStatusListener {

    private static final long SEARCH_EVERY_MS = 5000;
    private static final long GIVE_UP_MS = 120000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView statusText;
    private View retryButton;
    private long startTime;
    private boolean found;
    /** The Bluetooth-found devices (their ids once looked up); null when any new device will do. */
    private Set<String> expectedIds;
    private int lookUps;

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
        if ("".equals(deviceId)) {
            // the settings' network page ("deviceId" ""): the account's offline camera coming online is done
            ZJViewerSdk.getInstance().registerDeviceStatusListener(this);
        }
        String bluetoothDevices = getIntent().getStringExtra(IntentExtras.INTENT_OBJECT_LIST);
        if (TextUtils.isEmpty(bluetoothDevices)) {
            startSearch();
            return;
        }
        // the search starts once the cloud has named the devices found
        expectedIds = new HashSet<>();
        statusText.setText(R.string.add_device_connecting_tips);
        BluetoothDeviceModel[] devices = new Gson().fromJson(bluetoothDevices, BluetoothDeviceModel[].class);
        lookUps = devices.length;
        for (BluetoothDeviceModel device : devices) {
            lookUp(device.getLisence());
        }
    }

    private void lookUp(String licence) {
        ZJViewerSdk.getInstance().getUserInstance().getDeviceIdByLicense(licence, new IGetDidByLicenseCallback() {
            @Override
            public void onSuccess(String deviceId) {
                expectedIds.add(deviceId);
                lookedUp(R.string.add_device_connect_failed_tips);
            }

            @Override
            public void isBinding() {
                lookedUp(R.string.add_device_already_yours_tips);
            }

            @Override
            public void isBindOtherOwner(String ownerName) {
                AddDeviceLearnMoreActivity.setOtherAccount(ownerName);
                AddDeviceTypeManager.Companion.getInstance().showAccountPrompt(ConnectionDeviceStatusActivity.this,
                        String.format(getString(R.string.account_prompt_num), ownerName));
                lookedUp(R.string.add_device_connect_failed_tips);
            }

            @Override
            public void onError(int errorCode) {
                lookedUp(R.string.add_device_connect_failed_tips);
            }
        });
    }

    /** Once every device found is answered for, waits for those the account may add, else says why not. */
    private void lookedUp(int tipsIfNone) {
        if (--lookUps > 0) {
            return;
        }
        if (expectedIds.isEmpty()) {
            stopWaiting(tipsIfNone);
        } else {
            startSearch();
        }
    }

    private void stopWaiting(int tips) {
        handler.removeCallbacks(search);
        statusText.setText(tips);
        retryButton.setVisibility(View.VISIBLE);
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
            startActivity(getIntent());
            finish();
        }
    }

    @Override
    public void onLanSearchResult(String deviceId, String userId, String deviceName, OSTypeEnum platform,
                                  DeviceTypeEnum deviceType) {
        // a camera set up again from its settings is waited for by its status, not by new cameras
        if (found || !TextUtils.isEmpty(userId) || (expectedIds != null && !expectedIds.contains(deviceId))
                || "".equals(getIntent().getStringExtra("deviceId"))) {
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
    public void onDeviceStatusChange(String userId, String deviceId, DeviceStatusEnum status) {
        if (!found && status == DeviceStatusEnum.CANUSE) {
            found = true;
            handler.removeCallbacks(search);
            showToast(R.string.add_device_network_changed_tips);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        ZJViewerSdk.getInstance().unregisterDeviceStatusListener(this);
        handler.removeCallbacks(search);
        ZJViewerSdk.getInstance().unregisterLanSearchListener(this);
        super.onDestroy();
    }
}
