package com.torrelia.hubiotmodule.apModle

import org.litepal.crud.LitePalSupport

/**
 * A camera once used in AP-direct mode (a LitePal row): its device id and the SSID of its own
 * hotspot. currentWifiDevice, not stored, tells whether the phone is on that hotspot now.
 */
class ApDirectConnectBean : LitePalSupport() {
    var deviceId: String = ""
    var deviceSSID: String = ""

    @Transient
    var currentWifiDevice: Boolean = false
}
