/*
 * Shows trigger event types as a checklist. Tapping a row flips its openFlag between 1 and 0, and
 * a check icon marks open rows. The constructor list is copied, but the beans are shared, so
 * toggles are visible to anyone holding them. getData and getItems both return the live internal
 * list. A tap that would switch off the only open item is ignored, so once any item is open at
 * least one stays open.
 */
package app.quarizo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.bean.config.TriggerInfoBean
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.tools.DetectionLabels

class TriggerTypeAdapter(models: MutableList<TriggerInfoBean>) :
    RecyclerView.Adapter<TriggerTypeAdapter.TriggerTypeViewHolder>() {
    private val items: MutableList<TriggerInfoBean> = mutableListOf()

    init {
        items.clear()
        items.addAll(models)
    }

    /**
     * Counts items whose openFlag is 1. For flags [1,0,1] the count is 2, so this returns false.
     */
    private fun isOnlyOneOpen() : Boolean {
        var i = 0
        items.forEach {
            if(it.openFlag == 1){
                i ++
            }
        }
        return i == 1
    }

    fun getData(): MutableList<TriggerInfoBean> {
        return items
    }


    fun getItems(): MutableList<TriggerInfoBean> {
        return items
    }

    override fun onBindViewHolder(holder: TriggerTypeViewHolder, position: Int) {
        val item = items[position]
        // The label resource is looked up from the event's eventId.
        holder.nameText.setText(DetectionLabels.getDetectionLabel(item.eventId))
        holder.selectIcon.visibility = if(item.openFlag == 1) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            // Trace with flags [1,0]: tapping the first row is ignored because it is the only open
            // item. Tapping the second row sets it to 1, giving [1,1].
            if(!isOnlyOneOpen() || item.openFlag == 0){
                item.openFlag = if(item.openFlag == 1) 0 else 1
                // Redraws every row after the bean has been changed in place.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TriggerTypeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.detection_type_item_layout, parent, false)
        return TriggerTypeViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    class TriggerTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectIcon = itemView.findViewById<AppCompatImageView>(R.id.event_type_select)
        val nameText = itemView.findViewById<AppCompatTextView>(R.id.event_type_name)
    }
}
