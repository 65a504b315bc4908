package com.torrelia.hubiotmodule.videoPlayMode.model

import org.litepal.crud.LitePalSupport

/**
 * The play mode a user chose for a device's live view (a LitePal row per device): single, double
 * or immersion (VideoPlayModeSelector's MODE_*), and whether a two-lens device shows both screens.
 */
class DeviceVideoPlayModel : LitePalSupport() {
    var deviceID: String? = null
    var playModel: Int = 0
    var isDoubleScren: Boolean = false
}
