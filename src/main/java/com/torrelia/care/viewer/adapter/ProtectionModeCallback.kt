/*
 * Result callback for a protection mode request, built with the item listener and the requested
 * mode. On success it casts the listener's viewHolder to DeviceListViewHolder, which throws if the
 * holder is another type.
 */
package com.torrelia.care.viewer.adapter

import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum

class ProtectionModeCallback(
    private val itemListener: DevicesListAdapter.DeviceItemClickListener,
    private val protectionMode: ProtectionModeEnum?
) : IResultCallback {
    override fun onSuccess() {
        val deviceHolder = itemListener.viewHolder as DevicesListAdapter.DeviceListViewHolder
        if (protectionMode == ProtectionModeEnum.HOME || protectionMode == ProtectionModeEnum.AWAY) {
        } else if (protectionMode == ProtectionModeEnum.REMOVAL) {
        }
    }

    override fun onError(errorCode: Int) {}
}
