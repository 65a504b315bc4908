package com.torrelia.framwork.utiles.wifi

/**
 * Hears how a WIFI connection attempt goes: onConnect once the phone switched to the network,
 * onResult at the end (reason 2 connected, -2 the network could not be set up, -11 no connection
 * in time).
 */
abstract class WifiConnectListener {
    abstract fun onConnect(wifiInfo: WifiConnectInfo)

    abstract fun onResult(isSuccess: Boolean, reason: Int)
}
