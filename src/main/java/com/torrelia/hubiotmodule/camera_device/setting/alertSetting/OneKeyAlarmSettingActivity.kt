/*
 * Reads the device's current alarm volume from the SDK into a 0–100 slider and shows the slider's
 * value in a label as it moves. The save button writes only that volume back, as a new alarm
 * parameter, and closes the page once the device accepts it. The sound row opens a page found by
 * class name at runtime and passes the device id under "deviceID", which differs from the
 * "deviceId" extra this page reads.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.DeviceAlarmParam
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.hubiotmodule.R

/**
 * The siren a one-key alarm sets off on the device: its volume, and the sound it plays (chosen on
 * the prompt tone page).
 */
class OneKeyAlarmSettingActivity : BasicActivity() {

    /**
     * Taken from the "deviceId" extra and null when it is absent; it is handed to
     * newDeviceInstance unchanged.
     */
    private var deviceId: String? = null
    private lateinit var volumeBar: SeekBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.one_key_alarm_setting_activity)
        setTitleContent(R.string.one_key_alarm_title)
        setRightText(R.string.save_btn)
        deviceId = intent.getStringExtra("deviceId")
        val volumeText = findViewById<TextView>(R.id.alarm_volume_tv)
        volumeBar = findViewById(R.id.alarm_volume_seekbar)
        volumeBar.max = 100
        // When the SDK holds no alarm parameter for the device, the slider starts at 0.
        volumeBar.progress = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceAlarmParam?.volume ?: 0
        // The listener is attached after the first progress is set, so the label is filled here
        // once by hand.
        volumeText.text = volumeBar.progress.toString()
        volumeBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                volumeText.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        findViewById<View>(R.id.alarm_sound_layout).setOnClickListener {
            val clazz = Class.forName("com.torrelia.prompttone.PromptToneActivity")
            startActivity(Intent(this, clazz).putExtra("deviceID", deviceId))
        }
    }

    override fun rightClick(view: View?) {
        // Only the volume is set on this fresh parameter; its other fields keep whatever the
        // constructor gives them.
        val param = DeviceAlarmParam()
        param.volume = volumeBar.progress
        // The progress dialog is dismissed in both callbacks.
        progressDialogs()
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setDeviceAlarmParam(param, object : IResultCallback {
            override fun onSuccess() {
                dismissDialog()
                showSuccessToast(R.string.warnning_save_successfully)
                // The page closes only on success; after an error it stays open with the slider as
                // the user left it, so saving can be tried again.
                finish()
            }

            override fun onError(errorCode: Int) {
                dismissDialog()
                showFaildToast(R.string.save_faild)
            }
        })
    }
}
