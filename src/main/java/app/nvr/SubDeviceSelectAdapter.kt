/*
 * Shows sub-devices as checkable rows. A tap flips the bean's isSelect flag, tells the listener
 * and redraws all rows so each checkbox matches its bean. setSubDevices replaces the adapter's
 * list and redraws. The beans themselves are shared, so selection changes are visible to whoever
 * supplied them.
 */
package app.nvr

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickListener
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.hubiotmodule.R

class SubDeviceSelectAdapter : RecyclerView.Adapter<SubDeviceSelectAdapter.SubDeviceViewHolder>() {
    private val subDevices = ArrayList<NvrSubDevInfoBean>()
    private var clickListener: ClickListener<NvrSubDevInfoBean>? = null


    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubDeviceViewHolder {
        return SubDeviceViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.add_subdevice_item_layout,
                parent,
                false))
    }

    override fun onBindViewHolder(holder: SubDeviceViewHolder, position: Int) {
        val subDevice = subDevices[position]
        holder.serialNumberTv.text = BaseApplication.getInstance().getString(R.string.form_item_label_serial_number) + " " + subDevice.subDevID
        holder.ipAddressTv.text = BaseApplication.getInstance().getString(R.string.form_item_label_ip) + "：" + subDevice.subDevIP
        // Set on every bind so a recycled checkbox matches this bean rather than the last one
        // shown.
        holder.selectCheckbox.isChecked = subDevice.isSelect
        holder.itemView.setOnClickListener {
            // The flag is toggled before the listener call, so the listener sees the new state.
            subDevice.isSelect = !subDevice.isSelect
            clickListener?.onClick(subDevice)
            // A full redraw rebinds every row, which refreshes each checkbox from isSelect.
            notifyDataSetChanged()
        }
    }

    fun setClickListener(callback: ClickListener<NvrSubDevInfoBean>) {
        clickListener = callback
    }

    fun setSubDevices(subDeviceList: ArrayList<NvrSubDevInfoBean>?) {
        // A null list is ignored and the current rows stay.
        if (subDeviceList != null) {
            subDevices.clear()
            subDevices.addAll(subDeviceList)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = subDevices.size

    class SubDeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val serialNumberTv: AppCompatTextView = itemView.findViewById(R.id.serial_number_tv)
        val ipAddressTv: AppCompatTextView = itemView.findViewById(R.id.ip_address_tv)
        val selectCheckbox: CheckBox = itemView.findViewById(R.id.select_chekcbox)
    }
}
