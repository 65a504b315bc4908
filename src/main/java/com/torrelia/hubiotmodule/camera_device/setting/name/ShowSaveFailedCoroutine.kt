/*
 * Shows the device-name save failure toast; nothing else changes.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import com.torrelia.hubiotmodule.R

suspend fun showSaveFailedCoroutine(activity: DeviceNamingActivity) {
    activity.showFaildToast(R.string.device_name_save_failed)
}
