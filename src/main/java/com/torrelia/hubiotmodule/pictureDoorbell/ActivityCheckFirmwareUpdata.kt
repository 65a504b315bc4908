/*
 * Shows a device's firmware version, asks the OTA service whether an update exists, and runs the
 * update with its progress. onCreate registers this activity as the upgrade status listener before
 * the check, and onDestroy unregisters it. hasNewVersion, set from the check result, decides
 * whether the update button does anything. The button is disabled while an update runs and enabled
 * again on failure. Every SDK callback moves to the UI thread before touching views.
 */
package com.torrelia.hubiotmodule.pictureDoorbell

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.ICheckVersionCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.callback.IUpgradeProgressListener
import com.evlevio.smarthome.viewer.constant.UpdateModeEnum
import com.evlevio.smarthome.viewer.constant.UpdateStatusEnum
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.databinding.ActivityCheckFirmwareUpdataBinding

/**
 * Firmware update of a picture doorbell: its version, whether the cloud has a newer one, and the
 * update with its progress.
 */
class ActivityCheckFirmwareUpdata : BasicActivity(), IUpgradeProgressListener {

    private lateinit var binding: ActivityCheckFirmwareUpdataBinding
    /**
     * Read from the "deviceId" extra, and null when that extra is absent.
     */
    private var deviceId: String? = null
    /**
     * True only after a check reports files to update; cleared when an update finishes.
     */
    private var hasNewVersion = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_check_firmware_updata, null, false)
        setContentView(false, binding.root)
        setTitleContent(R.string.firmware_update_title)
        binding.firmwareUpdata = this
        deviceId = intent.getStringExtra("deviceId")
        val version = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.deviceVersion
        binding.currentVersionTv.text = getString(R.string.setting_device_version_label, version)
        binding.newVersionTv.visibility = View.GONE
        binding.statusTv.setText(R.string.firmware_checking)
        // Registered here and removed in onDestroy, so reports reach this page only while it
        // exists.
        ZJViewerSdk.getInstance().registerUpgradeStatusListener(this)
        ZJViewerSdk.getInstance().newOtaInstance(deviceId).checkVersion(object : ICheckVersionCallback {
            override fun onSuccess(updateMode: UpdateModeEnum, desc: String?, needUpdateFiles: String?) {
                runOnUiThread {
                    // An update counts as available when the needed-files text is neither null nor
                    // empty; the update mode and description are not used.
                    hasNewVersion = !TextUtils.isEmpty(needUpdateFiles)
                    binding.statusTv.setText(if (hasNewVersion) R.string.firmware_new_version_found else R.string.firmware_latest_version)
                    binding.newVersionTv.visibility = if (hasNewVersion) View.VISIBLE else View.GONE
                }
            }

            override fun onError(errorCode: Int) {
                // A failed check leaves the new-version button hidden.
                runOnUiThread { binding.statusTv.setText(R.string.firmware_check_failed) }
            }
        })
    }

    /**
     * The update button: starts the update the device then reports through the listener.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        // The button does nothing unless the check found a new version.
        if (v == binding.newVersionTv && hasNewVersion) {
            // Disabled at once so repeated taps start no second upgrade; only a failure enables it
            // again.
            binding.newVersionTv.isEnabled = false
            ZJViewerSdk.getInstance().newOtaInstance(deviceId).startUpgrade(object : IResultCallback {
                // A successful start changes nothing here, because progress and completion arrive
                // through onUpgrateProgress.
                override fun onSuccess() {}

                override fun onError(errorCode: Int) {
                    runOnUiThread {
                        binding.newVersionTv.isEnabled = true
                        binding.statusTv.setText(R.string.firmware_update_failed)
                    }
                }
            })
        }
    }

    override fun onUpgrateProgress(deviceId: String?, status: UpdateStatusEnum?, progress: Int) {
        // The listener receives every device's upgrades, so reports for any other device are
        // ignored.
        if (deviceId != this.deviceId) {
            return
        }
        runOnUiThread {
            // Any status other than FINISHED or FAILED, including null, shows the progress
            // percentage.
            when (status) {
                UpdateStatusEnum.FINISHED -> {
                    hasNewVersion = false
                    binding.newVersionTv.visibility = View.GONE
                    binding.statusTv.setText(R.string.firmware_update_success)
                }
                UpdateStatusEnum.FAILED -> {
                    binding.newVersionTv.isEnabled = true
                    binding.statusTv.setText(R.string.firmware_update_failed)
                }
                else -> binding.statusTv.text = getString(R.string.firmware_updating_format, progress)
            }
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy runs.
        ZJViewerSdk.getInstance().unregisterUpgradeStatusListener(this)
        super.onDestroy()
    }
}
