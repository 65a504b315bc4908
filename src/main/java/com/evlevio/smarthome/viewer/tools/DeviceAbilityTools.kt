package com.evlevio.smarthome.viewer.tools

import android.content.Context
import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.torrelia.framwork.utiles.EasySharedPrefs
import org.json.JSONObject

/**
 * What a device can do, read from its device info, its inner IoT items and its camera config.
 * The camera config (IZJViewerDevice.getAllCamConfig) is a JSON object whose "Duplex" and
 * "Webrtc" keys are 1 when the device talks both ways at once or serves WebRTC.
 */
object DeviceAbilityTools {

    private const val SDK_VERSION_2_0 = 0x02000000

    /**
     * Days a cloud storage package keeps recordings, by package id.
     */
    private val storageDaysByPackage = mapOf(
        1 to 3, 2 to 7, 3 to 30, 5 to 3, 6 to 7, 7 to 30,
        30 to 10, 31 to 15, 32 to 60, 33 to 90, 34 to 180, 35 to 365,
        40 to 10, 41 to 15, 42 to 60, 43 to 90, 44 to 180, 45 to 365
    )

    /**
     * Device SDK versions pack major.minor.patch.build into the four bytes of an int.
     */
    fun isSdkVersionThan2_0(deviceId: String?): Boolean {
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.sdkVersion >= SDK_VERSION_2_0
    }

    fun hasMultipleCamera(deviceId: String?): Boolean {
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceCamCount > 1
    }

    /**
     * Whether the electronic cruise of a fisheye view is running, as the live view keeps it.
     */
    fun isCruise(context: Context?, deviceId: String?): Boolean {
        if (context == null || TextUtils.isEmpty(deviceId)) {
            return false
        }
        return EasySharedPrefs.getInstance(context).getBoolean(deviceId + "ElectronicCruise", false)
    }

    fun isDuplex(deviceId: String?): Boolean = camConfigFlag(deviceId, "Duplex")

    fun isSupportWebrtc(deviceId: String?): Boolean = camConfigFlag(deviceId, "Webrtc")

    /**
     * The one-key alarm sounds the device's buzzer.
     */
    fun isSupportOneKeyAlarm(deviceId: String?): Boolean {
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        return ZJViewerSdk.getInstance().newIoTInstance(deviceId).innerIoTInfo?.isSupportBuzzer == true
    }

    fun isSupportOneKeyAlarmSetting(deviceId: String?): Boolean = isSupportOneKeyAlarm(deviceId)

    /**
     * The volume lives in the business params of an inner IoT item, as getDeviceVolume reads it.
     */
    fun isSupportVolumeSetting(deviceId: String?): Boolean {
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        val ioTList = ZJViewerSdk.getInstance().newIoTInstance(deviceId).innerIoTInfo?.ioTList ?: return false
        return ioTList.any { it != null && it.buss?.contains("Volume") == true }
    }

    /**
     * Protection modes arm the device's motion detection.
     */
    fun isSupportDefences(deviceId: String?): Boolean {
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        val ioTList = ZJViewerSdk.getInstance().newIoTInstance(deviceId).innerIoTInfo?.ioTList ?: return false
        return ioTList.any { it != null && it.ioTType == AIIoTTypeEnum.MOTION }
    }

    /**
     * Days back the device's cloud events can be looked at: those its cloud storage package in
     * effect keeps, 0 without one.
     */
    fun getDeviceChargeDay(deviceId: String?): Int {
        val context = ZJViewerSdk.getInstance().getmContext() ?: return 0
        val packages = CloudChargePackageManager.getInstance().getCurEffectCloudStorygePackage(context, deviceId)
        return packages.firstOrNull()?.let { storageDaysByPackage[it.packageId] } ?: 0
    }

    private fun camConfigFlag(deviceId: String?, key: String): Boolean {
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        val config = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).allCamConfig
        if (TextUtils.isEmpty(config)) {
            return false
        }
        return try {
            JSONObject(config).optInt(key) == 1
        } catch (e: Exception) {
            false
        }
    }
}
