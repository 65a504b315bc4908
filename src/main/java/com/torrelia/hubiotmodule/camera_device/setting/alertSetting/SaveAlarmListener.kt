/*
 * Save-confirm dialog handler: accepting calls saveAlarmConfig on CameraAlertSettingActivity
 * before closing the dialog; rejecting just closes it, leaving settings unsaved.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import com.torrelia.framwork.utiles.DialogManager
import app.callback.PairActionListener

class SaveAlarmListener(private val dialog: DialogManager, private val activity: CameraAlertSettingActivity) :
    PairActionListener {
    override fun onReject() {
        dialog.dismiss()
    }

    override fun onAccept() {
        activity.saveAlarmConfig()
        dialog.dismiss()
    }
}
