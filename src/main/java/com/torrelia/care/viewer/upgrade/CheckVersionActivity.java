/*
 * Shows a device's current firmware version, checks whether a newer one is available and runs the
 * upgrade. onCreate shows the version from the SDK's device info, registers this activity for
 * upgrade progress and calls checkVersion. New-kind devices are checked through the OTA instance
 * and old-kind ones through OldDeviceUpgrader; both paths end in showCheckResult, which shows the
 * upgrade button when there is an update. Pressing it hands an old device to
 * OldUpgradeFirmwareActivity and closes this page; for a new device it starts the OTA upgrade,
 * whose progress arrives in onUpgrateProgress filtered by device id. onDestroy unregisters the
 * listener.
 */
package com.torrelia.care.viewer.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.ICheckVersionCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IUpgradeProgressListener;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.OldUpdateModeEnum;
import com.evlevio.smarthome.viewer.constant.UpdateModeEnum;
import com.evlevio.smarthome.viewer.constant.UpdateStatusEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.care.viewer.upgrade.oldDevice.OldDeviceUpgrader;
import com.torrelia.care.viewer.upgrade.oldDevice.OldUpgradeFirmwareActivity;

import app.constant.IntentExtras;
import event.BuyEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * A device's firmware: its version, whether a newer one waits (checked with the device), and the
 * upgrade with its progress. A device of the old kind ("intent_is_new_device" false) is checked
 * through OldDeviceUpgrader and upgraded in OldUpgradeFirmwareActivity.
 */
public class CheckVersionActivity extends BaseActivity implements IUpgradeProgressListener {

    private String deviceId;
    private boolean isNewDevice;
    private TextView statusText;
    private TextView newVersionText;
    private Button upgradeButton;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(true, R.layout.check_version_activity);
        setTitleContent(R.string.check_version_title);
        deviceId = getIntent().getStringExtra("deviceId");
        // A missing extra counts as the new kind.
        isNewDevice = getIntent().getBooleanExtra(IntentExtras.INTENT_IS_NEW_DEVICE, true);
        ((TextView) findViewById(R.id.current_version_tv)).setText(
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getDeviceVersion());
        statusText = findViewById(R.id.status_tv);
        newVersionText = findViewById(R.id.new_version_tv);
        upgradeButton = findViewById(R.id.upgrade_btn);
        progressBar = findViewById(R.id.upgrade_progress);
        upgradeButton.setOnClickListener(this);
        upgradeButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // The listener is registered before any upgrade can start, and onDestroy unregisters it.
        // Progress for other devices may also arrive here, which is why onUpgrateProgress filters
        // by id.
        ZJViewerSdk.getInstance().registerUpgradeStatusListener(this);
        checkVersion();
    }

    private void checkVersion() {
        statusText.setText(R.string.check_version_checking);
        if (isNewDevice) {
            ZJViewerSdk.getInstance().newOtaInstance(deviceId).checkVersion(new ICheckVersionCallback() {
                @Override
                public void onSuccess(UpdateModeEnum updateMode, String desc, String needUpdateFiles) {
                    // Any mode other than NO_UPDATE counts as a newer version. The description
                    // text goes into the new-version field.
                    showCheckResult(updateMode != UpdateModeEnum.NO_UPDATE, desc);
                }

                @Override
                public void onError(int errorCode) {
                    // After a failed check the upgrade button stays hidden, as onCreate left it.
                    statusText.setText(R.string.check_version_failed);
                }
            });
        } else {
            // The old path compares plain ints: the error against ErrorEnum.SUCCESS and the mode
            // against OldUpdateModeEnum.NO_UPDATE.
            OldDeviceUpgrader.getInstance().checkVersion(deviceId, (id, updateMode, newVersion, packageSize, error) -> {
                if (error != ErrorEnum.SUCCESS.intValue()) {
                    statusText.setText(R.string.check_version_failed);
                } else {
                    showCheckResult(updateMode != OldUpdateModeEnum.NO_UPDATE.intValue(), newVersion);
                }
            });
        }
    }

    private void showCheckResult(boolean hasNewVersion, String newVersion) {
        statusText.setText(hasNewVersion ? R.string.check_version_new_found : R.string.check_version_latest);
        // A null or empty version shows an empty field.
        newVersionText.setText(TextUtils.isEmpty(newVersion) ? "" : newVersion);
        upgradeButton.setVisibility(hasNewVersion ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.upgrade_btn) {
            // Old-kind devices never use the OTA upgrade on this page.
            if (!isNewDevice) {
                startActivity(new Intent(this, OldUpgradeFirmwareActivity.class).putExtra("deviceId", deviceId));
                finish();
                return;
            }
            // The button is disabled so that only one start request is sent. A start error or a
            // failure status turns it back on.
            upgradeButton.setEnabled(false);
            ZJViewerSdk.getInstance().newOtaInstance(deviceId).startUpgrade(new IResultCallback() {
                @Override
                public void onSuccess() {
                    statusText.setText(R.string.check_version_upgrading);
                    // After a successful start the button stays visible but disabled until the
                    // FINISHED status hides it.
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(int errorCode) {
                    upgradeButton.setEnabled(true);
                    showFaildToast(R.string.check_version_upgrade_failed);
                }
            });
        }
    }

    @Override
    public void onUpgrateProgress(String id, UpdateStatusEnum status, int progress) {
        // Events for other devices are ignored. deviceId must not be null here, because equals is
        // called on it.
        if (!deviceId.equals(id)) {
            return;
        }
        if (status == UpdateStatusEnum.UPDATING) {
            progressBar.setVisibility(View.VISIBLE);
            // The bar shows the progress value exactly as the SDK reports it.
            progressBar.setProgress(progress);
        } else if (status == UpdateStatusEnum.FINISHED) {
            progressBar.setVisibility(View.GONE);
            statusText.setText(R.string.check_version_upgrade_done);
            upgradeButton.setVisibility(View.GONE);
            // the settings page shows the new version, as after the old kind's upgrade (OldUpgradeFirmwareActivity)
            EventBus.getDefault().post(new BuyEvent<>(1035));
        } else {
            // Every status other than UPDATING and FINISHED is treated as a failure, and the user
            // can press the button to try again.
            progressBar.setVisibility(View.GONE);
            upgradeButton.setEnabled(true);
            statusText.setText(R.string.check_version_upgrade_failed);
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before the base class tears the activity down.
        ZJViewerSdk.getInstance().unregisterUpgradeStatusListener(this);
        super.onDestroy();
    }
}
