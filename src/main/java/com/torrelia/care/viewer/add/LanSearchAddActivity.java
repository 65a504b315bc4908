/*
 * A button press clears the previous results, starts an SDK LAN search and posts showResult to run
 * 3 s later. Meanwhile, onLanSearchResult collects devices that report no user id into two
 * index-aligned lists without refreshing the view. showResult then shows either the list with its
 * count or the empty view, and getView binds each row to addDevice. addDevice opens the naming
 * screen with the device's id and type name and closes this screen. The listener is registered in
 * onCreate, and both it and any pending showResult are removed in onDestroy.
 */
package com.torrelia.care.viewer.add;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.ILanSearchListener;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.OSTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.utiles.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adds a wired device found on the phone's LAN: a search lists the devices on the LAN that no
 * account has bound yet, and adding one goes on to naming it (which binds it).
 */
public class LanSearchAddActivity extends BaseActivity implements ILanSearchListener {

    private Group add_tips_view, listview_group, none_device_view;
    private Button search_device_btn;
    private TextView device_count_tv;
    private DeviceListAdapter adapter;
    /**
     * Found ids and their types share one index. Every add and clear touches both lists, and
     * getView reads them pairwise.
     */
    private final List<String> searchDeviceList = new ArrayList<>();
    private final List<DeviceTypeEnum> searchDeviceTypes = new ArrayList<>();
    /**
     * Bound to the main looper, so showResult changes the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shows what the search found 3 s after it started.
     */
    private final Runnable showResult = new Runnable() {
        @Override
        public void run() {
            dismissDialog();
            // After the first search, the button offers a retry.
            search_device_btn.setText(getString(R.string.lansearch_no_device_retry_btn));
            add_tips_view.setVisibility(View.GONE);
            // If two devices were found, the title is formatted with 2, and Locale.US keeps the
            // digits Western. If none were found, the empty view replaces the list.
            if (searchDeviceList.size() > 0) {
                listview_group.setVisibility(View.VISIBLE);
                none_device_view.setVisibility(View.GONE);
                device_count_tv.setText(String.format(Locale.US, getString(R.string.lansearch_device_list_title), searchDeviceList.size()));
                adapter.notifyDataSetChanged();
            } else {
                listview_group.setVisibility(View.GONE);
                none_device_view.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.lansearch_add_device);
        setTitleContent(R.string.device_add_title);
        add_tips_view = findViewById(R.id.add_tips_view);
        listview_group = findViewById(R.id.listview_group);
        none_device_view = findViewById(R.id.none_device_view);
        listview_group.setVisibility(View.GONE);
        none_device_view.setVisibility(View.GONE);
        ListView device_listView = findViewById(R.id.device_listView);
        adapter = new DeviceListAdapter();
        device_listView.setAdapter(adapter);
        search_device_btn = findViewById(R.id.search_device_btn);
        search_device_btn.setOnClickListener(this);
        device_count_tv = findViewById(R.id.device_count_tv);
        // Results arrive in onLanSearchResult until onDestroy unregisters this listener.
        ZJViewerSdk.getInstance().registerLanSearchListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.search_device_btn) {
            // A network type of 0 stops here with a toast: no search starts and no timer is
            // posted.
            if (NetworkUtils.getNetworkType(this) == 0) {
                showToast(R.string.client_setwifi_not_wifi_tips);
                return;
            }
            progressDialogs();
            // Clearing both lists together keeps their indices paired and removes the previous
            // run's devices from view at once.
            searchDeviceList.clear();
            searchDeviceTypes.clear();
            adapter.notifyDataSetChanged();
            ZJViewerSdk.getInstance().getUserInstance().startLanSearch();
            // After 3000 ms, showResult reports whatever has arrived. It is a fixed wait, not a
            // reaction to the search ending.
            handler.postDelayed(showResult, 3000);
        }
    }

    @Override
    public void onLanSearchResult(String deviceId, String userId, String deviceName, OSTypeEnum platform,
                                  DeviceTypeEnum deviceType) {
        // Only devices whose user id is null or empty are listed.
        if (userId != null && !userId.isEmpty()) {
            return;
        }
        // A device reported twice is kept once. Its type is appended only together with a new id,
        // so the two lists stay aligned.
        if (!searchDeviceList.contains(deviceId)) {
            searchDeviceList.add(deviceId);
            searchDeviceTypes.add(deviceType);
        }
    }

    private void addDevice(String deviceId, DeviceTypeEnum deviceType) {
        Intent intent = new Intent(this, NamingCameraActivity.class);
        intent.putExtra("deviceId", deviceId);
        // A null type is sent as an empty string. Otherwise the enum constant's name is sent, for
        // example NVR.
        intent.putExtra("device_type", deviceType == null ? "" : deviceType.name());
        startActivity(intent);
        // Closing this screen means Back from the naming screen does not return to the search.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes a pending showResult so it cannot run after the activity is destroyed.
        handler.removeCallbacks(showResult);
        ZJViewerSdk.getInstance().unregisterLanSearchListener(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name matches the one in onResume, so each page start has its end.
        AnalyticsHelper.onPageEnd("局域网添加");
        AnalyticsHelper.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("局域网添加");
        AnalyticsHelper.onResume(this);
    }

    private class DeviceListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return searchDeviceList.size();
        }

        @Override
        public Object getItem(int i) {
            return searchDeviceList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Rows have no stable id, so the position is used as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(LanSearchAddActivity.this).inflate(R.layout.lansearch_device_item, viewGroup, false);
            }
            final String deviceId = searchDeviceList.get(i);
            // The type is read at the same index as the id, which relies on the two lists being
            // aligned.
            final DeviceTypeEnum deviceType = searchDeviceTypes.get(i);
            ((TextView) view.findViewById(R.id.device_type_tv)).setText(String.format(getString(R.string.device_type_label),
                    getString(R.string.tabbar_deviceList_tips)));
            view.findViewById(R.id.device_ip_tv).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.device_id_tv)).setText(String.format(getString(R.string.setting_device_id_label), deviceId));
            Button addButton = view.findViewById(R.id.add_device_btn);
            addButton.setText(R.string.device_add_title);
            // The listener is set again on every getView because views are recycled. The lambda
            // captures this row's id and type.
            addButton.setOnClickListener(v -> addDevice(deviceId, deviceType));
            return view;
        }
    }
}
