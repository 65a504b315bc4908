/*
 * Shows BroadcastTaskModel rows in a RecyclerView, each with a start-to-end time range, weekday
 * text, a default-or-custom label and an on/off switch. The caller fills the list through setItems
 * and registers an ItemActionAdapter through setCallback. Switch toggles are passed to that
 * callback together with the row's model. The adapter itself never writes openFlag back, so the
 * model only changes if the callback does it.
 */
package app.quarizo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemActionAdapter
import com.torrelia.framwork.utiles.DateUtils3
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.BroadcastTaskModel

class BroadcastTaskAdapter: RecyclerView.Adapter<BroadcastTaskAdapter.BroadcastTaskViewHolder>() {

    private var modelCallback: ItemActionAdapter<BroadcastTaskModel>? = null

    private val items: MutableList<BroadcastTaskModel> = mutableListOf()

    /**
     * Returns the internal list itself, not a copy, so edits made through it are not followed by
     * any notify call.
     */
    fun getItems(): MutableList<BroadcastTaskModel>{
        return items
    }

    /**
     * A null list just empties the adapter. Otherwise the contents are copied in, so later changes
     * to the caller's list are not seen. Every call redraws all rows.
     */
    fun setItems(list: MutableList<BroadcastTaskModel>?) {
        if(list == null){
            items.clear()
            notifyDataSetChanged()
            return
        }
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setCallback(callback: ItemActionAdapter<BroadcastTaskModel>){
        modelCallback = callback
    }

    override fun onBindViewHolder(holder: BroadcastTaskViewHolder, position: Int) {
        val model = items[position]
        // Joins the formatted start and end times with a hyphen.
        val timeStr = "${DateUtils3.formatHourMinute(model.startTime)}-${DateUtils3.formatHourMinute(model.endTime)}"
        holder.timeText.text = timeStr
        holder.weeksText.text = DateUtils3.weekFlagsToString(model.weekFlag)
        holder.statusText.setText(if(model.isDefault) R.string.default_text else R.string.custom_recording_name)
        // The old listener is detached before isChecked is set. Otherwise a recycled holder's
        // listener would fire for the previous row's model while this row is being bound.
        holder.switchView.setOnCheckedChangeListener(null)
        holder.switchView.isChecked = model.openFlag
        // Captures this row's model, so only toggles made after binding reach the callback, and
        // each one carries the right row.
        holder.switchView.setOnCheckedChangeListener { compoundButton, b ->
            modelCallback?.onItemCheckChanged(compoundButton, b, model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BroadcastTaskViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.broadcast_task_item_layout, parent, false)
        return BroadcastTaskViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    class BroadcastTaskViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val timeText = itemView.findViewById<AppCompatTextView>(R.id.timer)
        val weeksText = itemView.findViewById<AppCompatTextView>(R.id.weeks_tv)
        val statusText = itemView.findViewById<AppCompatTextView>(R.id.prompt_tone_status)
        val switchView = itemView.findViewById<SwitchCompat>(R.id.broadcast_task_switch)
    }
}
