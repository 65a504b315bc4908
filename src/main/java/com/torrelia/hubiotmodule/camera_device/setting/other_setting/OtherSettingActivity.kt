/*
 * Each row starts one device action: the time-zone row at once, restart and factory reset only
 * after a confirm dialog. Every action shows a progress dialog first and hands the SDK a fresh
 * ResultToast, which closes that dialog and shows a success or failure toast. The send-log row
 * opens the log page and is hidden when the page was opened with "ap_mode".
 */
package com.torrelia.hubiotmodule.camera_device.setting.other_setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.callback.PairActionListener
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog.SendLogActivity
import java.util.TimeZone

/**
 * The less used settings of a device (or NVR channel, "nvrId_channel"): its time zone set to the
 * phone's, restart, factory reset and sending its log. An AP-direct device has no cloud, so it
 * cannot send logs.
 */
class OtherSettingActivity : BasicActivity() {

    private var deviceId: String? = null
    private var groupId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.other_setting_activity)
        setTitleContent(R.string.setting_other_label)
        deviceId = intent.getStringExtra("deviceId")
        groupId = intent.getStringExtra("groupId")
        val apMode = intent.getBooleanExtra("ap_mode", false)
        val zone = TimeZone.getDefault()
        findViewById<TextView>(R.id.time_zone_value_tv).text = zone.id
        findViewById<View>(R.id.time_zone_layout).setOnClickListener {
            progressDialogs()
            // The offset goes in seconds: a zone at UTC+8 has a rawOffset of 28800000 ms, sent as
            // 28800. rawOffset leaves daylight saving out.
            DeviceManager.getInstance().setTimeZone(deviceId, false, null, zone.rawOffset / 1000, zone.id, false, ResultToast())
        }
        findViewById<View>(R.id.restart_device_layout).setOnClickListener {
            confirm(R.string.restart_device_tips) {
                progressDialogs()
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId).rebootDevice(ResultToast())
            }
        }
        findViewById<View>(R.id.restore_factory_layout).setOnClickListener {
            confirm(R.string.restore_factory_tips) {
                progressDialogs()
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId).restoreFactorySettings(ResultToast())
            }
        }
        val sendLog = findViewById<View>(R.id.send_log_layout)
        // GONE removes the row, so its click listener cannot be reached in AP mode.
        sendLog.visibility = if (apMode) View.GONE else View.VISIBLE
        sendLog.setOnClickListener { startActivity(Intent(this, SendLogActivity::class.java)) }
    }

    /**
     * Runs action only when the user accepts, and both buttons close the dialog first. The text is
     * set on the shared DialogManager after the dialog is shown.
     */
    private fun confirm(textRes: Int, action: () -> Unit) {
        val dialog = DialogManager.getInstance()
        dialog.showDefaultDialog(this, object : PairActionListener {
            override fun onAccept() {
                dialog.dismiss()
                action()
            }

            override fun onReject() {
                dialog.dismiss()
            }
        })
        dialog.setContentTextRes(textRes)
    }

    /**
     * All three device actions use it. Both outcomes close the progress dialog, so each call must
     * follow progressDialogs().
     */
    private inner class ResultToast : IResultCallback {
        override fun onSuccess() {
            dismissDialog()
            showSuccessToast(R.string.operation_success)
        }

        override fun onError(errorCode: Int) {
            dismissDialog()
            showFaildToast(R.string.operation_failed)
        }
    }
}
