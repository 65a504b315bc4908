/*
 * Handles the two buttons of the purchase prompt in CameraAlertSettingActivity. Rejecting turns
 * faceSetIdentifySwitch off. Accepting opens the purchase screen for deviceID with request code
 * 8010, then also turns the switch off. Both paths close dialogUtil.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import android.content.Intent
import com.torrelia.framwork.base.BaseApplication
import app.callback.PairActionListener
import app.constant.ApiUrls

class CloudBuyListener(private val activity: CameraAlertSettingActivity) : PairActionListener {
    override fun onReject() {
        activity.dataBinding.detectionAlarmLayout.faceSetIdentifySwitch.isChecked =
            false
        activity.dialogUtil?.dismiss()
    }

    override fun onAccept() {
        // Class.forName looks up the screen by name at runtime and throws ClassNotFoundException
        // if the class is absent.
        val cloudAccountClass = Class.forName("com.torrelia.care.viewer.cloud.CloudBuyActivity")
        val intent = Intent(
            BaseApplication.getInstance(), cloudAccountClass
        )
        intent.putExtra("deviceId", activity.deviceID)
        intent.putExtra("web_url", ApiUrls.getAiPurchaseUrl(activity.deviceID))
        intent.putExtra("source_page", "报警设置页面ai人脸")
        intent.putExtra(
            "purchase_page_type",
            "purchase_page_type_ai"
        )
        activity.startActivityForResult(
            intent,
            8010
        )
        // The face switch is reset to off even when the purchase page opens.
        activity.dataBinding.detectionAlarmLayout.faceSetIdentifySwitch.isChecked =
            false
        activity.dialogUtil?.dismiss()
    }
}
