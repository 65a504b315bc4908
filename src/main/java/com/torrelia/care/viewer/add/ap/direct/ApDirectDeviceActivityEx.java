/*
 * Runs the screen shown once the phone has joined a device's Wi-Fi hotspot, meaning an SSID that
 * contains "-AP". On every resume it waits one second, then starts a direct add through the
 * add-device holder under a group id. When the SDK reports success, it fills the single device
 * card (name, alert badge, battery, screenshot), marks the device online and may offer to sync the
 * device clock. The flags `canWatch` and `isStartDirect` are shared by the resume path, the
 * network check and every click, so only one attempt runs at a time and clicks wait for a
 * connection. A 30-second timer shows an exception dialog if no success arrives, and `onPause`
 * cancels that timer and the pending delayed steps.
 */
package com.torrelia.care.viewer.add.ap.direct;

import java.util.TimeZone;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import org.jetbrains.annotations.NotNull;
import app.callback.DirectAddListener;
import event.BuyEvent;
import org.androidannotations.annotations.EActivity;
import com.torrelia.framwork.manager.DeviceConfigManager;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.callback.IGetTFCardInfoCallback;
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.CamLensTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.databinding.ApListLayoutBinding;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.care.viewer.main.LiveVideoActivity;
import com.torrelia.care.viewer.message.MessageActivity;
import com.torrelia.care.viewer.setting.DeviceSettingActivity;
import com.torrelia.carepro.resourcesmodule.TaskExecutor;
import com.torrelia.framwork.addDevice.AddDeviceHolder;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.manager.CloudEventManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.DeviceScreenshotLoader;
import com.torrelia.care.viewer.timeLine.TimeLineActivity;
import com.torrelia.framwork.utiles.ColorSpanUtils;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.TimeUtils;
import com.torrelia.framwork.utiles.WifiInfoHelper;
import com.torrelia.framwork.view.BatteryView;
import com.torrelia.hubiotmodule.apModle.ApDirectConnectBean;
import com.torrelia.hubiotmodule.databinding.DeviceBindingBase;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * AP Direct连接设备成功后,显示可以列表View
 */
@EActivity
public class ApDirectDeviceActivityEx extends BaseActivity {
    private View settingLayout, alarm_message_layout, mNot_electricity, backSeeLayout;
    private AppCompatImageView deviceScreenshot;
    private TextView redIcon, config_setting_wifi_btn, ap_disconnect;
    /**
     * `mDeviceId` stays empty until `onDirectSuccess` sets it, and `onClick` ignores every click
     * while it is empty. `groupId` is filled lazily by `createGroupId`, or falls back to the
     * default group in `startConnectDevice`.
     */
    private String mDeviceId, groupId;
    private String TAG = "ApDirectDeviceActivityEx";
    private BatteryView mBatteryView3;
    private AppCompatTextView deviceNameTv;
    private Button switch_device_btn;
    /**
     * Runs the one-second start delay and the two-second success delay on the main thread;
     * `onPause` removes every pending callback, so a half-finished attempt is dropped when the
     * screen leaves the foreground.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * `canWatch` becomes true only inside the delayed block of `connectDeviceSuccess`.
     * `isStartDirect` marks an attempt in progress and is cleared by `refreshView`, `onPause`, the
     * exception dialog's OK button and a rejected click, which lets a later trigger start again.
     */
    private boolean canWatch, apConnectMode, isStartDirect, addDeviceStatus, ifSettingPwd;
    private AppCompatRadioButton mDeviceStatusIcon;
    private String deviceName;
    private String deviceType;
    /**
     * Never reassigned here, so the switch-device click always passes true to the connect screen.
     */
    private boolean ifSwitchDevices = true;
    private ImageView back_img;
    private String mAddDeviceType;
    /**
     * Read from device info in `refreshView` and again in the time-zone callback; only the value 1
     * brings the phone's Wi-Fi password state into the prompt decisions.
     */
    private int apPassWdAbility;
    /**
     * Holds 0 or 1. The password dialog opens only when it is 1, and the dialog's checkbox flips
     * it and writes it back to the device.
     */
    private int if_choose_not_hint;
    private WifiManager wifiManager;
    /**
     * Hotspot SSID, taken from the "ssid" extra in `initData` or from the current Wi-Fi when the
     * config button is pressed; it keys the saved connect records and picks the network that
     * `disConnectWiFi` disables.
     */
    private String mSsid;
    /**
     * Created on the first firing of the 30-second timer; later firings reuse it through `showAll`
     * instead of inflating a new view.
     */
    private DialogManager dialogUtil;
    private AddDeviceHolder apAddDeviceInstance;
    /**
     * Handle of the pending 30-second timer, kept so a success, pause or destroy can cancel it.
     */
    private Disposable showCloseDisposable;
    private ApListLayoutBinding mBinding;
    private DialogManager mAlertDialog;
    /**
     * While true, `checkWifiName` does not send the user back to the main screen for a non-hotspot
     * network; it is set just before the Wi-Fi list opens and cleared again in `onStart`.
     */
    private boolean isGotoConfigWifi = false;

    /**
     * Needs `mBinding` from `onCreate`. It resolves the card's views, hides the unused parts of
     * the list item, reads two intent flags passed on to later screens and routes every click to
     * this activity's `onClick`.
     */
    private void initView() {
        WifiManager wifiManager1 = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo info = wifiManager1.getConnectionInfo();

        String currentWifiName = getString(R.string.ap_direct_device_current_wifi_tips);
        // `getSSID` reports the name in quotes, so they are stripped before it goes into the tip's
        // format string. For example, "\"Cam-AP\"" becomes Cam-AP. A format mismatch is caught and
        // logged, and the label then keeps its layout text.
        if (!TextUtils.isEmpty(info.getSSID())) {
            try {
                String lqSSID = info.getSSID();
                lqSSID = lqSSID.replaceAll("\"", "");
                currentWifiName = String.format(currentWifiName, lqSSID);
                // Colouring runs from the SSID's first index to the end of the whole text, so any
                // tip text after the name takes the theme colour as well.
                int start = currentWifiName.indexOf(lqSSID);
                int end = currentWifiName.length();
                TextView apLinkSsidTv = findViewById(R.id.ap_link_ssid);
                apLinkSsidTv.setText(ColorSpanUtils.applyColorSpan(currentWifiName, start, end,
                        ContextCompat.getColor(this, R.color.theme_color), 0, false));
            } catch (Exception e) {
                ZJLog.e("aplinkssid", "formatting");
            }
        }
        deviceNameTv = mBinding.deviceListItem.titleText;
        redIcon = mBinding.deviceListItem.textView;
        switch_device_btn = mBinding.switchDeviceBtn;
        mNot_electricity = mBinding.deviceListItem.viewHighlight.findViewById(R.id.not_electricity);
        alarm_message_layout = mBinding.deviceListItem.itemLayout;
        backSeeLayout = mBinding.deviceListItem.layoutLeft;
        deviceScreenshot = mBinding.deviceListItem.imageArrow;
        settingLayout = mBinding.deviceListItem.layoutInfo;

        back_img = mBinding.backImg;
        ap_disconnect = mBinding.apDisconnectTv;
        View layout_detail = mBinding.deviceListItem.layoutDetail;
        layout_detail.setVisibility(View.GONE);
        mBinding.deviceListItem.viewHighlight.findViewById(R.id.wifi_signal_iv);
        mBinding.deviceListItem.viewHighlight.findViewById(R.id.dormancy_iv);
        mBatteryView3 = mBinding.deviceListItem.viewHighlight.findViewById(R.id.batteryView3);
        View layout_right = mBinding.deviceListItem.layoutRight;
        View image_badge = mBinding.deviceListItem.imageBadge;
        View text_caption = mBinding.deviceListItem.textCaption;
        mDeviceStatusIcon = mBinding.deviceListItem.radioButton;

        // Neither flag is used on this screen; both are forwarded unchanged to the password screen
        // and the Wi-Fi list screen.
        addDeviceStatus = getIntent().getBooleanExtra("intent_add_device_status", false);
        ifSettingPwd = getIntent().getBooleanExtra("if_Setting_Pwd", false);
        layout_right.setVisibility(View.GONE);
        text_caption.setVisibility(View.GONE);
        image_badge.setVisibility(View.GONE);
        config_setting_wifi_btn = mBinding.configSettingWifiBtn;
        // Runs before any device is connected. It runs again from `onDirectSuccess` once
        // `mDeviceId` is known.
        setAlartCount();

        config_setting_wifi_btn.setOnClickListener(this);
        deviceScreenshot.setOnClickListener(this);
        alarm_message_layout.setOnClickListener(this);
        switch_device_btn.setOnClickListener(this);
        backSeeLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        back_img.setOnClickListener(this);
        ap_disconnect.setOnClickListener(this);

    }

    /**
     * Opens the timeline in mode 1003 with the AP-mode flag. The group id goes through
     * `DeviceManager.resolveGroupId`, and the fisheye flag comes from the device manager rather
     * than from the lens list that `startIntent` uses.
     */
    private void gotoCardCloudPlayback() {
        Intent intent = new Intent();
        intent.setClass(this, TimeLineActivity.class);
        intent.putExtra("groupId", DeviceManager.getInstance().resolveGroupId(groupId));
        intent.putExtra("deviceId", mDeviceId);
        intent.putExtra("device_name",
                DeviceManager.getInstance().getDeviceName(mDeviceId));
        intent.putExtra("time_line_mode", 1003);
        boolean isFishCamera = DeviceManager.getInstance()
                .isFishEyeCamera(mDeviceId);
        intent.putExtra("isfisheyecamera", isFishCamera);
        intent.putExtra("ap_mode", true);
        startActivity(intent);

    }

    /**
     * 点击SD卡录像或者云存储录像
     */
    private void clickSDCard() {
        // The progress dialog is closed in both callbacks before any toast or navigation, so a
        // failed card query never leaves it spinning.
        progressDialogs();
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getTFCardInfo(new IGetTFCardInfoCallback() {
            @Override
            public void onError(int errorCode) {
                dismissDialog();
                showFaildToast(R.string.warnning_sd_card_not_found);
            }

            @Override
            public void onSuccess(int totalSize, int freeSize, int cardStatus) {
                dismissDialog();
                // Playback opens only when free space is non-zero. A card that reports 0 free
                // bytes gets the same "not found" toast as a query error.
                if (freeSize == 0) {
                    showFaildToast(R.string.warnning_sd_card_not_found);
                } else {
                    gotoCardCloudPlayback();
                }
            }
        });
    }

    /**
     * Used when group creation fails. The progress dialog is always closed, but the alert is
     * skipped once the activity is finishing, because it would have no live window to attach to.
     */
    private void addFail(String message) {
        dismissDialog();
        if (isFinishing()) {
            return;
        }
        DialogManager.getInstance().showDialogWithCallback(this, R.string.alert_title, message, () -> {
        });
    }

    /**
     * Looks for a group id in three places: the field, then the stored id in
     * `DeviceConfigManager`, then a new SDK group with an empty name. In the first two cases the
     * runnable runs at once; in the third it runs from the success callback. On error it never
     * runs and the failure alert is shown instead.
     */
    private void createGroupId(Runnable runnable) {
        if (!TextUtils.isEmpty(groupId)) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        groupId = DeviceConfigManager.getInstance().getGroupId();
        if (!TextUtils.isEmpty(groupId)) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        ZJViewerSdk.getInstance().getGroupManagerInstance().createGroup("", null, new ICreateGroupCallback() {
            @Override
            public void onError(int errorCode) {
                ZJLog.d("captureAddDevice1", "errorCode = " + errorCode);
                addFail(getString(R.string.add_failed_tips));
            }

            @Override
            public void onSuccess(String createdGroupId, String extra) {
                groupId = createdGroupId;
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    /**
     * Cancels any earlier timer and then schedules one on the main thread. If no success has
     * cancelled it after 30 seconds, it closes the progress dialog and shows the exception bottom
     * dialog, provided the activity is still alive.
     */
    private void delayShowCloseDataFlowTipDialog() {
        ZJLog.i(TAG, "APDirect-3_2. 开启30秒延迟，如果失败，显示关闭数据流量弹窗");
        stopDelayShowCloseDialog();
        showCloseDisposable = AndroidSchedulers.mainThread().createWorker().schedule(() -> {
            ZJLog.i(TAG, "APDirect-4_2. 等待了30秒还没有 deviceStatus的通知 显示关闭数据流量弹窗");
            if (isFinishing() || isDestroyed()) {
                return;
            }
            dismissDialog();
            // On the first firing the dialog is inflated below. On later firings an already
            // visible dialog is left alone, and a hidden one is brought back through `showAll`
            // without building a new view.
            if (dialogUtil == null) {
                dialogUtil = DialogManager.getInstance();
            } else {
                if (dialogUtil.isShowing()) {
                    return;
                }
                dialogUtil.showAll();
                return;
            }
            View dialogView = LayoutInflater.from(this).inflate(R.layout.device_direct_exception_layout, null);
            mAlertDialog = dialogUtil.showDefaultBottom(this, dialogView);
            // The OK button clears `isStartDirect`, so the next resume, click or network check can
            // begin a fresh attempt.
            dialogView.findViewById(R.id.ok_btn).setOnClickListener(v -> {
                isStartDirect = false;
                mAlertDialog.dismiss();
                dismissDialog();
            });
        }, 30, TimeUnit.SECONDS);

    }

    /**
     * Can be called repeatedly; the field is nulled after disposing, so a second call does
     * nothing.
     */
    private void stopDelayShowCloseDialog() {
        if (showCloseDisposable != null && !showCloseDisposable.isDisposed()) {
            showCloseDisposable.dispose();
            showCloseDisposable = null;
        }
    }

    /**
     * Decides the fisheye flag from the first lens only; with no lens list it keeps the NORMAL
     * type and opens live video without the flag.
     */
    private void startIntent() {
        List<LensBean> lensList = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getLensList();
        int lensType = CamLensTypeEnum.NORMAL.intValue();
        if (lensList != null && lensList.size() > 0) {
            LensBean lensBean = lensList.get(0);
            lensType = lensBean.getLensType().intValue();
        }
        Intent intent = new Intent(this, LiveVideoActivity.class);
        // Only the 360, 720 and uncropped-360 lens types add the fisheye extra; any other type
        // leaves it unset.
        if (lensType == CamLensTypeEnum.LENS_360.intValue() || lensType == CamLensTypeEnum.LENS_720.intValue()
                || lensType == CamLensTypeEnum.NO_CROP360.intValue()) {
            intent.putExtra("isfisheyecamera", true);
        }
        intent.putExtra("deviceId", mDeviceId);
        intent.putExtra("ap_mode", true);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before content is set, so this comes before the
        // binding call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The binding must exist before `initView`, which reads every view through it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.ap_list_layout);
        setTitleContent(R.string.connect_ap_mode);
        mAddDeviceType = getIntent().getStringExtra("add_device_type");
        apConnectMode = getIntent().getBooleanExtra("ap_connect_mode", false);
        deviceType = getIntent().getStringExtra("device_type");
        clearNotification();
        initView();
        // In AP connect mode the back and switch controls are hidden, the config button is
        // restyled and a disconnect link is shown in their place.
        if (apConnectMode) {
            back_img.setVisibility(View.INVISIBLE);
            switch_device_btn.setVisibility(View.INVISIBLE);
            config_setting_wifi_btn.setBackgroundResource(R.drawable.care_btn_selector);
            config_setting_wifi_btn.setTextColor(Color.WHITE);
            ap_disconnect.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Cancels the exception timer and releases the add-device holder taken in
     * `startConnectDevice`; if no attempt ever started, the holder is null and is skipped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopDelayShowCloseDialog();
        if (apAddDeviceInstance != null) {
            apAddDeviceInstance.release();
        }
    }

    /**
     * 清除系统通知
     */
    private void clearNotification() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        nm.cancel(1000);
    }

    /**
     * Reads the count saved under the device id plus "Event". For example, 7 shows "7", 150 shows
     * the fixed overflow string, and 0 or less hides the badge while keeping its space in the
     * layout.
     */
    private void setAlartCount() {

        int alertCount = EasySharedPrefs.getInstance(this).getInt(mDeviceId + "Event", 0);

        if (alertCount > 0) {
            redIcon.setVisibility(View.VISIBLE);
            if (alertCount > 99) {
                redIcon.setText(BaseApplication.getInstance().getString(R.string.alarm_message_num));
            } else {
                redIcon.setText(String.valueOf(alertCount));
            }
        } else {
            redIcon.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Compares the class name of the top activity in the first running task with the given class.
     * It returns false when there is no task info or no top activity.
     */
    private boolean isActivityTop(Class cls) {
        ActivityManager manager = (ActivityManager) BaseApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos == null || runningTaskInfos.size() == 0) {
            return false;
        }
        if (runningTaskInfos.get(0).topActivity != null) {
            return runningTaskInfos.get(0).topActivity.getClassName().equals(cls.getName());
        } else {
            return false;
        }
    }

    /**
     * Acts only while this screen is on top. It starts an attempt when nothing is connected or
     * starting, mobile data is off and the phone is on a "-AP" network. Otherwise, when the phone
     * is on some other Wi-Fi and the user is not heading to Wi-Fi setup, it returns to the main
     * screen. For example, if the phone has fallen back to home Wi-Fi, the user is sent back.
     */
    @Override
    public void checkWifiName() {
        boolean mobile_state = getMobileDataState(this);

        WifiInfoHelper wifiInfoHelper = new WifiInfoHelper().init(this);
        if (isActivityTop(ApDirectDeviceActivityEx.class)) {
            // Mobile data must be off, because a start is refused whenever `getMobileDataState`
            // reports true.
            if (!canWatch && !isStartDirect && !mobile_state && wifiInfoHelper.isConnected() && wifiInfoHelper.getSsid().contains("-AP")) {
                isStartDirect = true;
                initData();
            } else if (!isGotoConfigWifi && wifiInfoHelper.isConnected()) {
                if (!wifiInfoHelper.getSsid().contains("-AP")) {
                    backToMainActivity();
                }
            }
        }
    }

    /**
     * Runs from the delayed success step. It clears the start flag, shows the default name and
     * loads the screenshot. The password prompt opens only when the device reports ability 1, the
     * screen is not in AP connect mode, the phone's current Wi-Fi is open and the device's prompt
     * flag is 1.
     */
    private void refreshView() {
        dismissDialog();
        isStartDirect = false;
        deviceNameTv.setText(getString(R.string.default_new_device_name));
        // The tag is set before `showVideoBottomBar` so that the placeholder thumbnail is not put
        // over the real screenshot.
        deviceScreenshot.setTag(mDeviceId);
        showVideoBottomBar();
        DeviceScreenshotLoader.getInstance().loadScreenshot(mDeviceId, deviceScreenshot);
        if_choose_not_hint = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getPromptSetFlag();
        apPassWdAbility = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getApPassWdAbility();
        if (apPassWdAbility == 1) {
            if (!apConnectMode) {
                if (!checkIsCurrentWifiHasPassword(this)) {
                    if (if_choose_not_hint == 1) {
                        new CustomDialog(this).showDialog();
                    }
                }
            }
        }

        // The alarm-message row is shown only for devices whose IoT info supports motion.
        if (ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getInnerIoTInfo().isSupportMotion()){
            alarm_message_layout.setVisibility(View.VISIBLE);
        }else {
            alarm_message_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the user to set a hotspot password. "Go to set" opens the password screen and "not now"
     * opens the Wi-Fi list, each after making sure a group id exists. The checkbox toggles the
     * device's prompt flag.
     */
    public class CustomDialog extends Dialog implements View.OnClickListener {
        private Button goto_set_btn, not_set_now_btn;
        private CheckBox not_hint_btn;

        public CustomDialog(Context context) {
            super(context);
            setContentView(R.layout.set_password_dialog);
            goto_set_btn = (Button) findViewById(R.id.goto_set_btn);
            not_set_now_btn = (Button) findViewById(R.id.not_set_now_btn);
            not_hint_btn = (CheckBox) findViewById(R.id.not_hint_btn);
            goto_set_btn.setOnClickListener(this);
            not_set_now_btn.setOnClickListener(this);
            not_hint_btn.setOnClickListener(this);
            setCancelable(true);
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        public void showDialog() {
            show();
        }

        public void dismissDialog() {
            dismiss();
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.goto_set_btn:
                    if (android.text.TextUtils.isEmpty(groupId)) {
                        createGroupId(jumpToPwdRunnable);
                    } else {
                        jumpToPwdRunnable.run();
                    }
                    break;
                case R.id.not_set_now_btn:
                    if (android.text.TextUtils.isEmpty(groupId)) {
                        createGroupId(jumpToGetWifiList);
                    } else {
                        jumpToGetWifiList.run();
                    }
                    break;
                case R.id.not_hint_btn:
                    // Flips 0 and 1, so a flag of 1 becomes 0. The local value changes before the
                    // SDK call, and both of its callbacks ignore the result.
                    if_choose_not_hint = (if_choose_not_hint == 0) ? 1 : 0;
                    ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setPromptSetFlag(if_choose_not_hint, new IResultCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(int errorCode) {
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        /**
         * Declared as field initialisers, so it is already set when the constructor body wires the
         * buttons; it forwards the flags, group, device and hotspot SSID to the password screen.
         */
        private final Runnable jumpToPwdRunnable = () -> {
            Intent intentSetPwd = new Intent(ApDirectDeviceActivityEx.this, ApDirectPasswordActivity.class);
            intentSetPwd.putExtra("intent_add_device_status", addDeviceStatus);
            intentSetPwd.putExtra("if_Setting_Pwd", ifSettingPwd);
            intentSetPwd.putExtra("add_device_type", mAddDeviceType);
            intentSetPwd.putExtra("groupId", groupId);
            intentSetPwd.putExtra("deviceId", mDeviceId);
            intentSetPwd.putExtra("intent_apssid", mSsid);
            startActivity(intentSetPwd);
        };
        /**
         * If the flow came with either the added or the password-set flag, the dialog simply
         * closes instead of opening the Wi-Fi list.
         */
        private final Runnable jumpToGetWifiList = () -> {
            if (addDeviceStatus || ifSettingPwd) {
                // Inside this inner class, the unqualified call resolves to
                // `CustomDialog.dismissDialog`, so it closes this dialog and not the activity's
                // progress dialog.
                dismissDialog();
            } else {
                Intent intent = new Intent(ApDirectDeviceActivityEx.this, ApDirectGetWiFiListActivity.class);
                intent.putExtra("deviceId", mDeviceId);
                intent.putExtra("groupId", groupId);
                intent.putExtra("intent_add_device_status", addDeviceStatus);
                intent.putExtra("if_Setting_Pwd", ifSettingPwd);
                startActivity(intent);
            }
        };

    }

    /**
     * Asks before touching the device clock and does nothing unless confirmed. The offset is in
     * milliseconds divided by 1000, so a UTC+8 phone sends 28800000 / 1000 = 28800.
     */
    private void openSyncTimeDialog() {
        //弹框提示
        DialogManager.getInstance().showDialogWithCallback(this, R.string.alert_title, getString(R.string.ap_mode_sync_time_tips), () -> {
            // Both calls send the phone's time zone and its UTC offset in seconds, once with the
            // first argument false and once with it true.
            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setZoneAndTime(false, TimeUtils.getTimeZone(), TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000, 0, null);
            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setZoneAndTime(true, TimeUtils.getTimeZone(), TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000, 0, null);
        });
    }

    /**
     * Every click first goes through `startApDirect`. If nothing is connected and no attempt is
     * running, that call schedules one and the click is dropped. A click is also dropped while no
     * device id is known.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Both flags are cleared here, so a later trigger may start again even while the delayed
        // start scheduled by `startApDirect` is still pending.
        if (!startApDirect() || TextUtils.isEmpty(mDeviceId)) {
            canWatch = false;
            isStartDirect = false;
            return;
        }
        Intent intent = null;
        switch (id) {
            case R.id.alarm_message_img:
            case R.id.alarm_message_layout:
                intent = new Intent(ApDirectDeviceActivityEx.this, MessageActivity.class);
                intent.putExtra("deviceId", mDeviceId);
                intent.putExtra("ap_mode", true);
                startActivity(intent);
                break;
            case R.id.config_setting_wifi_btn:
                WifiInfoHelper wifiInfoHelper = new WifiInfoHelper().init(this);
                // The current SSID is remembered only when it looks like a device hotspot, so
                // `mSsid` can keep an older value once the phone has left the hotspot.
                if (!TextUtils.isEmpty(wifiInfoHelper.getSsid()) && wifiInfoHelper.getSsid().contains("-AP")) {
                    mSsid = wifiInfoHelper.getSsid();
                }
                // Proceeds only while the phone is still on the remembered hotspot. For example,
                // with `mSsid` "Cam-AP" and the phone now on home Wi-Fi, the click does nothing.
                if (!TextUtils.isEmpty(mSsid) && mSsid.equals(wifiInfoHelper.getSsid())) {
                    if (!TextUtils.isEmpty(mDeviceId)) {
                        createGroupId(() -> {
                            isGotoConfigWifi = true;
                            Intent intentGet = new Intent(ApDirectDeviceActivityEx.this, ApDirectGetWiFiListActivity.class);
                            intentGet.putExtra("deviceId", mDeviceId);
                            intentGet.putExtra("groupId", groupId);
                            intentGet.putExtra("intent_add_device_status", addDeviceStatus);
                            intentGet.putExtra("if_Setting_Pwd", ifSettingPwd);
                            intentGet.putExtra("device_type", deviceType);
                            intentGet.putExtra("add_device_type", mAddDeviceType);
                            startActivity(intentGet);
                        });
                    }
                }
                break;
            case R.id.device_screenshot:

                // Live video opens only after the delayed success step has set `canWatch`.
                if (canWatch) {
                    startIntent();
                } else {
                    showFaildToast(R.string.warnning_request_failed);
                }
                break;
            case R.id.setting_layout:
                intent = new Intent(ApDirectDeviceActivityEx.this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", mDeviceId);
                intent.putExtra("add_device_type", mAddDeviceType);
                intent.putExtra("ap_mode", true);
                startActivity(intent);
                break;
            case R.id.switch_device_btn:

                intent = new Intent(ApDirectDeviceActivityEx.this, ApDirectConnectActivity.class);
                intent.putExtra("intent_add_device_status", addDeviceStatus);
                intent.putExtra("if_switch_devices", ifSwitchDevices);
                startActivity(intent);
                // This screen finishes after opening the connect screen, so going back does not
                // return to a stale device card.
                finish();
                break;
            case R.id.back_see_layout:
                clickSDCard();
                break;
            case R.id.back_img:
                backToMainActivity();
                break;
            case R.id.ap_disconnect:
                userCancel();
                break;
            default:
                break;
        }

    }

    /**
     * Falls back to the default group, sets the SDK network type to WIRED, records whether the
     * phone's Wi-Fi needs a password for the later time check, then starts the 30-second timer and
     * the direct add.
     */
    private void startConnectDevice() {
        if (TextUtils.isEmpty(groupId)) {
            groupId = DeviceManager.DEFAULT_GROUP_ID;
        }
        ZJLog.i(TAG, "APDirect-2. startConnectDevice groupId = " + groupId);
        ZJViewerSdk.getInstance().setNetwrokType(NetWorkTypeEnum.WIRED.intValue());
        // Captured here, before the direct add, so the time-zone callback later compares against
        // the Wi-Fi state at start rather than at the time of the reply.
        boolean hasPassword = checkIsCurrentWifiHasPassword(this);
        boolean hasPassword1 = hasPassword;
        ZJLog.i(TAG, "APDirect-3_1. setNetWorkType(2) + startDirect()开启计时器传输当前网络的ip地址");

        // Started before the add request, so the exception dialog still appears if neither
        // callback arrives.
        delayShowCloseDataFlowTipDialog();

        apAddDeviceInstance = AddDeviceHolder.DirectAddManager.getInstance();
        apAddDeviceInstance.startDirectAdd(groupId, new DirectAddListener() {
            @Override
            public void onError(int errorCode) {
                ZJLog.d("ApDirectDeviceActivityEx2", "errorCode = " + errorCode);
                // Only the progress dialog is closed on error; the timer keeps running, and the
                // exception dialog can still appear once 30 seconds have passed.
                runOnUiThread(this::dismissLoading);


            }

            private void dismissLoading() {
                dismissDialog();
            }

            @Override
            public void onDirectSuccess(@NotNull String deviceId) {
                // Cancelled first, so the exception dialog cannot appear after a connection has
                // succeeded.
                stopDelayShowCloseDialog();
                CloudEventManager.getInstance(ApDirectDeviceActivityEx.this).loadLocalEventImages(deviceId);
                // When no type came with the intent, it is derived from device info: a picture
                // doorbell becomes "smart_doorbell" and anything else "camera_device".
                if (TextUtils.isEmpty(deviceType)) {
                    DeviceBean deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo();
                    DeviceTypeEnum deviceTypeEnum = deviceInfo.getDeviceType();
                    if (DeviceTypeEnum.PICTURE_DOORBELL == deviceTypeEnum) {
                        deviceType = "smart_doorbell";
                    } else {
                        deviceType = "camera_device";
                    }
                }
                // The database write runs on a background executor and reads `mSsid` when it runs,
                // not when it was queued.
                TaskExecutor.Companion.getInstance().getExecutor().execute(() -> saveConnectRecord(deviceId));
                // Set before the calls below, because each of them reads `mDeviceId`.
                mDeviceId = deviceId;
                setAlartCount();
                batteryViewVisible();
                showVideoBottomBar();
                connectDeviceSuccess();
                ZJLog.i(TAG, "APDirect-4_1. deviceStatus通知返回成功 onDirectSuccess deviceId = " + deviceId + " deviceType = " + deviceType);
                // Compares the device clock with the phone clock at minute precision. For example,
                // a device time of 10:15:42 becomes 10:15 and matches a phone showing 10:15, so
                // nothing is prompted. An empty device time also ends without a prompt.
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getZoneAndTime(new IGetTimeZoneCallback() {
                    @Override
                    public void onSuccess(boolean isDST, String localTime, int timeZone, String checkDst, String timeArea) {
                        if (TextUtils.isEmpty(localTime)) {
                            return;
                        }
                        String checkCurrentTime = TimeUtils.convertTimeFormat(localTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
                        String currentTime = TimeUtils.formatCurrentTime("yyyy-MM-dd HH:mm");
                        apPassWdAbility = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getApPassWdAbility();

                        if (!TextUtils.isEmpty(checkCurrentTime) && checkCurrentTime.equals(currentTime)) {
                            return;
                        }
                        // With ability 1, the sync prompt appears only if the phone's Wi-Fi had a
                        // password at start; with any other value, a mismatched clock always
                        // prompts.
                        if (apPassWdAbility == 1) {
                            if (hasPassword1) {
                                openSyncTimeDialog();
                            }
                        } else {
                            openSyncTimeDialog();
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        ZJLog.d("ApDirectDeviceActivityEx1", "errorCode = " + errorCode);
                    }
                });
                // The SD playback row is hidden for devices without TF-card support; otherwise it
                // keeps its layout visibility.
                if (!ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isSupportTFCard()) {
                    backSeeLayout.setVisibility(View.GONE);
                }
            }

            private void saveConnectRecord(String deviceId) {
                // A record is saved only when this device and SSID pair is not stored yet, so
                // reconnecting to the same hotspot adds nothing.
                List<ApDirectConnectBean> beanList = LitePal.where("deviceId = ? and deviceSSID = ?"
                        , deviceId, mSsid).find(ApDirectConnectBean.class);
                if (beanList == null || beanList.isEmpty()) {
                    ApDirectConnectBean connectBean = new ApDirectConnectBean();
                    connectBean.setDeviceId(deviceId);
                    connectBean.setDeviceSSID(mSsid);
                    connectBean.save();
                }
            }
        });
    }

    /**
     * Does nothing once watching is allowed. Otherwise, two seconds later, it marks the device
     * online, stores its name and refreshes the card. A pause before then cancels the step through
     * `removeCallbacksAndMessages`.
     */
    private void connectDeviceSuccess() {
        if (canWatch) {
            return;
        }
        handler.postDelayed(() -> {
            dismissDialog();
            canWatch = true;
            mDeviceStatusIcon.setChecked(true);
            DeviceConfigManager.getInstance().markDeviceOnline(mDeviceId);
            DeviceBean deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo();
            deviceName = deviceInfo.getDeviceName();
            refreshView();
        }, 2000);
    }

    @Override
    public void onBackPressed() {
        // Back is routed to `startLauncher` and the default handling, which would finish this
        // activity, is not called.
        startLauncher();
    }

    /**
     * Disconnects first, while `wifiManager` and `mSsid` still describe the hotspot; if `initData`
     * never ran, the manager is null and no network is touched.
     */
    private void userCancel() {
        disConnectWiFi();
        backToMainActivity();
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared on each start, so the return-to-main check in `checkWifiName` applies again
        // after coming back from Wi-Fi setup.
        isGotoConfigWifi = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd("热点直连");
        AnalyticsHelper.onPause(this);
        // Drops any pending start or success step and the timer, and clears `isStartDirect`, so
        // `onResume` starts cleanly.
        handler.removeCallbacksAndMessages(null);
        stopDelayShowCloseDialog();
        isStartDirect = false;
        // Any exception from unregistering the receiver is logged rather than thrown, so the pause
        // completes either way.
        try {
            unRegisterNetworkReceiver();
        } catch (Exception e) {
            Log.e("ApDirectDeviceActivityE", "广播反注册失败 = " + e.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("热点直连");
        AnalyticsHelper.onResume(this);
        // The receiver is registered before the attempt starts, so each return to this screen
        // triggers a new attempt unless watching is already allowed.
        registerNetworkReceiver();
        startApDirect();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditDeviceNameEvent(BuyEvent event) {
        // Only type 1020 events change the name. The stored name keeps its whitespace, and only
        // the displayed text is trimmed.
        if (event.getType() == 1020) {
            deviceName = event.getData().toString();
            deviceNameTv.setText(deviceName.trim());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * A battery device on external power shows the no-battery marker and hides the gauge. A
     * battery-only device shows its power level. A device without a battery leaves both views as
     * they were.
     */
    private void batteryViewVisible() {
        DeviceBean deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo();
        if (deviceInfo.isHasBattery() && deviceInfo.isPowerSupply()) {
            mNot_electricity.setVisibility(View.VISIBLE);
            mBatteryView3.setVisibility(View.INVISIBLE);
        } else if (deviceInfo.isHasBattery()) {
            int powerLevel = deviceInfo.getPowerLevel();
            mBatteryView3.setPower(powerLevel);
            mBatteryView3.setVisibility(View.VISIBLE);
        }
    }

    private void showVideoBottomBar() {
        settingLayout.setVisibility(View.VISIBLE);
        // The placeholder thumbnail applies only while no device id tag is set, which
        // `refreshView` adds.
        if (deviceScreenshot.getTag() == null) {
            deviceScreenshot.setImageResource(R.mipmap.demo_video_thumbnail);
        }
    }

    /**
     * Reads the "ssid" extra on every start, so the intent value replaces whatever SSID a click
     * had stored. It closes a visible exception dialog and keeps `wifiManager` for
     * `disConnectWiFi` later.
     */
    private void initData() {
        isStartDirect = true;
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mSsid = getIntent().getStringExtra("ssid");
        startConnectDevice();
    }

    /**
     * Returns true when a device is connected or an attempt is already running, so the caller may
     * proceed. Returns false after scheduling a new attempt one second later, which starts only if
     * the phone is still on a "-AP" network and otherwise shows a disconnected toast.
     */
    private boolean startApDirect() {
        if (!canWatch && !isStartDirect) {
            isStartDirect = true;
            progressDialogs();
            handler.postDelayed(() -> {
                    if (mAlertDialog != null && mAlertDialog.isShowing()) {
                        mAlertDialog.dismiss();
                    }
                    WifiInfoHelper wifiInfoHelper = new WifiInfoHelper().init(this);
                    // The second branch tests only the SSID, so a connected device on a "-AP"
                    // network falls through both branches and nothing happens.
                    if (!canWatch && wifiInfoHelper.getSsid().contains("-AP")) {
                        ZJLog.i(TAG, "APDirect-1. startApDirect 当前网络ssid包含-AP isConnected = " + wifiInfoHelper.isConnected());
                        isStartDirect = true;
                        initData();
                    } else if (!wifiInfoHelper.getSsid().contains("-AP")) {
                        KdToast.showToast(R.string.ap_hotspot_direct_disconnected);
                    }
            }, 1000);
            return false;
        }
        return true;
    }


    /**
     * Reads the mobile-data switch through the non-public `getDataEnabled` method by reflection.
     * Any lookup or call failure reports data as off.
     */
    public boolean getMobileDataState(Context context) {
        TelephonyManager telephonyService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Method getDataEnabled = telephonyService.getClass().getDeclaredMethod("getDataEnabled");
            if (null != getDataEnabled) {
                return (Boolean) getDataEnabled.invoke(telephonyService);
            }
        } catch (Exception e) {
            // hidden API not available; treat mobile data as off
        }
        return false;
    }

    /**
     * Strips the surrounding quotes only when both ends are quotes, then looks for a scan result
     * whose SSID contains the name and whose BSSID matches. Capabilities of "" or "[ESS]" mean an
     * open network. For example, "[ESS]" gives false and "[WPA2-PSK-CCMP][ESS]" gives true.
     */
    public boolean checkIsCurrentWifiHasPassword(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String mWifiSSID = wifiInfo.getSSID();
            // Names of two characters or fewer, a null name and any exception all skip the scan,
            // and the method then assumes a password is needed.
            if (null != mWifiSSID && mWifiSSID.length() > 2) {
                String firstChar = mWifiSSID.substring(0, 1);
                String lastChar = mWifiSSID.substring(mWifiSSID.length() - 1);

                if ("\"".equals(firstChar) && "\"".equals(lastChar)) {
                    mWifiSSID = mWifiSSID.substring(1, mWifiSSID.length() - 1);
                }
                List<ScanResult> scanResultList = wifiManager.getScanResults();
                boolean currentWifiIsNeedPassWord = true;
                // Once a matching open entry sets the result to false, no later entry can set it
                // back to true.
                for (ScanResult result : scanResultList) {
                    if (result.SSID.contains(mWifiSSID) && result.BSSID.equals(wifiInfo.getBSSID())) {
                        String capabilities = result.capabilities;
                        if (capabilities != null) {
                            String trim = capabilities.trim();
                            if ("".equals(trim) || "[ESS]".equals(trim)) {
                                currentWifiIsNeedPassWord = false;
                            }
                        }
                    }
                }
                return currentWifiIsNeedPassWord;
            }
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * 断开wifi连接
     */
    private void disConnectWiFi() {

        // Stays null until `initData` has run, and in that case nothing is disconnected.
        if (wifiManager == null) {
            return;
        }
        List<WifiConfiguration> wifiConfigList = wifiManager.getConfiguredNetworks();
        if (wifiConfigList != null && wifiConfigList.size() > 0) {
            // Only the first saved network whose unquoted SSID equals `mSsid` is disabled. An
            // empty configured SSID becomes "" so that it cannot match a hotspot name.
            for (WifiConfiguration wifiConfiguration : wifiConfigList) {
                String wifiSSID = TextUtils.isEmpty(wifiConfiguration.SSID) ? "" : wifiConfiguration.SSID.replace("\"", "");
                if (wifiSSID.equals(mSsid)) {
                    wifiManager.disableNetwork(wifiConfiguration.networkId);
                    break;
                }
            }
            // The disconnect happens only when the saved-network list is non-empty; with a null or
            // empty list the phone stays connected.
            wifiManager.disconnect();
        }
    }
}
