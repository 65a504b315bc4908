/*
 * Works out whether a Bluetooth headset, a wired or USB headset, or neither is the current audio
 * output, and moves audio to that route when the result changes. onStartHeadphonesStatus starts a
 * timer that calls getCurrentAudioChannel every two seconds. That method remembers the last result
 * in currentStatus, so routing calls and log lines happen only on a change. Which devices it
 * checks depends on the API level.
 */
package com.evlevio.smarthome.viewer.receiver

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build

import androidx.annotation.Keep

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.tools.AudioRouteSwitcher

import java.util.Timer
import java.util.TimerTask

@Keep
object EarphoneStatus {

    /**
     * 有线耳机标识
     */
    @JvmField
    val WIRED_EARPHONE = 0x00000001

    /**
     * 蓝牙耳机标识
     */
    @JvmField
    val BLUETOOTH_EARPHONE = 0x00000002

    /**
     * 未连接耳机标识
     */

    @JvmField
    val NOT_LINK_EARPHONE = 0x00000003

    /**
     * Starts at 0, which matches none of the three flags, so the first check always switches the
     * route. For example, with nothing plugged in, 0 != 3 leads to changeToSpeaker and a return
     * value of 3.
     */
    private var currentStatus = 0

    /**
     * Stays null until the first onStartHeadphonesStatus call, and the null check there keeps it
     * to one timer.
     */
    private var timer: Timer? = null

    /**获取当前耳机状态*/
    fun getCurrentAudioChannel(): Int {
        // Without a context the method returns NOT_LINK_EARPHONE and leaves currentStatus and the
        // route as they are.
        val context = ZJViewerSdk.getInstance().getmContext()
        if (context != null) {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            var WiredEnabled = false
            var BluetoothEnabled = false
            // Set whenever any headset is found in this pass, and only its absence leads to the
            // speaker fallback below.
            var IsheadphoneIn = false

            // Below API 23 it reads the wired-headset flag and the paired Bluetooth devices; from
            // API 23 it lists the current output devices instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                WiredEnabled = audioManager.isWiredHeadsetOn

                val SCO_HEADSET = 0x00404 // 耳机
                val SCO_HEADPHONES = 0x00418  // 头戴
                val adapter = BluetoothAdapter.getDefaultAdapter()
                // A paired device with one of these classes counts as a Bluetooth earphone only
                // while a headset or A2DP profile is connected.
                for (bd in adapter?.bondedDevices.orEmpty()) {
                    val cls = bd.bluetoothClass
                    when (cls.deviceClass) {
                        SCO_HEADSET, SCO_HEADPHONES -> {
                            BluetoothEnabled =
                                adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED ||
                                    adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED
                            // The profile check asks the adapter, not this device, so the first
                            // matching paired device settles the answer.
                            break
                        }
                    }
                }
                // When both are present, Bluetooth is the state that is kept and returned; wired
                // is used only without it.
                if (BluetoothEnabled) {
                    IsheadphoneIn = true
                    if (currentStatus != BLUETOOTH_EARPHONE) {
                        currentStatus = BLUETOOTH_EARPHONE
                        AudioRouteSwitcher.changeToBluetooth(context)
                        ZJLog.d(
                            "EarphoneStatusReceiver",
                            "蓝牙耳机已连接"
                        )
                    }
                } else if (WiredEnabled) {
                    IsheadphoneIn = true
                    if (currentStatus != WIRED_EARPHONE) {
                        currentStatus = WIRED_EARPHONE
                        AudioRouteSwitcher.changeToHeadset(context)
                    }
                }
            } else {
                val devicesInfo =
                    audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                // A connection already recorded in currentStatus only sets IsheadphoneIn, so no
                // new route switch happens.
                for (deviceInfo in devicesInfo) {
                    val type = deviceInfo.type
                    deviceInfo.productName.toString()
                    // Only Bluetooth A2DP and wired or USB headsets count. If Bluetooth and a wired
                    // headset are both listed, Bluetooth sets the final state.
                    when (type) {
                        AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> {
                            IsheadphoneIn = true
                            if (currentStatus != BLUETOOTH_EARPHONE) {
                                currentStatus = BLUETOOTH_EARPHONE
                                AudioRouteSwitcher.changeToBluetooth(context)
                                ZJLog.d(
                                    "EarphoneStatusReceiver",
                                    "TYPE_BLUETOOTH_A2DP")
                            }
                        }
                        AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                        AudioDeviceInfo.TYPE_USB_HEADSET -> {
                            IsheadphoneIn = true
                            // The none check makes the result the same whatever the list order.
                            // For example, with [wired, A2DP] and currentStatus 3, the wired entry
                            // is skipped because A2DP is present, and the A2DP entry then sets 2.
                            if (currentStatus != WIRED_EARPHONE &&
                                devicesInfo.none { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP }
                            ) {
                                currentStatus = WIRED_EARPHONE
                                AudioRouteSwitcher.changeToHeadset(context)
                                ZJLog.d("EarphoneStatusReceiver", "TYPE_WIRED_HEADSET")
                            }
                        }
                    }
                }
            }

            // Changes to the speaker only when moving from a headset state or 0, not on every pass
            // with nothing connected.
            if (!IsheadphoneIn && currentStatus != NOT_LINK_EARPHONE) {
                currentStatus = NOT_LINK_EARPHONE
                AudioRouteSwitcher.changeToSpeaker(context)
                ZJLog.d(
                    "EarphoneStatusReceiver",
                    "changeToSpeaker  isheadinto:$IsheadphoneIn"
                )
            }

            // Returns the saved state, so a pass with no change gives the same value without any
            // side effects.
            return currentStatus
        }
        return NOT_LINK_EARPHONE
    }


    /**开始状态变化监听*/

    fun onStartHeadphonesStatus(context: Context) {
        if (timer == null) {
            timer = Timer()
            val timerTask: TimerTask = object : TimerTask() {
                override fun run() {
                    ZJLog.d("EarphoneStatusReceiver", "lskdfjskldjfkj")
                    getCurrentAudioChannel()
                }
            }
            // A delay of 0 runs the first check at once, and then every 2000 ms at a fixed rate on
            // the timer's own thread.
            timer?.scheduleAtFixedRate(timerTask, 0, 2000.toLong())
        }
    }




}
