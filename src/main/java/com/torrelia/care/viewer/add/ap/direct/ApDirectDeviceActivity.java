/*
 * Shows one camera reached over the phone's direct hotspot link and lets the user watch it, read
 * its messages, open its SD card timeline or change its settings. onCreate clears a notification,
 * binds the device card, reads the hotspot extras and starts a direct add through
 * AddDeviceHolder.DirectAddManager. When the add reports a device id, the activity asks the device
 * for its clock and offers a time sync if the minutes differ. It then marks the device watchable,
 * and refreshView fills in the name and screenshot. mDeviceId and canWatch are shared by the click
 * handlers, which skip or refuse actions until the device id is known or the connection has
 * succeeded.
 */
package com.torrelia.care.viewer.add.ap.direct;

import java.util.TimeZone;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.callback.IGetTFCardInfoCallback;
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback;
import com.evlevio.smarthome.viewer.constant.CamLensTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.qrcode.QRAddMainActivity;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.care.viewer.main.LiveVideoActivity;
import com.torrelia.care.viewer.message.MessageActivity;
import com.torrelia.care.viewer.setting.DeviceSettingActivity;
import com.torrelia.care.viewer.timeLine.TimeLineActivity;
import com.torrelia.framwork.addDevice.AddDeviceHolder;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.manager.ChargeManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.DeviceScreenshotLoader;
import com.torrelia.framwork.utiles.TimeUtils;
import com.torrelia.framwork.utiles.WifiInfoHelper;
import com.torrelia.framwork.view.BottomDialog;

import com.torrelia.framwork.manager.DeviceConfigManager;
import app.callback.DirectAddListener;
import event.BuyEvent;
import org.androidannotations.annotations.EActivity;
import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity
public class ApDirectDeviceActivity extends BaseActivity {

    /**
     * Hotspot name from the "ssid" extra, compared with saved network names after their quotes are
     * stripped.
     */
    private String mSsid;
    private String mGateIp;
    /**
     * Null until onDirectSuccess stores it; handlers check it with TextUtils.isEmpty before using
     * it.
     */
    private String mDeviceId;
    private TextView deviceNameTv;
    private String deviceName;
    private AppCompatImageView deviceScreenshot;
    private Button switch_device_btn;
    /**
     * Set once by connectDeviceSuccess; it blocks repeat success handling and gates the live-video
     * click.
     */
    private boolean canWatch;
    private TextView redIcon;
    private WifiManager wifiManager;
    private String groupId;
    private String mAddDeviceType;


    /**
     * Each run logs the phone's current Wi-Fi info; it runs only when handed to a Timer.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            WifiInfoHelper wifiInfo = new WifiInfoHelper().getCurWifiInfo(ApDirectDeviceActivity.this);
            ZJLog.i(TAG, "connectDeviceByAP getCurWifiInfo: " + wifiInfo.toString());
        }
    };


    /**
     * Cancels the notification with id 1000 and returns quietly if the notification service is
     * unavailable.
     */
    private void clearNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        manager.cancel(1000);
    }

    /**
     * Shows a progress dialog, then asks the device for TF card info; both callbacks dismiss the
     * dialog first so it never lingers.
     */
    private void clickSDCard() {
       progressDialogs();
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getTFCardInfo(new IGetTFCardInfoCallback() {
            @Override
            public void onError(int errorCode) {
                dismissDialog();
                showFaildToast(R.string.warnning_sd_card_not_found);

            }

            @Override
            public void onSuccess(int status, int capacity, int freeCap) {
                dismissDialog();

                // A zero capacity is treated the same as a failed query: the card-missing toast is
                // shown and no timeline opens.
                if (capacity == 0) {
                    showFaildToast(R.string.warnning_sd_card_not_found);
                } else {
                    Intent intent = new Intent(ApDirectDeviceActivity.this, TimeLineActivity.class);
                    intent.putExtra("deviceId", mDeviceId);
                    intent.putExtra("device_name", deviceName);
                    // Opens the timeline in mode 1002 with the device id, name and fisheye flag.
                    intent.putExtra("time_line_mode", 1002);
                    intent.putExtra("isfisheyecamera", DeviceManager.getInstance().isFishEyeCamera(mDeviceId));
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Repeat calls return early because canWatch is already true; the first call dismisses the
     * progress dialog, notifies DeviceConfigManager, reads the name from the SDK device info and
     * refreshes the card.
     */
    private void connectDeviceSuccess() {
        if (canWatch) {
            return;
        }
        dismissDialog();
        canWatch = true;
        DeviceConfigManager.getInstance().onDeviceConnected(mDeviceId);
        deviceName = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getDeviceName();
        refreshView();
    }


    /**
     * Disables the first saved network whose name matches mSsid, then drops the current
     * connection.
     */
    private void disConnectWiFi() {
        if (wifiManager == null) {
            return;
        }
        List<WifiConfiguration> wifiConfiguration = wifiManager.getConfiguredNetworks();
        // A null or empty list skips everything, including disconnect().
        if (wifiConfiguration != null && wifiConfiguration.size() > 0) {
            for (WifiConfiguration config : wifiConfiguration) {
                // Saved SSIDs are stored quoted, so "\"Cam_AP\"" becomes Cam_AP before comparing;
                // a null or empty SSID becomes "" and can match only an empty mSsid.
                String wifaName = TextUtils.isEmpty(config.SSID) ? "" : config.SSID.replace("\"", "");
                if (wifaName.equals(mSsid)) {
                    wifiManager.disableNetwork(config.networkId);
                    break;
                }
            }
            // Runs whenever the list is non-empty, even if no saved network matched.
            wifiManager.disconnect();
        }

    }

    /**
     * The blocking progress dialog stays up until connectDeviceSuccess or refreshView dismisses
     * it; a failed direct add only writes a log line.
     */
    private void initData() {
        progressDialogs(true);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mSsid = getIntent().getStringExtra("ssid");
        mGateIp = getIntent().getStringExtra("gateip");
        groupId = getIntent().getStringExtra("groupId");
        mAddDeviceType = getIntent().getStringExtra("add_device_type");
        // Must come after the extras are read, because startConnectDevice uses groupId.
        startConnectDevice();
    }

    private void initView() {

        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifi.getConnectionInfo();
        String ssid = TextUtils.isEmpty(wifiInfo.getSSID()) ? getString(R.string.ap_direct_device_current_wifi_tips) : wifiInfo.getSSID();




        // Card views are looked up inside device_card, not in the activity root.
        View deviceView = findViewById(R.id.device_card);
        //隐藏掉云服务图标和分享图标
        View openCloudIcon = deviceView.findViewById(R.id.open_cloud_icon);
        openCloudIcon.setVisibility(View.GONE);
        View shareIcon = deviceView.findViewById(R.id.share_device_prompt);
        shareIcon.setVisibility(View.GONE);
        deviceNameTv = deviceView.findViewById(R.id.device_name);
        redIcon = deviceView.findViewById(R.id.red_icon);
        View alarmMsgLayout = deviceView.findViewById(R.id.alarm_message_layout);
        deviceScreenshot = deviceView.findViewById(R.id.device_screenshot);

        switch_device_btn = findViewById(R.id.switch_device_btn);
        // Button, screenshot and message-area clicks all go to onClick.
        switch_device_btn.setOnClickListener(this);
        deviceScreenshot.setOnClickListener(this);
        alarmMsgLayout.setOnClickListener(this);
    }


    /**
     * An empty or missing group id falls back to DeviceManager.DEFAULT_GROUP_ID before the direct
     * add starts.
     */
    private void startConnectDevice() {
        if (TextUtils.isEmpty(groupId)) {
            groupId = DeviceManager.DEFAULT_GROUP_ID;
        }
        AddDeviceHolder.DirectAddManager.getInstance().startDirectAdd(groupId, new DirectAddListener() {
            @Override
            public void onDirectSuccess(@NotNull String deviceId) {
                // Stored before the time query and connectDeviceSuccess so that both use the new
                // id.
                mDeviceId = deviceId;


                ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getZoneAndTime(new IGetTimeZoneCallback() {
                    @Override
                    public void onSuccess(boolean flag, String deviceTime, int zoneValue, String zoneText, String extraText) {
                        // No device time means no sync prompt.
                        if (TextUtils.isEmpty(deviceTime)) {
                            return;
                        }
                        String t0Time;
                        String curTime = TimeUtils.getCurrentTime("yyyy-MM-dd HH:mm");
                        // Both times are cut to minute precision before comparing: a device time
                        // of 08:15:42 becomes 08:15, which matches a phone at 08:15 but opens the
                        // dialog if the phone shows 08:16.
                        t0Time = TimeUtils.convertTimeFormat(deviceTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
                        // An empty conversion result, for example an unparseable device time, also
                        // opens the sync dialog.
                        if (TextUtils.isEmpty(t0Time) || !TextUtils.isEmpty(t0Time) && !t0Time.equals(curTime)) {
                            openSyncTimeDialog();
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        ZJLog.d("ApDirectDeviceActivityEx1", "errorCode = " + errorCode);

                    }
                });

                // Runs once getZoneAndTime returns, whether or not its callback has reported
                // success or error.
                connectDeviceSuccess();
            }

            @Override
            public void onError(int errorCode) {
                ZJLog.d("ApDirectDeviceActivityEx2", "errorCode = " + errorCode);
            }
        });



    }

    /**
     * The first lens decides the camera type; a null or empty lens list keeps NORMAL.
     */
    private void startIntent() {
        List<LensBean> lensList = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getLensList();
        int cameraType = CamLensTypeEnum.NORMAL.intValue();
        if (lensList != null && lensList.size() > 0) {
            cameraType = lensList.get(0).getLensType().intValue();
        }
        Intent intent = new Intent(this, LiveVideoActivity.class);
        // Only the LENS_360, LENS_720 and NO_CROP360 types mark the live view as fisheye.
        if (cameraType == CamLensTypeEnum.LENS_360.intValue() || cameraType == CamLensTypeEnum.LENS_720.intValue() || cameraType == CamLensTypeEnum.NO_CROP360.intValue()) {
            intent.putExtra("isfisheyecamera", true);
        }
        intent.putExtra("deviceId", mDeviceId);
        intent.putExtra("ap_mode", true);
        startActivity(intent);
    }


    /**
     * Drops the hotspot network before going back to the main screen and closing this one.
     */
    private void userCancel() {

        disConnectWiFi();
        backToMainActivity();
        finish();
    }






    @Override
    public void onClick(View v) {
        // The base class handles its shared clicks first; the switch below adds this screen's own
        // cases.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.config_setting_wifi_btn: {
                // Ignored until a device id exists.
                if (!TextUtils.isEmpty(mDeviceId)) {
                    Intent intent = new Intent(this, QRAddMainActivity.class);
                    intent.putExtra("add_device_type", mAddDeviceType);
                    intent.putExtra("deviceId", mDeviceId);
                    // Copied after the explicit extras, so any deviceId or add_device_type already
                    // in this activity's intent replaces the values put above.
                    intent.putExtras(getIntent());

                    startActivity(intent);
                }
            }
            break;
            // Both ids open the message list in ap_mode.
            case R.id.alarm_message_layout:
            case R.id.alarm_message_img: {
                Intent intent = new Intent(this, MessageActivity.class);
                intent.putExtra("deviceId", mDeviceId);
                intent.putExtra("ap_mode", true);
                startActivity(intent);
            }
            break;
            case R.id.switch_device_btn:
                // Replaces this screen with the connect screen.
                startActivity(new Intent(this, ApDirectConnectActivity.class));
                finish();
                break;
            case R.id.device_screenshot: {
                // Before a successful connection a request-failed toast is shown instead of live
                // video.
                if (canWatch) {
                    startIntent();
                } else {
                    showFaildToast(R.string.warnning_request_failed);
                }
            }
            break;
            case R.id.device_more_iv: {
                // Position 0 opens the SD card check and position 3 opens settings; other
                // positions, or a missing device id, do nothing.
                BottomDialog bottomDialog = new BottomDialog(this, R.layout.device_list_more_select, position -> {
                    if (TextUtils.isEmpty(mDeviceId)) {
                        return;
                    }
                    switch (position) {
                        case 0:
                            clickSDCard();
                            break;

                        case 3: {
                            Intent intent = new Intent(this, DeviceSettingActivity.class);
                            intent.putExtra("deviceId", mDeviceId);
                            intent.putExtra("ap_mode", true);
                            startActivity(intent);
                        }
                        break;
                    }
                });
                DeviceConfigManager.getInstance().onDeviceMoreClicked(mDeviceId);
                // The menu state comes from the device, charge and IoT managers; setApDirect then
                // adjusts the dialog for this mode.
                bottomDialog.initDeviceMoreView(DeviceManager.getInstance().getDeviceMoreState(mDeviceId), ChargeManager.getInstance().hasBasicPackageActive(mDeviceId), true, true, ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getInnerIoTInfo().isSupportCloud());
                bottomDialog.setApDirect();
                // Avoids calling show() on a dialog that is already showing.
                if (!bottomDialog.isShowing()) {
                    bottomDialog.show();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this precedes
        // super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.ap_list_layout);
        setTitleContent(R.string.connect_ap_mode);
        clearNotification();
        // Views are bound before initData, because the connect callbacks write to deviceNameTv and
        // deviceScreenshot.
        initView();
        initData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditDeviceNameEvent(BuyEvent event) {
        // Code 1020 carries a new device name; it is trimmed for display but stored untrimmed.
        if (event.getCode() == 1020) {
            deviceName = event.getData().toString();
            deviceNameTv.setText(deviceName.trim());
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The same page label is used here and in onResume so each page end pairs with its start.
        AnalyticsHelper.onPageEnd("热点直连");
        AnalyticsHelper.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("热点直连");
        AnalyticsHelper.onResume(this);
    }

    /**
     * Asks the user first; the SDK calls run only if the dialog's callback fires.
     */
    private void openSyncTimeDialog() {

        // Pushes the phone's zone and its UTC offset in seconds to the device twice, first with
        // false and then with true.
        DialogManager.getInstance().showDialogWithCallback(this, R.string.alert_title, getString(R.string.ap_mode_sync_time_tips), () -> {
            // 将手机的时区和时间同步到设备
            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setZoneAndTime(false, TimeUtils.getTimeZone(), TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000, 0, null);
            // getOffset uses the current instant, so daylight saving is included; UTC+8 gives
            // 28800000 ms, divided down to 28800 seconds.
            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setZoneAndTime(true, TimeUtils.getTimeZone(), TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000, 0, null);
        });

    }

    /**
     * Runs the view updates on the UI thread, whichever thread connectDeviceSuccess was called
     * from.
     */
    private void refreshView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                // An empty name shows the default new-device name.
                deviceNameTv.setText(TextUtils.isEmpty(deviceName) ? getString(R.string.default_new_device_name) : deviceName);
                DeviceScreenshotLoader.getInstance().loadScreenshot(mDeviceId, deviceScreenshot);
            }
        });
    }

    /**
     * super is not called, so back goes through startLauncher instead of the default finish.
     */
    @Override
    public void onBackPressed() {
        startLauncher();
    }

    /**
     * Dismisses the clicked dialog only while the owner activity is not destroyed.
     */
    private static class DismissDialogListener implements DialogInterface.OnClickListener {
        private ApDirectDeviceActivityEx owner;

        public DismissDialogListener(ApDirectDeviceActivityEx owner) {
            this.owner = new WeakReference<ApDirectDeviceActivityEx>(owner).get();
        }


        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (!owner.isDestroyed()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();

    }

}
