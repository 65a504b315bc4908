/*
 * Shows one camera's protection settings in a bottom-sheet dialog and lets the user switch the
 * camera on or off from it. The constructor inflates the layout and shows the sheet at once.
 * `bindDevice` must be called before `updateView`, which dereferences the device with `!!`; it
 * then fills in the name, mode label and section visibility and attaches the switch listener. A
 * switch change calls the SDK behind a loading dialog. `CameraOpenCallback` handles the reply,
 * sometimes chaining a light request through `OpenStateCallback`. Success closes both dialogs, and
 * an error puts the switch back.
 */
package com.torrelia.hubiotmodule.camera_device.help

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum
import com.torrelia.framwork.bean.Device
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.hubiotmodule.R

class ProtectionItemView(context: Activity) {
    private var device: Device? = null
    private var activity: Activity? = null
    /**
     * Handle to the bottom sheet created in `init`; `dismiss()` closes it through this field.
     */
    var dialog: DialogManager? = null
    var motionDetectSwitch: SwitchCompat? = null
    var protectionTypeName: AppCompatTextView? = null
    var fortificationLayout: View? = null
    var deviceSettingLayout: View? = null
    var deviceNameText: AppCompatTextView? = null

    init {
        activity = context
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.device_list_item_move_layout, null)
        dialog = DialogManager.create()
            .showBottomDialogNoBars(context, view, true)
        motionDetectSwitch = view.findViewById(R.id.motion_detect_switch)
        protectionTypeName = view.findViewById(R.id.protection_type_name)
        fortificationLayout = view.findViewById(R.id.fortification_layout)
        deviceSettingLayout = view.findViewById(R.id.device_setting_layout)
        deviceNameText = view.findViewById(R.id.device_name_tv)

    }

    fun updateView() {
        val protectionManager = ZJViewerSdk.getInstance()
            .getSystemService("protection_service") as ProtectionManager
        // A null parameter or an `openFlag` other than 1 shows CLOSE without asking for the
        // current mode. For example, `openFlag` 0 shows the switch-off label, while `openFlag` 1
        // with current mode AWAY shows the away label.
        val protectionModeParam = protectionManager.getProtectionModeParam(
            device!!.deviceId
        )
        val protectionMode =
            if (protectionModeParam == null || protectionModeParam.openFlag != 1) {
                ProtectionModeEnum.CLOSE
            } else {
                protectionManager.getCurProtectionMode(device!!.deviceId)
            }
        val deviceName = DeviceManager.getInstance().getDeviceName(device!!.deviceId)
        deviceNameText?.setText(deviceName)
        // Any mode outside these four leaves the label text as it was.
        when (protectionMode) {
            ProtectionModeEnum.CLOSE -> protectionTypeName?.setText(com.torrelia.scene_mode.R.string.switch_off_label)
            ProtectionModeEnum.HOME -> protectionTypeName?.setText(com.torrelia.scene_mode.R.string.scene_home)
            ProtectionModeEnum.AWAY -> protectionTypeName?.setText(com.torrelia.scene_mode.R.string.scene_away_assist)
            ProtectionModeEnum.REMOVAL -> protectionTypeName?.setText(com.torrelia.scene_mode.R.string.scene_disarm)
            else -> {}
        }

        val zjCapability =
            ZJViewerSdk.getInstance().newDeviceInstance(device?.deviceId).deviceInfo
        val ioTInstance = ZJViewerSdk.getInstance().newIoTInstance(device?.deviceId)
        // Fortification needs SDK 0x03020001 or later, a non-shared camera and IoT hub support
        if (zjCapability.sdkVersion >= 50462721
            && !DeviceManager.getInstance().isSharedDevice(device?.deviceId)
            && zjCapability.deviceType == DeviceTypeEnum.CAMERA
            && ioTInstance.ioTHubInfo.isSupportHub
        ) {
            fortificationLayout?.setVisibility(View.VISIBLE)
        } else {
            fortificationLayout?.setVisibility(View.GONE)
        }
        // The listener is attached here, after `bindDevice` has set the switch state. On the first
        // bind, that initial `setChecked` therefore sends no request.
        motionDetectSwitch?.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            onMotionSwitchChanged(
                buttonView,
                isChecked
            )
        })
    }

    private fun onMotionSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // With no bound device, a switch change does nothing, and no loading dialog is shown.
        device?.apply {
            // The loading dialog is passed to the callback. Every path in `CameraOpenCallback` and
            // `OpenStateCallback` dismisses it.
            var loading = DialogManager.create()
                .showLoading(activity!!)
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                .setCameraOpenFlag(
                    isChecked,
                    CameraOpenCallback(this@ProtectionItemView, isChecked, loading)
                )
        }

    }

    fun bindDevice(device: Device?) {
        this.device = device
        device?.apply {
            // The switch shows the SDK's cached camera-open flag for this device.
            val cameraInstance =
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo
            motionDetectSwitch?.setChecked(cameraInstance.isCameraOpenFlag)
            // A device that is shared and not owned hides both the fortification and settings
            // sections. `updateView` below runs afterwards and decides the fortification section's
            // visibility in the end.
            if (!device.isOwner && DeviceManager.getInstance().isSharedDevice(device.deviceId)) {
                fortificationLayout?.setVisibility(View.GONE)
                deviceSettingLayout?.setVisibility(View.GONE)
            }else{
                fortificationLayout?.setVisibility(View.VISIBLE)
                deviceSettingLayout?.setVisibility(View.VISIBLE)
            }
            updateView()
        }

    }

    fun dismiss() {
        dialog?.dismiss()
    }

    /**
     * Nested rather than inner, so it keeps an explicit reference to the item view. It reads that
     * view's private `device` for the device id.
     */
    class CameraOpenCallback(
        private val protectionItemView: ProtectionItemView,
        private val isOpen: Boolean,
        private val dialog: DialogManager
    ) : IResultCallback {
        override fun onSuccess() {
            // Devices below SDK 0x03060100 need the lights switched on separately
            var isOldSdk = ZJViewerSdk.getInstance().newDeviceInstance(protectionItemView.device?.deviceId)
                .deviceInfo.sdkVersion < 50725120
            // The multi-light request is chained only when turning on, on a device that supports
            // multiple lights and has an old SDK. Turning off, or any other case, finishes
            // directly.
            if (isOpen
                && MultiLightTimeSelectDialog.supportMultiLight(
                    protectionItemView.device?.deviceId
                ) && isOldSdk
            ) {
                // The sheet stays open until this light request answers. `OpenStateCallback` shows
                // the result toast and closes the dialogs.
                MultiLightTimeSelectDialog.setLightOpenFlag(
                    protectionItemView.device?.deviceId,
                    true,
                    OpenStateCallback(
                        isOpen,
                        dialog,
                        protectionItemView
                    )
                )
            } else {
                if (isOpen) {
                    KdToast.showSuccessToast(R.string.open_device_show_tips)
                } else {
                    KdToast.showSuccessToast(R.string.close_device_show_tips)
                }
                // Closes the loading dialog first, then the whole bottom sheet.
                dialog.dismiss()
                protectionItemView.dismiss()
            }

        }

        override fun onError(errorCode: Int) {
            KdToast.showFaildToast(R.string.warnning_request_failed)
            dialog.dismiss()
            // The listener is removed before reverting the switch so that `setChecked` does not
            // fire a new request. It is attached again right after.
            protectionItemView.motionDetectSwitch?.setOnCheckedChangeListener(null)
            protectionItemView.motionDetectSwitch?.setChecked(!isOpen)
            protectionItemView.motionDetectSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
                protectionItemView.onMotionSwitchChanged(buttonView, isChecked)
            }
        }

        class OpenStateCallback(
            private val isOpen: Boolean,
            private val dialog: DialogManager,
            private val protectionItemView: ProtectionItemView
        ) : IResultCallback {
            /**
             * The toast uses the `isOpen` value passed in from `CameraOpenCallback`. This path is
             * only reached when turning on.
             */
            override fun onSuccess() {
                if (isOpen) {
                    KdToast.showSuccessToast(R.string.open_device_show_tips)
                } else {
                    KdToast.showSuccessToast(R.string.close_device_show_tips)
                }
                dialog.dismiss()
                protectionItemView.dismiss()
            }

            /**
             * Only the loading dialog closes here. The sheet stays open with the switch still on,
             * even though the camera-open request already succeeded.
             */
            override fun onError(errorCode: Int) {
                KdToast.showFaildToast(R.string.warnning_request_failed)
                dialog.dismiss()
            }

        }

    }

}
