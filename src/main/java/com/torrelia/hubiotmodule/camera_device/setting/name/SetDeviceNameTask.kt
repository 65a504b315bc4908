/*
 * Sends the phone's current date and time plus the activity's time-zone settings to the device;
 * ResumeOnSetNameCallback resumes the waiting coroutine with 2 or an exception.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.SystemInfoHelper
import kotlinx.coroutines.CancellableContinuation
import app.callback.SuccessAdapter

class SetDeviceNameTask(
    private val activity: DeviceNamingActivity,
    private val continuation: CancellableContinuation<Int>
) : SuccessAdapter() {
    override fun execute() {
        val info = SystemInfoHelper(activity)
        // Date and time are joined with a single space into one string.
        val dateTime = info.getDate() + " " + info.getTime()
        DeviceManager.getInstance().setTimeZone(
            activity.mDeviceId,
            true,
            dateTime,
            activity.timezoneRawOffset,
            activity.timezoneArea,
            false,
            ResumeOnSetNameCallback(continuation)
        )
    }
}
