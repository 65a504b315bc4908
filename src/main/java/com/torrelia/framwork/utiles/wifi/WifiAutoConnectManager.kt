package com.torrelia.framwork.utiles.wifi

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import com.torrelia.framwork.base.BaseApplication

/** What protection a WIFI in range uses, for connecting to it the old way (Android 9 and older). */
object WifiAutoConnectManager {

    enum class WifiCipherType { WIFICIPHER_NOPASS, WIFICIPHER_WEP, WIFICIPHER_WPA }

    /** The protection of the network [ssid] as the last scan saw it; WPA when it is not in range. */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getCipherType(ssid: String): WifiCipherType {
        val wifiManager = BaseApplication.getInstance().applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        val result = wifiManager.scanResults?.firstOrNull { it.SSID == ssid } ?: return WifiCipherType.WIFICIPHER_WPA
        val capabilities = result.capabilities ?: ""
        return when {
            capabilities.contains("WPA") -> WifiCipherType.WIFICIPHER_WPA
            capabilities.contains("WEP") -> WifiCipherType.WIFICIPHER_WEP
            else -> WifiCipherType.WIFICIPHER_NOPASS
        }
    }
}
