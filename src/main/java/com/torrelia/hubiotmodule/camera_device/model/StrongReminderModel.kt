package com.torrelia.hubiotmodule.camera_device.model

import org.litepal.crud.LitePalSupport

/**
 * A device's strong-reminder setting (a LitePal row per device): whether alarms of the device are
 * brought to the user forcefully, as a banner or full screen while the app is in front, and with
 * sound and vibration.
 */
class StrongReminderModel : LitePalSupport() {
    var deviceId: String = ""
    var strongReminderSwitch: Boolean = false
    var bannersRemindRadio: Boolean = true
    var fullScreenRemindRadio: Boolean = false
    var voiceSwitch: Boolean = true
    var vibrationSwitch: Boolean = true

    override fun toString(): String =
        "StrongReminderModel(deviceId=$deviceId, strongReminderSwitch=$strongReminderSwitch, " +
            "bannersRemindRadio=$bannersRemindRadio, fullScreenRemindRadio=$fullScreenRemindRadio, " +
            "voiceSwitch=$voiceSwitch, vibrationSwitch=$vibrationSwitch)"
}
