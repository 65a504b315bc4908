package com.torrelia.care.viewer.alibc

import app.callback.SimpleResultListener
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.IRModeEnum
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.utiles.EasySharedPrefs

/**
 * A camera's white light and night vision. The light is turned on for 1, 3, 6 or 10 hours (light
 * modes 100 to 103, kept until that time is over) or for good (full colour), and off again into
 * automatic night vision.
 */
open class LedTimerManager(private val deviceId: String?) {

    /** Sets the night-vision mode as it is (automatic, with or without the lamp, full colour). */
    fun setMode(mode: IRModeEnum, listener: SimpleResultListener) {
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setCamIRMode(mode, ResultListener(listener) { forgetLightTime(deviceId) })
    }

    /** The white light on for good: full-colour night vision. */
    fun switchIrMode(listener: SimpleResultListener) = setMode(IRModeEnum.FULLCOLOR, listener)

    /** The white light off: automatic night vision again. */
    fun closeLed(listener: SimpleResultListener) = setMode(IRModeEnum.AUTO, listener)

    /** The white light on for the given hours (1, 3, 6 or 10). */
    fun openLight(hours: Int, listener: SimpleResultListener) {
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setCamIRMode(IRModeEnum.FULLCOLOR, ResultListener(listener) {
            val mode = when (hours) {
                1 -> 100
                3 -> 101
                6 -> 102
                else -> 103
            }
            prefs().putInt(MODE_KEY + deviceId, mode)
            prefs().putString(UNTIL_KEY + deviceId, (System.currentTimeMillis() + hours * 3600_000L).toString())
        })
    }

    private class ResultListener(private val listener: SimpleResultListener, private val onDone: () -> Unit) : IResultCallback {
        override fun onSuccess() {
            onDone()
            listener.onSuccess()
        }

        override fun onError(errorCode: Int) {
            listener.onFail()
        }
    }

    companion object {
        private const val MODE_KEY = "whiteLightMode"
        private const val UNTIL_KEY = "whiteLightUntil"

        private fun prefs() = EasySharedPrefs.getInstance(BaseApplication.getInstance(), "white_light")

        private fun forgetLightTime(deviceId: String?) {
            prefs().putInt(MODE_KEY + deviceId, 0)
        }

        /**
         * The light mode of the device: 100 to 103 while a timed light is on, else from its
         * night-vision mode (108 full colour, 105 infrared without the lamp, 104 automatic).
         */
        @JvmStatic
        fun getLightMode(deviceId: String?): Int {
            val timed = prefs().getInt(MODE_KEY + deviceId, 0)
            val until = prefs().getString(UNTIL_KEY + deviceId, "0").toLongOrNull() ?: 0L
            if (timed != 0 && System.currentTimeMillis() < until) {
                return timed
            }
            val mode = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.curIRWorkMode
            return when (mode) {
                IRModeEnum.FULLCOLOR -> 108
                IRModeEnum.IR, IRModeEnum.AUTO_NOLAMP -> 105
                else -> 104
            }
        }
    }
}
