package com.torrelia.framwork.utiles.wifi

/** The WIFI a connection attempt went to: its name and the network id the phone gave it. */
data class WifiConnectInfo(val ssid: String, val networkId: Int)
