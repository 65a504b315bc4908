/*
 * Holds mutable state for one sub-device behind explicit getters and setters, with identity
 * defined by deviceId alone.
 */
package device.model

/**
 * Because equals and hashCode are overridden, only the generated toString, copy and componentN
 * functions still use all six properties.
 */
data class SubDeviceModel(
    private var isOffline: Boolean = false,
    private var subDeviceName: String = "",
    private var deviceId: String = "",
    private var lastOfflineTime: String = "",
    private var channelID: Int = 0,
    private var firmwareVersion: String = ""
) {

    fun isOffline(): Boolean = isOffline

    fun getSubDeviceName(): String = subDeviceName

    fun getDeviceId(): String = deviceId

    fun getLastOfflineTime(): String = lastOfflineTime

    fun getChannelId(): Int = channelID

    fun getFirmwareVersion(): String = firmwareVersion


    fun setOffline(offline: Boolean) {
        isOffline = offline
    }
    fun setSubDeviceName(subDeviceName: String) {
        this.subDeviceName = subDeviceName
    }

    fun setDeviceId(deviceId: String) {
        this.deviceId = deviceId
    }

    fun setLastOfflineTime(lastOfflineTime: String) {
        this.lastOfflineTime = lastOfflineTime
    }

    fun setChannelId(channelId: Int) {
        this.channelID = channelId
    }

    fun setFirmwareVersion(firmwareVersion: String) {
        this.firmwareVersion = firmwareVersion
    }

    /**
     * Two models with the same deviceId are equal even if name, offline flag, channel or firmware
     * differ, so hashed sets keep only one per device.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is SubDeviceModel -> false
            deviceId != other.deviceId -> false
            else -> true
        }
    }

    /**
     * Hashes only deviceId to stay consistent with equals; calling setDeviceId on a model held in
     * a HashSet or as a HashMap key leaves it under its old hash.
     */
    override fun hashCode(): Int {
        return deviceId.hashCode()
    }
}
