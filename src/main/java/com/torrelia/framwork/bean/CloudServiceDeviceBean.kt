package com.torrelia.framwork.bean

/**
 * A device as the cloud-service web page lists it: ids, names, owner, online state, kind and SDK
 * version, and its cloud packages.
 */
class CloudServiceDeviceBean(
    val deviceId: String,
    val deviceName: String,
    val deviceToken: String,
    val sharedUserName: String,
    val deviceOnLineType: String,
    val deviceNetType: String,
    val orderFlag: Int,
    val deviceType: String,
    val sdkVersion: String,
    val packageList: ArrayList<Info>
) {
    /** One cloud package of the device: name, id, order id, expired ("1"), start and end day. */
    class Info(
        private var name: String,
        private var packageID: String,
        val poId: String,
        val isExpire: String,
        private var effectiveTime: String
    ) {
        private var overtime: String = ""

        fun setName(name: String) {
            this.name = name
        }

        fun setPackageID(packageID: String) {
            this.packageID = packageID
        }

        fun setEffectiveTime(effectiveTime: String) {
            this.effectiveTime = effectiveTime
        }

        fun setOvertime(overtime: String) {
            this.overtime = overtime
        }
    }
}
