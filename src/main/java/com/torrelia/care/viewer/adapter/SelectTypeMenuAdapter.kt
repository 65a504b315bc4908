/*
 * Shows a single-column list of MenuSelectTypeBean choices and tracks one selection, both by
 * device id and by bean. setData replaces the rows, and selectDevice, selectDeviceById and
 * setSelectedBean set the selection from outside. A row tap goes through handleItemClick, which
 * also reports the bean to the listener given to setOnSelectListener. Each change rebinds every
 * row, and onBindViewHolder works out each row's isSelect flag from selectedDeviceId and
 * selectedBean and writes it back into the bean, so binding both reads and changes the shared
 * selection state.
 */
package com.torrelia.care.viewer.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickListener
import com.evlevio.smarthome.viewer.constant.EventTypeID
import com.torrelia.care.modelBean.MenuSelectTypeBean
import com.torrelia.care.viewer.R

class SelectTypeMenuAdapter(private val context: Context) : RecyclerView.Adapter<SelectTypeMenuAdapter.SelectTypeViewHolder>() {

    private val dataList: ArrayList<MenuSelectTypeBean> = ArrayList()

    private var onSelectListener: ClickListener<MenuSelectTypeBean>? = null

    /**
     * Compared with each row's deviceId while binding, and any row whose id matches is drawn
     * selected.
     */
    private var selectedDeviceId: String? = null
    private var selectedBean: MenuSelectTypeBean? = null

    val spanCount: Int get() = 1

    val dataList1: ArrayList<MenuSelectTypeBean> get() = dataList

    /**
     * Falls back in order to the selected bean, then the first row, then a new bean whose
     * eventTypeCode is EventTypeID.ALL when there are no rows.
     */
    val selectedOrDefault: MenuSelectTypeBean?
        get() = selectedBean ?: if (dataList.size == 0) MenuSelectTypeBean().apply {
            eventTypeCode = EventTypeID.ALL
        } else dataList[0]

    fun setSelectedBean(bean: MenuSelectTypeBean) {
        this.selectedBean = bean
    }

    fun setOnSelectListener(callBack: ClickListener<MenuSelectTypeBean>) {
        this.onSelectListener = callBack
    }

    fun selectDevice(device: MenuSelectTypeBean) {
        selectedDeviceId = device.deviceId
        // Only an equal bean already in the list becomes selectedBean, but the id is kept either
        // way, so a row with that deviceId still shows as selected on the next bind.
        if (dataList.contains(device)) {
            selectedBean = device
        }
        notifyDataSetChanged()
    }

    fun selectDeviceById(deviceId: String) {
        selectedDeviceId = deviceId
        // If several rows share the id, the last one becomes selectedBean. If none match,
        // selectedBean is left as it was.
        for (bean in dataList) {
            if ((deviceId == bean.deviceId)) {
                bean.isSelect = true
                selectedBean = bean
                continue
            }
            bean.isSelect = false
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    private fun handleItemClick(adapter: SelectTypeMenuAdapter, v: View) {
        adapter.selectedBean?.isSelect = false
        // The tag is the bean stored while binding. The old bean's flag is cleared before the new
        // one's is set, so only the tapped row stays flagged for the rebind.
        adapter.selectedBean = v.tag as MenuSelectTypeBean
        adapter.selectedDeviceId = adapter.selectedBean?.deviceId
        adapter.selectedBean?.isSelect = true
        adapter.notifyDataSetChanged()
        adapter.onSelectListener?.onClick(adapter.selectedBean!!)
    }

    override fun onBindViewHolder(viewHolder: SelectTypeViewHolder, position: Int) {
        val bean = dataList[position]
        // Example: with selectedDeviceId "A", a row with deviceId "B" and eventTypeCode 3 is still
        // selected when selectedBean also has code 3, and selectedDeviceId then becomes "B" below.
        if (selectedDeviceId.isNullOrEmpty() || selectedDeviceId != bean.deviceId) {
            if (selectedBean != null && selectedBean!!.eventTypeCode > 1 && selectedBean!!.eventTypeCode == bean.eventTypeCode) {
                bean.isSelect = true
            } else if (selectedDeviceId.isNullOrEmpty()) {
                if (selectedBean != null && selectedBean!!.eventTypeCode > 1) {
                    bean.isSelect = false
                } else { // 如果selectedBean不代表所有，那么把所有取消选中
                    // With no device id and selectedBean's code at most 1, only a row with code -1
                    // is cleared, and only when selectedBean's code is not -1. Other rows keep
                    // their flag.
                    if (selectedBean != null && selectedBean?.eventTypeCode != -1 && bean.eventTypeCode == -1) {
                        bean.isSelect = false
                    }
                }
            } else {
                bean.isSelect = false
            }
        } else {
            bean.isSelect = true
        }

        if (bean.isSelect) {
            // Binding a selected row rewrites selectedDeviceId, so rows bound later in the same
            // pass compare against this row's id.
            selectedDeviceId = bean.deviceId
            viewHolder.selectStatusView.visibility = View.VISIBLE
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.theme_color))
            viewHolder.idView.setTextColor(ContextCompat.getColor(context, R.color.theme_color))
        } else {
            viewHolder.selectStatusView.visibility = View.GONE
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
            viewHolder.idView.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
        }

        viewHolder.nameView.text = bean.name
        if (TextUtils.isEmpty(bean.deviceId)) {
            viewHolder.idView.visibility = View.GONE
        } else {
            viewHolder.idView.visibility = View.VISIBLE
            viewHolder.idView.text = bean.deviceId
        }

        viewHolder.itemView.tag = bean
        // The click reads the bean from the tag rather than from the bound position.
        viewHolder.itemView.setOnClickListener { v: View ->
            handleItemClick(this, v)
        }
    }

    fun setData(data: List<MenuSelectTypeBean>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    class SelectTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var selectStatusView: ImageView = view.findViewById(R.id.select_status)
        var nameView: TextView = view.findViewById(R.id.device_name_tv)
        var idView: TextView = view.findViewById(R.id.device_id_tv)
    }

    override fun onCreateViewHolder(groupPrent: ViewGroup, viewType: Int): SelectTypeViewHolder {
        val v = LayoutInflater.from(groupPrent.context).inflate(R.layout.select_type_menu_item, groupPrent, false)
        return SelectTypeViewHolder(v)
    }

}
