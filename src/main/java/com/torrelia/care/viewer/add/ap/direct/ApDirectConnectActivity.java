/*
 * Both the saved-device list and the hotspot list are rebuilt on every onResume, so returning from
 * another screen shows the current state. Hotspots come from ApHotspotList. Saved devices come
 * from ApDirectViewModel, which the data-bound layout reads together with an ApDeviceActionHelper.
 * Picking a hotspot starts ApDirectDeviceActivityEx with a copy of this screen's intent plus the
 * chosen ssid.
 */
package com.torrelia.care.viewer.add.ap.direct;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.ap.ApHotspotList;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.hubiotmodule.apModle.ApDeviceActionHelper;
import com.torrelia.hubiotmodule.apModle.ApDirectConnectAdapter;
import com.torrelia.hubiotmodule.apModle.viewModel.ApDirectViewModel;
import com.torrelia.hubiotmodule.databinding.ApDirectConnectBinding;

/**
 * Using a device over its own hotspot: the devices used so before (the phone's current hotspot
 * first, each with its live view, playback, messages, settings and more menu) and the hotspot to
 * join (to add one, or to switch to another device). The device screen then connects to it; the
 * extras go along.
 */
public class ApDirectConnectActivity extends BaseActivity {

    private ApHotspotList hotspots;
    private View emptyView;
    private ApDirectConnectBinding binding;
    private ApDirectViewModel apViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_ap_direct_connect, null, false);
        setContentView(true, binding.getRoot());
        setTitleContent(R.string.select_network_wireless_label);
        // Obtained from the activity's ViewModelProvider, so it survives configuration changes and
        // is the same instance the binding reads.
        apViewModel = new ViewModelProvider(this).get(ApDirectViewModel.class);
        binding.setApViewModel(apViewModel);
        binding.setApModel(new ApDeviceActionHelper(this));
        binding.apDeviceList.setLayoutManager(new LinearLayoutManager(this));
        ListView listView = findViewById(R.id.hotspot_list);
        emptyView = findViewById(R.id.empty_tv);
        hotspots = new ApHotspotList(this, listView);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getIntent());
            intent.setClass(this, ApDirectDeviceActivityEx.class);
            intent.putExtra("ssid", hotspots.get(position));
            startActivity(intent);
            // This screen closes, so Back from the device screen does not return here.
            finish();
        });
        findViewById(R.id.refresh_btn).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty scan result shows the empty note.
        emptyView.setVisibility(hotspots.refresh() == 0 ? View.VISIBLE : View.GONE);
        // The list is cleared before reloading so the saved devices are not appended again on each
        // resume.
        apViewModel.getApDevices().clear();
        apViewModel.loadSavedDevices();
        // Sorting must follow the load, so it orders the freshly loaded devices.
        apViewModel.sortByCurrentWifi();
        // A new adapter over the view model's list is set on each resume, so the reload shows
        // without a separate notify.
        binding.apDeviceList.setAdapter(new ApDirectConnectAdapter(this, apViewModel.getApDevices()));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.refresh_btn) {
            emptyView.setVisibility(hotspots.refresh() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
