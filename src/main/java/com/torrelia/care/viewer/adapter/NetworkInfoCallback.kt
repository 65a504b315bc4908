/*
 * Receives the current-network result for one device row and turns it into a cached entry in the
 * adapter's device info map. It then asks the adapter to draw the network state through
 * callBind4GNetwork. Before drawing, the holder's wifiSignalIcon tag is compared with deviceTag to
 * tell whether the recycled row still shows this device. On error, only an already cached entry is
 * redrawn. On success, a new or existing entry is refreshed with the reported signal data and
 * stored back when the map exists.
 */
package com.torrelia.care.viewer.adapter

import android.view.View
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.bean.config.NetworkBean
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback
import com.torrelia.framwork.bean.DeviceListInfoBean

class NetworkInfoCallback(
    private val holder: DevicesListAdapter.DeviceListViewHolder,
    private val deviceTag: String,
    private val adapter: DevicesListAdapter,
    private  val deviceBean: DeviceBean
) : ICurNetWorkCallback {
    override fun onError(errorCode: Int) {
        ZJLog.d("newDeviceInstance", "devcieID " + holder.wifiSignalIcon.tag + " errorCode = " + errorCode)
        val isExisted: Boolean
        val deviceListInfoBean: DeviceListInfoBean?
        if (DevicesListAdapter.getDeviceInfoMap(adapter) == null) {
            deviceListInfoBean=null
            isExisted=false
        }else {
            deviceListInfoBean = DevicesListAdapter.getDeviceInfoMap(adapter)!![deviceBean.getDeviceId()]
         isExisted =DevicesListAdapter.getDeviceInfoMap(adapter)!!.containsKey(holder.wifiSignalIcon.tag)
        }
        // Cached info is redrawn only when the holder is still bound to this device and an entry
        // exists for both the bean's device id and the holder's tag.
        if(holder.wifiSignalIcon.tag == deviceTag && isExisted && deviceListInfoBean != null) {
            DevicesListAdapter.callBind4GNetwork(adapter,deviceBean, holder, isExisted, deviceListInfoBean)
        }
    }

    override fun onSuccess(networkBean: NetworkBean?) {
        // A null result is ignored entirely, leaving the row as it was.
        networkBean?.let {
            // A mismatched tag means the holder was rebound to another device while the request
            // was pending, so the icon is hidden instead of showing this device's data.
            if (holder.wifiSignalIcon.tag == deviceTag) {
                val isExisted: Boolean = if (DevicesListAdapter.getDeviceInfoMap(adapter) == null) {
                    false
                } else {
                     DevicesListAdapter.getDeviceInfoMap(adapter)!!.containsKey(holder.wifiSignalIcon.tag)
                }
                // An existing entry is updated in place; otherwise a fresh bean is filled and then
                // stored under the tag.
                val deviceListInfoBean =
                    if (isExisted) DevicesListAdapter.getDeviceInfoMap(adapter)!![holder.wifiSignalIcon.tag] else DeviceListInfoBean()
                deviceListInfoBean?.requestTime = System.currentTimeMillis()

                deviceListInfoBean?.devcieID = holder.wifiSignalIcon.tag.toString()
                deviceListInfoBean?.signalStrength = networkBean.signalStrength
                deviceListInfoBean?.simCard = networkBean.simCard
                deviceListInfoBean?.signalType = networkBean.signalType
                deviceListInfoBean?.networkType = networkBean.netType.toString()

                if (DevicesListAdapter.getDeviceInfoMap(adapter) != null) {
                    DevicesListAdapter.getDeviceInfoMap(adapter)!![holder.wifiSignalIcon.tag.toString()] = deviceListInfoBean!!
                }

                DevicesListAdapter.callBind4GNetwork(adapter,deviceBean, holder, isExisted, deviceListInfoBean!!)
            } else {
                holder.wifiSignalIcon.visibility = View.GONE
            }

        }
    }

}
