/*
 * Opens the screens and dialogs for each device in the AP direct-connection list, and passes a
 * device id and an ap_mode flag to each target activity. Several of these activities are looked up
 * by class name at run time. start opens the direct-connect flow only when the Wi-Fi or location
 * permission for the running API level is held; otherwise it shows a prompt that passes accept or
 * reject on to the optional PairActionListener. showMoreDialog builds a bottom sheet from the
 * camera, device and IoT state that the viewer SDK reports. Its switch calls setCameraOpen, whose
 * nested callbacks show the result toast, close the loading dialog and, on failure, put the switch
 * back.
 */
package com.torrelia.hubiotmodule.apModle

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.CamLensTypeEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.care.viewer.timeLine.TimeLineActivity
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.WifiInfoHelper
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.help.ProtectionHelper

import app.callback.PairActionListener

import org.litepal.LitePal

class ApDeviceActionHelper {

    /**
     * Use this constructor when the prompt's accept and reject must reach the caller; with the
     * one-argument form the prompt's handlers skip forwarding.
     */
    constructor(context: Activity, callBack: PairActionListener) {
        activity = context
        this.callBack = callBack
    }
    constructor(context: Activity) {
        activity = context
    }
    /**
     * Both constructors set this, so it is initialized before any method runs; every intent and
     * dialog here is built against it.
     */
    private lateinit var activity: Activity
    /**
     * The one-argument constructor leaves this unset, so each use is guarded by isInitialized.
     */
    private lateinit var callBack: PairActionListener


    private fun showLocationPermissionDialog() {
        val manager = DialogManager.getInstance()
        // Both handlers call callBack when it is set; only the two-argument constructor sets it.
        // onAccept closes the dialog first, but onReject does not close it.
        manager.showDefaultDialog(activity, object : PairActionListener {
            override fun onAccept() {
                manager.dismiss()
                if (this@ApDeviceActionHelper::callBack.isInitialized) callBack.onAccept()
            }

            override fun onReject() {
                if (this@ApDeviceActionHelper::callBack.isInitialized) callBack.onReject()
            }

        })
            .setTitle(activity.getString(R.string.alert_title))
            .setContentText(
                String.format(
                    activity.getString(R.string.fine_location_propmt),
                    activity.getString(R.string.app_name_pro)
                )
            )
            .setRightText(activity.getString(R.string.ok_btn))
            .setRightTextColor(R.color.color_007AFF)
            .setLeftButtonVisible(false)
            .setTitleTextColor(R.color.color_030303)
            .setTitleColor(R.color.color_333333)

    }

    /**
     * The check runs against the application instance, so the result does not depend on which
     * activity holds the helper.
     */
    private fun hasLocationPermission(): Boolean {
        // On API 33 and above, only NEARBY_WIFI_DEVICES is checked. API 29 to 32 need fine
        // location for scan results; below that, either coarse or fine location is enough.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            (ContextCompat.checkSelfPermission(
                BaseApplication.getInstance(),
                "android.permission.NEARBY_WIFI_DEVICES"
            )
                    == PackageManager.PERMISSION_GRANTED)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            (ContextCompat.checkSelfPermission(
                BaseApplication.getInstance(),
                "android.permission.ACCESS_FINE_LOCATION"
            )
                    == PackageManager.PERMISSION_GRANTED)
        } else {
            ((ContextCompat.checkSelfPermission(
                BaseApplication.getInstance(),
                "android.permission.ACCESS_COARSE_LOCATION"
            )
                    == PackageManager.PERMISSION_GRANTED)
                    || (ContextCompat.checkSelfPermission(
                BaseApplication.getInstance(),
                "android.permission.ACCESS_FINE_LOCATION"
            )
                    == PackageManager.PERMISSION_GRANTED))

        }
    }

    /**
     * When the permission is missing, only the prompt appears. Nothing here opens the
     * direct-connect screen after the user accepts; going on from there is left to
     * callBack.onAccept.
     */
    fun start() {
        return if (hasLocationPermission()) {
            openApDirectConnect()
        } else {
            showLocationPermissionDialog()
        }
    }

    /**
     * The reconnect screen gets both the device id and the stored deviceSSID; the SSID travels
     * under the key intent_apssid.
     */
    fun openApReconnect(bean: ApDirectConnectBean) {
        val intent = Intent(activity, ActivityApReconnect::class.java)
        intent.putExtra("deviceId", bean.deviceId)
        intent.putExtra("intent_apssid", bean.deviceSSID)
        activity.startActivity(intent)
    }

    fun openLiveVideo(bean: ApDirectConnectBean) {
        openLiveVideoById(bean.deviceId)
    }

    fun openMessage(bean: ApDirectConnectBean) {
        val deviceId = bean.deviceId
        // Because the class is found by name, a missing class throws ClassNotFoundException at
        // this call instead of failing at compile time.
        val clazz = Class.forName("com.torrelia.care.viewer.message.MessageActivity")
        val intent = Intent(activity, clazz)
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("ap_mode", true)
        activity.startActivity(intent)
    }

    fun openDeviceSetting(bean: ApDirectConnectBean) {
        val deviceId = bean.deviceId
        val clazz = Class.forName("com.torrelia.care.viewer.setting.DeviceSettingActivity")
        val intent = Intent(activity, clazz)
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("ap_mode", true)
        intent.putExtra("add_device_type",
            "ap_direct_connection_mode"
        )
        activity.startActivity(intent)
    }

    fun openTimeLine(bean: ApDirectConnectBean) {
        val deviceId = bean.deviceId
        // A device instance is built here only to read its groupId. DeviceManager.resolveGroupId
        // maps that id before it goes into the intent, and time_line_mode is always sent as 1003.
        val deviceInfo =
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                .deviceInfo
        val groupId = deviceInfo.groupId
        val intent = Intent()
        intent.setClass(activity, TimeLineActivity::class.java)
        intent.putExtra(
            "groupId",
            DeviceManager.getInstance().resolveGroupId(groupId)
        )
        intent.putExtra("deviceId", deviceId)
        intent.putExtra(
            "device_name",
            DeviceManager.getInstance().getDeviceName(deviceId)
        )
        intent.putExtra("time_line_mode", 1003)
        intent.putExtra(
            "isfisheyecamera",
            DeviceManager.getInstance()
                .isFishEyeCamera(deviceId)
        )
        intent.putExtra("ap_mode", true)
        activity.startActivity(intent)
    }

    fun showMoreDialog(bean: ApDirectConnectBean) {
        val view =
            LayoutInflater.from(activity)
                .inflate(R.layout.ap_direct_more_dialog_layout, null, false)
        val manager = DialogManager.getInstance()
        // The sheet is already visible when its views are wired below, and every action wired here
        // dismisses it.
        val dialog = manager.showBottomDialogNoBars(activity, view, true)
        val swtich = view.findViewById<SwitchCompat>(R.id.motion_detect_switch)
        val camInfo =
            ZJViewerSdk.getInstance().newDeviceInstance(bean.deviceId)
                .camInfo
        if (swtich != null) {
            // The state is seeded from camInfo.isCameraOpenFlag before the change listener is
            // attached, so setting it here does not start setCameraOpen.
            swtich.isChecked = camInfo.isCameraOpenFlag
        }

        val deviceNetWork = view.findViewById<View>(R.id.device_config_network)
        val oneKeyFortification = view.findViewById<View>(R.id.one_key_fortification)
        val tvProtectType = view.findViewById<AppCompatTextView>(R.id.protection_type_name)
        val deleteDevice = view.findViewById<View>(R.id.delete_device)
        // A toggle starts the SDK request and closes the sheet at once; from then on the loading
        // dialog from setCameraOpen tracks the result, not this sheet.
        swtich.setOnCheckedChangeListener { _, isChecked ->
            val deviceId = bean.deviceId
            setCameraOpen(deviceId, isChecked, swtich)
            dialog.dismiss()
        }
        val deviceInfo =
            ZJViewerSdk.getInstance().newDeviceInstance(bean.deviceId)
                .deviceInfo
        val ioT = ZJViewerSdk.getInstance().newIoTInstance(bean.deviceId)
        // The fortification row shows only when all four conditions hold: sdkVersion is at least
        // 50462721, DeviceManager does not mark fortification disabled, the type is CAMERA, and
        // the IoT hub info reports hub support. For example, a camera at 50462720 keeps the row
        // GONE.
        if (deviceInfo.sdkVersion >= 50462721 &&
            !DeviceManager.getInstance().isFortificationDisabled(bean.deviceId) &&
            deviceInfo.deviceType == DeviceTypeEnum.CAMERA &&
            ioT.ioTHubInfo.isSupportHub
        ) {
            oneKeyFortification.visibility = View.VISIBLE
        } else {
            oneKeyFortification.visibility = View.GONE
        }
        // The label shows the protection mode at the moment the sheet opens; nothing in this file
        // updates it later.
        showProtectionMode(bean.deviceId, tvProtectType)
        val listener: View.OnClickListener = View.OnClickListener {
            when (it.id) {
                R.id.device_config_network -> {
                    val currentConnectWifiInfo = WifiInfoHelper().load(activity)
                    // The Wi-Fi list screen opens only when the phone is joined to the device's
                    // own SSID and the device id is not empty. With an empty SSID, another network
                    // or an empty id, the tap just closes the sheet.
                    if (!TextUtils.isEmpty(bean.deviceSSID)) {
                        val isCurrentWifi = bean.deviceSSID == currentConnectWifiInfo.getSsid()
                        if (isCurrentWifi && !TextUtils.isEmpty(bean.deviceId)) {
                            val groupId =
                                ZJViewerSdk.getInstance().newDeviceInstance(bean.deviceId)
                                    .deviceInfo.groupId
                            val wifiListClass =
                                Class.forName("com.torrelia.care.viewer.add.ap.direct.ApDirectGetWiFiListActivity")
                            val wifiListIntent = Intent(activity, wifiListClass)
                            wifiListIntent.putExtra("deviceId", bean.deviceId)
                            wifiListIntent.putExtra("groupId", groupId)
                            wifiListIntent.putExtra(
                                "device_type",
                                "camera_device"
                            )
                            wifiListIntent.putExtra(
                                "add_device_type",
                                "ap_direct_connection_mode"
                            )
                            activity.startActivity(wifiListIntent)
                        }
                    }
                    dialog.dismiss()
                }

                R.id.one_key_fortification -> {
                    val deviceId = bean.deviceId
                    ProtectionHelper(activity, deviceId).showOperationDialog()
                    dialog.dismiss()
                }

                R.id.delete_device -> {
                    // Removes every stored ApDirectConnectBean row whose deviceId matches, then
                    // closes the sheet and opens CareMainActivity.
                    LitePal.deleteAll(
                        ApDirectConnectBean::class.java,
                        "deviceId = ?",
                        bean.deviceId
                    )
                    dialog.dismiss()
                    val mainClazz = Class.forName("com.torrelia.care.viewer.main.CareMainActivity")
                    val mainIntent = Intent(activity, mainClazz)
                    activity.startActivity(mainIntent)
                }
            }
        }
        // The switch has its own listener above; only these three rows share this id-based
        // listener.
        deviceNetWork.setOnClickListener(listener)
        oneKeyFortification.setOnClickListener(listener)
        deleteDevice.setOnClickListener(listener)
    }

    fun openApDirectConnect() {
        val apDirectConnectClazz =
            Class.forName("com.torrelia.care.viewer.add.ap.direct.ApDirectConnectActivity")
        val apDirectConnectIntent = Intent(activity, apDirectConnectClazz)
        // Sends the same AP direct mode string that the settings and Wi-Fi list screens get, plus
        // intent_add_device_status set to true.
        apDirectConnectIntent.putExtra(
            "device_type",
            "camera_device"
        )
        apDirectConnectIntent.putExtra(
            "add_device_type",
            "ap_direct_connection_mode"
        )
        apDirectConnectIntent.putExtra("intent_add_device_status", true)
        activity.startActivity(apDirectConnectIntent)
    }

    fun openLiveVideoById(deviceId: String) {
        val zjSdk = ZJViewerSdk.getInstance()
        val cameraDevice = zjSdk.newDeviceInstance(deviceId)
        val lensList = cameraDevice.camInfo.lensList
        // Only the first lens decides the type; a null or empty lens list leaves it NORMAL.
        var fishEyeType: Int = CamLensTypeEnum.NORMAL.intValue()
        if (lensList != null && lensList.size > 0) {
            fishEyeType = lensList[0].lensType.intValue()
        }
        val liveVideoClazz =
            Class.forName("com.torrelia.care.viewer.main.LiveVideoActivity")
        val liveVideoIntent = Intent(activity, liveVideoClazz)

        val deviceInfo = zjSdk.newDeviceInstance(deviceId).deviceInfo
        val deviceType = deviceInfo.deviceType
        val isFisheye = fishEyeType == CamLensTypeEnum.LENS_360.intValue() ||
                fishEyeType == CamLensTypeEnum.LENS_720.intValue() ||
                fishEyeType == CamLensTypeEnum.NO_CROP360.intValue()
        // The fisheye extra is added only for LENS_360, LENS_720 or NO_CROP360 and is never put as
        // false, so the receiving screen sees it as missing for other lenses.
        if (isFisheye) {
            liveVideoIntent.putExtra("isfisheyecamera", true)
        }
        liveVideoIntent.putExtra("deviceId", deviceId)
        liveVideoIntent.putExtra("ap_mode", true)
        activity.startActivity(liveVideoIntent)
    }

    private fun showProtectionMode(deviceId: String, textView: AppCompatTextView) {
        val zjSdk = ZJViewerSdk.getInstance()
            .getSystemService("protection_service") as ProtectionManager
        // If there is no parameter or openFlag is anything but 1, the mode counts as CLOSE and the
        // current mode is not queried. For example, openFlag 0 shows switch_off_label, while
        // openFlag 1 with a HOME mode shows scene_home.
        val protectionParam = zjSdk.getProtectionModeParam(deviceId)
        val curProtectionMode =
            if (protectionParam?.openFlag == 1) zjSdk.getCurProtectionMode(deviceId)
            else ProtectionModeEnum.CLOSE
        when (curProtectionMode) {
            ProtectionModeEnum.HOME -> {
                textView.setText(com.torrelia.scene_mode.R.string.scene_home)
            }

            ProtectionModeEnum.AWAY -> {
                textView.setText(com.torrelia.scene_mode.R.string.scene_away_assist)
            }

            ProtectionModeEnum.REMOVAL -> {
                textView.setText(com.torrelia.scene_mode.R.string.scene_disarm)
            }

            ProtectionModeEnum.CLOSE -> {
                textView.setText(com.torrelia.scene_mode.R.string.switch_off_label)
            }
        }
    }

    private fun setCameraOpen(
        deviceId: String,
        isOpen: Boolean,
        swtich: SwitchCompat?
    ) {
        val manager = DialogManager.getInstance()
        // The loading dialog opens before the SDK request, and whichever callback ends the request
        // closes it. The switch is passed along so that a failure can undo the toggle.
        val dialog = manager.showLoading(activity)
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            .setCameraOpenFlag(isOpen, SetCameraOpenCallback(deviceId, isOpen, dialog, swtich))
    }

    /**
     * This is a nested class, not inner, so it keeps no reference to the helper and carries every
     * value it needs in its own fields.
     */
    class SetCameraOpenCallback(
        private val deviceId: String,
        private val isOpen: Boolean,
        private val dialog: DialogManager,
        private val swtich: SwitchCompat?
    ) :
        IResultCallback {
        override fun onSuccess() {
            val drawSoApVersion =
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.sdkVersion
            // After a successful change, a device below sdkVersion 50725120 that is being opened
            // and that MultiLightTimeSelectDialog says needs a light-time sync gets that sync
            // first. The toast and dismissal then wait for CameraOpenToastCallback. For example, a
            // device at 50725119 that needs a sync takes the sync path, while one at 50725120
            // shows the toast at once.
            val notSupportMotionApVersion = drawSoApVersion < 50725120
            if (isOpen && MultiLightTimeSelectDialog.needsLightTimeSync(deviceId) && notSupportMotionApVersion) {
                MultiLightTimeSelectDialog.syncLightTime(deviceId,
                    true,
                    CameraOpenToastCallback(isOpen, dialog))
            } else {
                if (isOpen) {
                    KdToast.showSuccessToast(R.string.open_device_show_tips)
                } else {
                    KdToast.showSuccessToast(R.string.close_device_show_tips)
                }
                dialog.dismiss()
            }
        }

        override fun onError(errorCode: Int) {
            KdToast.showFaildToast(R.string.warnning_request_failed)
            dialog.dismiss()
            // The listener is removed before the switch is reverted so that setting isChecked back
            // does not call setCameraOpen again; after this the switch has no listener.
            swtich?.setOnCheckedChangeListener(null)
            swtich?.isChecked = !isOpen
        }

        /**
         * This callback is only built on the opening path, so isOpen is true there. Its error
         * branch reports a failed request even though the camera change itself already succeeded.
         */
        class CameraOpenToastCallback(
            private val isOpen: Boolean,
            private val dialog: DialogManager
        ) :
            IResultCallback {
            override fun onSuccess() {
                if (isOpen) {
                    KdToast.showSuccessToast(R.string.open_device_show_tips)
                } else {
                    KdToast.showSuccessToast(R.string.close_device_show_tips)
                }
                dialog.dismiss()
            }

            override fun onError(errorCode: Int) {
                KdToast.showFaildToast(R.string.warnning_request_failed)
                dialog.dismiss()
            }

        }
    }
}
