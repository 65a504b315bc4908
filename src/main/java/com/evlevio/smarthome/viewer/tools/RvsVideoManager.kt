package com.evlevio.smarthome.viewer.tools

import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum
import org.json.JSONObject

/**
 * Video sent from the phone's camera to a device with a screen (video call). The device states it
 * in its camera config (IZJViewerDevice.getAllCamConfig) under "RvsVideo":
 * {"Width":..,"Height":..,"DecAbility":<video codec it decodes>,"ScreenTime":<seconds before its
 * screen turns off, 0 never>}; a device without that key has no screen to send to.
 */
class RvsVideoManager(deviceId: String?) {

    private val rvsVideo: JSONObject? = readRvsVideo(deviceId)

    fun isSupportRvsVideo(): Boolean = rvsVideo != null

    /**
     * Width and height the device shows; 640 x 480 when it gives none.
     */
    fun getResolutionRatio(): Pair<Int, Int> {
        return Pair(rvsVideo?.optInt("Width", 640) ?: 640, rvsVideo?.optInt("Height", 480) ?: 480)
    }

    fun getDecAbilityEnum(): VideoEncTypeEnum {
        return VideoEncTypeEnum.valueOfInt(rvsVideo?.optInt("DecAbility") ?: 0)
    }

    fun getScreenTime(): Int = rvsVideo?.optInt("ScreenTime") ?: 0

    private fun readRvsVideo(deviceId: String?): JSONObject? {
        if (TextUtils.isEmpty(deviceId)) {
            return null
        }
        val config = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).allCamConfig
        if (TextUtils.isEmpty(config)) {
            return null
        }
        return try {
            JSONObject(config).optJSONObject("RvsVideo")
        } catch (e: Exception) {
            null
        }
    }
}
