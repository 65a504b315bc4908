package com.torrelia.care.modelBean

/**
 * One entry of the live view's function panel: icon, name and kind (1 one-click alarm,
 * 2 protection mode, 3 electronic cruise, 4 doorbell voice, 5 picture flip, 6 status lamp).
 * Entries are equal when they are of the same kind, so a rebuilt entry replaces the shown one.
 * While the alarm sounds, countdown holds its seconds left.
 */
class VideoFunctionBean(
    var imgRes: Int = 0,
    var funNameRes: Int = 0,
    var funType: Int = 0,
    var isStartCountdown: Boolean = false,
    var countdown: Int = 0
) {
    override fun equals(other: Any?): Boolean = other is VideoFunctionBean && other.funType == funType

    override fun hashCode(): Int = funType
}
