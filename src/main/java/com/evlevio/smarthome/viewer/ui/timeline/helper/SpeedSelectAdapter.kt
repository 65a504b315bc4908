/*
 * Lists the playback speeds in speedList, with a tick shown beside each ticked bean. Speed 100
 * shows a label string instead of "100x". The adapter never ticks or unticks a bean itself: a tap
 * hands the bean to the listener first, and curBean changes only if that bean is ticked once the
 * listener returns.
 */
package com.evlevio.smarthome.viewer.ui.timeline.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.R
import com.evlevio.smarthome.viewer.ui.timeline.bean.SpeedSelectBean
import com.evlevio.smarthome.viewer.ui.timeline.callback.OnItemClickLisener

/**
 * The playback speeds to choose from (1x, 2x, ... and the fastest, 100), the chosen one ticked.
 */
class SpeedSelectAdapter(private val context: Context, val speedList: MutableList<SpeedSelectBean>) :
    RecyclerView.Adapter<SpeedSelectAdapter.SpeedHolder>() {

    /** The speed chosen now. */
    var curBean: SpeedSelectBean? = speedList.firstOrNull { it.isSelect }

    private var listener: OnItemClickLisener<SpeedSelectBean>? = null

    fun setOnClickLisener(listener: OnItemClickLisener<SpeedSelectBean>) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.speed_select_item_layout, parent, false)
        return SpeedHolder(view)
    }

    override fun onBindViewHolder(holder: SpeedHolder, position: Int) {
        val bean = speedList[position]
        // Speed 100 shows the label string, and any other speed shows its number, such as "4x".
        holder.name.text = if (bean.speed == 100) {
            context.getString(R.string.speed_playback_smart_label)
        } else {
            "${bean.speed}x"
        }
        // INVISIBLE rather than GONE keeps the tick's space, so the names line up whether or not a
        // row is chosen.
        holder.mark.visibility = if (bean.isSelect) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            // The listener makes the choice. If it ticks 2x, curBean becomes 2x; if it leaves the
            // bean unticked, curBean keeps its old value.
            listener?.onItemClick(bean, holder.adapterPosition)
            if (bean.isSelect) {
                curBean = bean
            }
        }
    }

    override fun getItemCount(): Int = speedList.size

    class SpeedHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.speed_tv)
        val mark: ImageView = itemView.findViewById(R.id.select_icon)
    }
}
