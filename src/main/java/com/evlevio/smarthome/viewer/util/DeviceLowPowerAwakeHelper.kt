package com.evlevio.smarthome.viewer.util

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 定时器封装
 * @param repeatMillis Long 时间间隔
 * @param action Function0<Unit> 执行操作
 */
fun CoroutineScope.startTimer(repeatMillis: Long, action: () -> Unit) =
    async {
        // A non-positive interval runs the action once instead of looping.
        if (repeatMillis <= 0) {
            action()
        } else {
            while (isActive) {
                action()
                // The action runs at once, then after each delay; cancelling the scope ends the
                // loop here.
                delay(repeatMillis)
            }
        }
    }

/**
 * Wakes a sleeping low-power device and reports once it can be used.
 */
class DeviceLowPowerAwakeHelper(private val deviceId: String) {

    private val scope = CoroutineScope(Dispatchers.Main)
    private var waitJob: Job? = null
    private var awakeTask: ITask? = null

    /**
     * A device that can be used already reports success at once. Otherwise, with wake set, it is
     * sent the wake command and watched every half second for up to 20 seconds; without wake, or
     * when the wake command fails or the time runs out, the callback gets an error.
     */
    fun awakeDevice(wake: Boolean, callback: IResultCallback) {
        val device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        if (device.currDeviceStatus == DeviceStatusEnum.CANUSE) {
            callback.onSuccess()
            return
        }
        if (!wake) {
            callback.onError(ErrorEnum.ERR.intValue())
            return
        }
        release()
        awakeTask = device.awakeDevice(object : IResultCallback {
            override fun onSuccess() {
                var checks = AWAKE_TIMEOUT_MILLIS / CHECK_INTERVAL_MILLIS
                waitJob = scope.startTimer(CHECK_INTERVAL_MILLIS) {
                    if (device.currDeviceStatus == DeviceStatusEnum.CANUSE) {
                        waitJob?.cancel()
                        callback.onSuccess()
                    } else if (--checks <= 0) {
                        waitJob?.cancel()
                        callback.onError(ErrorEnum.TIME_OUT.intValue())
                    }
                }
            }

            override fun onError(errorCode: Int) {
                callback.onError(errorCode)
            }
        })
    }

    /**
     * Stops waiting; the callback of a running awakeDevice gets nothing more.
     */
    fun release() {
        waitJob?.cancel()
        waitJob = null
        awakeTask?.cancelRequest()
        awakeTask = null
    }

    private companion object {
        const val CHECK_INTERVAL_MILLIS = 500L
        const val AWAKE_TIMEOUT_MILLIS = 20_000L
    }
}
