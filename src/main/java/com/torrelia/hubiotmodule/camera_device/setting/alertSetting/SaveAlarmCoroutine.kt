/*
 * Shows an alarm save result on AlertSettingActivity from a shared BooleanRef, which must be set
 * before showSaveResult. True shows a toast and finishes; false shows a failure toast and keeps
 * the screen open.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import com.torrelia.hubiotmodule.R
import kotlin.jvm.internal.Ref

class SaveAlarmCoroutine(
    private val activity: AlertSettingActivity,
    private val saved: Ref.BooleanRef
) {

    /**
     * 展示保存结果
     */
    fun showSaveResult() {
        activity.dialogUtil?.dismiss()
        if (saved.element) {
            activity.showSuccessToast(R.string.warnning_save_successfully)
            activity.finish()
        } else {
            activity.showFaildToast(R.string.save_faild)
        }
    }
}
