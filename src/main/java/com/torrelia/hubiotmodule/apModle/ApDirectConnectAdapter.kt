/*
 * Lists saved AP direct-connection devices in a RecyclerView, with one data-bound row per
 * ApDirectConnectBean. All rows share one ApDeviceActionHelper as their presenter, so the row
 * layout can call its methods. Binding fills in the SSID, the current-Wi-Fi status, the default
 * device name and a screenshot loaded by device id.
 */
package com.torrelia.hubiotmodule.apModle

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.torrelia.framwork.manager.DeviceScreenshotLoader
import com.torrelia.framwork.utiles.WifiInfoHelper
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.databinding.ApDeviceListItemBinding

class ApDirectConnectAdapter(context: Activity, list: MutableList<ApDirectConnectBean>?) :
    RecyclerView.Adapter<ApDirectConnectAdapter.ApDeviceViewHolder>() {
    /**
     * The adapter owns a copy of the items, so later changes to the caller's list do not show up
     * here.
     */
    private val beans = mutableListOf<ApDirectConnectBean>()
    private var activity: Activity? = null
    private var actionHelper: ApDeviceActionHelper? = null

    init {
        activity = context
        if (!list.isNullOrEmpty()) {
            beans.addAll(list)
        }
        // Built without a PairActionListener, so the prompt's accept and reject go nowhere else;
        // the same helper serves every row.
        actionHelper = ApDeviceActionHelper(context)
    }

    override fun onBindViewHolder(holder: ApDeviceViewHolder, position: Int) {
        val bean = beans[position]
        WifiInfoHelper().load(activity)
        holder.binding.apDirectConnectBean = bean
        // A device not on the current Wi-Fi gets an unchecked status icon and the not-current
        // notice.
        holder.binding.deviceStatusIcon.isChecked = bean.currentWifiDevice
        holder.binding.shareDevicePrompt.text = bean.deviceSSID
        holder.binding.notCurrentApDevice.visibility =
            if (bean.currentWifiDevice) View.GONE else View.VISIBLE
        holder.binding.selectIcon.tag = bean.deviceId
        holder.binding.deviceName.text = activity?.getString(R.string.default_new_device_name)
        DeviceScreenshotLoader.getInstance()
            .loadScreenshot(bean.deviceId, holder.binding.selectIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApDeviceViewHolder {
        val binding = DataBindingUtil.inflate<ApDeviceListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.ap_device_list_item_layout,
            parent,
            false
        )
        binding.presenter = actionHelper
        return ApDeviceViewHolder(binding)
    }


    /**
     * A null or empty list is ignored, so the rows cannot be cleared through this method. Any
     * other list replaces all items and redraws every row.
     */
    fun setData(list: List<ApDirectConnectBean>?) {
        if (!list.isNullOrEmpty()) {
            beans.clear()
            beans.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return beans.size
    }

    class ApDeviceViewHolder(dataBinding: ApDeviceListItemBinding) :
        RecyclerView.ViewHolder(dataBinding.root) {
        var binding: ApDeviceListItemBinding = dataBinding
    }
}
