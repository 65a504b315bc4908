package com.torrelia.care.viewer.add.ap;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices' own hotspots the phone can see (their names contain "-AP"), listed for the AP
 * screens to pick one.
 */
public final class ApHotspotList {

    private final ArrayAdapter<String> adapter;
    private final List<String> ssids = new ArrayList<>();
    private final WifiManager wifiManager;

    public ApHotspotList(Context context, ListView listView) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, ssids);
        listView.setAdapter(adapter);
    }

    /** Reads the latest scan; returns how many hotspots were found. */
    public int refresh() {
        ssids.clear();
        if (wifiManager != null) {
            wifiManager.startScan();
            for (ScanResult result : wifiManager.getScanResults()) {
                if (result.SSID != null && result.SSID.contains("-AP") && !ssids.contains(result.SSID)) {
                    ssids.add(result.SSID);
                }
            }
        }
        adapter.notifyDataSetChanged();
        return ssids.size();
    }

    public String get(int position) {
        return ssids.get(position);
    }
}
