package com.torrelia.hubiotmodule.camera_device.setting.name

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.evlevio.smarthome.viewer.api.IZJViewerDevice
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.hubiotmodule.R
import java.util.TimeZone
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Names a device, after adding it or from its settings, and, for a device just added, sets its
 * time zone to the phone's. On success it returns resultCode with "device_name" and "deviceId".
 */
class DeviceNamingActivity : BasicActivity() {

    var mDeviceId: String? = null
    var deviceName: String? = null
    var isAddDevice = false
    /** Set by the adding flows that return to their own page instead of the main screen. */
    var isNotGotoMian = false
    var dialogUtil: DialogManager? = null
    var viewerDevice: IZJViewerDevice? = null
    /** The phone's time zone, as the device takes it: offset in seconds and the zone's name. */
    var timezoneRawOffset = 0
    var timezoneArea: String = ""

    private lateinit var nameEdit: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.device_naming_activity)
        setTitleContent(R.string.device_naming_title)
        setRightText(R.string.save_btn)
        mDeviceId = intent.getStringExtra("deviceId")
        deviceName = intent.getStringExtra("device_name")
        isAddDevice = intent.getBooleanExtra("intent_is_add_device", false)
        isNotGotoMian = intent.getBooleanExtra("intent_not_goto_main", false)
        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId)
        val zone = TimeZone.getDefault()
        timezoneRawOffset = zone.rawOffset / 1000
        timezoneArea = zone.id
        nameEdit = findViewById(R.id.device_name_edit)
        nameEdit.setText(deviceName)
        val timezoneText = findViewById<TextView>(R.id.device_timezone_tv)
        timezoneText.text = timezoneArea
        timezoneText.visibility = if (isAddDevice) View.VISIBLE else View.GONE
    }

    override fun rightClick(view: View?) {
        val name = nameEdit.text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            showFaildToast(R.string.device_name_empty_tips)
            return
        }
        deviceName = name
        val device = viewerDevice ?: return
        val bean = device.deviceInfo
        dialogUtil = DialogManager.getInstance().showLoading(this)
        lifecycleScope.launch {
            val saved = try {
                suspendCancellableCoroutine<Int> { device.setDeviceName(this@DeviceNamingActivity, name, SaveNameCallback(it, this@DeviceNamingActivity, bean)) }
                if (isAddDevice) {
                    suspendCancellableCoroutine<Int> { SetDeviceNameTask(this@DeviceNamingActivity, it).execute() }
                }
                true
            } catch (e: Exception) {
                // Only the time-zone step fails with "1": the name itself was saved then.
                e.message == "1"
            }
            saveResultCoroutine(this@DeviceNamingActivity, bean, saved)
        }
    }

    companion object {
        /** The result code the settings pages read a new name under. */
        val resultCode = 1040

        fun getNamingResultCode() = resultCode
    }
}
