/*
 * Guides the phone onto the device access-point Wi-Fi named by the "intent_apssid" extra and, once
 * the phone is on exactly that network, forwards the launching intent with the gateway address to
 * ConnectionDeviceStatusActivity. On creation it removes any saved entry for that SSID, scans for
 * it and connects if it is found. At the same time a 90-second ValueAnimator fills the countdown
 * bar and shows the failure dialog if it runs to the end. A network-state receiver, onStart,
 * onResume and the return from system Wi-Fi settings all recheck the current connection, so
 * joining by hand also works. Failure dialogs either go back to QRAddMainActivity or switch the
 * screen to manual-connection mode.
 */
package com.torrelia.care.viewer.add.ap.direct;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.callback.PairActionListener;
import app.callback.ResultListener;

import location.LocationHelper;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.qrcode.QRAddMainActivity;
import com.torrelia.care.viewer.addDevice.activity.ConnectionDeviceStatusActivity;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.utiles.ColorSpanUtils;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.NetworkUtils;
import com.torrelia.framwork.utiles.WifiInfoHelper;
import com.torrelia.framwork.utiles.wifi.ConnectWifiManager;
import com.torrelia.framwork.utiles.wifi.WifiConnector;
import com.torrelia.framwork.view.BottomDialogView;
import com.torrelia.framwork.view.CountDownView;

public class ActivityApDirectConnect extends BaseActivity {

    private static final int PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION = 10000;
    private TextView ap_ssid_tv;
    private AppCompatTextView current_link_apssid_tv;
    private TextView in_connection;
    private Button system_wifi_btn;
    private BottomDialogView itemDialog;
    private CountDownView progress_bar;
    /**
     * Read by the receiver to allow the delayed recheck on CONNECTING; the only write shown is
     * onStop setting it false.
     */
    private boolean isShowNotification;
    /**
     * Set by the first checkingCurrentWifi call that sees a connected SSID containing "-AP"; after
     * that, that method never navigates, though the receiver and connect callback still can.
     */
    private boolean connected;
    /**
     * Set when the user is sent toward Wi-Fi settings with location on; isLinkWifiUIRefresh then
     * returns before trying to navigate.
     */
    private boolean isStartWifiStting = false;
    /**
     * Taken from the launching intent; linkApPromptText turns null into an empty string, and later
     * equals, contains and length calls rely on that.
     */
    private String apssid;
    private NetworkReceiver networkReceiver;
    /**
     * Null means no countdown exists; stopCountdownAnimation and onDestroy set it back to null so
     * updateCountdownProgress builds a fresh one.
     */
    private ValueAnimator valueAnimator;
    private WifiConnector wifiUtil;
    /**
     * True once the scan found the access point, so linkAPFailed can tell "found but could not
     * connect" apart from "not found".
     */
    private boolean isScanAp = false;
    /**
     * Timestamp of the last accepted ShowExceptionDialog call, used for its 500 ms debounce.
     */
    private long startShowDialogTime = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (valueAnimator != null) {
            // Listeners are removed before cancel because ValueAnimator.cancel also fires
            // onAnimationEnd, which would otherwise call linkAPFailed on a dying activity.
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
            valueAnimator = null;
        }
        wifiUtil.release();
        if (null != networkReceiver) {
            unregisterReceiver(networkReceiver);
        }
        ConnectWifiManager.Companion.getInstance().unregisterScanReceiver();

    }

    @Override
    public void goBack() {
        // Leaving this screen drops the managed access-point connection; onKeyDown does the same
        // for the back key.
        ConnectWifiManager.Companion.getInstance().disconnect();
        super.goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.ap_setting_three);
        setTitleContent(R.string.select_network_wireless_label);
        initView();
        networkReceiver = new NetworkReceiver();
        registerReceiver(networkReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        wifiUtil = new WifiConnector(this);
        // The countdown starts at once, in parallel with the scan that initView already began.
        updateCountdownProgress();
        linkApPromptText();

    }

    /**
     * One-shot guard: once gotoConfigNetWorkPage has navigated, every later path that checks it
     * stops.
     */
    private boolean isStartMedioPage = true;

    private boolean checkingCurrentWifi() {
        WifiInfoHelper wifiInfo = new WifiInfoHelper().init(this);
        ZJLog.i(TAG, "onActivityResult currentWifiInfo:" + wifiInfo.toString());
        // The SSID only needs to contain "-AP" here, but gotoConfigNetWorkPage still requires an
        // exact match with apssid. The result is true on this first match even when no navigation
        // took place.
        if (wifiInfo.isConnected() && wifiInfo.getSsid().contains("-AP")) {
            if (connected) {
                return false;
            }
            connected = true;
            gotoConfigNetWorkPage(wifiInfo);
            return true;
        }
        return false;

    }

    /**
     * 跳转到设备连接状态界面
     *
     */
    private boolean gotoConfigNetWorkPage(WifiInfoHelper wifiInfo) {
        ZJLog.d("gotoConfigNetWorkPage", "lljlkjklsdjf");
        // Needs an exact SSID match and an unused guard, so a different access point or a second
        // call does nothing and returns false.
        if (isStartMedioPage && apssid.equals(wifiInfo.getSsid())) {
            isStartMedioPage = false;
            // Stopped first so the countdown's end cannot show the failure dialog after the user
            // has moved on.
            stopCountdownAnimation();
            // The launching intent is reused, so every original extra travels along with the
            // gateway and SSID added here.
            Intent intent = getIntent();
            intent.setClass(this, ConnectionDeviceStatusActivity.class);
            intent.putExtra("gateip", wifiInfo.getGateway());
            intent.putExtra("intent_apssid", apssid);
            intent.putExtra("groupId", intent.getStringExtra("groupId"));
            intent.putExtras(getIntent());
            startActivity(intent);
            finish();
            return true;
        }
        return false;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        ap_ssid_tv = findViewById(R.id.ap_ssid_tv);
        current_link_apssid_tv = findViewById(R.id.current_link_apssid_tv);
        progress_bar = findViewById(R.id.progress_bar);
        system_wifi_btn = findViewById(R.id.system_wifi_btn);
        in_connection = findViewById(R.id.in_connection);
        apssid = getIntent().getStringExtra("intent_apssid");
        ap_ssid_tv.setText(apssid);
        system_wifi_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWifiSettings();
            }
        });
        // The scan is started here, before onCreate has created wifiUtil or registered the
        // receiver.
        scanWifiList();
    }

    private void isLinkWifiUIRefresh() {
        linkApPromptText();
        // With no network at all, the user is offered system settings or a return to QR adding.
        // Otherwise the screen switches to its "connecting" state.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ShowExceptionDialog("", getString(R.string.connection_hotspot_detected), getString(R.string.cancel_btn), getString(R.string.notification_setting_button), new PairActionListener() {

                @Override
                public void onReject() {
                    Intent intent = getIntent();
                    intent.setClass(ActivityApDirectConnect.this, QRAddMainActivity.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAccept() {
                    startWifiSettings();
                }

            });
        } else {
            system_wifi_btn.setVisibility(View.GONE);
            progress_bar.setVisibility(View.VISIBLE);
            in_connection.setVisibility(View.VISIBLE);
            WifiInfoHelper wifiInfo = new WifiInfoHelper().init(BaseApplication.getInstance());
            // After a trip to settings it returns early, leaving the connecting UI showing and
            // letting the resume and launcher rechecks take over.
            if (isStartWifiStting) {
                return;
            }
            if (gotoConfigNetWorkPage(wifiInfo)) {
                return;
            }
            // On the target network but not navigated (for example, the guard is already used), so
            // the countdown is started again instead.
            if (wifiInfo.isConnectedTo(ActivityApDirectConnect.this, apssid)) {
                updateCountdownProgress();
                return;
            }
            ShowExceptionDialog("", getString(R.string.connection_detected_hotspot_hint), getString(R.string.reset_device), getString(R.string.connection_manual), new PairActionListener() {
                @Override
                public void onReject() {
                    Intent intent = getIntent();
                    intent.setClass(ActivityApDirectConnect.this, QRAddMainActivity.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAccept() {
                    linkFailedUIRefresh();
                }

            });
        }
    }

    /**
     * 连接热点失败
     */
    private void linkAPFailed() {
        // isScanAp picks the message: true means the hotspot was seen but joining failed, false
        // means it was never found.
        ShowExceptionDialog("", getString(isScanAp ? R.string.connection_fail_hint : R.string.text_hotspot_cannot), getString(R.string.reset_device), getString(R.string.connection_manual), new PairActionListener() {

            @Override
            public void onReject() {
                Intent intent = getIntent();
                intent.setClass(ActivityApDirectConnect.this, QRAddMainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAccept() {
                linkFailedUIRefresh();
            }
        });
    }

    /**
     * 设置提示连接热点文案
     */
    private void linkApPromptText() {
        // Normalised so the format call and the span arithmetic below work when the extra is
        // missing.
        if (apssid == null) {
            apssid = "";
        }
        String apPromptText = String.format(getString(R.string.connection_hotspot), apssid);
        // Colors the last apssid.length() characters, so the formatted text must end with the
        // SSID. For example, a 20-character prompt ending in a 6-character SSID colors positions
        // 14 to 20.
        Spannable apSpannable = ColorSpanUtils.setColorSpan(apPromptText, apPromptText.length() - apssid.length(), apPromptText.length(),
                ContextCompat.getColor(this, R.color.color_30A4FF), 0, false);
        current_link_apssid_tv.setText(apSpannable);
    }

    /**
     * 连接失败UI刷新
     */
    private void linkFailedUIRefresh() {
        String apPromptText = String.format(getString(R.string.connection_phone_back_super_tips), apssid);
        // Uses the first place the SSID appears, since in this text it need not sit at the end. An
        // empty SSID gives an empty span at 0.
        int startIndex = apPromptText.indexOf(apssid);
        Spannable apSpannable = ColorSpanUtils.setColorSpan(apPromptText, startIndex, startIndex + apssid.length(), ContextCompat.getColor(this, R.color.color_30A4FF), 0,
                false);
        current_link_apssid_tv.setText(apSpannable);
        // Manual mode: the settings button replaces the progress bar and the "in connection"
        // label.
        system_wifi_btn.setVisibility(View.VISIBLE);
        progress_bar.setVisibility(View.GONE);
        in_connection.setVisibility(View.GONE);
    }

    /**
     * 遍历手机中的wifi列表，所有的ap->的wifi
     */
    private void scanWifiList() {

        // Any saved configuration for the SSID is dropped before scanning, and again before
        // connecting on success.
        ConnectWifiManager.Companion.getInstance().removeNetwork(BaseApplication.getInstance(), apssid);
        ConnectWifiManager.Companion.getInstance().scanAndConnect(apssid, new IResultCallback() {

            @Override
            public void onError(int i) {
                ZJLog.d("scanWifiList", "onerror mApssid = " + apssid);
                // On a failed scan the "hotspot cannot be found" prompt is shown; accept switches
                // to manual mode, reject goes back to QR adding.
                isScanAp = false;
                ShowExceptionDialog("", getString(R.string.text_hotspot_cannot), getString(R.string.reset_device), getString(R.string.connection_manual), new PairActionListener() {
                    @Override
                    public void onReject() {
                        Intent intent = getIntent();
                        intent.setClass(ActivityApDirectConnect.this, QRAddMainActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onAccept() {
                        linkFailedUIRefresh();
                    }
                });

                dismissDialog();
            }

            @Override
            public void onSuccess() {
                ZJLog.d("scanWifiList", "mApssid = " + apssid);
                isScanAp = true;
                dismissDialog();
                ConnectWifiManager.Companion.getInstance().removeNetwork(BaseApplication.getInstance(), apssid);
                // Only a successful scan leads on to an actual connection attempt.
                startWifiLink();

            }
        });
    }

    private void startWifiLink() {
        // An empty password is used unless the SSID contains a fixed marker, which gets a fixed
        // password.
        String pwd = "";
        if (apssid.contains("Hisee")) {
            pwd = "12345678";
        }

        ConnectWifiManager.Companion.getInstance().connect(ActivityApDirectConnect.this, apssid, pwd, new ResultListener() {
            @Override
            public void onFail() {
                ZJLog.d("startWifiLink", "onFail");
                // Failure is routed through the activity handler before linkAPFailed builds the
                // dialog.
                getHandler().post(() -> showLinkFailed());

            }

            @Override
            public void onSuccess() {
                ZJLog.d("startWifiLink", "onSuccess");
                WifiInfoHelper wifiInfo = new WifiInfoHelper().init(BaseApplication.getInstance());
                // Success still goes through gotoConfigNetWorkPage, so nothing happens unless the
                // current SSID equals apssid exactly.
                gotoConfigNetWorkPage(wifiInfo);

            }

            private void showLinkFailed() {
                linkAPFailed();

            }
        });

    }

    /**
     * 打开wifi设置界面，未开启定位时先提示开启定位
     */
    private void startWifiSettings() {
        // Opening settings needs location turned on. Accept opens location settings; reject starts
        // CareMainActivity without finishing this one.
        if (!LocationHelper.INSTANCE.isLocationEnabled(ActivityApDirectConnect.this)) {
            DialogManager dialogManager = DialogManager.getInstance();
            dialogManager.showDefaultDialog(ActivityApDirectConnect.this, new PairActionListener() {

                @Override
                public void onAccept() {
                    LocationHelper.INSTANCE.openLocationSettings(ActivityApDirectConnect.this);
                    dialogManager.dismiss();
                }

                @Override
                public void onReject() {
                    Intent intent = new Intent(ActivityApDirectConnect.this, CareMainActivity.class);
                    startActivity(intent);
                    dialogManager.dismiss();
                }
            });
            dialogManager.setLeftText(getString(R.string.cancel_btn));
            dialogManager.setLeftTextColor(R.color.black);
            dialogManager.setRightText(getString(R.string.ok_btn));
            dialogManager.setRightTextColor(R.color.black);
            dialogManager.setTitle(getString(R.string.alert_title));
            dialogManager.setContentText(getString(R.string.open_positioning_propmt));
        } else {
            // The flag is set before either branch, so isLinkWifiUIRefresh stops early from now
            // on.
            isStartWifiStting = true;
            WifiInfoHelper wifiInfo = new WifiInfoHelper().init(ActivityApDirectConnect.this);
            // If the phone is already on an "-AP" network, settings are skipped and navigation is
            // tried directly.
            if (!wifiInfo.getSsid().contains("-AP")) {
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                launcher.launch(intent);
            } else {
                gotoConfigNetWorkPage(wifiInfo);
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (valueAnimator != null) {
            // The countdown pauses while the screen is hidden, so time spent in system settings
            // does not count toward the 90 seconds.
            valueAnimator.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (valueAnimator != null) {
            valueAnimator.resume();
        }
        // Rechecks after returning from settings or any other screen; the connected flag makes
        // repeated calls harmless.
        checkingCurrentWifi();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Rechecks 500 ms after the settings screen returns, whatever its result code.
                getHandler().postDelayed(() -> checkingCurrentWifi(), 500);
            });

    @Override
    protected void onStart() {
        super.onStart();
        // Runs before onResume's own check; the connected flag turns the second one into a no-op
        // once the first has matched.
        checkingCurrentWifi();
    }

    private void checkNetworkInfo() {
        // Waits 5 seconds after a CONNECTING broadcast, then navigates if on the target SSID, or
        // otherwise starts a countdown only if none exists.
        getHandler().postDelayed(() -> {
            WifiInfoHelper wifiInfo = new WifiInfoHelper().init(ActivityApDirectConnect.this);
            ZJLog.i(TAG, "checkNetworkInfo currentWifiInfo:" + wifiInfo.toString());
            if (isStartMedioPage && apssid.equals(wifiInfo.getSsid())) {
                gotoConfigNetWorkPage(wifiInfo);
            } else {
                if (valueAnimator == null) {
                    updateCountdownProgress();
                }
            }
        }, 5000);
    }

    private boolean isConnectWifi = false;

    /**
     * Reacts only to Wi-Fi network state changes registered in onCreate; other broadcast actions
     * are ignored.
     */
    class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info.getState().equals(NetworkInfo.State.CONNECTING) && !isShowNotification) {
                    checkNetworkInfo();
                } else if (info.getState().equals(NetworkInfo.State.DISCONNECTED) && !NetworkUtils.isNetworkConnected(ActivityApDirectConnect.this)) {
                    // Any visible dialog is dismissed first because ShowExceptionDialog builds
                    // nothing while a dialog is showing.
                    if (itemDialog != null && itemDialog.isShowing()) {
                        itemDialog.dismiss();
                    }

                    ShowExceptionDialog("", getString(R.string.connection_hotspot_detected), getString(R.string.cancel_btn), getString(R.string.notification_setting_button),
                            new PairActionListener() {
                                @Override
                                public void onReject() {
                                    Intent intent = getIntent();
                                    intent.setClass(ActivityApDirectConnect.this, QRAddMainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onAccept() {
                                    // Settings are opened through the launcher, so coming back
                                    // triggers the 500 ms delayed recheck.
                                    WifiConnector.runWithLocationPermission(ActivityApDirectConnect.this, true, () -> openWifiSettings());
                                }

                                private void openWifiSettings() {
                                    Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                                    launcher.launch(intent);
                                }

                            });

                }
            }
        }
    }

    private void stopCountdownAnimation() {
        if (valueAnimator != null) {
            // Listeners go first so that cancel's onAnimationEnd cannot trigger linkAPFailed.
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
            valueAnimator = null;
        }

    }

    private void updateCountdownProgress() {
        // Built only once and reused; each call (re)starts the same 90-second run from 0 to 100.
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofFloat(0f, 100f);
            valueAnimator.setDuration(90 * 1000L);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    // With the default accelerate-decelerate timing the bar is at 50 after 45 s,
                    // but moves slower than linear near both ends.
                    progress_bar.setProgress(value);
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Reached only when the full 90 s runs out, since every cancel path removes
                    // listeners first.
                    linkAPFailed();

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        valueAnimator.start();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reset on stop so the receiver's CONNECTING branch can schedule checkNetworkInfo.
        isShowNotification = false;
    }

    public void ShowExceptionDialog(String title, String content, String leftButton, String rightButton, PairActionListener listener) {
        long currentTime = System.currentTimeMillis();
        // Debounce: calls within 500 ms of the last accepted one are dropped. With one accepted at
        // 1000 ms, a call at 1400 is ignored and one at 1501 goes through. The timestamp is
        // updated even when a visible dialog then blocks display.
        if (currentTime - startShowDialogTime > 500) {
            startShowDialogTime = currentTime;
        } else {
            return;
        }

        // A new dialog is inflated each time, and only if none is currently showing.
        if (itemDialog == null || (itemDialog != null && !itemDialog.isShowing())) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.capture_bootom_dialog_layout, null, false);
            if (itemDialog != null && itemDialog.isShowing()) {
                itemDialog.dismiss();
            }
            itemDialog = new BottomDialogView(this, dialogView);
            // Touching outside does not close it, so the user must choose one of the two buttons.
            itemDialog.setCanceledOnTouchOutside(false);
            TextView dialog_title_tv = dialogView.findViewById(R.id.dialog_title_tv);
            // An empty title or content hides that view instead of showing blank text.
            if (TextUtils.isEmpty(title)) {
                dialog_title_tv.setVisibility(View.GONE);
            } else {
                dialog_title_tv.setText(title);
            }
            TextView dialog_content_tv = dialogView.findViewById(R.id.dialog_content_tv);
            if (TextUtils.isEmpty(content)) {
                dialog_content_tv.setVisibility(View.GONE);
            } else {
                dialog_content_tv.setText(content);
            }

            Button manually_add = dialogView.findViewById(R.id.manually_add);
            manually_add.setText(rightButton);
            Button cancel_btn = dialogView.findViewById(R.id.cancel_btn);
            cancel_btn.setText(leftButton);
            // The right button maps to onAccept and the left to onReject; each dismisses the
            // dialog before running the callback.
            manually_add.setOnClickListener(v -> {
                itemDialog.dismiss();
                listener.onAccept();
            });
            cancel_btn.setOnClickListener(v -> {
                itemDialog.dismiss();
                listener.onReject();
            });
            // Showing is skipped once the activity is finishing or destroyed, which late callbacks
            // can hit.
            if (!isFinishing() && !isDestroyed()) {
                itemDialog.show();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key drops the managed connection, then normal key handling continues.
            ConnectWifiManager.Companion.getInstance().disconnect();
        }
        return super.onKeyDown(keyCode, event);
    }
}
