package com.torrelia.care.viewer.setting;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.tools.RvsVideoManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.annotation.CallUtils;

/**
 * How long the screen of a device with one (a video-call device) stays on: the intervals of
 * auto_turn_off_screen_interval.json, labelled by the auto_screen_time array in the same order, the
 * device's current one checked. A pick is sent to the device; the settings screen reads the new
 * value again when it comes back.
 */
public class AutoTurnOffScreenActivity extends BaseActivity {

    private String deviceId;
    private List<AutoScreenData> intervals;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.auto_turn_off_screen_activity);
        setTitleContent(R.string.auto_turn_off_screen_title);
        deviceId = getIntent().getStringExtra("deviceId");
        intervals = new Gson().fromJson(CallUtils.readAutoTurnOffJson(this),
                new TypeToken<ArrayList<AutoScreenData>>() {
                }.getType());
        String[] labels = getResources().getStringArray(R.array.auto_screen_time);
        listView = findViewById(R.id.auto_screen_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, labels));
        checkCurrentInterval();
        listView.setOnItemClickListener((parent, view, position, id) -> save(intervals.get(position).getSeconds()));
    }

    /** Checks the row of the interval the device has. */
    private void checkCurrentInterval() {
        int current = new RvsVideoManager(deviceId).getScreenTime();
        for (int i = 0; i < intervals.size(); i++) {
            if (intervals.get(i).getSeconds() == current) {
                listView.setItemChecked(i, true);
            }
        }
    }

    private void save(int seconds) {
        progressDialogs();
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setScreenTime(seconds, new IResultCallback() {
            @Override
            public void onSuccess() {
                dismissDialog();
                finish();
            }

            @Override
            public void onError(int errorCode) {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
                listView.setItemChecked(listView.getCheckedItemPosition(), false);
                checkCurrentInterval();
            }
        });
    }
}
