/*
 * Completes the name-save coroutine. On failure the activity's name is still kept locally before
 * the coroutine throws; on success it resumes with 0, then old devices being added get their zone
 * and time set.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.utiles.EasySharedPrefs
import com.torrelia.framwork.utiles.TimeUtils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SaveNameCallback(
    private val continuation: CancellableContinuation<Int>,
    private val activity: DeviceNamingActivity,
    private val bean: DeviceBean
) : IResultCallback {
    override fun onError(errorCode: Int) {
        bean.deviceName = activity.deviceName
        ZJLog.d("get4GPackage", " simCard3 = " + bean.simCard + "   errorCode = " + errorCode)
        // The key is "device_name" plus the device id, e.g. id 42 gives "device_name42".
        EasySharedPrefs.getInstance(activity).putString(
            "device_name" + activity.mDeviceId.toString(),
            activity.deviceName
        )
        // The message is fixed at "0" regardless of errorCode.
        continuation.resumeWithException(Exception("0"))
    }

    override fun onSuccess() {
        // Resumed before setZoneAndTime, so the awaiting coroutine's result does not depend on
        // that call.
        continuation.resume(0)
        if (activity.isAddDevice) {
            if (ZJViewerSdk.getInstance().oldInstance.isOldDevice(activity.mDeviceId)) {
                activity.viewerDevice!!.setZoneAndTime(
                    true,
                    TimeUtils.getTimeZoneOffset(),
                    8 * 60 * 60,
                    0,
                    null
                );
            }
        }
    }
}
