/*
 * Shows Bluetooth scan results in a RecyclerView. setDevices replaces the adapter's own copy of
 * the list and triggers a full rebind, and each row is then bound by position from that copy.
 * Camera-type devices show their icon and Bluetooth name. Any other type hides the name and shows
 * only the more view.
 */
package com.torrelia.care.viewer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.addDevice.modle.BluetoothDeviceModel

class BluetoothSearchAdapter : RecyclerView.Adapter<BluetoothSearchAdapter.BluetoothSearchViewHolder>() {
    private  val devices = mutableListOf<BluetoothDeviceModel>()

    class BluetoothSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         val iconView: AppCompatImageView = itemView.findViewById(R.id.device_icon_iv)
         val nameView: TextView = itemView.findViewById(R.id.device_name_tv)
         val moreView: AppCompatImageView = itemView.findViewById(R.id.device_more_iv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BluetoothSearchViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.bluetooth_search_result_list_item, parent, false)
        return BluetoothSearchViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BluetoothSearchViewHolder, position: Int) {
        val device = devices[position]
        // Every branch sets all three visibilities, so a recycled holder never keeps the previous
        // row's camera or non-camera state.
        if (device.deviceType == DeviceTypeEnum.CAMERA.intValue()) {
            holder.iconView.visibility = View.VISIBLE
            holder.nameView.visibility = View.VISIBLE
            holder.nameView.text = device.bluetoothName
            holder.moreView.visibility = View.GONE
        } else {
            // INVISIBLE keeps the icon's space in the row, while GONE removes the name from layout
            // entirely.
            holder.iconView.visibility = View.INVISIBLE
            holder.nameView.visibility = View.GONE
            holder.moreView.visibility = View.VISIBLE
        }
    }


    override fun getItemCount(): Int {
       return devices.size
    }

    public fun setDevices(mutableList: MutableList<BluetoothDeviceModel>) {
        // The entries are copied into the adapter's own list instead of keeping the caller's list.
        // Later changes to the caller's list therefore don't reach the adapter until setDevices
        // runs again. notifyDataSetChanged rebinds every row because no per-item diff is computed.
        devices.clear()
        devices.addAll(mutableList)
        notifyDataSetChanged()

    }
}
