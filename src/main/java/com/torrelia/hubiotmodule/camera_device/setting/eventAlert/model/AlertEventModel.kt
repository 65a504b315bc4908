package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model

/**
 * One alarm event of a device in the event-alert list: the event id (100000 the motion/human
 * detection alarm, 200001-200003 the bird and squirrel events, …), its name, whether the device's
 * service for it is open and whether its alarm is on. Two models are the same entry when they name
 * the same event of the same device, whatever their state.
 */
class AlertEventModel {
    var eventId: Int = 0
    var deviceId: String = ""
    var eventName: String = ""
    var serviceOpenFlag: Boolean = false
    var isOpen: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlertEventModel) return false
        return eventId == other.eventId && deviceId == other.deviceId
    }

    override fun hashCode(): Int = 31 * eventId + deviceId.hashCode()

    override fun toString(): String =
        "AlertEventModel(eventId=$eventId, deviceId=$deviceId, eventName=$eventName, " +
            "serviceOpenFlag=$serviceOpenFlag, isOpen=$isOpen)"
}
