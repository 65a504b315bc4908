package com.torrelia.care.viewer.alibc

/**
 * The white light of a camera of the old kind; it takes the same night-vision commands through its
 * device instance.
 */
class OldLedTimerManager(deviceId: String?) : LedTimerManager(deviceId)
