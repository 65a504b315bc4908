/*
 * Shows a protection-mode picker for one device from an Activity and applies the chosen mode.
 * showOperationDialog is the entry point: it shows an offline notice when the device is offline,
 * and otherwise opens a mode dialog preset to the current mode. A selection is saved through
 * ProtectionHandler and, only on success, reported to the listener given to setCallback, so that
 * listener must be set before the user picks a mode.
 */
package com.torrelia.hubiotmodule.camera_device.help

import android.app.Activity
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.bean.Device
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.hubiotmodule.R
import com.torrelia.scene_mode.manager.ProtectionDialogs
import com.torrelia.scene_mode.manager.ProtectionHandler
import app.callback.ClickListener
import app.callback.ItemActionAdapter
import app.callback.PairActionListener

class ProtectionHelper {
    private var activity: Activity? = null
    private var device: Device? = null
    private var deviceId: String? = null
    private var callback: ClickListener<ProtectionModeEnum>? = null

    /**
     * Either constructor sets both activity and deviceId, which showOperationDialog requires.
     */
    constructor(context: Activity, deviceId: String) {
        this.activity = context
        this.deviceId = deviceId
    }

    constructor(context: Activity, device: Device) {
        this.activity = context
        this.device = device
        this.deviceId = device.deviceId
    }
    private fun showOfflineDialog(activity: Activity) {
        val dialog = DialogManager.getInstance()
        // Only the right button is visible. Accepting dismisses the shared DialogManager dialog,
        // and onReject does nothing.
        dialog.showDefaultDialog(activity, object : PairActionListener {
            override fun onAccept() {
                dialog.dismiss()
            }

            override fun onReject() {
            }
        }).setTitle(BaseApplication.getInstance().getString(R.string.alert_title))
            .setContentText(BaseApplication.getInstance().getString(R.string.devicelist_click_offline_tips))
            .setLeftButtonVisible(false).setRightTextColor(R.color.theme_color)
            .setRightText(BaseApplication.getInstance().getString(R.string.ok_btn))
    }

    private fun showProtectionDialog(activity: Activity){
        val protectionManager = ZJViewerSdk.getInstance().getSystemService("protection_service") as ProtectionManager
        var protectionMode: ProtectionModeEnum
        val platformData = protectionManager.getProtectionModeParam(deviceId)
        // The dialog starts at CLOSE unless the platform param exists with openFlag 1; only then
        // is the current mode requested.
        protectionMode = if (platformData != null && platformData.openFlag == 1) {
            protectionManager.getCurProtectionMode(deviceId)
        } else {
            ProtectionModeEnum.CLOSE
        }
        ProtectionDialogs.showModeDialog(activity,deviceId,protectionMode,object : ItemActionAdapter<ProtectionModeEnum?>(){
            override fun onItemSelected(pme: ProtectionModeEnum?) {
                val protectionManager = ZJViewerSdk.getInstance()
                    .getSystemService("protection_service") as ProtectionManager
                // The param is fetched again when a mode is selected. If none exists, a default
                // from ProtectionHandler is used, and openFlag is always set to 1 before saving.
                var data: ProtectionModeParam? = protectionManager!!.getProtectionModeParam(deviceId)
                val presenter = ProtectionHandler(activity, deviceId)
                if (data == null) {
                    data = presenter.createDefaultParam()
                }
                data.openFlag = 1
                presenter.setProtectionMode(
                    pme,
                    data,
                    false,
                    object : IResultCallback {
                        override fun onSuccess() {
                            // A null selection is saved but not reported. Errors are not passed
                            // on, so the listener hears only of success.
                            pme?.let { callback?.onClick(it) }
                        }

                        override fun onError(errorCode: Int) {
                        }
                    })
            }
        })
    }

    fun setCallback(callback: ClickListener<ProtectionModeEnum>) {
        this.callback = callback
    }

    /**
     * Does nothing when activity is null or deviceId is null or empty; the online state comes from
     * DeviceManager.
     */
    fun showOperationDialog() {
        activity?.let {
            if (deviceId.isNullOrEmpty()){
                return
            }
            if (!DeviceManager.getInstance().isDeviceOnline(deviceId)) {
                showOfflineDialog(it)
            } else {
                showProtectionDialog(it)
            }
        }
    }

}
