/*
 * Joins a named Wi-Fi by adding a WifiConfiguration and enabling it. It then polls the current
 * connection once a second on the main thread until the connection shows the added network id, and
 * reports the outcome to a WifiConnectListener. disconnect removes the network that connect added,
 * while release only stops the polling. The companion runs work only once fine location permission
 * is granted.
 */
package com.torrelia.framwork.utiles.wifi

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Connects the phone to a named WIFI the way Android 9 and older allow (a saved network
 * configuration), and watches for the switch for up to 15 seconds.
 */
@Suppress("DEPRECATION")
class WifiConnector(activity: Activity) {

    private val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Id the phone gave the added network, -1 when none; disconnect reads it to know what to
     * remove.
     */
    private var networkId = -1
    private var listener: WifiConnectListener? = null
    private var polls = 0

    @SuppressLint("MissingPermission")
    fun connect(ssid: String, password: String?, type: WifiAutoConnectManager.WifiCipherType, callback: WifiConnectListener) {
        // Clears any poll left from an earlier connect, so two loops never share the handler.
        release()
        listener = callback
        val config = WifiConfiguration()
        // WifiConfiguration expects the name and text keys in double quotes, e.g. the name Cam is
        // stored as "Cam" with the quotes.
        config.SSID = "\"" + ssid + "\""
        when (type) {
            WifiAutoConnectManager.WifiCipherType.WIFICIPHER_NOPASS ->
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            WifiAutoConnectManager.WifiCipherType.WIFICIPHER_WEP -> {
                // The WEP key goes in slot 0 with no key management; a null password becomes an
                // empty quoted key.
                config.wepKeys[0] = "\"" + (password ?: "") + "\""
                config.wepTxKeyIndex = 0
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            }
            WifiAutoConnectManager.WifiCipherType.WIFICIPHER_WPA -> config.preSharedKey = "\"" + (password ?: "") + "\""
        }
        networkId = wifiManager.addNetwork(config)
        // addNetwork gives -1 on failure. Either failure reports reason -2 and starts no polling.
        // When only enabling failed, networkId keeps the added id, so disconnect can still remove
        // it.
        if (networkId == -1 || !wifiManager.enableNetwork(networkId, true)) {
            callback.onResult(false, -2)
            return
        }
        polls = 0
        // The first check runs at once; each miss waits one second before the next.
        handler.post(object : Runnable {
            override fun run() {
                val info = wifiManager.connectionInfo
                // Once the phone's current network id equals the added one, the switch has
                // happened.
                if (info != null && info.networkId == networkId) {
                    callback.onConnect(WifiConnectInfo(ssid, networkId))
                    callback.onResult(true, 2)
                } else if (++polls >= 15) {
                    callback.onResult(false, -11)
                } else {
                    handler.postDelayed(this, 1000)
                }
            }
        })
    }

    /** Leaves the network this connector joined. */
    @SuppressLint("MissingPermission")
    fun disconnect() {
        if (networkId != -1) {
            wifiManager.disableNetwork(networkId)
            // Removes the saved configuration; resetting the id makes a second call do nothing.
            wifiManager.removeNetwork(networkId)
            networkId = -1
        }
    }

    /** Stops watching; the network stays. */
    fun release() {
        // Dropping every pending message on this handler stops the poll loop, so no onResult
        // arrives afterwards.
        handler.removeCallbacksAndMessages(null)
        listener = null
    }

    companion object {
        private const val REQUEST_LOCATION = 1001

        /**
         * Runs [action] when the phone lets the app see WIFI names (location permission); asks
         * for that permission first when [request] and it is missing.
         */
        @JvmStatic
        fun runWithLocationPermission(activity: Activity, request: Boolean, action: Runnable) {
            // With permission granted the action runs at once. Otherwise, when request is set, the
            // system dialog opens with REQUEST_LOCATION and the action does not run, so the caller
            // has to run it again after the result.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
                action.run()
            } else if (request) {
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION)
            }
        }
    }
}
