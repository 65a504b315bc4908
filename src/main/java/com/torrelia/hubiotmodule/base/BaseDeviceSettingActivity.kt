/*
 * onCreate reads the intent extras first, then inflates the layout and calls initView,
 * setDeviceTypeIcon and initListeners in that order, so subclass overrides of the first two
 * already see the extras. Every view is looked up through a nullable findViewById getter, so a
 * layout without some row simply gets no listener for it. Most pages get settingDeviceId(), which
 * carries the channel-form id for a channel. Restart and removal go through a confirm dialog and
 * then ResultCallback. A new name comes back through onActivityResult.
 */
package com.torrelia.hubiotmodule.base

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.callback.PairActionListener
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.CameraAlertSettingActivity
import com.torrelia.hubiotmodule.camera_device.setting.messageRemind.MessageRemindActivity
import com.torrelia.hubiotmodule.camera_device.setting.name.DeviceNamingActivity
import com.torrelia.hubiotmodule.databinding.BaseDeviceSettingActivityBinding
import com.torrelia.hubiotmodule.nvrDevice.setting.NVRAlarmSettingActivity
import com.torrelia.hubiotmodule.nvrDevice.storage.NVRLocalStorageActivity

/**
 * The settings page of an NVR or of one NVR channel (then "deviceId" is the NVR and the channel
 * comes with "intent_sub_device_channel_id"): its name and ids, the sound and image settings, the
 * alarm settings (per channel), the notice settings, the NVR's local storage, the other settings,
 * restarting and removing it. Subclasses fill in the device's details and hide what their device
 * lacks.
 */
open class BaseDeviceSettingActivity : BasicActivity() {

    protected lateinit var binding: BaseDeviceSettingActivityBinding
    var deviceId: String? = null
    var groupId: String? = null
    var deviceName: String? = null
    var apMode = false
    var subDeviceId: String? = null
    /**
     * -1 when the extra is absent; it is only used when subDevice is true.
     */
    var subDeviceChannelId = -1
    /**
     * Set only from the "intent_sub_device" extra; it alone decides channel versus device in every
     * branch below.
     */
    private var subDevice = false
    private var supportLogCollect = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras are read before inflating, so initView and the subclass hooks can rely on
        // them.
        deviceId = intent.getStringExtra("deviceId")
        groupId = intent.getStringExtra("groupId")
        deviceName = intent.getStringExtra("device_name")
        apMode = intent.getBooleanExtra("ap_mode", false)
        subDeviceId = intent.getStringExtra("intent_sub_device_id")
        subDeviceChannelId = intent.getIntExtra("intent_sub_device_channel_id", -1)
        subDevice = intent.getBooleanExtra("intent_sub_device", false)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.base_device_setting_activity, null, false)
        setContentView(false, binding.root)
        setTitleContent(R.string.setting_title)
        binding.setMContext(this)
        // initView fills in the id label and the name before any listener exists.
        initView()
        setDeviceTypeIcon()
        initListeners()
    }

    open fun initView() {
        // For a channel with deviceId "abc" and channel 2, the label is formatted with "abc_2".
        getDevice_id_tv()?.text = String.format(getString(R.string.setting_device_id_label), settingDeviceId())
        getSetting_device_name()?.text = deviceName
    }

    open fun setDeviceTypeIcon() {}

    private fun initListeners() {
        getDevice_edit_info()?.setOnClickListener {
            val intent = Intent(this, DeviceNamingActivity::class.java)
            intent.putExtra("deviceId", settingDeviceId())
            intent.putExtra("groupId", groupId)
            intent.putExtra("device_name", deviceName)
            intent.putExtra("intent_is_add_device", false)
            // The new name is picked up in onActivityResult, matched by REQUEST_NAMING.
            startActivityForResult(intent, REQUEST_NAMING)
        }
        findViewById<View>(R.id.ic_copy_icon)?.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The copied text is settingDeviceId(), so a channel copies the "nvrId_channel" form.
            clipboard.setPrimaryClip(ClipData.newPlainText("deviceId", settingDeviceId()))
            showSuccessToast(R.string.settings_gateway_copied_successfully)
        }
        getSetting_device_setting()?.setOnClickListener {
            val intent = Intent(this, Class.forName("com.torrelia.care.viewer.setting.DeviceConfigSettingActivity"))
            intent.putExtra("deviceId", settingDeviceId())
            intent.putExtra("groupId", groupId)
            // The camera id is always passed as 0.
            intent.putExtra("cameraId", 0)
            startActivity(intent)
        }
        // A channel has its own alarm; an NVR lists its channels to pick one.
        getSetting_alarm_setting_layout()?.setOnClickListener {
            val page = if (isSubDevice()) CameraAlertSettingActivity::class.java else NVRAlarmSettingActivity::class.java
            startActivity(Intent(this, page).putExtra("deviceId", settingDeviceId()).putExtra("groupId", groupId))
        }
        // Local storage always gets the raw deviceId, so even from a channel it opens the NVR's
        // storage.
        getLocal_storage_layout()?.setOnClickListener {
            startActivity(
                Intent(this, NVRLocalStorageActivity::class.java)
                    .putExtra("deviceId", deviceId).putExtra("groupId", groupId)
            )
        }
        getSetting_notice_setting_layout()?.setOnClickListener {
            startActivity(
                Intent(this, MessageRemindActivity::class.java)
                    .putExtra("deviceId", settingDeviceId()).putExtra("groupId", groupId)
            )
        }
        getSetting_other_layout()?.setOnClickListener { startOtherSettingPage() }
        // Restart and removal run only after the user accepts the confirm dialog.
        findViewById<View>(R.id.restart_device_tv)?.setOnClickListener { confirm(R.string.restart_device_tips) { restartDevice() } }
        findViewById<View>(R.id.remove_device)?.setOnClickListener { confirm(R.string.warnning_be_sure_to_del_device) { removeDevice() } }
    }

    /**
     * The dialog comes from the DialogManager singleton, and its text is set after
     * showDefaultDialog. On accept the dialog is dismissed before the action runs, so the action's
     * progress dialog is not hidden behind it.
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

    /** The id the settings apply to: the channel's "nvrId_channel" or the device's own. */
    protected fun settingDeviceId(): String? =
        if (isSubDevice()) "${deviceId}_$subDeviceChannelId" else deviceId

    private fun restartDevice() {
        progressDialogs()
        // finishOnSuccess is false, so the page stays open after a restart.
        ZJViewerSdk.getInstance().newDeviceInstance(settingDeviceId()).rebootDevice(ResultCallback(false))
    }

    /**
     * A channel is unbound from its NVR; a device is deleted from the account.
     */
    open fun removeDevice() {
        // Removal passes finishOnSuccess true, so on success the page closes.
        progressDialogs()
        if (isSubDevice()) {
            // A channel is unbound through the NVR's instance (deviceId) by its channel number,
            // not through the "nvrId_channel" id.
            ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId).unbindNVRChannels(subDeviceChannelId, ResultCallback(true))
        } else {
            DeviceManager.getInstance().deleteDevice(groupId, deviceId, ResultCallback(true))
        }
    }

    /**
     * Shared by restart and removal. Either outcome closes the progress dialog and shows a toast.
     * On success, finishing is posted to the UI thread only when finishOnSuccess is set.
     */
    private inner class ResultCallback(private val finishOnSuccess: Boolean) : IResultCallback {
        override fun onSuccess() {
            dismissDialog()
            showSuccessToast(R.string.operation_success)
            if (finishOnSuccess) {
                runOnUiThread { finish() }
            }
        }

        override fun onError(errorCode: Int) {
            dismissDialog()
            showFaildToast(R.string.operation_failed)
        }
    }

    /**
     * Subclasses that have an "other settings" page override this; by default the tap does
     * nothing.
     */
    open fun startOtherSettingPage() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The name and its label change only when all three hold: the request code matches, the
        // result code equals the naming page's code, and there is data. Otherwise the old name
        // stays.
        if (requestCode == REQUEST_NAMING && resultCode == DeviceNamingActivity.getNamingResultCode() && data != null) {
            deviceName = data.getStringExtra("device_name")
            getSetting_device_name()?.text = deviceName
        }
    }

    fun isSubDevice(): Boolean = subDevice

    fun setSupportLogCollect(support: Boolean) {
        supportLogCollect = support
    }

    /**
     * Each getter runs findViewById again on every call and returns null when the layout lacks
     * that id.
     */
    fun getChannel_configuration(): View? = findViewById(R.id.channel_configuration)
    fun getDevice_edit_info(): View? = findViewById(R.id.device_edit_info)
    fun getDevice_id_tv(): TextView? = findViewById(R.id.device_id_tv)
    fun getDevice_setting_line(): View? = findViewById(R.id.device_setting_line)
    fun getFirmware_version_tv(): TextView? = findViewById(R.id.firmware_version_tv)
    fun getLine1(): View? = findViewById(R.id.line1)
    fun getLine2(): View? = findViewById(R.id.line2)
    fun getLine3(): View? = findViewById(R.id.line3)
    fun getLine4(): View? = findViewById(R.id.line4)
    fun getLocal_storage_layout(): View? = findViewById(R.id.local_storage_layout)
    fun getSdk_version_tv(): TextView? = findViewById(R.id.sdk_version_tv)
    fun getSetting_alarm_setting_layout(): View? = findViewById(R.id.setting_alarm_setting_layout)
    fun getSetting_camera_type_iv(): ImageView? = findViewById(R.id.setting_camera_type_iv)
    fun getSetting_device_name(): TextView? = findViewById(R.id.setting_device_name)
    fun getSetting_device_setting(): View? = findViewById(R.id.setting_device_setting)
    fun getSetting_device_share_layout(): View? = findViewById(R.id.setting_device_share_layout)
    fun getSetting_notice_setting_layout(): View? = findViewById(R.id.setting_notice_setting_layout)
    fun getSetting_other_layout(): View? = findViewById(R.id.setting_other_layout)
    fun getSetting_timing_recording_layout(): View? = findViewById(R.id.setting_timing_recording_layout)

    companion object {
        // Used only to match the naming page's result in onActivityResult.
        private const val REQUEST_NAMING = 1033
    }
}
