package com.torrelia.care.viewer.utils

import com.torrelia.care.viewer.R
import com.torrelia.framwork.utiles.AlarmSoundPlayer

/**
 * Sounds the short tone that goes with the alarm banner of another device while a live view or a
 * playback is open.
 */
class AlarmNotifier private constructor() {

    fun alert() {
        AlarmSoundPlayer.getInstance().playSound(R.raw.otherdevice)
    }

    companion object {
        private val instance = AlarmNotifier()

        @JvmStatic
        fun getInstance() = instance
    }
}
