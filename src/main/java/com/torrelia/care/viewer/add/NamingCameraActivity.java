/*
 * Collects a name for a newly added camera and saves it once the device is bound and online.
 * Tapping a preset scene name in the grid fills the text field. The Next button trims the input,
 * shows a progress dialog and binds the device. After binding, a status listener, a 5-second
 * timeout and a direct status check race to start the rename, and isSave lets only the first one
 * proceed. A successful rename, or the timeout, syncs the time zone, shows a toast, returns to the
 * main screen, posts a BuyEvent and finishes.
 */
package com.torrelia.care.viewer.add;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.adapter.SceneNameAdapter;
import com.torrelia.care.viewer.base.BaseRecyclerAdapter;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.EditTextLimiter;
import com.torrelia.framwork.utiles.EmojiFilter;
import com.torrelia.framwork.utiles.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import app.callback.SuccessAdapter;
import event.BuyEvent;
import listener.OnItemClickListener;
import app.doorbell.entity.SceneNameItem;
import task.NickNameThread;

import java.util.ArrayList;
import java.util.List;

public class NamingCameraActivity extends BaseActivity {
    private EditText camera_input;
    private Button next_btn;
    private InputMethodManager imm;
    private IZJViewerDevice viewerDevice;
    private String deviceName;
    private String mDeviceId;
    /**
     * Set by whichever of the listener, the timeout or the direct check runs first. It is reset to
     * false only when a rename fails on a 4G-capable device, so a later CANUSE status can try
     * again.
     */
    private boolean isSave = false;
    private NickNameThread mNickNameThread;
    /**
     * Captured on each Next click and read by the rename callbacks and saveNameSuccess, so none of
     * these can run usefully before a click has set it.
     */
    private DeviceBean mDeviceInfo;

    private RecyclerView mRecyclerView;

    /**
     * Builds one SceneNameItem per entry of the sceneName string array, in array order; an empty
     * array yields an empty grid.
     */
    private List<SceneNameItem> getData() {
        String[] arrays = getResources().getStringArray(R.array.sceneName);
        List<SceneNameItem> list = new ArrayList<>();
        for (int i = 0; i < arrays.length; i++) {
            SceneNameItem sceneNameItem = new SceneNameItem();
            sceneNameItem.setName(arrays[i]);
            list.add(sceneNameItem);
        }
        return list;
    }


    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(
                new GridLayoutManager(this, 3)
        );
        final List<SceneNameItem> items = getData();
        // The adapter gets its own getData list while clicks read from items. Both come from the
        // same array in the same order, so a given position maps to the same name in each.
        final BaseRecyclerAdapter<SceneNameItem> adapter = new SceneNameAdapter(this, getData(), R.layout.scene_name_item_layout);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SceneNameItem sceneNameItem = items.get(position);
                camera_input.setText(sceneNameItem.getName());
                if (!TextUtils.isEmpty(sceneNameItem.getName())) {
                    // Moves the cursor past the inserted name so further typing appends; picking a
                    // 7-character name puts the cursor at index 7.
                    camera_input.setSelection(sceneNameItem.getName().length());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String visualDoorbellDeviceType = getIntent().getStringExtra("device_type");
        boolean isVisualDoorbellDevice = (!TextUtils.isEmpty(visualDoorbellDeviceType) && visualDoorbellDeviceType.equals("Visual_doorbell_device"));
        // requestWindowFeature must run before any content is added, which is why this check sits
        // ahead of super.onCreate and setContentView.
        if (isVisualDoorbellDevice) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        setContentView(true, R.layout.new_give_camera_name);
        TextView title_content = findViewById(com.torrelia.pay.R.id.title_content);
        View backView = findViewById(com.torrelia.pay.R.id.back_btn);
        backView.setOnClickListener(v -> finish());
        title_content.setText(R.string.sensor_name_label);
        mDeviceId = getIntent().getStringExtra("deviceId");
        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        // Full-screen alerts stay off while this screen is open; onDestroy turns them back on.
        NotificationManager.getInstance().setFullScreenAlert(false);
        initView();
        initEvent();
    }

    private void initView() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        camera_input = (EditText) findViewById(R.id.camera_input);
        EmojiFilter.applyBasicFilters(camera_input);
        camera_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EmojiFilter.applyBasicFilters(camera_input);
                // The watcher detaches itself while it adjusts the field and reattaches at the
                // end, so its own changes do not re-enter it.
                camera_input.removeTextChangedListener(this);
                String str = s.toString();
                // Only the cursor moves here, and the text keeps its newline. For "Door\n" the
                // length without newlines is 4, so the cursor goes to index 4.
                if (str.contains("\n")) {
                    String stringResult = str.replace("\n", "");
                    camera_input.setSelection(stringResult.length());
                }
                camera_input.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Caps the entered name at 30 characters.
        EditTextLimiter.INSTANCE.setMaxLength(camera_input, 30);
        next_btn = (Button) findViewById(R.id.next_btn);
        mRecyclerView = (RecyclerView) findViewById(com.sfiord.kianam.ertebat.R.id.recycler_view);
        initRecyclerView();
    }

    /**
     * Bound to the main looper so the timeout runs on the UI thread, where it can show toasts and
     * finish the activity.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * This listener ignores other devices and other statuses. The isSave guard keeps setDeviceName
     * to at most one call per save attempt, shared with the timeout and the direct check in
     * saveDeviceName.
     */
    IDeviceStatusListener deviceStatusListener = new IDeviceStatusListener() {
        @Override
        public void onDeviceStatusChange(String productKey, String deviceId, DeviceStatusEnum status) {
            if (deviceId.equals(mDeviceId)) {
                if (status == DeviceStatusEnum.CANUSE) {
                    if (isSave) {
                        return;
                    }
                    isSave = true;
                    handler.removeCallbacks(timeout);
                    setDeviceName();
                }
            }
        }
    };

    /**
     * Fires 5 seconds after binding if no CANUSE status has started a rename. It does not send the
     * typed name. Instead it stores the name the SDK currently reports under "device_name" plus
     * the device id (for id "abc", the key is "device_nameabc") and then finishes as a success.
     */
    Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (!isSave) {
                isSave = true;
                String name = viewerDevice.getDeviceInfo().getDeviceName();
                EasySharedPrefs.getInstance(NamingCameraActivity.this).putString("device_name" + mDeviceId, name);
                saveNameSuccess(mDeviceInfo);
            }
        }
    };

    private void saveNameSuccess(DeviceBean deviceBean) {
        // Pushes the phone's time zone to the device before leaving the screen.
        viewerDevice.setZoneAndTime(true, TimeUtils.getTimeZone(), 8 * 60 * 60, 0, null);
        // Cancels any pending timeout so that an SDK success cannot be followed by a second
        // completion from the timer.
        handler.removeCallbacks(timeout);
        ZJLog.d("saveNameSuccess", " simCard2 = " + deviceBean.getSimCard());
        showSuccessToast(R.string.add_success_tips);
        dismissDialog();
        backToMainActivity();
        EventBus.getDefault().post(new BuyEvent<>(1000, mDeviceId));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back always routes to the main screen and closes this one, on top of the default back
        // handling.
        super.onBackPressed();
        backToMainActivity();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationManager.getInstance().setFullScreenAlert(true);
        // Unregistering the listener and removing the timeout stop status changes and the timer
        // from calling into a destroyed activity.
        ZJViewerSdk.getInstance().unregisterDeviceStatusListener(deviceStatusListener);
        handler.removeCallbacks(timeout);
    }

    private void initEvent() {
        next_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deviceName = camera_input.getText().toString().trim();
                // An empty or whitespace-only name does not start a save; it focuses the field and
                // opens the keyboard instead.
                if (TextUtils.isEmpty(deviceName)) {
                    camera_input.setFocusableInTouchMode(true);
                    camera_input.requestFocus();
                    imm.showSoftInput(camera_input, 0);
                } else {
                    progressDialogs();
                    // A fresh device instance is asked for its info at click time; the callbacks
                    // later read its 4G support and SIM card from it.
                    mDeviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo();
                    saveDeviceName();
                }
            }
        });

    }

    private void saveDeviceName() {
        // Nothing else happens until binding succeeds, because the listener, the timeout and the
        // status check are all set up inside this callback.
        DeviceManager.getInstance().bindDevice(mDeviceId, new SuccessAdapter() {
            @Override
            public void execute() {
                if (dialog != null) {
                    // Once binding has succeeded, cancelling the progress dialog abandons naming
                    // and returns to the main screen.
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            backToMainActivity();
                            finish();
                        }
                    });
                }
                // Registered before the direct check, so a status change that arrives between the
                // two is still caught by one of them.
                ZJViewerSdk.getInstance().registerDeviceStatusListener(deviceStatusListener);
                // Arms the 5000 ms fallback; saveNameSuccess or onError removes it.
                handler.postDelayed(timeout, 1000 * 5);
                //如果一开始就在线，就没法监听到设备状态变成了在线，设计比较粗暴，直接判断一下状态
                if (DeviceManager.getInstance().getDeviceStatus(mDeviceId) == DeviceStatusEnum.CANUSE.intValue()) {
                    if (isSave) {
                        return;
                    }
                    isSave = true;
                    setDeviceName();
                }
            }
        });
    }

    private void setDeviceName() {
        // Sends the trimmed deviceName from the last Next click, using the application context.
        viewerDevice.setDeviceName(BaseApplication.getInstance(), deviceName, new IResultCallback() {
            @Override
            public void onError(int i) {
                ZJLog.d("setDeviceName", " simCard3 = " + mDeviceInfo.getSimCard());
                dismissDialog();
                // Devices without 4G treat a failed rename as final: they show a failure toast, go
                // back to main and post the event. 4G devices clear isSave and stay on this
                // screen, so a later CANUSE status from the listener retries. The timeout is
                // removed in both cases.
                if (!mDeviceInfo.isSupport4G()) {
                    showFaildToast(R.string.device_name_save_failed);
                    backToMainActivity();
                    EventBus.getDefault().post(new BuyEvent<>(1000, mDeviceId));
                } else {
                    isSave = false;
                }
                handler.removeCallbacks(timeout);
            }

            @Override
            public void onSuccess() {
                saveNameSuccess(mDeviceInfo);
            }
        });

    }
}
