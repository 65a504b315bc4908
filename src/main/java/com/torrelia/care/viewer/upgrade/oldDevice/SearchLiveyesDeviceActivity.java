/*
 * Lets the user start a device search and then lists the found device ids, each with a button that
 * opens the version check for that device. A search click checks the network, shows a progress
 * dialog, clears searchDeviceList, calls getCanUpdateToHmDevList and posts runnable to run 3
 * seconds later. That runnable closes the dialog and shows either the list group or the no-device
 * group in place of the tips group, so the result is read only after the fixed delay.
 * DeviceListAdapter renders searchDeviceList directly, so the list and its count stay in step
 * after notifyDataSetChanged.
 */
package com.torrelia.care.viewer.upgrade.oldDevice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.care.viewer.upgrade.CheckVersionActivity;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.utiles.NetworkUtils;

import app.constant.IntentExtras;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.Background;
import annotation.ActivityAnnotation;

@ActivityAnnotation
public class SearchLiveyesDeviceActivity extends BaseActivity {

    /**
     * Groups for the tips, result list and empty states; initView and runnable keep exactly one of
     * them visible.
     */
    private Group add_tips_view, listview_group, none_device_view;
    private ListView device_listView;
    private DeviceListAdapter lanSearchDeviceAdapter;
    private Button search_device_btn;
    private TextView device_count_tv;
    /**
     * Shared between the adapter and runnable; cleared at each search click before results are
     * gathered.
     */
    private List<String> searchDeviceList = new ArrayList<>(0);

    /**
     * Runs on the main looper after the 3-second delay; it also relabels the search button as a
     * retry button.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            dismissDialog();
            search_device_btn.setText(getString(R.string.lansearch_no_device_retry_btn));
            if (searchDeviceList.size() > 0) {
                add_tips_view.setVisibility(View.GONE);
                listview_group.setVisibility(View.VISIBLE);
                none_device_view.setVisibility(View.GONE);
                // Locale.US keeps the count formatted with ASCII digits whatever the device
                // language.
                device_count_tv.setText(String.format(Locale.US, getResources().getString(R.string.lansearch_device_list_title), searchDeviceList.size()));
                lanSearchDeviceAdapter.notifyDataSetChanged();
            } else {
                add_tips_view.setVisibility(View.GONE);
                listview_group.setVisibility(View.GONE);
                none_device_view.setVisibility(View.VISIBLE);
            }
        }
    };

    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private void initView() {
        add_tips_view = (Group) findViewById(R.id.add_tips_view);
        listview_group = (Group) findViewById(R.id.listview_group);
        none_device_view = (Group) findViewById(R.id.none_device_view);
        add_tips_view.setVisibility(View.VISIBLE);
        listview_group.setVisibility(View.GONE);
        none_device_view.setVisibility(View.GONE);
        device_listView = (ListView) findViewById(R.id.device_listView);
        lanSearchDeviceAdapter = new DeviceListAdapter();
        device_listView.setAdapter(lanSearchDeviceAdapter);
        search_device_btn = (Button) findViewById(R.id.search_device_btn);
        search_device_btn.setOnClickListener(this);
        device_count_tv = (TextView) findViewById(R.id.device_count_tv);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.torrelia.pay.R.id.back_layout) {
            finish();
        } else if (id == R.id.search_device_btn) {//搜索
            // A network type of 0 stops the search before any dialog or list change, with only a
            // toast.
            if (NetworkUtils.getNetworkType(this) == 0) {
                showToast(R.string.client_setwifi_not_wifi_tips);
                return;
            }
            progressDialogs();
            // Clearing before the fetch keeps ids from an earlier search out of this result.
            searchDeviceList.clear();
            getCanUpdateToHmDevList();
            // The result screen is chosen after a fixed 3 seconds, not when the fetch returns.
            handler.postDelayed(runnable, 3000);
        }
    }

    @Background
    void getCanUpdateToHmDevList() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.lansearch_add_device);
        setTitleContent(R.string.device_add_title);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending result runnable so it cannot touch views after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Row data comes straight from searchDeviceList; positions double as item ids.
     */
    class DeviceListAdapter extends BaseAdapter {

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
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            DeviceViewHolder deviceViewHolder;
            // Reuses recycled rows through the holder stored in the view tag, so views are looked
            // up only when a row is first inflated.
            if (view == null) {
                deviceViewHolder = new DeviceViewHolder();
                view = LayoutInflater.from(SearchLiveyesDeviceActivity.this).inflate(R.layout.lansearch_device_item, null, false);
                deviceViewHolder.deviceTypeTv = (TextView) view.findViewById(R.id.device_type_tv);
                deviceViewHolder.deviceIpTv = (TextView) view.findViewById(R.id.device_ip_tv);
                deviceViewHolder.deviceIdTv = (TextView) view.findViewById(R.id.device_id_tv);
                deviceViewHolder.addDeviceBtn = (Button) view.findViewById(R.id.add_device_btn);
                view.setTag(deviceViewHolder);
            } else {
                deviceViewHolder = (DeviceViewHolder) view.getTag();
            }
            // The IP field is hidden on every row; only the type and id are shown.
            deviceViewHolder.deviceIpTv.setVisibility(View.GONE);
            // Guards an empty list: the row is returned without data.
            if (searchDeviceList == null || searchDeviceList.size() <= 0) {
                return view;
            }
            final String deviceId = searchDeviceList.get(i);
            deviceViewHolder.deviceTypeTv.setText(String.format(getString(R.string.device_type_label), getString(R.string.tabbar_deviceList_tips)));
            deviceViewHolder.deviceIdTv.setText(String.format(getString(R.string.setting_device_id_label), deviceId));
            deviceViewHolder.addDeviceBtn.setText(getString(R.string.cloudlist_cloud_service_upgrade_btn));
            // Opens the version check for this row's id as a not-new device, leaving this screen
            // on the back stack.
            deviceViewHolder.addDeviceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SearchLiveyesDeviceActivity.this, CheckVersionActivity.class);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra(IntentExtras.INTENT_IS_NEW_DEVICE, false);
                    startActivity(intent);
                }
            });
            return view;
        }

    }

    /**
     * Caches the row's views so getView does not call findViewById on recycled rows.
     */
    class DeviceViewHolder {
        TextView deviceTypeTv;
        TextView deviceIpTv;
        TextView deviceIdTv;
        Button addDeviceBtn;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same page name is used in onResume so analytics can pair the start and end of this
        // page.
        AnalyticsHelper.onPageEnd("局域网添加");
        AnalyticsHelper.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("局域网添加");
        AnalyticsHelper.onResume(this);
    }
}
