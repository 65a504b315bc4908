/*
 * Finishes an alarm save for CameraAlertSettingActivity, and only when completeCallBack is true.
 * On success it closes the dialog, shows a toast, returns result code 1030 with the
 * isMotionOrHumanEnabled flag, and finishes the screen. On error it closes the dialog and shows a
 * toast.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import android.content.Intent
import com.torrelia.hubiotmodule.R
import app.callback.DataCallback

class AlarmSaveCallback(
    private val completeCallBack: Boolean,
    private val activity: CameraAlertSettingActivity
) : DataCallback<Void> {
    override fun onSuccess(data: Void?) {
        if (completeCallBack) {
            activity.dismissDialog()
            activity.showSuccessToast(R.string.warnning_save_successfully)
            val intent = Intent().apply {
                // A null deviceStrategyManager puts false in the extra, never null.
                putExtra(
                    "intent_alarm_statu",
                    activity.deviceStrategyManager?.isMotionOrHumanEnabled == true
                )
            }
            activity.setResult(
                1030,
                intent
            )
            activity.finish()
        }
    }

    override fun onError(errorCode: Int) {
        if (completeCallBack) {
            activity.dismissDialog()
            activity.showFaildToast(R.string.operate_dac_failed_tips)
        }
    }
}
