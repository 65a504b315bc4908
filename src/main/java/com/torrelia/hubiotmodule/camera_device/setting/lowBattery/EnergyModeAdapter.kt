/*
 * Lists every energy mode the SDK enum declares, in declaration order, one row each with a title,
 * a summary and a tick on the row whose int value equals currentMode. A tap only hands the mode to
 * onModeClick. The adapter never moves the tick itself, so the tick changes only when the owner
 * assigns currentMode.
 */
package com.torrelia.hubiotmodule.camera_device.setting.lowBattery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum
import com.torrelia.hubiotmodule.R

/**
 * The energy modes of a battery device, the current one ticked; a tap reports the mode picked.
 */
class EnergyModeAdapter(private val onModeClick: (EnergyModeEnum) -> Unit) :
    RecyclerView.Adapter<EnergyModeAdapter.ModeHolder>() {

    private val modes = EnergyModeEnum.values().toList()
    var currentMode: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ModeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.energy_mode_title)
        val summary: TextView = itemView.findViewById(R.id.energy_mode_summary)
        val check: ImageView = itemView.findViewById(R.id.energy_mode_check)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModeHolder =
        ModeHolder(LayoutInflater.from(parent.context).inflate(R.layout.energy_mode_item_layout, parent, false))

    override fun getItemCount(): Int = modes.size

    override fun onBindViewHolder(holder: ModeHolder, position: Int) {
        val mode = modes[position]
        // Only this mode gets the surveillance texts; every other mode gets the ultra-low-energy
        // ones.
        if (mode == EnergyModeEnum.LONG_TELEGRAM_MODE) {
            holder.title.setText(R.string.battery_mode_surveillance_title)
            holder.summary.setText(R.string.battery_mode_surveillance_summary)
        } else {
            holder.title.setText(R.string.battery_mode_ultra_title)
            holder.summary.setText(R.string.battery_mode_low_energy_summary)
        }
        // INVISIBLE rather than GONE keeps each row the same size whether ticked or not.
        holder.check.visibility = if (mode.intValue() == currentMode) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener { onModeClick(mode) }
    }
}
