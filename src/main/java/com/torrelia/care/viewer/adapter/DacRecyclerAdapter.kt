package com.torrelia.care.viewer.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.bean.config.QuariZoBean
import com.torrelia.care.viewer.R
import java.util.Collections

/**
 * The sensors of a camera's hub in the live view, three to a row; they show as available once the
 * hub is connected, and can be dragged into another order.
 */
class DacRecyclerAdapter(
    private var activity: Activity?,
    private val deviceId: String,
    private val sensors: MutableList<QuariZoBean>
) : RecyclerView.Adapter<DacRecyclerAdapter.SensorHolder>() {

    private var hubConnected = false

    class SensorHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = view.findViewById(R.id.dac_icon_iv)
        val nameView: TextView = view.findViewById(R.id.dac_name_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SensorHolder =
        SensorHolder(LayoutInflater.from(parent.context).inflate(R.layout.dac_recycler_item, parent, false))

    override fun onBindViewHolder(holder: SensorHolder, position: Int) {
        val sensor = sensors[position]
        holder.nameView.text = sensor.ioTName
        holder.itemView.alpha = if (hubConnected) 1f else 0.4f
    }

    override fun getItemCount(): Int = sensors.size

    fun onHubConnected() {
        hubConnected = true
        notifyDataSetChanged()
    }

    fun onItemMove(from: Int, to: Int) {
        if (from < 0 || to < 0 || from >= sensors.size || to >= sensors.size) {
            return
        }
        Collections.swap(sensors, from, to)
        notifyItemMoved(from, to)
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    /** The screen closes: the adapter lets go of it. */
    fun release() {
        activity = null
    }
}
