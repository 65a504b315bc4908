/*
 * Builds the JSON that describes cloud-capable devices and the cloud packages bought for them.
 * getCloudServiceDevicesJson walks DeviceManager's device list, skips devices whose IoT info lacks
 * cloud support and passes each remaining one to appendDeviceBean. That method combines SDK device
 * and AI info, online status, the decrypted stored token, the share owner's display name, a
 * bitmask of orderable package types and the packages from ChargeManager, whose names are read
 * from LitePal. getExpireDateLabel and getShareUserName are helpers that return localized strings.
 */
package com.torrelia.framwork.manager

import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.google.gson.Gson
import com.torrelia.framwork.R
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.bean.CloudServiceDeviceBean
import com.torrelia.framwork.bean.Device
import com.torrelia.framwork.bean.cloud.CloudServiceNameBean
import com.torrelia.framwork.utiles.CryptoUtils
import com.torrelia.framwork.utiles.PrefsStore
import com.torrelia.framwork.utiles.TimeUtils
import com.lorbemex.HmSdk
import org.litepal.LitePal
import java.util.ArrayList
import kotlin.LazyThreadSafetyMode

class CloudServiceManager {
    companion object {
        @JvmStatic
        val instance: CloudServiceManager
            get() = instanceLazy.value
        /**
         * Created once on first access, with synchronized initialization.
         */
        private val instanceLazy: Lazy<CloudServiceManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CloudServiceManager() }
    }

    // 设备可订购套餐类型的标志位
    private var defaultFlag = 1
    /**
     * Bit values are default 1, cloud 2 and AI face 4; appendDeviceBean ORs them into orderFlag.
     */
    private var cloudFlag = 1 shl 1
    private var aiFaceFlag = 1 shl 2

    private fun appendDeviceBean(device: Device, list: ArrayList<CloudServiceDeviceBean>) {
        val sdkInstance = ZJViewerSdk.getInstance()
        val deviceQuery = sdkInstance.newDeviceInstance(device.deviceId)
        val deviceBean: DeviceBean = deviceQuery.deviceInfo
        val deviceType: DeviceTypeEnum = deviceBean.deviceType
        val aiInfo = sdkInstance.newAIInstance(device.deviceId).aiInfo
        val isSupportAIFace = aiInfo.isSupportAIFace

        val deviceStatus: Int = DeviceManager.getInstance().getDeviceStatus(device.deviceId)
        var deviceNetType: String
        val is4G = deviceBean.isSupport4G
        val isSupportCloud = sdkInstance.newIoTInstance(device.deviceId).getInnerIoTInfo().isSupportCloud
        deviceNetType = if (is4G) "2" else "1"
        // Any of the three doorbell types gives "3" even when AI face is supported. Otherwise AI
        // face gives "4", and the rest keep "2" for 4G or "1".
        deviceNetType = if (DeviceTypeEnum.DOORBELL_SPLIT.intValue() == deviceType.intValue() || DeviceTypeEnum.DOORBELL_SINGLE.intValue() == deviceType.intValue() || DeviceTypeEnum.PICTURE_DOORBELL.intValue() == deviceType.intValue()) "3" else if (isSupportAIFace) "4" else deviceNetType
        ZJLog.d("getCurrentDevice", "deviceid = ${device.deviceId}   devocetype = $deviceNetType")
        var deviceNickName = deviceBean.deviceName
        if (TextUtils.isEmpty(deviceNickName)) {
            deviceNickName = BaseApplication.getInstance().getString(R.string.default_new_device_name)
        }
        var deviceToken: String? = CryptoUtils.instance.decrypt(
            PrefsStore.getInstance(BaseApplication.getInstance())
                .getDeviceToken(device.deviceId)
        )
        // A null or empty decrypted token becomes "", so the !! in the constructor call below
        // cannot throw.
        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = ""
        }
        val listInfo = ArrayList<CloudServiceDeviceBean.Info>()
        listInfo.clear()
        var sharedUserName = ""
        // The owner name is looked up only for shared devices; owned devices send an empty name.
        if (DeviceManager.getInstance().isSharedDevice(device.deviceId)) {
            sharedUserName = getShareUserName(device.ownerId)
        }
        // Only the OFFLINE status maps to "0"; every other status counts as online.
        val deviceOnLineType = if (deviceStatus == DeviceStatusEnum.OFFLINE.intValue()) "0" else "1"
        var orderFlag: Int = 0
        if (isSupportAIFace) {
            orderFlag = orderFlag or aiFaceFlag
        }
        // Cloud is orderable only for non-4G devices that support cloud. For example, AI face plus
        // non-4G cloud gives 4 | 2 = 6, while a 4G device without AI face gives 0, which the next
        // check turns into 1.
        if (!is4G && isSupportCloud) {
            orderFlag = orderFlag or cloudFlag
        }
        if (orderFlag == 0) {
            orderFlag = defaultFlag
        }
        val deviceEntry = CloudServiceDeviceBean(
            device.deviceId, deviceNickName,
            deviceToken!!, sharedUserName,
            deviceOnLineType, deviceNetType, orderFlag, deviceType.intValue().toString(),
            deviceBean.sdkVersion.toString(), listInfo
        )
        val otherCloudBeans =
            ChargeManager.getInstance().getDevicePackages(device.deviceId, true)
        for (otherCloudBean in otherCloudBeans) {
            val chargeStatusEnum = ChargeStatusEnum.EXPIRED
            val expireTime = TimeUtils.convertTimeFormat(
                otherCloudBean.expireTime, "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd"
            )
            val activeTime = TimeUtils.convertTimeFormat(
                otherCloudBean.activeTime, "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd"
            )
            val poId = otherCloudBean.poId.toString()
            // Package status 2 is sent as expired ("1"); all other statuses send "0".
            val isExpire = if (otherCloudBean.status.intValue() == 2) "1" else "0"
            val info = CloudServiceDeviceBean.Info("", "", poId, isExpire, activeTime)
            var cloudserviceNames =
                LitePal.where("language = ? and poid = ?",
                    ZJUtil.getCurLanguage().toString(),
                    otherCloudBean.poId.toString()).find(CloudServiceNameBean::class.java)
            // When no name row exists for the current language, the lookup retries with language
            // "2".
            if (cloudserviceNames.isNullOrEmpty()) {
                cloudserviceNames =
                    LitePal.where("language = ? and poid = ?", "2",
                        otherCloudBean.poId.toString()).find(CloudServiceNameBean::class.java)
            }

            if (cloudserviceNames.isNotEmpty()) {
                info.setOvertime(expireTime)
                val cloudServiceName = cloudserviceNames[0]
                // The name is set only when the first row has a non-empty name; otherwise the Info
                // keeps the "" given in its constructor.
                if (cloudServiceName != null && !TextUtils.isEmpty(cloudServiceName.cloudServiceName)) {
                    info.setName(cloudServiceName.cloudServiceName)
                }
            }
            info.setPackageID(otherCloudBean.packageId.toString())
            info.setOvertime(expireTime)
            info.setEffectiveTime(activeTime)
            listInfo.add(info)
        }
        list.add(deviceEntry)
    }

    /**
     * A null or empty deviceId returns a JSON array of all cloud-capable devices. Otherwise it
     * returns one JSON object for the matching device, or "" when that device is absent or lacks
     * cloud support.
     */
    fun getCloudServiceDevicesJson(deviceId: String?): String {
        val deviceArray = ArrayList<CloudServiceDeviceBean>()
        val all: List<Device> = DeviceManager.getInstance().getDeviceList(false)
        for (device in all) {
            var sdkInstance = ZJViewerSdk.getInstance()
            val isSupportCloud =
                sdkInstance.newIoTInstance(device.deviceId).innerIoTInfo.isSupportCloud
            if (!isSupportCloud) {
                continue
            }
            if (TextUtils.isEmpty(deviceId)) {
                appendDeviceBean(device, deviceArray)
            } else if (device.deviceId == deviceId) {
                appendDeviceBean(device, deviceArray)
                // The scan stops at the first match, so deviceArray holds at most one entry in
                // this mode.
                break
            }
        }
        val gson = Gson()
        return if (TextUtils.isEmpty(deviceId)) gson.toJson(deviceArray) else if (deviceArray.isNotEmpty()) {
            gson.toJson(deviceArray[0])
        } else ""
    }

    /**
     * Package IDs 1–3 and 5–7 map to labels; 4 and any other value return "".
     */
    fun getExpireDateLabel(packageID: Int): String {
        when (packageID) {
            1 -> return BaseApplication.getInstance().getString(R.string.cloud_event_3_expiredate_label)
            2 -> return BaseApplication.getInstance().getString(R.string.cloud_event_7_expiredate_label)
            3 -> return BaseApplication.getInstance().getString(R.string.cloud_event_30_expiredate_label)
            5 -> return BaseApplication.getInstance().getString(R.string.cloud_24h_3_expiredate_label)
            6 -> return BaseApplication.getInstance().getString(R.string.cloud_24h_7_expiredate_label)
            7 -> return BaseApplication.getInstance().getString(R.string.cloud_24h_30_expiredate_label)
        }
        return ""
    }

    fun getShareUserName(userId: String): String {
        var userVCardInfo: UserVCardBean = HmSdk.getViewerSdk().getUserInstance()
            .getShareUserVCardInfo(userId)
        var nickName = userVCardInfo.nickName
        // Fallback order is nickname, then mobile, then email, then the default share label.
        if (TextUtils.isEmpty(nickName)) nickName = userVCardInfo.mobile
        if (TextUtils.isEmpty(nickName)) {
            nickName = userVCardInfo.email
        } else if (nickName.startsWith("86-")) {
            nickName = nickName.replace("86-", "")
        }
        if (TextUtils.isEmpty(nickName)) {
            nickName =
                (BaseApplication.getInstance().getString(R.string.share_default_people_label))
        }
        return nickName
    }
}
