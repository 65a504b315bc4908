package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import app.callback.PairActionListener

class AlarmSwitchListener(private val activity: CameraAlertSettingActivity) : PairActionListener {
    /**
     * Accepting turns the notice switch off, rejecting sets it back on; both close the dialog.
     */
    override fun onAccept() {
        activity.dataBinding.detectionAlarmLayout.alarmNoticeText.isChecked =
            false
        activity.dialogUtil?.dismiss()
    }

    override fun onReject() {
        activity.dataBinding.detectionAlarmLayout.alarmNoticeText.isChecked =
            true
        activity.dialogUtil?.dismiss()
    }
}
