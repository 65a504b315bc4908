/*
 * Finishes a name-save attempt on screen: closes the dialog, posts two BuyEvents for devices
 * without 4G, then on success sets the new name and id as the activity result and finishes.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import android.content.Intent
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.torrelia.hubiotmodule.R
import org.greenrobot.eventbus.EventBus
import event.BuyEvent

suspend fun saveResultCoroutine(
    activity: DeviceNamingActivity,
    bean: DeviceBean,
    success: Boolean
) {
    // dialogUtil is nullable; if it is null, the dismiss is skipped.
    activity.dialogUtil?.dismiss()
    if (!bean.isSupport4G) {
        EventBus.getDefault().post(
            BuyEvent(1000, activity.mDeviceId)
        )
        EventBus.getDefault().post(
            BuyEvent<Any>(1022)
        )
    }
    if (success) {
        activity.showSuccessToast(R.string.warnning_save_successfully)
        if (activity.isAddDevice && !activity.isNotGotoMian) {
            activity.backToMainActivity()
        }
        val intent = Intent().apply {
            putExtra("device_name", activity.deviceName)
            putExtra("deviceId", activity.mDeviceId)
        }
        activity.setResult(
            DeviceNamingActivity.resultCode,
            intent
        )
        activity.finish()
    } else {
        // On failure the activity is not finished and no result is set.
        activity.showFaildToast(R.string.save_faild)
    }
}
