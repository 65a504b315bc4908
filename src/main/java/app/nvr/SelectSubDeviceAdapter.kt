/*
 * Shows sub-devices as a checklist where tapping a row flips that bean's own isSelect flag, so
 * selection lives in the beans the caller passed in. After each toggle the whole list and the
 * tapped position go to the item-click listener. getSubDevices hands back the same live list,
 * letting the caller read which entries are selected. Offline sub-devices get an extra marker.
 */
package app.nvr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickListener
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.constant.SubDeviceStatusEnum
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.hubiotmodule.R

class SelectSubDeviceAdapter : RecyclerView.Adapter<SelectSubDeviceAdapter.SelectSubDeviceHolder>() {
    /**
     * The list belongs to the adapter but holds the caller's bean objects, so toggling isSelect
     * here changes those objects too.
     */
    private val subDevices = mutableListOf<NvrSubDevInfoBean>()
    private var itemClickListener: ItemClickListener<List<NvrSubDevInfoBean>>? = null

    fun setSubDevices(subDeviceInfos: List<NvrSubDevInfoBean>) {
        subDevices.clear()
        subDevices.addAll(subDeviceInfos)
        notifyDataSetChanged()
    }

    fun setItemClickListener(onItemClickLisener: ItemClickListener<List<NvrSubDevInfoBean>>) {
        this.itemClickListener = onItemClickLisener
    }

    /**
     * Returns the backing mutable list itself, so a later setSubDevices call changes what an
     * earlier caller holds.
     */
    fun getSubDevices(): List<NvrSubDevInfoBean> {
        return subDevices
    }

    override fun onBindViewHolder(holder: SelectSubDeviceHolder, position: Int) {
        val subDeviceInfoBean = subDevices[position]
        holder.checkBox.isChecked = subDeviceInfoBean.isSelect
        holder.nameText.text =
            if (android.text.TextUtils.isEmpty(subDeviceInfoBean.subDevName)) BaseApplication.getInstance()
                .getString(R.string.title_device_name_smart) + subDeviceInfoBean.channelID
            else subDeviceInfoBean.subDevName
        holder.channelText.text =
            BaseApplication.getInstance().getString(R.string.summary_cell_channel) + subDeviceInfoBean.channelID
        // The offline marker shows only when the state equals the OFFLINE enum value; every other
        // state hides it.
        holder.offlineText.visibility =
            if (subDeviceInfoBean.subDevState == SubDeviceStatusEnum.OFFLINE.intValue()) View.VISIBLE
            else View.GONE
        // The flag is flipped before the listener runs, so the listener sees the new state, and
        // the full refresh then redraws the checkbox. position is the value captured at bind time.
        holder.itemView.setOnClickListener {
            subDeviceInfoBean.isSelect = !subDeviceInfoBean.isSelect
            itemClickListener?.onItemClick(subDevices, position)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectSubDeviceHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.select_sub_device_item_layout, parent, false)
        return SelectSubDeviceHolder(view)
    }

    override fun getItemCount(): Int {
        return subDevices.size
    }

    class SelectSubDeviceHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        var checkBox: CheckBox = itemview.findViewById(R.id.checkbox)
        var nameText: AppCompatTextView = itemview.findViewById(R.id.sub_device_name)
        var channelText: AppCompatTextView = itemview.findViewById(R.id.sub_device_channel)
        var offlineText: AppCompatTextView = itemview.findViewById(R.id.device_offline_tv)
    }

}
