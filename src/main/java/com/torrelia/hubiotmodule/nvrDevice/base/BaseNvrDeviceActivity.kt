/*
 * Base screen for the NVR pages. It reads deviceId and groupId from the launching intent in
 * onCreate through the overridable initData, and getStartActivityIntent passes the same pair on to
 * the next screen. Device status events arrive only after a subclass calls
 * setMonitorSubDeviceStatus, and onDestroy unregisters the listener. When its own device reports
 * OFFLINE, it shows a dialog whose confirm button opens the sub-device list.
 */
package com.torrelia.hubiotmodule.nvrDevice.base

import android.content.Intent
import android.os.Bundle
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.NVRSubdeviceListActivity
import app.callback.PairActionListener

open class BaseNvrDeviceActivity : BasicActivity(), IDeviceStatusListener {

    /**
     * Null until initData runs in onCreate.
     */
    var deviceId: String? = null
    var groupId: String? = null


    open fun initData() {
        deviceId = intent.getStringExtra("deviceId")
        groupId = intent.getStringExtra("groupId")
    }

    /**
     * Passes the same extras that initData reads, so the started screen can load the same ids.
     */
    fun getStartActivityIntent(clazz: Class<*>): Intent {
        val intent = Intent(this, clazz)
        intent.putExtra("groupId", groupId)
        intent.putExtra("deviceId", deviceId)
        return intent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses that override initData must call super to keep deviceId and groupId filled.
        initData()
    }


    override fun onDestroy() {
        ZJViewerSdk.getInstance().unregisterDeviceStatusListener(this)
        super.onDestroy()
    }

    override fun onDeviceStatusChange(
        groupId: String?,
        deviceId: String?,
        deviceStatusEnum: DeviceStatusEnum
    ) {
        // The listener receives events for any device, so only events for this screen's device are
        // handled.
        if (this.deviceId == deviceId) {
            if (DeviceStatusEnum.OFFLINE == deviceStatusEnum) {
                val dialogManager = DialogManager.getInstance()
                // Only onAccept acts; the left button is hidden below, so the visible right button
                // leads to the sub-device list.
                dialogManager.showDefaultDialog(this, object : PairActionListener {
                    override fun onAccept() {
                        startSubDeviceListActivity(deviceId)
                    }

                    override fun onReject() {
                    }

                })
                dialogManager.setTitleRes(R.string.wrap_title_nvr_offline)
                dialogManager.setContentTextRes(R.string.modal_text_nvr_offline_reconnect)
                dialogManager.setLeftButtonVisible(false)
                dialogManager.setRightTextRes(R.string.confirm_know_btn)
                dialogManager.setRightTextColor(R.color.color_007AFF)
            }

        }
    }

    fun startSubDeviceListActivity(deviceId: String?) {
        val intent = Intent(this, NVRSubdeviceListActivity::class.java)
        // Group id and name are looked up by device id rather than taken from this screen's
        // fields.
        intent.putExtra("groupId", DeviceManager.getInstance().getGroupId(deviceId))
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("device_name", DeviceManager.getInstance().getDeviceName(deviceId))
        startActivity(intent)
    }

    /**
     * The base never calls this itself; without it onDeviceStatusChange never fires.
     */
    fun setMonitorSubDeviceStatus() {
        //监听子设备状态
        ZJViewerSdk.getInstance().registerDeviceStatusListener(this)
    }
}
