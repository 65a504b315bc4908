/*
 * Drives a bottom-sheet list whose rows are titles, cancel entries or selectable options.
 * onBindViewHolder draws each row by its type and records the checked option in selectedPosition.
 * A tap on an option is reported to clickCallback, then the old and new positions are re-bound
 * with a payload. The payload overload flips isSelect on those beans instead of redrawing them, so
 * the beans' own isSelect flags carry the selection.
 */
package com.torrelia.framwork.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.framwork.R
import com.torrelia.framwork.bean.PublicLayoutBean
import app.callback.ClickListener

class BottomDialogAdapter(list: List<PublicLayoutBean>) : RecyclerView.Adapter<BottomDialogAdapter.BottomDialogViewHolder>() {
    private var items: List<PublicLayoutBean>? = list
    private var clickCallback: ClickListener<PublicLayoutBean>? = null
    /**
     * Position of the checked option. It stays NO_POSITION until an option is bound as selected or
     * tapped, and in that case the first tap only lights the new row.
     */
    private var selectedPosition = RecyclerView.NO_POSITION


    /**
     * Each view is looked up once, when the holder is created, so every bind reuses the same
     * references.
     */
    class BottomDialogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView = itemView.findViewById<TextView>(R.id.bottom_dialog_item_title)
        var contentLayout = itemView.findViewById<View>(R.id.content_layout)
        var itemText = itemView.findViewById<TextView>(R.id.item_text_tv)
        var selectImage = itemView.findViewById<ImageView>(R.id.select_img)
        var contentGroup = itemView.findViewById<Group>(R.id.content_layout_group)
        var divider = itemView.findViewById<View>(R.id.line1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomDialogViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bottom_dailog_item_layout, parent, false)
        return BottomDialogViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: BottomDialogViewHolder, position: Int) {
        val bean = items?.get(position)
        bean?.let {
            if (!it.isTitle) {
                holder.itemView.setOnClickListener {
                    clickCallback?.onClick(bean)
                    // Cancel rows report the click but leave the selection alone. Otherwise the
                    // old row, if any, and the new row are notified with the checked payload. Each one's isSelect
                    // is flipped, so the old row clears and the new one lights up.
                    if (!bean.isCancel) {
                        if (selectedPosition != RecyclerView.NO_POSITION) {
                            notifyItemChanged(selectedPosition, DateListAdapter.getPayloadChecked())
                        }
                        selectedPosition = position
                        notifyItemChanged(position, DateListAdapter.getPayloadChecked())
                    }

                }
            } else {
                // Holders are recycled, so a title row must drop any listener left over from an
                // option row the holder was bound to before.
                holder.itemView.setOnClickListener(null)
            }
            // Every branch sets the visibility of each view because a recycled holder keeps
            // whatever the previous row set.
            if (it.isTitle) {
                holder.titleView.visibility = View.VISIBLE
                holder.titleView.text = it.itemName
                holder.contentGroup.visibility = View.GONE
                holder.divider.visibility = View.VISIBLE
                holder.selectImage.visibility = View.GONE
            } else if (it.isCancel) {
                holder.titleView.visibility = View.VISIBLE
                holder.titleView.text = it.itemName
                holder.contentGroup.visibility = View.GONE
                holder.divider.visibility = View.GONE
                holder.selectImage.visibility = View.GONE
            } else {
                holder.divider.visibility = View.GONE
                holder.titleView.visibility = View.GONE
                holder.contentGroup.visibility = View.VISIBLE
                holder.itemText.text = it.itemName
                if (it.isSelect) {
                    // A full bind of a selected row also moves selectedPosition to it, so the next
                    // tap on another option clears this row.
                    selectedPosition = position
                    holder.selectImage.visibility = View.VISIBLE
                } else {
                    holder.selectImage.visibility = View.GONE
                }
            }
        }

    }

    fun setClickCallback(clickCallBack: ClickListener<PublicLayoutBean>) {
        this.clickCallback = clickCallBack
    }

    override fun onBindViewHolder(holder: BottomDialogViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload runs the full bind; a non-empty payload only updates the check mark.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Example: option 1 is selected and option 2 is tapped. Position 1 gets the payload,
            // its isSelect goes from true to false and the mark is hidden. Position 2 then flips
            // from false to true, shows the mark and becomes selectedPosition.
            val bean = items?.get(position)
            bean?.let {
                it.isSelect = !it.isSelect
                if (it.isSelect) {
                    selectedPosition = position
                    holder.selectImage.visibility = View.VISIBLE
                } else {
                    holder.selectImage.visibility = View.GONE
                }
            }
        }
    }
}
