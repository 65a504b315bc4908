/*
 * onCreate reads deviceId from the intent and at once asks that device, through the SDK, for the
 * networks it sees. The answer fills ssids, which the single-choice list displays. Tapping a row
 * stores its name in selectedSsid. Confirm then sends that name and the typed password to the
 * device with changeWiFi. A progress dialog covers each request and is dismissed on both success
 * and error.
 */
package com.torrelia.care.viewer.add.ap.direct;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.WiFiBean;
import com.evlevio.smarthome.viewer.callback.IGetWiFiListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A device used over its own hotspot joins a Wi-Fi: the networks the device sees, the password of
 * the chosen one, and the device is told to change to it.
 */
public class ApDirectGetWiFiListActivity extends BaseActivity {

    private final List<String> ssids = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText passwordEdit;
    private String deviceId;
    private String selectedSsid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(true, R.layout.ap_direct_wifi_list_activity);
        setTitleContent(R.string.select_network_wireless_label);
        // Every SDK call on this screen is made on this deviceId.
        deviceId = getIntent().getStringExtra("deviceId");
        passwordEdit = findViewById(R.id.wifi_password_edit);
        ListView listView = findViewById(R.id.wifi_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, ssids);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Nothing is chosen until a row is tapped, so selectedSsid stays null and confirm refuses
        // to send.
        listView.setOnItemClickListener((parent, view, position, id) -> selectedSsid = ssids.get(position));
        findViewById(R.id.confirm_btn).setOnClickListener(this);
        loadWifiList();
    }

    private void loadWifiList() {
        progressDialogs();
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getWiFiList(new IGetWiFiListCallback() {
            @Override
            public void onSuccess(List<WiFiBean> wifiList) {
                dismissDialog();
                ssids.clear();
                // Replaces the whole list and drops entries with an empty name.
                for (WiFiBean wiFiBean : wifiList) {
                    if (!TextUtils.isEmpty(wiFiBean.getSsid())) {
                        ssids.add(wiFiBean.getSsid());
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode) {
                // On failure the list keeps its previous contents, which is empty on the first
                // load.
                dismissDialog();
                showToast(R.string.ap_direct_wifi_list_failed_tips);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.confirm_btn) {
            if (TextUtils.isEmpty(selectedSsid)) {
                showToast(R.string.add_device_wifi_empty_tips);
                return;
            }
            progressDialogs();
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).changeWiFi(selectedSsid,
                    passwordEdit.getText().toString(), new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            dismissDialog();
                            showToast(R.string.add_device_network_changed_tips);
                            // Only success closes the screen. After an error it stays open with
                            // the same choice and password, so the user can try again.
                            finish();
                        }

                        @Override
                        public void onError(int errorCode) {
                            dismissDialog();
                            showToast(R.string.add_device_connect_failed_tips);
                        }
                    });
        }
    }
}
