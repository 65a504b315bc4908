/*
 * Replaces the adapter's shared static device lists with the given list, keeping backupDevices
 * free of placeholders. In devices, a oneHeaderView entry is prepended while refreshing and a
 * twoHeaderView entry is appended while loading. Each is added only for a non-empty list whose
 * matching ad flag is unclicked.
 */
package com.torrelia.care.viewer.adapter

import com.torrelia.framwork.bean.Device

fun interface SetListDataLambda {
     fun execute()

}

class SetListDataLambdaImpl(private val list: MutableList<Device>,private val adapter: DevicesListAdapter) : SetListDataLambda {
    override fun execute() {
        DevicesListAdapter.backupDevices.clear()
        DevicesListAdapter.devices.clear()
        DevicesListAdapter.backupDevices.addAll(list)
        DevicesListAdapter.devices.addAll(list)
        if (adapter.isRefreshing && DevicesListAdapter.devices.size > 0&&!adapter.isOneAdClicked) {
            val device = Device()
            device.deviceId = "oneHeaderView"
            DevicesListAdapter.devices.add(0, device)
        }
        if (adapter.isLoading && DevicesListAdapter.devices.size > 0&&!adapter.isTwoAdClicked) {
            val device = Device()
            device.deviceId = "twoHeaderView"
            DevicesListAdapter.devices.add(device)
        }
    }
}
