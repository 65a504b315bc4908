/*
 * Holds mutable display state for one Wi-Fi network seen by the phone, while equality and hashing
 * rest only on the network name and lock state.
 */
package wifi.model

data class PhoneWifiModel(
    private var isSelect: Boolean = false,
    private var wifiName: String = "",
    private var isLock: Boolean = false,
    private var wifiIntensity: Int = 0,
    private var bssid: String = "",
    private var is5GHz: Boolean = false
) {

    fun isSelect(): Boolean = isSelect

    fun getWifiName(): String = wifiName

    fun isLock(): Boolean = isLock

    fun getWifiIntensity(): Int = wifiIntensity

    fun getBssid(): String = bssid

    fun is5GHz(): Boolean = is5GHz

    fun setSelect(isSelect: Boolean) {
        this.isSelect = isSelect
    }

    fun setWifiName(wifiName: String) {
        this.wifiName = wifiName
    }

    fun setLock(lock: Boolean) {
        isLock = lock
    }

    fun setWifiIntensity(wifiIntensity: Int) {
        this.wifiIntensity = wifiIntensity
    }

    fun setBssid(bssid: String) {
        this.bssid = bssid
    }

    fun setIs5GHz(is5GHz: Boolean) {
        this.is5GHz = is5GHz
    }

    /**
     * Two entries with the same name and lock state are equal even when BSSID, band, intensity or
     * selection differ, so access points sharing a name collapse into one in hashed sets.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is PhoneWifiModel -> false
            wifiName != other.wifiName -> false
            isLock != other.isLock -> false
            else -> true
        }
    }

    /**
     * Uses the same two fields as equals; renaming an entry with setWifiName or changing setLock
     * while it sits in a HashSet leaves it under its old hash.
     */
    override fun hashCode(): Int {
        var result = wifiName.hashCode()
        result = 31 * result + isLock.hashCode()
        return result
    }
}
