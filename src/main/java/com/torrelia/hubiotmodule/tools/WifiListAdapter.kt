/*
 * Displays PhoneWifiModel entries as rows with a check mark, lock icon, signal bars and name, and
 * keeps a single selection among them. The adapter keeps its own copy of the list. A click marks
 * that model selected, records it, notifies the listener and rebinds every row, and while
 * rebinding, onBindViewHolder clears the flag on any other selected model. Entries flagged as 5
 * GHz are greyed, suffixed with a warning and cannot be clicked.
 */
package com.torrelia.hubiotmodule.tools

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.ui.timeline.callback.OnItemClickLisener
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.hubiotmodule.R
import wifi.model.PhoneWifiModel

class WifiListAdapter(wifiList: List<PhoneWifiModel>) : RecyclerView.Adapter<WifiListAdapter.WifiViewHolder>() {

    /**
     * Own mutable copy, so later changes to the caller's list do not affect the rows.
     */
    private var wifiList: MutableList<PhoneWifiModel> = ArrayList()
    private var itemClickListener: OnItemClickLisener<PhoneWifiModel?>? = null
    /**
     * Null until the first click; while null, every model that arrives already selected keeps its
     * check mark.
     */
    private var selectedModel: PhoneWifiModel? = null

    init {
        setWifiList(wifiList)
    }

    fun setOnItemClickListener(callback: OnItemClickLisener<PhoneWifiModel?>) {
        itemClickListener = callback
    }

    /**
     * Replaces the contents without notifying; the selector attaches a new adapter after each
     * update, so the rows bind from scratch.
     */
    fun setWifiList(wifiList: List<PhoneWifiModel>) {
        this.wifiList.clear()
        this.wifiList.addAll(wifiList)
    }

    override fun getItemCount(): Int {
        return wifiList.size
    }

    override fun onBindViewHolder(holder: WifiViewHolder, position: Int) {
        val wifiModel: PhoneWifiModel = wifiList[position]
        // Only the most recently clicked item stays selected
        if (selectedModel != null && selectedModel != wifiModel && wifiModel.isSelect()) {
            wifiModel.setSelect(false)
        }
        if (wifiModel.isSelect()) {
            holder.statusCheckBox.setVisibility(View.VISIBLE)
        } else {
            holder.statusCheckBox.setVisibility(View.INVISIBLE)
        }
        if (wifiModel.isLock()) {
            holder.lockIcon.setVisibility(View.VISIBLE)
        } else {
            holder.lockIcon.setVisibility(View.INVISIBLE)
        }
        // Bars come from the stored positive intensity: 68 or more gives three, 34 to 67 two, 1 to
        // 33 one, and 0 or less hides the icon; e.g. 45 shows two.
        val signal: Int = wifiModel.getWifiIntensity()
        holder.lengthIcon.setVisibility(View.VISIBLE)
        if (signal >= 68) {
            holder.lengthIcon.setImageResource(R.mipmap.wifi_length3)
        } else if (signal >= 34) {
            holder.lengthIcon.setImageResource(R.mipmap.wifi_length2)
        } else if (signal > 0) {
            holder.lengthIcon.setImageResource(R.mipmap.wifi_length1)
        } else {
            holder.lengthIcon.setVisibility(View.GONE)
        }
        if (!wifiModel.is5GHz()) {
            holder.nameText.setText(wifiModel.getWifiName())
            holder.nameText.setTextColor(
                ContextCompat.getColor(
                    BaseApplication.getInstance(),
                    R.color.color_333333
                )
            )
            // The position captured here is the one passed to the listener, so it is the position
            // at the time of binding.
            holder.itemView.setOnClickListener({ onItemClick(wifiModel, this, position, it) })
        } else {
            holder.nameText.setText(
                (wifiModel.getWifiName()
                        + BaseApplication.getInstance().getString(R.string.signal_not_support_warn))
            )
            holder.nameText.setTextColor(
                ContextCompat.getColor(
                    BaseApplication.getInstance(),
                    R.color.color_999999
                )
            )
            // Clearing the listener makes 5 GHz rows inert, so they can never become the selected
            // model.
            holder.itemView.setOnClickListener(null)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WifiViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(
            R.layout.wifi_select_item_layout,
            parent, false
        )
        return WifiViewHolder(itemView)
    }

    class WifiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var statusCheckBox: CheckBox = itemView.findViewById<CheckBox>(R.id.select_wifi_status)
        var nameText: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.wifi_name)
        var lockIcon: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.wifi_lock)
        var lengthIcon: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.wifi_length)
    }
    companion object {
        private fun onItemClick(
            wifiItem: PhoneWifiModel,
            adapter: WifiListAdapter,
            position: Int,
            v: View
        ) {
            // Sets the flag and the adapter's selectedModel before the full refresh, so rebinding
            // clears every other selected row. The listener gets the clicked model and its bound
            // position before that refresh.
            wifiItem.setSelect(true)
            adapter.selectedModel = wifiItem
            if (adapter.itemClickListener != null) {
                adapter.itemClickListener!!.onItemClick(wifiItem, position)
            }
            adapter.notifyDataSetChanged()
        }
    }
}
