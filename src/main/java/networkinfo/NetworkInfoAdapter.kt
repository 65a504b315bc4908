/*
 * Shows a fixed list of beans as rows with a title, an end text and an optional divider line.
 * onCreateViewHolder inflates each row, and its holder caches the views plus the end text's layout
 * colors. onBindViewHolder then writes each bean into a holder, setting or resetting every view
 * property so recycled rows keep no leftovers.
 */
package networkinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.framwork.bean.PublicLayoutBean
import com.torrelia.hubiotmodule.R

class NetworkInfoAdapter(list: List<PublicLayoutBean>) :
    RecyclerView.Adapter<NetworkInfoAdapter.NetworkInfoViewHolder>() {

    private var items: List<PublicLayoutBean>? = list

    // RecyclerView item view holder
    class NetworkInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView = itemView.findViewById<TextView>(R.id.item_title_tv)
        var endTextView = itemView.findViewById<TextView>(R.id.endText)
        /**
         * Captured at creation, before any bind changes the color, so it is the layout's own color
         * list.
         */
        val defaultEndTextColors = endTextView.textColors
        var lineView = itemView.findViewById<View>(R.id.line)
    }

    override fun getItemCount(): Int {
        // A null or empty list both yield zero rows.
        return if (items.isNullOrEmpty()) 0 else items!!.size
    }

    override fun onBindViewHolder(holder: NetworkInfoViewHolder, position: Int) {
        val item = items?.get(position)
        // 绑定数据到 ViewHolder
        if (item != null) {
            holder.titleView.text = item.itemName
            holder.endTextView.text = item.endText
            // A color of 0 restores the layout's default color, since holders are reused across rows.
            if (item.endTextColor != 0) {
                holder.endTextView.setTextColor(item.endTextColor)
            } else {
                holder.endTextView.setTextColor(holder.defaultEndTextColors)
            }
            // 控制 View 的可见性
            if (!item.isLine) {
                holder.lineView.visibility = View.GONE
            } else {
                holder.lineView.visibility = View.VISIBLE
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkInfoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.network_info_item_layout, parent, false)
        return NetworkInfoViewHolder(view)
    }


}
