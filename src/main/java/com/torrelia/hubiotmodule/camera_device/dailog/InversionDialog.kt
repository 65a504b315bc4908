/*
 * Bottom-sheet dialog for a camera's vertical flip, shown as upright and upside-down checkboxes,
 * and its horizontal mirror switch. show inflates the layout once and reuses it later, then reads
 * the device's camInfo to set the controls. Clicks go through onClick, which either builds an
 * inversion value and sends it via setInversionType or sends a mirror type directly. Each request
 * shows a shared loading dialog. Because the clicked control has already toggled, a failed request
 * puts the controls back. An optional ValueListener receives progress markers and the sent values.
 */
package com.torrelia.hubiotmodule.camera_device.dailog

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.InversionTypeEnum
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.hubiotmodule.R
import app.listener.ValueListener

/**
 * 镜像/翻转方向设置对话框
 * 支持：上下翻转（正放/倒放）、水平镜像开关， 适配新旧版本的操作
 */
class InversionDialog : View.OnClickListener {

    private var activity: Activity? = null
    /**
     * Set by each show call and used by every later SDK request from this dialog.
     */
    private var deviceId: String? = ""

    // 翻转/镜像
    private var dialogHelper: DialogManager? = null
    /**
     * Created on the first request and reused by both the flip and mirror paths.
     */
    private var loadingHelper: DialogManager? = null
    private var uprightCheckBox: CheckBox? = null
    private var uprunCheckBox: CheckBox? = null
    private var mirrorSwitch: SwitchCompat? = null
    private var horizontalFlipGroup: Group? = null

    private var closeView: View? = null
    /**
     * Non-null after the first show. Later shows call showAll instead of inflating again.
     */
    private var dialogView: View? = null
    /**
     * Only the three-argument show sets this, and it is never cleared, so later two-argument show
     * calls keep reporting to it.
     */
    private var resultCallback: ValueListener<Int>? = null

    /**
     * 绑定弹窗内的控件与点击事件
     */
    private fun bindViews(view: View?) {

        /** 包含「镜像/翻转」功能组的容器，用于根据设备能力显隐 */
        horizontalFlipGroup = view?.findViewById(R.id.horizontal_flip_group)
        closeView = view?.findViewById(R.id.close_picture_flip_dialog)
        // Only dismisses the dialog. The views are kept for the next show.
        closeView?.setOnClickListener { dialogHelper?.dismiss() }

        uprightCheckBox = view?.findViewById(R.id.upright)
        // Both checkboxes and the switch report to onClick on this instance.
        uprightCheckBox?.setOnClickListener(this)
        uprunCheckBox = view?.findViewById(R.id.uprun)
        uprunCheckBox?.setOnClickListener(this)
        mirrorSwitch = view?.findViewById(R.id.horizontal_flip_switch)
        mirrorSwitch?.setOnClickListener(this)
    }

    /**
     * 根据设备当前的翻转/镜像状态更新 UI 选中状态
     */
    private fun applyInversionState(inversionType: Int, mirrorType: Int) {
        // Infix and binds tighter than >, so this is a mask test. A new device's VERTICAL_UP or
        // MIRROR_ENABLE still matches here. If neither vertical bit is set, the checkboxes are
        // left as they are.
        if (inversionType and InversionTypeEnum.VERTICAL_UP.intValue() > 0) {
            uprightCheckBox?.isChecked = true
            uprunCheckBox?.isChecked = false
        } else if (inversionType and InversionTypeEnum.VERTICAL_DOWN.intValue() > 0) {
            uprunCheckBox?.isChecked = true
            uprightCheckBox?.isChecked = false
        }

        if (ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().mirrorAbility
            == InversionTypeEnum.NOT_SUPPORT.intValue()
        ) {
            // 设备不支持镜像时， 隐藏该功能组
            horizontalFlipGroup?.visibility = View.GONE
        } else {
            // 镜像的
            if (mirrorType == InversionTypeEnum.MIRROR_ENABLE.intValue()) {
                // Throughout this dialog a checked switch stands for MIRROR_DISABLE, and onClick
                // and its error path use the same mapping.
                mirrorSwitch?.isChecked = false
            } else if (mirrorType == InversionTypeEnum.MIRROR_DISABLE.intValue()) {
                mirrorSwitch?.isChecked = true
            }
        }
    }

    /**
     * 翻转、镜像设置
     *
     * @param type 要设置的翻转类型
     */
    private fun setInversionType(type: Int) {
        if (loadingHelper == null) {
            loadingHelper = DialogManager.create()
        }
        //添加loading标识
        loadingHelper?.showLoading(activity)

        val device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        // The listener gets 1 before the request and 0 when it ends either way. On success it also
        // gets the sent type after the 0.
        resultCallback?.onResult(1)
        device.setCamInversionType(type, object : IResultCallback {
            override fun onSuccess() {
                resultCallback?.onResult(0)
                resultCallback?.onResult(type)
                // The checkboxes are redrawn from the value that was just sent.
                applyInversionState(type, 0)
                loadingHelper?.dismiss()
            }

            override fun onError(errorCode: Int) {
                // The mirror values are tested before the vertical bits. A clicked checkbox has
                // already toggled, so after a failed VERTICAL_UP request the check goes back to
                // uprun, and the reverse for VERTICAL_DOWN.
                if (type == InversionTypeEnum.MIRROR_DISABLE.intValue()) {
                    mirrorSwitch?.isChecked = false
                } else if (type == InversionTypeEnum.MIRROR_ENABLE.intValue()) {
                    mirrorSwitch?.isChecked = true
                } else if (type and InversionTypeEnum.VERTICAL_UP.intValue() > 0) {
                    uprunCheckBox?.isChecked = true
                    uprightCheckBox?.isChecked = false
                } else if (type and InversionTypeEnum.VERTICAL_DOWN.intValue() > 0) {
                    uprunCheckBox?.isChecked = false
                    uprightCheckBox?.isChecked = true
                }
                resultCallback?.onResult(0)
                loadingHelper?.dismiss()
            }
        })
    }

    /**
     * 展示弹窗（无回调）
     */
    fun show(activity: Activity, deviceId: String?) {

        // A null or empty id returns before any state changes or any dialog is shown.
        if (TextUtils.isEmpty(deviceId)) return

        this.deviceId = deviceId
        this.activity = activity

        if (dialogView == null) {
            dialogHelper = DialogManager.create()
            dialogView = LayoutInflater.from(activity)
                .inflate(R.layout.function_picture_flip_diaolog_layout, null, false)
            bindViews(dialogView)
            dialogHelper?.showDismissableBottom(activity, dialogView!!)
        } else {
            dialogHelper?.showAll()
        }

        // Read on every show, so a reopened dialog reflects the device's current values.
        val camInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo
        applyInversionState(camInfo.curInversionType, camInfo.curMirrorType)
    }

    /**
     * 展示弹窗（带回调）
     */
    fun show(activity: Activity, deviceId: String?, callBack: ValueListener<Int>) {
        // Stored before delegating, so the state applied in show and every later request report to
        // it.
        this.resultCallback = callBack
        show(activity, deviceId)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.upright -> {
                // Old devices get the bare vertical value. Other devices get it ORed with
                // MIRROR_ENABLE.
                if (ZJViewerSdk.getInstance().oldInstance.isOldDevice(deviceId)) {
                    setInversionType(InversionTypeEnum.VERTICAL_UP.intValue())
                } else {
                    setInversionType(InversionTypeEnum.VERTICAL_UP.intValue() or InversionTypeEnum.MIRROR_ENABLE.intValue())
                }
            }

            R.id.uprun -> {
                if (ZJViewerSdk.getInstance().oldInstance.isOldDevice(deviceId)) {
                    setInversionType(InversionTypeEnum.VERTICAL_DOWN.intValue())
                } else {
                    setInversionType(InversionTypeEnum.VERTICAL_DOWN.intValue() or InversionTypeEnum.MIRROR_ENABLE.intValue())
                }
            }

            // Unlike setInversionType, this path sends no 1 or 0 progress markers to the listener.
            R.id.horizontal_flip_switch -> {
                if (loadingHelper == null) {
                    this.loadingHelper = DialogManager.create()
                }
                loadingHelper?.showLoading(activity)

                // The switch has already toggled when the click arrives, so a now-checked switch
                // means MIRROR_DISABLE is requested.
                val mirrorTypeToSend = if (mirrorSwitch?.isChecked == true) {
                    InversionTypeEnum.MIRROR_DISABLE.intValue()
                } else {
                    InversionTypeEnum.MIRROR_ENABLE.intValue()
                }
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setCamMirrorType(
                    mirrorTypeToSend,
                    0,
                    object : IResultCallback {
                        override fun onSuccess() {
                            // Only a successful change is reported, and it reports the value that
                            // was sent.
                            resultCallback?.onResult(mirrorTypeToSend)
                            loadingHelper?.dismiss()
                        }

                        override fun onError(errorCode: Int) {
                            // The switch has already toggled, so its state is set back here.
                            mirrorSwitch?.isChecked =
                                mirrorTypeToSend != InversionTypeEnum.MIRROR_DISABLE.intValue()
                            loadingHelper?.dismiss()
                        }
                    })

            }
        }
    }
}
