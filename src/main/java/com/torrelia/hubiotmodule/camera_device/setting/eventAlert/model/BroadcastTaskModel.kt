package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model

/**
 * One timed-broadcast task of a device (a time policy with a buzzer output): its schedule (start
 * and end in seconds of the day, week bits), whether it is on, the sound it plays (the default
 * sound when isDefault) and the pause between plays in seconds. A task is identified by its policy
 * id alone.
 */
class BroadcastTaskModel(
    var startTime: Int = 0,
    var endTime: Int = 0,
    var weekFlag: Int = 0,
    var policyId: Int = 0,
    var openFlag: Boolean = false
) {
    var interval: Int = 3
    var isDefault: Boolean = true
    var soundName: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BroadcastTaskModel) return false
        return policyId == other.policyId
    }

    override fun hashCode(): Int = policyId
}
