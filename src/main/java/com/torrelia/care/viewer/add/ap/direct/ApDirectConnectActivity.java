package com.torrelia.care.viewer.add.ap.direct;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.ap.ApHotspotList;
import com.torrelia.care.viewer.main.BaseActivity;

/**
 * Using a device over its own hotspot: the hotspot to join (to add one, or to switch to another
 * device). The device screen then connects to it; the extras go along.
 */
public class ApDirectConnectActivity extends BaseActivity {

    private ApHotspotList hotspots;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(true, R.layout.ap_hotspot_list_activity);
        setTitleContent(R.string.select_network_wireless_label);
        ListView listView = findViewById(R.id.hotspot_list);
        emptyView = findViewById(R.id.empty_tv);
        hotspots = new ApHotspotList(this, listView);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getIntent());
            intent.setClass(this, ApDirectDeviceActivity.class);
            intent.putExtra("ssid", hotspots.get(position));
            startActivity(intent);
            finish();
        });
        findViewById(R.id.refresh_btn).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        emptyView.setVisibility(hotspots.refresh() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.refresh_btn) {
            emptyView.setVisibility(hotspots.refresh() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
