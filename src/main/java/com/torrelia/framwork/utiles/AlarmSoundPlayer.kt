/*
 * Keeps at most one MediaPlayer for a raw sound resource. Each public play variant funnels into
 * play, which first calls stop, so a new sound replaces the old one instead of mixing with it.
 * play and stop synchronize on the shared instance, so a stop cannot run halfway through a start.
 * Vibration is tracked apart from the player, and stop cancels the vibrator only when play turned
 * it on.
 */
package com.torrelia.framwork.utiles

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.VibrationEffect
import android.os.Vibrator
import com.evlevio.smarthome.viewer.api.ZJLog
import com.torrelia.framwork.base.BaseApplication

/** Plays the alarm, doorbell and call sounds, one at a time, once or in a loop, with vibration for calls. */
class AlarmSoundPlayer private constructor() {

    /**
     * Assigned only after start succeeds, so a sound that fails to load leaves nothing for stop to
     * release.
     */
    private var player: MediaPlayer? = null
    private var vibrating = false

    fun playSound(soundRes: Int) = play(soundRes, false, false)

    fun playSound(soundRes: Int, loop: Boolean) = play(soundRes, loop, false)

    fun playLoop(loop: Boolean, soundRes: Int) = play(soundRes, loop, false)

    fun playSoundAuto(loop: Boolean, soundRes: Int) = play(soundRes, loop, false)

    fun playSoundLoop(loop: Boolean, soundRes: Int, vibrate: Boolean) = play(soundRes, loop, vibrate)

    @Synchronized
    private fun play(soundRes: Int, loop: Boolean, vibrate: Boolean) {
        stop()
        val context: Context = BaseApplication.getInstance()
        try {
            val newPlayer = MediaPlayer()
            newPlayer.setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()
            )
            // use closes the file descriptor once setDataSource returns; the player does not need
            // it open after that call.
            context.resources.openRawResourceFd(soundRes).use {
                newPlayer.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            }
            newPlayer.isLooping = loop
            newPlayer.prepare()
            newPlayer.start()
            player = newPlayer
        } catch (e: Exception) {
            // a sound that cannot be played leaves the alarm silent
            ZJLog.e("AlarmSoundPlayer", "cannot play sound $soundRes: $e")
        }
        // Vibration starts even if the sound failed. The waveform waits 0 ms, vibrates 800 ms,
        // then pauses 800 ms. Repeat index 0 cycles it until it is cancelled, and -1 runs it once.
        if (vibrate) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            vibrator?.vibrate(VibrationEffect.createWaveform(longArrayOf(0, 800, 800), if (loop) 0 else -1))
            vibrating = vibrator != null
        }
    }

    /** Stops the sound (and vibration) playing now. */
    @Synchronized
    fun stop() {
        player?.let {
            if (it.isPlaying) {
                it.stop()
            }
            // Released whether or not it was still playing.
            it.release()
        }
        player = null
        if (vibrating) {
            (BaseApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.cancel()
            vibrating = false
        }
    }

    /** Stops and forgets everything, as after the alarm screen closes. */
    fun reset() = stop()

    companion object {
        private val instance = AlarmSoundPlayer()

        @JvmStatic
        fun getInstance(): AlarmSoundPlayer = instance
    }
}
