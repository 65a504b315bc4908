package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import app.callback.PairActionListener

class AlarmSwitchListener(private val activity: CameraAlertSettingActivity) : PairActionListener {
    /**
     * Accepting turns face recognition off, rejecting sets it back on; both close the dialog.
     */
    override fun onAccept() {
        activity.dataBinding.detectionAlarmLayout.faceSetIdentifySwitch.isChecked =
            false
        activity.dialogUtil?.dismiss()
    }

    override fun onReject() {
        activity.dataBinding.detectionAlarmLayout.faceSetIdentifySwitch.isChecked =
            true
        activity.dialogUtil?.dismiss()
    }
}
