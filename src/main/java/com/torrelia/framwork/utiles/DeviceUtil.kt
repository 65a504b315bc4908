package com.torrelia.framwork.utiles

/** Device feature checks the live view asks for. */
object DeviceUtil {

    /** Presets need a camera that can turn. */
    @JvmStatic
    fun isPresetEnabled(deviceId: String?): Boolean = StringUtils.isPresetEnabled(deviceId)
}
