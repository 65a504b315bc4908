package com.torrelia.care.viewer.add.ap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.ap.direct.ActivityApDirectConnect;
import com.torrelia.care.viewer.main.BaseActivity;

/**
 * Adding a device over its own hotspot: the hotspot to join. The device then goes into the group
 * the AP devices of this login are kept in (mGroupId; logging out forgets it).
 */
public class ApAddSelectWiFiActivity extends BaseActivity {

    /** The group the devices added over their hotspot go into; empty until one was made. */
    public static String mGroupId = "";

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
            intent.setClass(this, ActivityApDirectConnect.class);
            intent.putExtra("intent_apssid", hotspots.get(position));
            intent.putExtra("groupId", mGroupId);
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
