/*
 * Drives the settings screen for one device. onCreate reads the device id and flags from the
 * launching Intent and builds SDK handles; initView then picks one of three layouts from the
 * device status and ownership: an offline owned device, a shared device, or an online owned
 * device. Rows route through onClick to other screens, and their results come back through the
 * launcher callback, onActivityResult request codes and EventBus BuyEvent codes, which rewrite the
 * affected labels. Several view fields are bound only in the online-owner branch, so later refresh
 * code null-checks them or runs only while that layout is visible.
 */
package com.torrelia.care.viewer.setting;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.bean.config.QuariZoBean;
import com.evlevio.smarthome.viewer.bean.config.I4GChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.IoTStatusBean;
import com.evlevio.smarthome.viewer.callback.I4GChargePackageCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.evlevio.smarthome.viewer.constant.IoTStatusType;
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;
import com.evlevio.smarthome.viewer.constant.UpdateModeEnum;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.torrelia.care.view.ExpireDateListview;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.qrcode.QRAddMainActivity;
import com.torrelia.care.viewer.cloud.CloudBuyActivity;
import com.torrelia.care.viewer.cloud.OtherWebPageActivity;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.care.viewer.main.CaptureOneActivity;
import com.torrelia.care.viewer.setting.callaccount.CallAccountChooseBtnActivity;
import com.torrelia.care.viewer.share.ShareDeviceMainActivity;
import com.torrelia.care.viewer.upgrade.CheckVersionActivity;
import com.torrelia.care.viewer.webview.GPRSWebViewActivity;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.face_manage.FaceManagerActivity;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.bean.cloud.CloudServiceNameBean;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.manager.ChargeManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.MotionAlarmConfig;
import com.torrelia.framwork.tools.DensityUtils;
import com.torrelia.framwork.utiles.ColorSpanUtils;
import com.torrelia.framwork.utiles.DateUtils3;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.EncryptedZipWriter;
import com.torrelia.framwork.utiles.SizeFormatter;
import com.torrelia.framwork.utiles.TimeUtils;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.view.CountDownView;
import com.torrelia.carepro.resourcesmodule.TaskExecutor;
import com.torrelia.hubiotmodule.camera_device.help.NoticeHelp;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.AlertSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.CameraAlertSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.cloudStorage.CloudStorageManageActivity;
import com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.DoorbellSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventTypeSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.lowBattery.BatteryManagerSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.lowBattery.LowBatterySettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.messageRemind.MessageRemindActivity;
import com.torrelia.hubiotmodule.camera_device.setting.name.DeviceNamingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.OtherSettingActivity;
import com.torrelia.hubiotmodule.pictureDoorbell.ActivityCheckFirmwareUpdata;
import com.torrelia.hubiotmodule.view.IntelligentServiceView;
import com.torrelia.scene_mode.AKeyProtectionActivity;

import app.callback.ClickListener;
import app.callback.PairActionListener;
import app.callback.SuccessAdapter;
import app.callback.ToggleListener;
import app.constant.ApiUrls;
import app.constant.IntentExtras;
import app.event.EventServiceTypeBean;
import event.BuyEvent;
import org.androidannotations.annotations.EActivity;
import event.BindEventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import app.helper.PageFunctionHelper;
import com.torrelia.framwork.manager.DeviceConfigManager;

/**
 * The class is its own row click listener: initView passes `this` (or `this::onClick`) to
 * setOnClickListener, and onClick dispatches on view id. It also implements OnItemClickListener so
 * taps in the sensor ListView reach onItemClick.
 */
@BindEventBus
@EActivity
public class DeviceSettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Read from the "groupId" extra; passed on to child screens and used as the group to leave in
     * openExitShareDialog and in the delete call.
     */
    private String groupId;
    /**
     * Shown in the header and also fed into the 4G recharge URL. It is updated from the naming
     * result and from event 1020.
     */
    private String deviceName;
    /**
     * Rebuilt at the top of every onClick with the groupId and deviceId extras. Branches that do
     * not declare a local `intent` reuse it, so their target screens receive both extras.
     */
    private Intent intent;
    /**
     * Set when the other-settings screen is opened and cleared in onResume; while true, event 1053
     * does not close this screen.
     */
    private boolean isSendLog;
    /**
     * Set only on the event-1053 path just before finishing; onStart finishes again if it sees it
     * true.
     */
    private boolean isAppBackground;
    private TextView device_id_tv;
    private TextView device_version_tv;
    private AppCompatTextView device_name_tv;
    private TextView daclist_title_tv;
    private View owner_device_layout;
    private View share_device_layout;
    private AppCompatTextView mAlarm_setting_status;
    private TextView notice_setting_status;
    private TextView mCloud_storage_surplus;
    private CountDownView mProgressBar05Cloud;
    private TextView mCloud_package_name;
    private TextView mCloud_due_time;
    private TextView mode_switch_tv;
    private View setting_alarm_setting_layout;
    private AppCompatImageView setting_alarm_setting_arrow;
    private AppCompatImageView setting_alarm_notice_arrow;
    private View setting_notice_setting_layout;
    private AppCompatImageView setting_alarm_notice_iv;
    private AppCompatImageView setting_alarm_setting_iv;
    private AppCompatTextView setting_alarm_notice_tv;
    private AppCompatTextView setting_alarm_setting_tv;
    private TextView infrared_light_tv;
    private TextView bitstream_tv;
    private Button exit_share_btn;
    private Button cloud_service_buy_btn;
    private View face_recognition_rl;
    private View update_device_view;
    private RelativeLayout lamp_switch_rl;
    private RelativeLayout infrared_switch_rl;
    private RelativeLayout alarm_notice_rl;
    private RelativeLayout voice_image_rl;
    private RelativeLayout send_layout;
    private RelativeLayout bitstream_layout;
    private RelativeLayout add_sensor_rl;
    private RelativeLayout restart_the_camera;
    private RelativeLayout wifi_info_rl;
    private RelativeLayout qr_setwifi_rl;
    private RelativeLayout device_owner_rl;
    private RelativeLayout scene_layout;
    private RelativeLayout call_account_layout;
    private Button online_device_btn;
    private Button cloud_service_extend_btn;
    private Button offline_delete_device_btn;
    private Button update_btn;
    private View gprs_device_btn;
    private View cloudServiceLayout;
    private AppCompatImageView device_edit_info;
    private TextView ai_expire_date_tv;
    private ExpireDateListview expireDateListview;
    private Boolean isDualScreenMode = Boolean.FALSE;
    private String mDeviceId;
    /**
     * Snapshot of the device description taken in initView; type, 4G support and SDK version are
     * read from it rather than re-queried in most places.
     */
    private DeviceBean mDeviceInfo;
    /**
     * Read from the "ap_mode" extra. When true, the screen hides delete, share, notice,
     * intelligent-service and cloud rows and refuses cloud purchase.
     */
    private boolean apMode;
    private boolean onStop;
    private DialogManager mDialogInstances;
    private IntelligentServiceView intelligent_service_view;
    /**
     * Created only in the online-owner branch of initView and by event 2077, so it is null for
     * shared and offline layouts; every reader checks for null first.
     */
    private MotionAlarmConfig deviceStrategyManager;
    private PageFunctionModel pageFunctionModel;
    /**
     * Set when the face manager is opened and reset in onStart; while true, event 1053 does not
     * close this screen.
     */
    private boolean isGotoFaceManager = false;
    /**
     * Read from the "from_live_video" extra; event 1053 only closes the screen when it is true,
     * and it picks the source_page tag for cloud purchase.
     */
    private boolean fromLive;
    private View arrow;
    private View gprs_device_remaining_flow_layotu;
    private AppCompatImageView scheduled_recording_arrow;
    private TextView setting_gprs_device_item;
    private TextView device_dsk_tv;
    private TextView card_number;
    private AppCompatTextView menu_scheduled_recording_tv;
    private AppCompatTextView mScheduled_recording_status;
    private CheckBox setting_timing_recording_iv;
    private View setting_timing_recording_layout;
    private View ic_copy_icon;
    private ListView dacListView;
    /**
     * SDK handle for this device, created once in onCreate; initView, the reboot call and log
     * collection use it.
     */
    private IZJViewerDevice viewerDevice;
    private IZJViewerIoT izjViewerIoT;
    /**
     * Backing list of SensorListAdapter and of onItemClick. It is cleared and refilled in place so
     * the adapter keeps pointing at the same list.
     */
    private List<QuariZoBean> dacInfoList = new ArrayList<>();
    /**
     * Looked up by getStatusByIdType; when no entry matches, the status passed to the sensor
     * editor is UNAVAILABLE.
     */
    private List<IoTStatusBean> dacStatusList = new ArrayList<>();
    private SensorListAdapter dacListAdapter;
    private AppCompatTextView mRemaining_flow_tv;
    private AppCompatTextView setting_battery_mode_tv;
    private int recordStreamId;
    private View setting_battery_manage_layout;
    /**
     * Captured in onCreate before initView, which uses it to decide battery and timing-recording
     * rows; setPowerConfig reads its own copy instead.
     */
    private EnergyInfoBean energyInfo;
    private int sdkVersion;
    private String addDeviceType;
    /**
     * An InfraredStateHandler created in onCreate on the main thread. It is registered with
     * DeviceManager in onStart, unregistered in onDestroy, and also used to delay the post-reboot
     * finish.
     */
    private Handler mHandler;
    /**
     * Intent extra key read from the protection-mode result in onActivityResult.
     */
    private static final String INTENT_PROTECTION_MODE = "intent_protection_mode";
    /**
     * Request code for cloud and AI purchase screens; a RESULT_OK answer triggers
     * refreshChargeView.
     */
    private static final int INIT_CAMERA_MODEL = 8010;
    private static final int INIT_PROTECTION_SETTING = 8021;
    private static final int INIT_IR_LED_MODE = 8031;
    private static final int UPDATA_BITSTREAM = 8013;
    /**
     * Request code for the sensor editor; a RESULT_OK answer reloads the sensor list.
     */
    private static final int CONNECT_SENSOR = 8014;
    /**
     * Armed in onResume and cleared when the firmware update row is tapped, so event 1053 does not
     * close the screen during an update.
     */
    private boolean backToFinish;
    /**
     * Launcher registered in initActivityResult. The field name matches the Activity method
     * startActivity(Intent): `startActivity.launch(...)` goes through this launcher and its
     * callback, while `startActivity(intent)` starts a screen with no result handling.
     */
    private ActivityResultLauncher<Intent> startActivity = null;
    private LinearLayout set_scrollview;
    private ImageView alarm_notice_line;
    private ImageView wifi_info_line;
    private ImageView restart_the_camera_line;
    private View lamp_line;
    private SwitchCompat lamp_switch;
    private ImageView bitstream_layout_line;
    private View timing_record_line;
    private SwitchCompat device_switch;


    /**
     * 添加DAC
     */
    private void addDAC() {
        // Picks the next screen from the hub state. A connected hub opens the scanner with
        // qrcode_type 2; otherwise the user is sent to the not-connected screen, both with the
        // device id.
        IZJViewerIoT hub = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId);
        if (hub.getIoTHubInfo().isHubConnect()) {
            Intent intent = new Intent(this, CaptureOneActivity.class);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("qrcode_type", 2);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, DeviceNotConnectAntennaActivity.class);
            intent.putExtra("deviceId", mDeviceId);
            startActivity(intent);
        }
    }

    /**
     * Hands addDAC to BaseActivity.requestPermission as the continuation for the camera
     * permission, along with the rationale string; addDAC runs only if that method calls it back.
     */
    private void applyCameraPermission() {
        requestPermission(Manifest.permission.CAMERA, getString(R.string.permission_camera), () -> addDAC());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.device_setting_layout_activity);
        setTitleContent(R.string.notification_setting_title);
        // Created before initView so it exists before onStart registers it; because it is created
        // here, it is bound to the main thread's Looper.
        mHandler = new InfraredStateHandler(this);
        groupId = getIntent().getStringExtra("groupId");
        addDeviceType = getIntent().getStringExtra("add_device_type");
        // May be null if the caller omitted it; every SDK handle below is built from this id.
        mDeviceId = getIntent().getStringExtra("deviceId");
        // Both boolean extras default to false, so a plain launch shows the normal, non-AP
        // settings page.
        apMode = getIntent().getBooleanExtra("ap_mode", false);
        fromLive = getIntent().getBooleanExtra("from_live_video", false);
        isDualScreenMode = getIntent().getBooleanExtra("dualscreen_mode", false);
        // The SDK handles, page-function model and energy info must be ready before initView,
        // which reads all four.
        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        izjViewerIoT = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId);
        pageFunctionModel = PageFunctionHelper.getPageFunctionModel(this);
        energyInfo = viewerDevice.getEnergyInfo();
        initView();
        // Registration happens in onCreate because AndroidX requires registerForActivityResult to
        // be called before the activity reaches STARTED.
        initActivityResult();
    }

    /**
     * Row view cache for SensorListAdapter; stored as the row's tag so recycled rows skip the
     * findViewById lookups.
     */
    class SensorItemHolder {
        ImageView typeIcon;
        TextView nameText;
        TextView typeText;
    }

    /**
     * Reacts to DeviceManager messages for this device once registered in onStart. Only
     * MSG_IR_LED_AUTO is handled and other codes are ignored.
     */
    private static class InfraredStateHandler extends Handler {
        private DeviceSettingActivity activity;

        public InfraredStateHandler(DeviceSettingActivity activity) {
            this.activity = new WeakReference<>(activity).get();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {

            switch (msg.what) {
                // 改变红外灯状态
                case DeviceManager.MSG_IR_LED_AUTO:

                    // msg.obj must be a Boolean: any other type throws ClassCastException and a
                    // null throws on unboxing. True selects the close-infrared label and false the
                    // smart label.
                    boolean showIrmStatus = (Boolean) msg.obj;
                    // The activity or its label may be absent, in which case the message is
                    // dropped.
                    if (activity != null && activity.infrared_light_tv != null) {
                        if (showIrmStatus) {
                            activity.infrared_light_tv.setText(R.string.close_infrared_ten_label);
                        } else {
                            activity.infrared_light_tv.setText(R.string.speed_playback_smart_label);
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Called on a background executor from onStart. Picture doorbells are checked at once; other
     * types wait in DeviceManager.waitForDeviceOnline and run the check from its execute callback.
     */
    private void checkDeviceVersion() {
        if (DeviceTypeEnum.PICTURE_DOORBELL == mDeviceInfo.getDeviceType()) {
            checkDeviceFirmware();
        } else {
            DeviceManager.getInstance().waitForDeviceOnline(mDeviceId, new SuccessAdapter() {
                @Override
                public void execute() {
                    checkDeviceFirmware();
                }
            });
        }
    }

    private void checkDeviceFirmware() {
        // Runs on the UI thread because the caller is a worker thread. Hiding the button and arrow
        // and dropping the row's click listener resets the update prompt before each check.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                update_btn.setVisibility(View.GONE);
                arrow.setVisibility(View.GONE);
                update_device_view.setOnClickListener(null);
            }
        });
        // DeviceVersionCallback shows the update controls again only when the SDK reports an
        // update is needed.
        DeviceManager.getInstance().checkFirmwareUpdate(mDeviceId, new DeviceVersionCallback(this, mDeviceId));
    }

    /**
     * Fills the cloud-storage card from whichever views the mCloud_* fields currently point to,
     * owner or shared layout. The loop writes the same views for every IN_EFFECT package, so when
     * several qualify the last one's expiry is what stays on screen.
     */
    private void setChargePackageUI() {
        // Valid packages provide the expiry and active dates, while the first effective basic
        // package provides the display name.
        List<ChargePackageBean> chargePackageList = ChargeManager.getInstance().getValidPackages(mDeviceId);
        List<ChargePackageBean> basicChargePackageList = ChargeManager.getInstance().getEffectiveBasicPackages(mDeviceId);
        for (ChargePackageBean bean : chargePackageList) {
            if (bean.getStatus() == ChargeStatusEnum.IN_EFFECT) {
                String expTime = com.torrelia.framwork.utiles.TimeUtils.formatExpireTime(bean.getExpireTime(),
                        "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                String activeTime =
                        TimeUtils.formatActiveTime(bean.getActiveTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                // With no effective basic package the card is left as the layout drew it, even if
                // an in-effect package exists.
                if (basicChargePackageList.size() > 0) {
                    ChargePackageBean bean1 = basicChargePackageList.get(0);
                    // Looks up the localised service name by current language and the basic
                    // package's poId; it falls back to the expiry label keyed by packageId when no
                    // row matches or the name is empty.
                    List<CloudServiceNameBean> cloudServiceNames =
                            LitePal.where(
                                            "language = ? and poid = ?",
                                            String.valueOf(ZJUtil.getCurLanguage()),
                                            String.valueOf(bean1.getPoId()))
                                    .find(CloudServiceNameBean.class);
                    String packageSubName;
                    if (cloudServiceNames.size() > 0
                            && !TextUtils.isEmpty(cloudServiceNames.get(0).getCloudServiceName())) {
                        packageSubName = cloudServiceNames.get(0).getCloudServiceName();
                    } else {
                        packageSubName = ChargeManager.getInstance()
                                .getExpireDateLabel(bean1.getPackageId());
                    }
                    mCloud_package_name.setText(packageSubName);
                    mCloud_due_time.setText(String.format(getString(R.string.setting_cloud_expire), expTime));

                    final DateUtils3.Companion companion = DateUtils3.Companion;
                    // Whole days from today to expiry. Example: a package active for 365 days with
                    // 100 remaining gives daysLeft 100 and totalDays 365.
                    int daysLeft =
                            companion.daysBetween(
                                    companion.formatDate(System.currentTimeMillis()), bean.getExpireTime());
                    String unit = String.format(getString(R.string.unit_day), String.valueOf(daysLeft));
                    int totalDays = companion.daysBetween(activeTime, bean.getExpireTime());
                    // Restyles the part of the label after the digit count. For "100 days" the
                    // span runs from index 3 (length of "100") to 8, in the given colour and 10 dp
                    // size.
                    mCloud_storage_surplus.setText(ColorSpanUtils.createSpan(unit,
                            String.valueOf(daysLeft).length(), unit.length(),
                            ContextCompat.getColor(this, R.color.color_3f3f3f), DensityUtils.dip2px(this, 10f),
                            false));
                    // The bar shows elapsed days: with 365 total and 100 left, max 365 and
                    // progress 265.
                    mProgressBar05Cloud.setProgressMax(totalDays);
                    mProgressBar05Cloud.setProgress(totalDays - daysLeft);
                }
            }
        }
    }

    private void sendLogToCloud(String logPath) {
    }


    /**
     * Receives results of screens opened through startActivity.launch. Data-less results are
     * ignored, and the child's own result code picks the label to update, independent of
     * RESULT_OK.
     */
    public void initActivityResult() {
        startActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                if (data != null) {
                    // Result code 1030 comes back from the alarm settings screen; the extra
                    // defaults to false, so a missing value shows "off".
                    if (result.getResultCode() == 1030) {
                        boolean alarmStatus = data.getBooleanExtra("intent_alarm_statu", false);
                        mAlarm_setting_status.setText(alarmStatus ? R.string.setting_switch_status_on : R.string.setting_switch_status_off);

                    }

                    // Result code 10103 comes from the event-type screen; eventID defaults to -1
                    // when absent and is passed to the intelligent-service view unchanged.
                    if (result.getResultCode() == 10103) {
                        if (intelligent_service_view != null) {
                            int iotId = data.getIntExtra("eventID", -1);
                            boolean iotOpenFlag = data.getBooleanExtra("iot_open_flag", false);
                            intelligent_service_view.updateEventState(iotId, iotOpenFlag);
                        }
                    } else if (result.getResultCode() == TimeRecordSettingActivity.TIMING_RECORDING) {
                        boolean flag = data.getBooleanExtra("intent_timing_recording", false);
                        if (flag) {
                            mScheduled_recording_status.setText(R.string.setting_switch_status_on);
                        } else {
                            mScheduled_recording_status.setText(R.string.setting_switch_status_off);
                        }
                    } else if (result.getResultCode() == DeviceNamingActivity.Companion.getNamingResultCode()) {
                        DeviceSettingActivity.this.deviceName = data.getStringExtra("device_name");
                        device_name_tv.setText(deviceName);
                    }

                }
            }
        });
    }

    /**
     * Applies battery-mode styling to the alarm, notice and timing-recording rows; it does nothing
     * when the device lacks the mode ability. It touches views bound only in the online-owner
     * branch of initView, which is why onStart calls it only when that layout is visible.
     */
    private void setPowerConfig() {

        // Reads energy info through a new device instance rather than the energyInfo field
        // captured in onCreate.
        EnergyInfoBean energyInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getEnergyInfo();
        int model = energyInfo.getCurModelId();
        if (energyInfo.isSupportModeAbility()) {
            energyInfo.getCurrentMode(model);
            // Long-standby mode keeps timing recording available and shows its stored on/off
            // state.
            if (model == EnergyModeEnum.LONG_TELEGRAM_MODE.intValue()) {
                setting_alarm_setting_layout.setEnabled(true);
                //超长待机模式
                setting_battery_mode_tv.setText(R.string.battery_mode_surveillance_title);
                setting_timing_recording_iv.setChecked(true);
                setting_timing_recording_layout.setEnabled(true);
                menu_scheduled_recording_tv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                scheduled_recording_arrow.setVisibility(View.VISIBLE);
                if (deviceStrategyManager != null) {
                    // When deviceStrategyManager is null (not online-owner), the alarm label keeps
                    // its previous text.
                    mAlarm_setting_status.setText(deviceStrategyManager.getAlarmPolicyOpen() ?
                            R.string.setting_switch_status_on : R.string.setting_switch_status_off);
                }
                menu_scheduled_recording_tv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                boolean open = DeviceManager.getInstance().isTimingRecordOpen(mDeviceId);
                if (open) {
                    mScheduled_recording_status.setText(R.string.setting_switch_status_on);
                } else {
                    mScheduled_recording_status.setText(R.string.setting_switch_status_off);
                }
                notSuperLowEnergyMode();
            } else {
                setting_timing_recording_iv.setChecked(false);
                setting_timing_recording_layout.setEnabled(false);
                setting_battery_mode_tv.setText(R.string.battery_mode_optimal_title);
                menu_scheduled_recording_tv.setTextColor(ContextCompat.getColor(this, R.color.color_54333333));
                mScheduled_recording_status.setText(R.string.setting_switch_status_off);

                // Ultra-low-power additionally disables and greys both the alarm and notice rows
                // and forces their labels to "off"; every other mode restores them through
                // notSuperLowEnergyMode.
                if (model == EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue()) {
                    //超低功耗
                    setting_battery_mode_tv.setText(R.string.battery_mode_ultra_title);
                    setting_alarm_setting_iv.setImageResource(R.mipmap.setting_alarm_settign_icon_nomal);
                    setting_alarm_setting_tv.setTextColor(ContextCompat.getColor(this, R.color.color_54333333));
                    setting_alarm_setting_layout.setEnabled(false);
                    setting_alarm_notice_iv.setImageResource(R.mipmap.setting_notice_nomal);
                    setting_alarm_notice_tv.setTextColor(ContextCompat.getColor(this, R.color.color_54333333));
                    setting_notice_setting_layout.setEnabled(false);
                    mAlarm_setting_status.setText(R.string.setting_switch_status_off);
                    notice_setting_status.setText(R.string.setting_switch_status_off);
                } else if (deviceStrategyManager != null) {
                    mAlarm_setting_status.setText(deviceStrategyManager.getAlarmPolicyOpen() ?
                            R.string.setting_switch_status_on : R.string.setting_switch_status_off);
                    notSuperLowEnergyMode();
                } else {
                    notSuperLowEnergyMode();
                }
            }
        }
    }


    /**
     * Undoes the ultra-low-power styling: re-enables the alarm and notice rows and restores their
     * normal icons, text colour and arrows.
     */
    private void notSuperLowEnergyMode() {
        setting_alarm_setting_layout.setEnabled(true);
        setting_alarm_setting_iv.setImageResource(R.mipmap.setting_alarm_settign_icon);
        setting_alarm_setting_tv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        setting_alarm_setting_arrow.setVisibility(View.VISIBLE);
        setting_alarm_notice_iv.setImageResource(R.mipmap.setting_notice_select);
        setting_alarm_notice_tv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        setting_alarm_notice_arrow.setVisibility(View.VISIBLE);
        setting_notice_setting_layout.setEnabled(true);
    }

    /**
     * Device status is read once here. Offline or SIM-limited owned devices get the offline
     * layout, shared devices get the shared layout whatever their status, and online owned devices
     * get the full owner layout.
     */
    private void initView() {
        int status = DeviceManager.getInstance().getDeviceStatus(mDeviceId);
        owner_device_layout = findViewById(R.id.owner_device_layout);
        share_device_layout = findViewById(R.id.share_device_layout);
        AppCompatImageView device_type_iv = findViewById(R.id.setting_camera_type_iv);
        // Must be set before the branches below, which read type, 4G support and SDK version from
        // it.
        mDeviceInfo = viewerDevice.getDeviceInfo();
        device_edit_info = findViewById(R.id.device_edit_info);
        device_edit_info.setOnClickListener(this);
        ic_copy_icon = findViewById(R.id.ic_copy_icon);
        // The method reference and `this` both end up in onClick; the copy icon copies just the
        // device id.
        ic_copy_icon.setOnClickListener(this::onClick);
        update_btn = findViewById(R.id.update_btn);
        update_device_view = findViewById(R.id.update_device_view);
        arrow = findViewById(R.id.checked_update_arrow);
        update_btn.setOnClickListener(this);
        // Only the three known types change the icon; other types keep the layout's default.
        if (mDeviceInfo.getDeviceType() == DeviceTypeEnum.PICTURE_DOORBELL) {
            device_type_iv.setImageResource(R.mipmap.picture_doorbell_type);
        } else if (mDeviceInfo.getDeviceType() == DeviceTypeEnum.DOORBELL_SINGLE || mDeviceInfo.getDeviceType() == DeviceTypeEnum.DOORBELL_SPLIT) {
            device_type_iv.setImageResource(R.mipmap.setting_doorbell_device_type);
        } else if (mDeviceInfo.getDeviceType() == DeviceTypeEnum.CAMERA) {
            device_type_iv.setImageResource(R.mipmap.setting_camera_type_icon);
        }
        AppCompatTextView device_id_tv = findViewById(R.id.device_id_tv);
        device_id_tv.setText(String.format(
                getString(R.string.setting_device_id_label), mDeviceId));
        AppCompatTextView firmware_version_tv = findViewById(R.id.firmware_version_tv);
        device_version_tv = firmware_version_tv;
        String deviceVersion = mDeviceInfo.getDeviceVersion();
        firmware_version_tv.setText(String.format(
                getString(R.string.setting_device_version_label),
                TextUtils.isEmpty(deviceVersion) ? "" : deviceVersion));
        AppCompatTextView sdk_version_tv = findViewById(R.id.sdk_version_tv);
        sdkVersion = mDeviceInfo.getSdkVersion();
        // The SDK version is shown in hex, and 0 shows as empty: 258 becomes "102".
        String hexString = sdkVersion == 0 ? "" : Integer.toHexString(mDeviceInfo.getSdkVersion());
        sdk_version_tv.setText(String.format(
                getString(R.string.setting_device_sdk_version),
                hexString));
        device_name_tv = findViewById(R.id.setting_device_name);
        deviceName = viewerDevice.getDeviceInfo().getDeviceName();
        device_name_tv.setText(TextUtils.isEmpty(deviceName) ? getString(R.string.default_new_device_name) : deviceName);
        // Long-pressing the update row copies the id, firmware and SDK lines, built with the same
        // values as the labels above.
        update_device_view.setOnLongClickListener(t -> {

            copyClipboard(String.format(
                    getString(R.string.setting_device_id_label), mDeviceId)
                    + "\n" + String.format(
                    getString(R.string.setting_device_version_label),
                    TextUtils.isEmpty(deviceVersion) ? "" : deviceVersion
            ) + "\n" + String.format(
                    getString(R.string.setting_device_sdk_version),
                    hexString
            ));
            ToastUtils.show("已复制到剪贴板");
            return true;
        });
        boolean is_share = DeviceManager.getInstance().isSharedDevice(mDeviceId);
        // SIM-limited devices are treated like offline ones, but only owners get the offline
        // layout; shared devices fall through to the shared layout.
        if (status == DeviceStatusEnum.OFFLINE.intValue() || status == DeviceStatusEnum.SIM_LIMIT.intValue()) {
            if (!is_share) {
                View device_offline_layout = findViewById(R.id.device_offline_layout);
                View setting_network_layout = device_offline_layout
                        .findViewById(R.id.setting_network_layout);
                setting_network_layout.setOnClickListener(this);
                device_offline_layout
                        .findViewById(R.id.offline_delete_device_btn)
                        .setOnClickListener(this);
                device_offline_layout.setVisibility(View.VISIBLE);
                owner_device_layout.setVisibility(View.GONE);
                device_edit_info.setVisibility(View.GONE);
                // 4G devices replace the network-setup row with the data-plan row, whose first
                // text depends on the status.
                if (mDeviceInfo.isSupport4G()) {
                    setting_network_layout.setVisibility(View.GONE);
                    View setting_4g_layout = device_offline_layout
                            .findViewById(R.id.setting_4g_layout);
                    setting_4g_layout.setVisibility(View.VISIBLE);
                    mRemaining_flow_tv = (AppCompatTextView) device_offline_layout.findViewById(R.id.remaining_flow_tv);
                    if (status == DeviceStatusEnum.SIM_LIMIT.intValue()) {
                        mRemaining_flow_tv.setText(getString(R.string.non_authorized_sim));
                    } else {
                        // Placeholder until the plan arrives: the ":%s" part of the resource is
                        // replaced with "0". If the resource lacks that exact text it is shown
                        // unchanged.
                        mRemaining_flow_tv.setText(getResources()
                                .getString(R.string.remaining_flow)
                                .replace(":%s", "0"));
                    }
                    // Asynchronous; when the result arrives it overwrites the text set just above.
                    get4GDevicePackageInfo();
                    setting_4g_layout.setVisibility(View.VISIBLE);
                    setting_4g_layout.setOnClickListener(this);
                }
            } else {
                sharedDeviceRefrenshUI(owner_device_layout, share_device_layout, mDeviceInfo);
            }
        } else if (is_share) {
            sharedDeviceRefrenshUI(owner_device_layout, share_device_layout, mDeviceInfo);
        } else {
            owner_device_layout.setVisibility(View.VISIBLE);
            share_device_layout.setVisibility(View.GONE);
            // Alarm policy helper exists only on this branch, so the alarm label and battery
            // styling get live values only here.
            deviceStrategyManager = new MotionAlarmConfig(mDeviceId);
            mAlarm_setting_status = (AppCompatTextView) findViewById(R.id.alarm_setting_status);
            mAlarm_setting_status.setText(deviceStrategyManager.getAlarmPolicyOpen() ?
                    R.string.setting_switch_status_on : R.string.setting_switch_status_off);

            call_account_layout = (RelativeLayout) findViewById(R.id.call_account_layout);
            // Hidden, but its click listener is still set, so showing it later is enough to make
            // it work.
            call_account_layout.setVisibility(View.GONE);
            call_account_layout.setOnClickListener(this);

            aiServiceUIChange();

            View voice_assistant_layout = findViewById(R.id.voice_assistant_layout);
            // The voice assistant row needs both the Play-build flag and WebRTC support on the
            // device.
            if (BaseApplication.isGooglePlayVersion() && DeviceAbilityTools.INSTANCE.isSupportWebrtc(mDeviceId)) {
                voice_assistant_layout.setVisibility(View.VISIBLE);
                voice_assistant_layout.setOnClickListener(this);
            } else {
                voice_assistant_layout.setVisibility(View.GONE);
            }

            View setting_4g_layout = findViewById(R.id.setting_4g_layout);
            if (mDeviceInfo.isSupport4G()) {
                mRemaining_flow_tv = (AppCompatTextView) findViewById(R.id.remaining_flow_tv);
                mRemaining_flow_tv.setText(getResources()
                        .getString(R.string.remaining_flow)
                        .replace(":%s", "0"));
                get4GDevicePackageInfo();
                setting_4g_layout.setVisibility(View.VISIBLE);
                setting_4g_layout.setOnClickListener(this);
            } else {
                setting_4g_layout.setVisibility(View.GONE);
            }


            View setting_device_share_layout = findViewById(R.id.setting_device_share_layout);
            setting_device_share_layout.setOnClickListener(this);


            setting_battery_manage_layout = findViewById(R.id.setting_battery_manage_layout);
            setting_battery_manage_layout.setOnClickListener(this);
            setting_battery_mode_tv = (AppCompatTextView) findViewById(R.id.setting_battery_mode_tv);
            // The battery-mode row is shown only for devices with the energy-mode ability.
            if (energyInfo.isSupportModeAbility()) {
                setting_battery_manage_layout.setVisibility(View.VISIBLE);
            } else {
                setting_battery_manage_layout.setVisibility(View.GONE);
            }
            View setting_device_setting = findViewById(R.id.setting_device_setting);
            AppCompatTextView device_setting_content = findViewById(R.id.device_setting_content);
            setting_device_setting.setOnClickListener(this);
            if (mDeviceInfo.getDeviceType() == DeviceTypeEnum.PICTURE_DOORBELL) {
                device_setting_content.setVisibility(View.GONE);
            }
            // Split and single doorbells get the battery row with a "%" appended to the power
            // level, e.g. 80 becomes "80%".
            if (mDeviceInfo.getDeviceType() == DeviceTypeEnum.DOORBELL_SINGLE || mDeviceInfo.getDeviceType() == DeviceTypeEnum.DOORBELL_SPLIT) {
                View battery_management_layout = findViewById(R.id.battery_management_layout);
                battery_management_layout.setVisibility(View.VISIBLE);
                AppCompatTextView remaining_electricity_tv = findViewById(R.id.remaining_electricity_tv);
                String remainingElectricity = String.format(getString(R.string.remaining_electricity), mDeviceInfo.getPowerLevel() + "%");
                remaining_electricity_tv.setText(remainingElectricity);
                battery_management_layout.setOnClickListener(this);
                device_setting_content.setText(R.string.device_settings_video);
            }


            // These alarm views must be bound before notShareCloudStorageUI, which sets this
            // layout's visibility from the alarm-setting ability.
            setting_alarm_setting_layout = findViewById(R.id.setting_alarm_setting_layout);
            setting_alarm_setting_tv = (AppCompatTextView) findViewById(R.id.setting_alarm_setting_tv);
            setting_alarm_setting_iv = (AppCompatImageView) findViewById(R.id.setting_alarm_setting_iv);
            setting_alarm_setting_arrow = (AppCompatImageView) findViewById(R.id.setting_alarm_setting_arrow);
            setting_alarm_setting_layout.setOnClickListener(this);
            notShareCloudStorageUI();
            View add_quarizo_device_layout = findViewById(R.id.add_quarizo_device_layout);
            add_quarizo_device_layout.setOnClickListener(this);
            // The scene row shows when the hub is supported or already connected, and the
            // add-sensor row copies that visibility.
            if (izjViewerIoT.getIoTHubInfo().isSupportHub() || izjViewerIoT.getIoTHubInfo().isHubConnect()) {
                add_quarizo_device_layout.setVisibility(View.VISIBLE);
            } else {
                add_quarizo_device_layout.setVisibility(View.GONE);
            }
            add_sensor_rl = findViewById(R.id.add_sensor_rl);
            add_sensor_rl.setOnClickListener(this);
            add_sensor_rl.setVisibility(add_quarizo_device_layout.getVisibility());
            daclist_title_tv = findViewById(R.id.daclist_title_tv);
            dacListView = findViewById(R.id.dac_listview);
            dacListAdapter = new SensorListAdapter();
            dacListView.setAdapter(dacListAdapter);
            dacListView.setOnItemClickListener(this);
            // Fills the sensor list now; events 1008/1011 and the sensor editor's result refresh
            // it later.
            refreshDacListView();
            View setting_other_layout = findViewById(R.id.setting_other_layout);
            setting_other_layout.setOnClickListener(this);

            View delete_device_btn = findViewById(R.id.delete_device_btn);
            delete_device_btn.setOnClickListener(this);
            // AP mode hides delete, share and notice rows; setting_notice_setting_layout was bound
            // in notShareCloudStorageUI, so that call has to come first.
            if (apMode) {
                delete_device_btn.setVisibility(View.GONE);
                setting_device_share_layout.setVisibility(View.GONE);
                setting_notice_setting_layout.setVisibility(View.GONE);
            }
            // Runs last because it needs the alarm, notice and recording views bound above.
            setPowerConfig();
        }

    }

    private void refreshDeviceSwitch() {
        device_switch.setChecked(viewerDevice.getCamInfo().isCameraOpenFlag());
    }

    /**
     * Lays out the intelligent-service and AI face cards. The service view is hidden for AP mode,
     * old devices or when the page model disables it; both AI groups are hidden when subAI is off.
     */
    private void aiServiceUIChange() {
        Group not_ai_cloud_group = findViewById(R.id.not_ai_cloud_group);
        Group ai_cloud_service_group = findViewById(R.id.ai_cloud_service_group);
        intelligent_service_view = findViewById(R.id.intelligent_service_view);
        boolean oldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        if (apMode || oldDevice || !pageFunctionModel.getMe().isIntelligentService()) {
            intelligent_service_view.setVisibility(View.GONE);
        }
        if (!pageFunctionModel.getMe().getSubAI()) {
            not_ai_cloud_group.setVisibility(View.GONE);
            ai_cloud_service_group.setVisibility(View.GONE);
        } else {
            View ai_cloud_service = findViewById(R.id.ai_cloud_service);
            View cloud_service = findViewById(R.id.cloud_service);
            ai_cloud_service.setOnClickListener(this);
            cloud_service.setOnClickListener(this);
            // AI face support is always false in AP mode, so the face card stays in its layout
            // default there.
            boolean isSupportAIFace = !apMode && ZJViewerSdk.getInstance().newAIInstance(mDeviceId).getAIInfo().isSupportAIFace();
            View ai_cloud_layout = findViewById(R.id.ai_cloud_layout);
            // Event rows open the event-type screen through the launcher, so its 10103 result
            // updates that row's state.
            intelligent_service_view.setClickItemListener(new ClickListener<EventServiceTypeBean>() {

                @Override
                public void onClick(EventServiceTypeBean data) {
                    Intent intent = new Intent();
                    intent.putExtra("deviceId", mDeviceId);
                    intent.putExtra("eventID", data.getEventId());
                    intent.setClass(DeviceSettingActivity.this, EventTypeSettingActivity.class);
                    startActivity.launch(intent);
                }
            });

            if (isSupportAIFace) {
                boolean haveFacePackage = ChargeManager.getInstance().hasFacePackageActive(mDeviceId);
                Button cloud_service_buy_btn = (Button) findViewById(R.id.cloud_service_buy_btn);
                View face_manage_layout = findViewById(R.id.face_manage_layout);
                // The face-manager row is hidden here even though its click listener is set below.
                face_manage_layout.setVisibility(View.GONE);
                CountDownView ai_progressBar = findViewById(R.id.ai_progressBar05_id);
                TextView ai_cloudStorage_surplus = findViewById(R.id.ai_cloud_storage_surplus);
                TextView ai_cloud_package_name = findViewById(R.id.ai_cloud_package_name);
                TextView due_time = findViewById(R.id.due_time);
                cloud_service_buy_btn.setOnClickListener(this);
                face_manage_layout.setOnClickListener(this);
                // With an active face package the card shows name, remaining days and expiry.
                // Without one only the subscribe group shows.
                if (haveFacePackage) {
                    ai_cloud_service_group.setVisibility(View.VISIBLE);
                    not_ai_cloud_group.setVisibility(View.GONE);
                    ChargePackageBean chargePackageBean =
                            ChargeManager.getInstance().getFaceChargePackage(mDeviceId);
                    List<CloudServiceNameBean> cloudServiceNames =
                            LitePal.where(
                                            "language = ? and poid = ?",
                                            String.valueOf(ZJUtil.getCurLanguage()),
                                            String.valueOf(chargePackageBean.getPoId()))
                                    .find(CloudServiceNameBean.class);
                    // When no localised name is stored, the package-name text keeps its layout
                    // value.
                    if (cloudServiceNames.size() > 0) {
                        ai_cloud_package_name.setText(cloudServiceNames.get(0).getCloudServiceName());
                    }
                    String expTime =
                            TimeUtils.formatExpireTime(
                                    chargePackageBean.getExpireTime(),
                                    "yyyy-MM-dd HH:mm:ss",
                                    "yyyy-MM-dd");

                    String activeTime =
                            TimeUtils.formatActiveTime(
                                    chargePackageBean.getActiveTime(),
                                    "yyyy-MM-dd HH:mm:ss",
                                    "yyyy-MM-dd");
                    final DateUtils3.Companion companion = DateUtils3.Companion;
                    // Same arithmetic as the cloud card: e.g. 30 total days with 12 left draws
                    // progress 18 of 30 and styles the text after "12".
                    int daysLeft =
                            companion.daysBetween(
                                    companion.formatDate(System.currentTimeMillis()),
                                    chargePackageBean.getExpireTime());
                    String unit = String.format(getString(R.string.unit_day), String.valueOf(daysLeft));

                    int totalDays = companion.daysBetween(activeTime, chargePackageBean.getExpireTime());
                    ai_cloudStorage_surplus.setText(ColorSpanUtils.createSpan(unit,
                            String.valueOf(daysLeft).length(), unit.length(),
                            ContextCompat.getColor(this, R.color.color_3f3f3f), DensityUtils.dip2px(this, 10f),
                            false));
                    ai_progressBar.setProgressMax(totalDays);
                    ai_progressBar.setProgress(totalDays - daysLeft);
                    due_time.setText(String.format(getString(R.string.cloud_setting_time), expTime));
                } else {
                    ai_cloud_service_group.setVisibility(View.GONE);
                    not_ai_cloud_group.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Binds and fills the owner layout's notice, alarm, SD-card, timing-recording and cloud rows.
     * It also points the mCloud_* fields at the owner views, so setChargePackageUI writes there
     * until sharedDeviceRefrenshUI rebinds them. It is called from initView and again from
     * refreshChargeView.
     */
    private void notShareCloudStorageUI() {
        setting_notice_setting_layout = findViewById(R.id.setting_notice_setting_layout);
        notice_setting_status = (TextView) findViewById(R.id.notice_setting_status);
        NoticeHelp noticeHelp = NoticeHelp.INSTANCE.loadNoticeConfig(mDeviceId);
        notice_setting_status.setText(noticeHelp.isPushEnabled() ? getString(R.string.setting_switch_status_on) : getString(R.string.setting_switch_status_off));
        setting_notice_setting_layout.setOnClickListener(this);
        setting_alarm_notice_iv = (AppCompatImageView) findViewById(R.id.setting_notice_setting_iv);
        setting_alarm_notice_tv = (AppCompatTextView) findViewById(R.id.setting_notice_setting_tv);
        setting_alarm_notice_arrow = (AppCompatImageView) findViewById(R.id.setting_notice_setting_arrow);
        boolean dome = DeviceManager.getInstance().isSupportMessageNotice(mDeviceId);
        boolean alarm = DeviceManager.getInstance().isSupportAlarmSetting(mDeviceId);
        // Row visibility follows the device's abilities: no alarm-setting support hides the alarm
        // row, and no message-notice support hides the notice row.
        setting_alarm_setting_layout.setVisibility(alarm ? View.VISIBLE : View.GONE);
        setting_notice_setting_layout.setVisibility(dome ? View.VISIBLE : View.GONE);

        View setting_cloud_service_layout = findViewById(R.id.setting_cloud_service_layout);//云存储主布局
        View not_cloud_service_group = findViewById(R.id.not_cloud_service_group);
        View cloud_service_group = findViewById(R.id.cloud_service_group);
        View setting_card_video = findViewById(R.id.setting_card_video);
        setting_card_video.setOnClickListener(this);
        //如果不支持SD卡
        if (!ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isSupportTFCard()) {

            setting_card_video.setVisibility(View.GONE);
        }
        setting_timing_recording_layout = findViewById(R.id.setting_timing_recording_layout);
        setting_timing_recording_iv = (CheckBox) findViewById(R.id.setting_timing_recording_iv);
        menu_scheduled_recording_tv = (AppCompatTextView) findViewById(R.id.menu_scheduled_recording_tv);
        scheduled_recording_arrow = (AppCompatImageView) findViewById(R.id.scheduled_recording_arrow);
        mScheduled_recording_status = (AppCompatTextView) findViewById(R.id.scheduled_recording_status);
        boolean open = DeviceManager.getInstance().isTimingRecordOpen(mDeviceId);
        if (open) {
            mScheduled_recording_status.setText(R.string.setting_switch_status_on);
        } else {
            mScheduled_recording_status.setText(R.string.setting_switch_status_off);
        }
        setting_timing_recording_layout.setOnClickListener(this);
        // Picture doorbells never show timing recording. With mode ability but not in
        // long-standby, the row shows "off" in grey; a low-power device without mode ability hides
        // it.
        if (mDeviceInfo.getDeviceType() == DeviceTypeEnum.PICTURE_DOORBELL) {
            setting_timing_recording_layout.setVisibility(View.GONE);
        } else {
            if (energyInfo.isSupportModeAbility() && energyInfo.getCurModelId() != EnergyModeEnum.LONG_TELEGRAM_MODE.intValue()) {
                setting_timing_recording_iv.setChecked(false);
                menu_scheduled_recording_tv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                mScheduled_recording_status.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                mScheduled_recording_status.setText(R.string.setting_switch_status_off);
            } else if (!energyInfo.isSupportModeAbility() && DeviceManager.getInstance().isLowPowerDevice(mDeviceId)) {
                setting_timing_recording_layout.setVisibility(View.GONE);
            }
        }


        View tarial_kind_group_rl = findViewById(R.id.goto_open_cloud);
        tarial_kind_group_rl.setOnClickListener(this);
        mCloud_storage_surplus = (TextView) findViewById(R.id.cloud_storage_surplus);
        mProgressBar05Cloud = (CountDownView) findViewById(R.id.progressBar05_cloud);
        mCloud_package_name = (TextView) findViewById(R.id.cloud_package_name);
        mCloud_due_time = (TextView) findViewById(R.id.cloud_due_time);
        // Cloud card decision order: feature off or AP mode hides both groups; otherwise 4G or
        // missing cloud support hides them, and cloud support shows the outer layout.
        if (!pageFunctionModel.getMe().isCloudStorage()) {
            cloud_service_group.setVisibility(View.GONE);
            not_cloud_service_group.setVisibility(View.GONE);
        } else if (apMode) {
            cloud_service_group.setVisibility(View.GONE);
            not_cloud_service_group.setVisibility(View.GONE);
        } else {
            IZJViewerIoT hub = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId);
            boolean isSupportCloud = hub.getInnerIoTInfo().isSupportCloud();
            if (mDeviceInfo.isSupport4G()) {
                cloud_service_group.setVisibility(View.GONE);
                not_cloud_service_group.setVisibility(View.GONE);
            } else if (isSupportCloud) {
                setting_cloud_service_layout.setVisibility(View.VISIBLE);
            } else {
                cloud_service_group.setVisibility(View.GONE);
                not_cloud_service_group.setVisibility(View.GONE);
            }

            findViewById(R.id.cloud_service).setOnClickListener(this);
            // This check runs after the one above, so an active basic package shows the cloud
            // group even for 4G or unsupported devices. Without one, the subscribe group appears
            // only for cloud-capable non-4G devices.
            if (ChargeManager.getInstance().hasBasicPackageActive(mDeviceId)) {
                cloud_service_group.setVisibility(View.VISIBLE);
                not_cloud_service_group.setVisibility(View.GONE);
                setChargePackageUI();

            } else {
                cloud_service_group.setVisibility(View.GONE);
                if (isSupportCloud && !mDeviceInfo.isSupport4G()) {
                    not_cloud_service_group.setVisibility(View.VISIBLE);

                }
            }
        }
    }

    /**
     * Shared-device version of the cloud card. It works inside the share layout, rebinds the
     * mCloud_* fields to its views and hides the owner layout and edit icon. Unlike the owner
     * path, the device being offline hides the cloud card entirely.
     */
    private void sharedDeviceRefrenshUI(View self_share_layout, View share_layout, DeviceBean infoBean) {
        device_edit_info.setVisibility(View.GONE);
        self_share_layout.setVisibility(View.GONE);
        share_layout.setVisibility(View.VISIBLE);
        findViewById(R.id.delete_share_device_btn).setOnClickListener(this);
        View share_device_cloud_service_layout = share_layout
                .findViewById(R.id.share_device_cloud_service_layout);
        View not_cloud_service_group = share_device_cloud_service_layout.findViewById(R.id.not_cloud_service_group);

        share_device_cloud_service_layout.findViewById(R.id.goto_open_cloud).setOnClickListener(this);
        mCloud_storage_surplus = (TextView) share_device_cloud_service_layout.findViewById(R.id.share_cloud_storage_surplus);
        mProgressBar05Cloud = (CountDownView) share_device_cloud_service_layout.findViewById(R.id.progressBar05_cloud_share_device);
        mCloud_package_name = (TextView) share_device_cloud_service_layout.findViewById(R.id.share_cloud_package_name);
        mCloud_due_time = (TextView) share_device_cloud_service_layout.findViewById(R.id.share_cloud_due_time);
        View cloud_service_group = share_device_cloud_service_layout.findViewById(R.id.cloud_service_group);
        if (!pageFunctionModel.getMe().isCloudStorage()) {
            cloud_service_group.setVisibility(View.GONE);
            not_cloud_service_group.setVisibility(View.GONE);
        } else {
            IZJViewerIoT hub = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId);
            boolean isSupportCloud = hub.getInnerIoTInfo().isSupportCloud();
            // 4G shared devices hide the cloud card and show the data-plan row. Its text is
            // formatted with an empty string until get4GDevicePackageInfo answers.
            if (infoBean.isSupport4G()) {
                share_device_cloud_service_layout.setVisibility(View.GONE);
                not_cloud_service_group.setVisibility(View.GONE);
                View setting_4g_layout = share_layout.findViewById(R.id.setting_4g_layout);
                mRemaining_flow_tv = (AppCompatTextView) share_layout.findViewById(R.id.remaining_flow_tv);
                setting_4g_layout.setVisibility(View.VISIBLE);
                mRemaining_flow_tv.setText(String.format(getResources()
                        .getString(R.string.remaining_flow), ""));
                get4GDevicePackageInfo();
                setting_4g_layout.setOnClickListener(this);
            } else if (isSupportCloud) {
                share_device_cloud_service_layout.setVisibility(View.VISIBLE);
            } else {
                share_device_cloud_service_layout.setVisibility(View.GONE);
            }

            // Only OFFLINE counts here; a SIM-limited device is treated as online for the cloud
            // card.
            boolean isOffline = DeviceManager.getInstance().getDeviceStatus(mDeviceId) == DeviceStatusEnum.OFFLINE.intValue();
            if (ChargeManager.getInstance().hasBasicPackageActive(mDeviceId) && !isOffline) {
                cloud_service_group.setVisibility(View.VISIBLE);
                not_cloud_service_group.setVisibility(View.GONE);
                setChargePackageUI();
                share_device_cloud_service_layout.findViewById(R.id.cloud_service).setOnClickListener(this);
            } else {
                cloud_service_group.setVisibility(View.GONE);
                if (!isOffline) {
                    if (isSupportCloud) {
                        share_device_cloud_service_layout.setVisibility(View.VISIBLE);
                    }
                    if (!infoBean.isSupport4G()) {
                        not_cloud_service_group.setVisibility(View.VISIBLE);

                    }
                } else {
                    share_device_cloud_service_layout.setVisibility(View.GONE);
                    not_cloud_service_group.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Asks the shared user to leave the device's group. On success it removes the local group
     * rows, device record and config, posts events 1022 and 1040 (the latter with the device id),
     * and returns to the main screen. On error it only shows a toast and stays.
     */
    private void openExitShareDialog(int titleResId, String msg, int btnResId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titleResId);
        builder.setMessage(msg);
        builder.setPositiveButton(btnResId, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                progressDialogs();
                // The progress dialog is shown before the request and dismissed on both outcomes.
                ZJViewerSdk.getInstance().newGroupInstance(groupId).userExitGroup(new IResultCallback() {

                    @Override
                    public void onSuccess() {
                        LitePal.deleteAll(LocalDataGroupBean.class, "deviceid = ?",
                                mDeviceId);
                        dismissDialog();
                        // 本地数据记录删除
                        DeviceManager.getInstance().removeLocalDevice(mDeviceId);
                        EventBus.getDefault().post(new BuyEvent<>(1022));
                        EventBus.getDefault().post(new BuyEvent<>(1040, mDeviceId));
                        DeviceConfigManager.getInstance().remove(mDeviceId);
                        showToast(getString(R.string.warnning_delete_success));

                        backToMainActivity();
                        finish();
                    }

                    @Override
                    public void onError(int errorCode) {
                        dismissDialog();
                        showToast(R.string.warnning_request_failed);
                    }
                });
            }
        });
        builder.setNeutralButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
            }
        });

        AlertDialog dialog = builder.show();
        // getButton returns the buttons only after show() has created the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.theme_color));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.theme_color));
    }

    /**
     * Handles screens started with startActivityForResult; only RESULT_OK answers are acted on,
     * and each request code updates its own label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case INIT_CAMERA_MODEL:
                // 8034 is the request used for the message-remind screen; like purchases it
                // triggers a full charge-view refresh.
                case 8034:
                    refreshChargeView();
                    break;
                case INIT_PROTECTION_SETTING:
                    // A missing extra defaults to CLOSE, so the label reads "off".
                    if (data.getIntExtra(
                            INTENT_PROTECTION_MODE,
                            ProtectionModeEnum.CLOSE.intValue()) == ProtectionModeEnum.CLOSE.intValue()) {
                        mode_switch_tv.setText(R.string.setting_switch_status_off);
                    } else {
                        mode_switch_tv.setText(R.string.setting_switch_status_on);
                    }
                    break;
                case INIT_IR_LED_MODE:
                    String irMode = data.getStringExtra("ir_mode");
                    // Only the exact string "IRLed10" selects the close-infrared label; anything
                    // else, including null, shows the smart label.
                    if ("IRLed10".equals(irMode)) {
                        infrared_light_tv.setText(R.string.close_infrared_ten_label);
                    } else {
                        infrared_light_tv.setText(R.string.speed_playback_smart_label);
                    }
                    break;
                case UPDATA_BITSTREAM:
                    // 0 means HD, and any other value, or a missing extra, shows the VGA label.
                    recordStreamId = data.getIntExtra("bitstream_setting", 0);
                    bitstream_tv.setText(recordStreamId == 0 ? R.string.streamer_qulity_label_hd
                            : R.string.streamer_qulity_label_vga);
                    break;
                case CONNECT_SENSOR:
                    refreshDacListView();
                    break;
            }
        }
    }

    /**
     * Runs on the main thread, so labels can be set directly. Each BuyEvent code refreshes one
     * part of the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventOnMainThread(BuyEvent event) {
        switch (event.getEventCode()) {
            case 1035: {
                DeviceBean deviceInfo = viewerDevice.getDeviceInfo();
                device_version_tv.setText(String.format(
                        getString(R.string.setting_device_version_label),
                        deviceInfo.getDeviceVersion()));
                break;
            }
            case 2077: {
                // Rebuilds the alarm helper so the label reflects the current alarm policy; the
                // label is null outside the online-owner layout.
                deviceStrategyManager = new MotionAlarmConfig(mDeviceId);
                if (mAlarm_setting_status != null) {
                    mAlarm_setting_status.setText(deviceStrategyManager.getAlarmPolicyOpen() ?
                            R.string.setting_switch_status_on : R.string.setting_switch_status_off);
                }
                break;
            }
            case 1069:
                refreshChargeView();
                break;
            case 1053:
                // Closes only when opened from live video and when none of the update,
                // other-settings or face-manager flows are active; isAppBackground makes onStart
                // finish too.
                if (backToFinish && fromLive) {
                    if (!isSendLog && !isGotoFaceManager) {
                        isAppBackground = true;
                        backToMainActivity();
                        finish();
                    }
                }
                break;
            case 1020: {
                deviceName = event.getData().toString();
                // The displayed name is trimmed, but the field keeps the untrimmed value.
                device_name_tv.setText(deviceName.trim());
                break;
            }
            case 1008:
            case 1011: {
                // dacListView exists only for the online-owner layout, so other layouts ignore
                // these events.
                if (dacListView != null) {
                    refreshDacListView();
                }
            }
            break;

            default:
                break;
        }

    }

    /**
     * Rebuilds the cloud card for the current ownership and status, then the AI face purchase
     * rows. An owned device that is offline or SIM-limited just hides the owner layout.
     */
    private void refreshChargeView() {
        if (owner_device_layout != null && share_device_layout != null) {
            int status = DeviceManager.getInstance().getDeviceStatus(mDeviceId);
            boolean is_share = DeviceManager.getInstance().isSharedDevice(mDeviceId);
            if (is_share) {
                sharedDeviceRefrenshUI(owner_device_layout, share_device_layout, mDeviceInfo);
            } else if (status != DeviceStatusEnum.OFFLINE.intValue() && status != DeviceStatusEnum.SIM_LIMIT.intValue()) {
                notShareCloudStorageUI();
            } else {
                owner_device_layout.setVisibility(View.GONE);
            }
        }
        List<ChargePackageBean> chargePackageList =
                ChargeManager.getInstance().getPackagesOfDevice(mDeviceId);
        // Face purchase rows appear only when AI face is supported; the AI views are null-checked
        // because they may not be bound.
        if (ZJViewerSdk.getInstance().newAIInstance(mDeviceId).getAIInfo().isSupportAIFace()) {
            View face_purchase_rl = findViewById(R.id.face_purchase_rl);
            if (face_purchase_rl != null) {
                face_purchase_rl.setVisibility(View.VISIBLE);
            }

            boolean hasAi = ChargeManager.getInstance().hasFacePackageActive(mDeviceId);
            if (hasAi) {
                // Only the first package with id 8 or 9 sets the expiry text; later matches are
                // skipped by the break.
                for (ChargePackageBean bean : chargePackageList) {
                    if (bean.getPackageId() == 8 || bean.getPackageId() == 9) {
                        String expTime =
                                TimeUtils.formatExpireTime(
                                        bean.getExpireTime(),
                                        "yyyy-MM-dd HH:mm:ss",
                                        "yyyy-MM-dd");
                        if (ai_expire_date_tv != null) {
                            ai_expire_date_tv.setText(String.format(getString(R.string.ai_service_expiredate_label), expTime));
                        }
                        break;
                    }
                }
                if (ai_expire_date_tv != null) {
                    ai_expire_date_tv.setVisibility(View.VISIBLE);
                }

                if (face_recognition_rl != null) {
                    face_recognition_rl.setVisibility(View.VISIBLE);
                    face_recognition_rl.setOnClickListener(this);
                }
                // The button reads "extend" when a face package is active and "subscribe"
                // otherwise.
                Button face_purchase_btn = findViewById(R.id.face_purchase_btn);
                face_purchase_btn.setText(R.string.client_cloud_extend_service_btn);
            } else {
                if (ai_expire_date_tv != null) {
                    ai_expire_date_tv.setVisibility(View.GONE);
                }
                if (face_recognition_rl != null) {
                    face_recognition_rl.setVisibility(View.GONE);
                }
                Button face_purchase_btn = findViewById(R.id.face_purchase_btn);
                face_purchase_btn.setText(R.string.setting_to_sub);
            }
        } else {
            View face_purchase_rl = findViewById(R.id.face_purchase_rl);
            if (face_purchase_rl != null) {
                face_purchase_rl.setVisibility(View.GONE);
            }
            if (face_recognition_rl != null) {
                face_recognition_rl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reboots once the device is online. On success the dialog stays three seconds (3 * 1000 ms)
     * before the toast and finish; the delay runs on mHandler, which was created on the main
     * thread. On error it dismisses and toasts directly from the callback.
     */
    private void rebootDevice() {
        progressDialogs();
        DeviceManager.getInstance().waitForDeviceOnline(mDeviceId, new SuccessAdapter() {
            @Override
            public void execute() {
                viewerDevice.rebootDevice(new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                showToast(R.string.reset_successful);
                                finish();
                            }
                        }, 3 * 1000);
                    }

                    @Override
                    public void onError(int errorCode) {
                        dismissDialog();
                        showToast(R.string.warnning_request_failed);
                    }
                });
            }
        });
    }

    /**
     * Zips the collected logs on a new thread: zip with a fixed password literal, flush, dismiss
     * the dialog, hand the path to sendLogToCloud, then clean up. The catch only covers creating
     * and starting the thread; exceptions inside run are not caught here.
     */
    public void startZipThread(final EncryptedZipWriter zipWriter) {
        try {
            new Thread() {

                @Override
                public void run() {

                    String logFilePath = zipWriter.zipWithPassword("ZIP_PASSWORD_PLACEHOLDER");
                    zipWriter.flush();
                    dismissDialog();
                    sendLogToCloud(logFilePath);
                    zipWriter.cleanup();
                }

            }.start();
        } catch (Exception e1) {
            dismissDialog();
            e1.printStackTrace();
            ZJLog.e(TAG, e1.toString());

        }
    }

    /**
     * Puts plain text on the system clipboard under the label "Label", replacing what was there.
     */
    private void copyClipboard(String cpText) {
        ClipData clip = ClipData.newPlainText("Label", cpText);
        // 把数据集设置（复制）到剪贴板
        ClipboardManager cmb = (ClipboardManager) getSystemService(BaseActivity.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(clip);
    }

    /**
     * Collects device logs into logRoot + "/log/" + deviceId, creating the folder if needed; for
     * device "ABC" the target is "<logRoot>/log/ABC". Zipping starts on both success and error, so
     * a failed collection still zips whatever is under logRoot.
     */
    private void startCollectLogFile(final String logRoot) {
        String targetFileName = logRoot + "/log/" + mDeviceId;
        File targetFile = new File(targetFileName);
        if (!targetFile.exists())
            targetFile.mkdirs();
        viewerDevice.collectLogFile(targetFile.getAbsolutePath(), new IResultCallback() {
            @Override
            public void onSuccess() {
                startZipThread(EncryptedZipWriter.create(logRoot));
            }

            @Override
            public void onError(int errorCode) {
                startZipThread(EncryptedZipWriter.create(logRoot));
            }
        });
    }

    /**
     * Opens the firmware-version screen with the two mode flags and the device id.
     */
    private void startCheckVersionActivity(boolean isNewDevice, boolean isUpdateDevice) {
        Intent intent = new Intent();
        intent.setClass(DeviceSettingActivity.this, CheckVersionActivity.class);
        intent.putExtra(IntentExtras.INTENT_IS_NEW_DEVICE, isNewDevice);
        intent.putExtra(IntentExtras.INTENT_IS_UPDATE_DEVICE, isUpdateDevice);
        intent.putExtra("deviceId", mDeviceId);
        startActivity(intent);
    }

    /**
     * Rebuilds the sensor list from the hub's IoT list. Motion and inner-doorbell entries are
     * removed because they are not shown as sensors; e.g. three items with one MOTION leave two
     * rows. When nothing remains, the list and its title are hidden.
     */
    private void refreshDacListView() {
        // Refreshes the device config before reading the hub's IoT list.
        DeviceConfigManager.getInstance().refresh(mDeviceId);
        List<QuariZoBean> list = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getIoTHubInfo().getIoTList();
        if (list != null && list.size() != 0) {
            dacInfoList.clear();
            dacInfoList.addAll(list);
            // Removal goes through the Iterator; removing from the list inside a for-each would
            // throw ConcurrentModificationException.
            for (Iterator<QuariZoBean> iterator = dacInfoList.iterator(); iterator.hasNext(); ) {
                QuariZoBean quariZoBean = iterator.next();
                if (quariZoBean.getIoTType() == AIIoTTypeEnum.MOTION || quariZoBean.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL) {
                    iterator.remove();
                }
            }
            if (dacInfoList.size() == 0) {
                dacListView.setVisibility(View.GONE);
                daclist_title_tv.setVisibility(View.GONE);
            } else {
                dacListView.setVisibility(View.VISIBLE);
                daclist_title_tv.setVisibility(View.VISIBLE);
                dacListAdapter.notifyDataSetChanged();
                // BaseActivity helper that sets the list's height from its rows after the data
                // change.
                setListViewHeightBasedOnChildren(dacListView);
            }
        } else {
            dacListView.setVisibility(View.GONE);
            daclist_title_tv.setVisibility(View.GONE);
        }

    }

    /**
     * Linear search by both IoT id and type, since ids alone are matched together with their type;
     * returns UNAVAILABLE's value on no match or an empty list.
     */
    private int getStatusByIdType(long id, int type) {
        if (dacStatusList != null && dacStatusList.size() > 0) {
            for (IoTStatusBean bean : dacStatusList) {
                if (bean.getIoTId() == id && bean.getIoTType() == type) {
                    return bean.getStatus();
                }
            }
        }
        return IoTStatusType.UNAVAILABLE.intValue();
    }

    /**
     * Receives the firmware check result. It stores today's date under "check_device_version" +
     * deviceId, and only for NEED_UPDATE with new firmware makes the update row clickable and
     * shows the button and arrow.
     */
    private static class DeviceVersionCallback extends ToggleListener {

        private String deviceId;
        private final DeviceSettingActivity activity;

        public DeviceVersionCallback(DeviceSettingActivity activity, String deviceid) {
            this.activity = new WeakReference<>(activity).get();
            this.deviceId = deviceid;
        }

        @Override
        public void onToggle(boolean isSupported, int updateMode, boolean hasNewFirmware) {
            EasySharedPrefs.getInstance(activity).putString(
                    "check_device_version" + deviceId,
                    TimeUtils.getCurrentDate());
            if (updateMode == UpdateModeEnum.NEED_UPDATE.intValue() && hasNewFirmware) {
                activity.update_device_view.setOnClickListener(activity);
                activity.update_btn.setVisibility(View.VISIBLE);
                activity.arrow.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back finishes the screen, then the event still goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity handles the click first, then this method routes by view id.
        super.onClick(v);
        int id = v.getId();
        intent = new Intent();
        intent.putExtra("groupId", groupId);
        intent.putExtra("deviceId", mDeviceId);

        // AI face purchase uses INIT_CAMERA_MODEL, so a RESULT_OK return refreshes the charge
        // view.
        if (id == R.id.cloud_service_buy_btn) {
            Intent intent = new Intent(this, CloudBuyActivity.class);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("web_url", ApiUrls.getAiPurchaseUrl(mDeviceId));

            intent.putExtra("source_page", "设置页面ai人脸");
            intent.putExtra("purchase_page_type", "purchase_page_type_ai");
            startActivityForResult(intent, INIT_CAMERA_MODEL);
        } else if (id == R.id.face_manage_layout) {
            // Keeps event 1053 from closing this screen while the face manager is open; onStart
            // clears it.
            isGotoFaceManager = true;
            Intent intent = new Intent(this, FaceManagerActivity.class);
            intent.putExtra("deviceId", mDeviceId);
            startActivity(intent);
        } else if (id == R.id.cloud_service || id == R.id.ai_cloud_layout || id == R.id.ai_cloud_service) {
            Intent intent = new Intent(this, CloudStorageManageActivity.class);
            // Only the cloud_service row sets this flag; the two AI rows open the same screen
            // without it.
            if (id == R.id.cloud_service) {
                intent.putExtra("intent_device_cloud_storyge", true);
            }
            intent.putExtra("deviceId", mDeviceId);
            startActivity(intent);
        } else if (id == R.id.setting_4g_layout) {
            AnalyticsHelper.onEvent(this, "4G充值页面");
            // The phone number from DeviceManager goes both into the recharge URL, along with the
            // device name, and into its own extra.
            String iemi = DeviceManager.getInstance().getPhoneNumber(mDeviceId);
            Intent intent = new Intent(this, GPRSWebViewActivity.class);
            intent.putExtra("title", getResources().getString(R.string.camera_data_recharge));
            intent.putExtra("phone_number", iemi);
            String url = ApiUrls.getCharge4GUrl(deviceName, iemi);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("web_url", url);

            startActivity(intent);
        } else if (id == R.id.setting_device_share_layout) {
            Intent intent = new Intent(this, ShareDeviceMainActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("deviceId", mDeviceId);
            startActivity(intent);
        } else if (id == R.id.setting_battery_manage_layout) {
            Intent intent = new Intent(this, BatteryManagerSettingActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("deviceId", mDeviceId);
            startActivity(intent);
        } else if (id == R.id.setting_device_setting) {
            AnalyticsHelper.onEvent(this, "声音及图像");
            IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
            DeviceBean deviceBean = device.getDeviceInfo();
            if (deviceBean.getDeviceType() == DeviceTypeEnum.DOORBELL_SINGLE || deviceBean.getDeviceType() == DeviceTypeEnum.DOORBELL_SPLIT) {
                Intent intent = new Intent(this, DoorbellSettingActivity.class);
                intent.putExtra("deviceId", mDeviceId);
                startActivity(intent);
            } else {
                // Non-doorbell devices reuse the shared intent (groupId, deviceId) with camera
                // index 0.
                intent.putExtra("cameraId", 0);
                intent.setClass(this, DeviceConfigSettingActivity.class);
                startActivity(intent);
            }
        } else if (id == R.id.setting_alarm_setting_layout) {
            IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
            DeviceBean deviceBean = device.getDeviceInfo();
            if (deviceBean.getDeviceType() == DeviceTypeEnum.DOORBELL_SINGLE || deviceBean.getDeviceType() == DeviceTypeEnum.DOORBELL_SPLIT) {
                Intent intent = new Intent(this, AlertSettingActivity.class);
                intent.putExtra("deviceId", mDeviceId);
                startActivity(intent);
            } else {
                AnalyticsHelper.onEvent(this, "报警设置");
                // Goes through the launcher so the 1030 result updates the alarm label.
                intent.putExtra("iCam", 0);
                intent.putExtra("apMode", apMode);
                intent.setClass(this, CameraAlertSettingActivity.class);
                startActivity.launch(intent);
            }
        } else if (id == R.id.goto_open_cloud) {
            AnalyticsHelper.onEvent(this, "我的云服务");
            if (apMode) {
                showToast(R.string.ap_mode_not_support_purchase_cloud_tips);
            } else {
                String deviceVersion = "";
                // Same hex rule as initView: SDK version 0 sends an empty version.
                if (mDeviceInfo.getSdkVersion() != 0) {
                    deviceVersion = Integer.toHexString(mDeviceInfo.getSdkVersion());
                }

                Intent intent = new Intent(this, CloudBuyActivity.class);
                intent.putExtra("deviceId", mDeviceId);
                intent.putExtra("source_page", fromLive ? "视频右上角设置菜单" : "外置设置菜单");
                String url = ApiUrls.getCloudPurchaseUrl(ZJViewerSdk.getInstance()
                        .getUserInstance().getUserId(), "1.0.4", mDeviceId, deviceVersion);
                intent.putExtra("web_url", url);
                intent.putExtra("purchase_page_type", "purchase_page_type_cloud");
                startActivityForResult(intent, INIT_CAMERA_MODEL);
            }
        } else if (id == R.id.setting_card_video) {
            Intent intent = new Intent();
            intent.setClass(this, DeviceSDSettingActivity.class);
            // Group id comes from DeviceManager here rather than the groupId extra.
            intent.putExtra("groupId", DeviceManager.getInstance().getGroupId(mDeviceId));
            intent.putExtra("deviceId", mDeviceId);
            startActivity(intent);
        } else if (id == R.id.setting_timing_recording_layout) {
            AnalyticsHelper.onEvent(this, "定时录制");
            // No local intent exists in this branch, so both lines use the shared field and the
            // screen receives groupId, deviceId and cameraId 0; the launcher returns
            // TIMING_RECORDING results.
            this.intent.setClass(this, TimeRecordSettingActivity.class);
            intent.putExtra("cameraId", 0);
            startActivity.launch(intent);
        } else if (id == R.id.setting_notice_setting_layout) {
            Intent intent = new Intent(this, MessageRemindActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("deviceId", mDeviceId);
            // Request 8034 makes onActivityResult refresh the charge view on RESULT_OK.
            startActivityForResult(intent, 8034);
        } else if (id == R.id.add_sensor_rl) {
            // Adding a sensor needs the camera permission before addDAC opens the scanner.
            applyCameraPermission();
        } else if (id == R.id.add_quarizo_device_layout) {
            Intent intent1 = new Intent(this, AKeyProtectionActivity.class);
            intent1.putExtra("deviceId", mDeviceId);
            intent1.putExtra("groupId", groupId);
            startActivity(intent1);
        } else if (id == R.id.setting_other_layout) {
            // Keeps event 1053 from closing this screen while other settings are open; onResume
            // clears it.
            isSendLog = true;
            Intent intent1 = new Intent(this, OtherSettingActivity.class);
            intent1.putExtra("deviceId", mDeviceId);
            intent1.putExtra("add_device_type", addDeviceType);
            intent1.putExtra("groupId", groupId);
            intent1.putExtra("ap_mode", apMode);
            startActivity(intent1);
        } else if (id == R.id.delete_device_btn || id == R.id.offline_delete_device_btn) {
            AnalyticsHelper.onEvent(this, "删除摄像机");
            // The warning is chosen in order: an active basic cloud package wins over an active
            // face package, which wins over the default; with both active, the cloud message
            // shows.
            if (ChargeManager.getInstance().hasBasicPackageActive(mDeviceId)) {
                openDeleteDialog(
                        R.string.warnning_be_sure_to_del_device,
                        getString(R.string.not_del_camera_when_purchase_cloud_tips),
                        R.string.remove_btn);
            } else if (ChargeManager.getInstance().hasFacePackageActive(mDeviceId)) {
                openDeleteDialog(
                        R.string.warnning_be_sure_to_del_device,
                        getString(R.string.not_del_camera_when_purchase_ai_tips),
                        R.string.remove_btn);
            } else {
                openDeleteDialog(
                        R.string.warnning_be_sure_to_del_device,
                        getString(R.string.warnning_prompt_delete_server),
                        R.string.remove_btn);
            }

        } else if (id == R.id.update_btn || id == R.id.update_device_view) {
            // Disarms the event-1053 close while the update flow runs; onResume re-arms it.
            backToFinish = false;
            if (mDeviceInfo.getDeviceType() == DeviceTypeEnum.PICTURE_DOORBELL) {
                Intent settingIntent = new Intent();
                settingIntent.setClass(this, ActivityCheckFirmwareUpdata.class);
                settingIntent.putExtra("deviceId", mDeviceId);
                startActivity(settingIntent);
            } else {
                // Old devices open the version screen with isNewDevice false, others with true;
                // isUpdateDevice is false in both.
                if (ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId)) {
                    startCheckVersionActivity(false, false);
                } else {
                    startCheckVersionActivity(true, false);
                }
            }
        } else if (id == R.id.delete_share_device_btn) {
            openExitShareDialog(
                    R.string.share_cancel_authorize_title,
                    getString(R.string.share_cancel_authorize_tips),
                    R.string.share_exit_authorize_btn);
        } else if (id == R.id.setting_network_layout) {
            IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
            DeviceBean deviceBean = device.getDeviceInfo();
            AnalyticsHelper.onEvent(this, "网络设置");
            Intent intent = new Intent(this, QRAddMainActivity.class);
            // Network setup reuses the QR add flow with an empty device id and a type string
            // chosen from the device type.
            intent.putExtra("deviceId", "");
            if (DeviceTypeEnum.PICTURE_DOORBELL == deviceBean.getDeviceType()) {
                intent.putExtra("device_type", "picture_doorbell");
            } else {
                intent.putExtra("device_type", "wifi_device");
            }
            intent.putExtra("add_device_type", "qr_add_device_type");
            startActivity(intent);
        } else if (id == R.id.device_edit_info) {
            AnalyticsHelper.onEvent(this, "编辑");
            // Naming goes through the launcher so the naming result code updates the header.
            intent.setClass(this, DeviceNamingActivity.class);
            intent.putExtra("device_name", deviceName);
            intent.putExtra("intent_is_add_device", false);
            startActivity.launch(intent);
        } else if (id == R.id.battery_management_layout) {
            Intent intent = new Intent(this, LowBatterySettingActivity.class);
            intent.putExtra("deviceId", mDeviceId);
            startActivity(intent);
        } else if (id == R.id.ic_copy_icon) {
            copyClipboard(mDeviceId);
            ToastUtils.show(getString(R.string.settings_gateway_copied_successfully));
        } else if (id == R.id.call_account_layout) {
            Intent intent = new Intent(this, CallAccountChooseBtnActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("deviceId", mDeviceId);
            startActivity(intent);
        } else if (id == R.id.voice_assistant_layout) {
            Intent intent = new Intent(this, OtherWebPageActivity.class);
            intent.putExtra("web_url", ApiUrls.getVoiceAssistantUrl(mDeviceId));
            startActivity(intent);
        }
    }

    /**
     * Shows the shared DialogManager confirm dialog; title, text and button are applied after
     * showDefaultDialog and then showAll is called. Accepting deletes the device: success
     * dismisses both dialogs and returns to the main screen, while failure dismisses, toasts and
     * stays.
     */
    private void openDeleteDialog(int titleResId, String msg, int btnResId) {
        mDialogInstances = DialogManager.getInstance();
        mDialogInstances.showDefaultDialog(this, new PairActionListener() {

            @Override
            public void onAccept() {
                progressDialogs();
                // 删除设备逻辑
                DeviceManager.getInstance().deleteDevice(groupId, mDeviceId, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        mDialogInstances.dismiss();
                        dismissDialog();
                        showToast(R.string.warnning_delete_success);

                        backToMainActivity();
                        finish();
                    }

                    @Override
                    public void onError(int errorCode) {
                        mDialogInstances.dismiss();
                        dismissDialog();
                        showToast(R.string.warnning_request_failed);
                    }
                });
            }

            @Override
            public void onReject() {
                mDialogInstances.dismiss();
            }
        });
        mDialogInstances.setTitleRes(titleResId);
        mDialogInstances.setContentText(msg);
        mDialogInstances.setRightTextRes(btnResId);
        mDialogInstances.showAll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics page started in onResume.
        AnalyticsHelper.onPageEnd("设置");
        AnalyticsHelper.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("设置");
        AnalyticsHelper.onResume(this);
        // Re-armed on every resume; the update row clears it, and isSendLog is reset so event 1053
        // can close the screen again.
        backToFinish = true;
        isSendLog = false;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Coming back from the face manager re-enables the event-1053 close.
        isGotoFaceManager = false;
        // Set by event 1053, which already called finish; finishing again covers a restart.
        if (isAppBackground) {
            finish();
        }
        if (onStop) {
            onStop = false;
        }
        // Registered on each start and unregistered only in onDestroy.
        DeviceManager.getInstance().registerHandler(mDeviceId, mHandler);
        // The firmware check runs off the main thread; checkDeviceFirmware moves its view changes
        // back with runOnUiThread.
        TaskExecutor.Companion.getInstance().getExecutor().execute(()->checkDeviceVersion());
        // The notice label is re-read on each start, so changes made in the message-remind screen
        // show up; it is null for shared and offline layouts.
        if (notice_setting_status != null) {
            NoticeHelp noticeHelp = NoticeHelp.INSTANCE.loadNoticeConfig(mDeviceId);
            notice_setting_status.setText(getString(noticeHelp.isPushEnabled() ? R.string.setting_switch_status_on : R.string.setting_switch_status_off));
        }
        // Battery styling needs views bound only for the online-owner layout, hence the visibility
        // guard.
        if (owner_device_layout.getVisibility() == View.VISIBLE) {
            setPowerConfig();
        }
        if (intelligent_service_view != null) {
            // Non-null only after aiServiceUIChange, i.e. online-owner layout; bound with this
            // activity's lifecycle.
            intelligent_service_view.bind(mDeviceId, getSupportFragmentManager(), getLifecycle());
        }
    }

    @Override
    protected void onStop() {
        onStop = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog left open, clears the DeviceManager listener and removes
        // the Handler registered in onStart.
        dismissDialog();
        DeviceManager.getInstance().setDeviceListener(null);
        DeviceManager.getInstance().unregisterHandler(mDeviceId);
    }

    /**
     * The position indexes straight into dacInfoList, which backs the adapter. The editor gets the
     * IoT id, type and looked-up status, and a RESULT_OK return reloads the list through
     * CONNECT_SENSOR.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QuariZoBean bean = dacInfoList.get(position);
        Intent intent = new Intent(this, EditDACActivity.class);
        intent.putExtra("deviceId", mDeviceId);
        intent.putExtra("iot_id", bean.getIoTId());
        intent.putExtra("iot_type", bean.getIoTType().intValue());
        intent.putExtra("iot_status", getStatusByIdType(bean.getIoTId(), bean.getIoTType().intValue()));
        startActivityForResult(intent, CONNECT_SENSOR);
    }

    /**
     * Reads dacInfoList live, so notifyDataSetChanged after refreshDacListView is enough to
     * redraw; the item id is just the position.
     */
    private class SensorListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dacInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return dacInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Standard holder pattern: inflate and cache the three views on first use, otherwise
            // reuse the tag.
            SensorItemHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(DeviceSettingActivity.this).inflate(R.layout.settting_sensor_list_item, null,
                        false);
                holder = new SensorItemHolder();
                holder.typeIcon = (ImageView) convertView.findViewById(R.id.sensor_type_iv);
                holder.nameText = (TextView) convertView.findViewById(R.id.sensor_name_tv);
                holder.typeText = (TextView) convertView.findViewById(R.id.sensor_type_tv);

                convertView.setTag(holder);
            } else {
                holder = (SensorItemHolder) convertView.getTag();
            }
            QuariZoBean device = dacInfoList.get(position);
            // Icon and type label come from the IoT type; only PIR, smoke, door switch, gas,
            // doorbell and outlet types set any text or icon here.
            int iotType = device.getIoTType().intValue();
            if (iotType == AIIoTTypeEnum.PIR.intValue()) {
                holder.typeIcon.setImageResource(R.drawable.body_sensor);
                holder.nameText.setText(device.getIoTName());
                holder.typeText.setText(getResources().getString(R.string.setting_body_sensor_label));
            } else if (iotType == AIIoTTypeEnum.SMOKE_TRANSDUCER.intValue()) {
                holder.typeIcon.setImageResource(R.drawable.smoke_sensor);
                holder.nameText.setText(device.getIoTName());
                holder.typeText.setText(getResources().getString(R.string.setting_smoke_sensor_label));
            } else if (iotType == AIIoTTypeEnum.DOOR_SWITCH.intValue()) {
                holder.typeIcon.setImageResource(R.drawable.gate_sensor);
                holder.nameText.setText(device.getIoTName());
                holder.typeText.setText(getResources().getString(R.string.setting_gate_sensor_label));
            } else if (iotType == AIIoTTypeEnum.GAS_SENSOR.intValue()) {
                holder.typeIcon.setImageResource(R.mipmap.gas_sensor);
                holder.nameText.setText(device.getIoTName());
                holder.typeText.setText(getResources().getString(R.string.setting_gas_sensor_label));
            } else if (iotType == AIIoTTypeEnum.DOORBELL.intValue()) {
                holder.typeIcon.setImageResource(R.mipmap.doorbell_small);
                holder.nameText.setText(device.getIoTName());
                holder.typeText.setText(R.string.doorbell_label);
            } else if (iotType == AIIoTTypeEnum.JACK.intValue()) {
                holder.nameText.setText(device.getIoTName());
                holder.typeIcon.setImageResource(R.drawable.outlet_type_1_small);
                holder.typeText.setText(getResources().getString(R.string.outlet_base_type_label));
            }
            return convertView;
        }

    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void goBack() {

    }

    /**
     * Fetches the 4G data plan and writes into mRemaining_flow_tv, whichever layout bound it last.
     * An error shows the unknown label, wrapped in a font colour tag, formatted into the
     * remaining-flow string after a tab.
     */
    private void get4GDevicePackageInfo() {
        ZJViewerSdk
                .getInstance()
                .getChargeInstance()
                .get4GPackage(
                        mDeviceId,
                        new I4GChargePackageCallback() {
                            @Override
                            public void onError(int errorCode) {
                                String result =
                                        getResources().getString(R.string.remaining_flow);
                                String text =
                                        "<font color='#9e9e9e'>"
                                                + getString(R.string.unknown_label)
                                                + "</font>";
                                Spanned spanned =
                                        Html.fromHtml(String.format(result, "\t" + text));
                                mRemaining_flow_tv.setText(spanned);
                            }

                            @Override
                            public void onGet4GChargePackage(I4GChargePackageBean bean) {
                                String result =
                                        getResources().getString(R.string.remaining_flow);
                                // A negative total means unlimited; the whole text is replaced by
                                // the unlimited label without the remaining-flow prefix.
                                if (bean.getTotal() < 0) {
                                    Spanned spanned =
                                            Html.fromHtml(
                                                    "<font color='#9e9e9e'>"
                                                            + getString(R.string.unimited_label)
                                                            + "</font>");
                                    mRemaining_flow_tv.setText(spanned);
                                } else if (bean.isPlatCard()) {
                                    SizeFormatter sf =
                                            SizeFormatter.Companion.getInstance();
                                    String value = sf.formatSizeWithGb((float) bean.getRemain());
                                    // For platform cards "%s" becomes the formatted remaining
                                    // size, or "0KB" when remain is 0, and every ":" is then
                                    // removed from the result.
                                    value =
                                            result.replace("%s", bean.getRemain() == 0 ? "0KB" : value)
                                                    .replace(":", "");
                                    mRemaining_flow_tv.setText(value);
                                } else {
                                    int status = DeviceManager.getInstance().getDeviceStatus(mDeviceId);
                                    // A non-platform card on a SIM-limited device shows the
                                    // unauthorised-SIM text; otherwise it shows the unknown label
                                    // after a space.
                                    if (status == DeviceStatusEnum.SIM_LIMIT.intValue()) {
                                        mRemaining_flow_tv.setText(getString(R.string.non_authorized_sim));
                                    } else {
                                        String text =
                                                "<font color='#9e9e9e'>"
                                                        + getString(R.string.unknown_label)
                                                        + "</font>";
                                        Spanned spanned =
                                                Html.fromHtml(
                                                        String.format(result, " " + text));
                                        mRemaining_flow_tv.setText(spanned);
                                    }
                                }
                            }
                        });
    }
}
