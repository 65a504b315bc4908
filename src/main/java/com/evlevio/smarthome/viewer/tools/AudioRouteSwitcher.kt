/*
 * Switches the call's audio route through AudioManager, and each switch does nothing when the
 * context is null. The speaker and wired routes first end any Bluetooth SCO link, so the audio
 * does not stay on the Bluetooth headset.
 */
package com.evlevio.smarthome.viewer.tools

import android.content.Context
import android.media.AudioManager

/**
 * Sends the talk audio to the phone's speaker, a wired headset or a Bluetooth headset.
 */
object AudioRouteSwitcher {

    fun changeToSpeaker(context: Context?) {
        val audioManager = audioManager(context) ?: return
        stopBluetooth(audioManager)
        audioManager.isSpeakerphoneOn = true
    }

    fun changeToHeadset(context: Context?) {
        val audioManager = audioManager(context) ?: return
        stopBluetooth(audioManager)
        audioManager.isSpeakerphoneOn = false
    }

    fun changeToBluetooth(context: Context?) {
        val audioManager = audioManager(context) ?: return
        audioManager.isSpeakerphoneOn = false
        // The speaker is turned off and the SCO link is started before SCO is set as the route.
        audioManager.startBluetoothSco()
        audioManager.isBluetoothScoOn = true
    }

    private fun stopBluetooth(audioManager: AudioManager) {
        if (audioManager.isBluetoothScoOn) {
            audioManager.isBluetoothScoOn = false
            audioManager.stopBluetoothSco()
        }
    }

    private fun audioManager(context: Context?): AudioManager? {
        return context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    }
}
