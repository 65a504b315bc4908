/*
 * Sends a device notice for each device the device manager lists, catching any exception per
 * device so one failed send does not stop the rest; while the fragment's filter is on, it builds
 * the filtered list but returns before sending anything.
 */
package com.torrelia.care.viewer.message

import com.torrelia.framwork.bean.Device
import com.torrelia.framwork.manager.DeviceManager

class DeviceIterationCoroutine(private val messageFragment: MessageListFragment) {
    suspend fun run() {
        val devices: Array<out Device> = if (messageFragment.isFilterEnabled) {
            messageFragment.deviceFilter?.toTypedArray() ?: emptyArray()
        } else {
            DeviceManager.getInstance().getDeviceList(false).toTypedArray()
        }
        val list = ArrayList<Device>()
        list.addAll(devices)
        if (messageFragment.isFilterEnabled) {
            return
        }
        list.forEach { device ->
            try {
                "deviceId = ${device.deviceId}"
                messageFragment.sendDeviceNotice(
                    device.deviceId
                )
            } catch (e: Exception) {
                "e = $e"
            }
        }
    }
}
