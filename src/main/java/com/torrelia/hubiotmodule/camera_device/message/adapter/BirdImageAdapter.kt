/*
 * Shows a list of bird recognition bitmaps in round image views and marks one of them as selected
 * with a border. setData replaces the list and resets the selection to the first item. A tap
 * passes the model to the listener and then issues two partial updates through notifyItemChanged,
 * with the payloads "first" and "next". Those two rows are rebound through the payload overload of
 * onBindViewHolder, which sets their bitmap and border width again but does not reinstall the tap
 * handler.
 */
package com.torrelia.hubiotmodule.camera_device.message.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemActionAdapter
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.tools.DensityUtils
import com.torrelia.framwork.view.RoundImageView
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.message.bean.BirdRecognitionModel

 class BirdImageAdapter : RecyclerView.Adapter<BirdImageAdapter.ImageViewHolder>() {

    /**
     * Optional; when it is null, taps still move the selection.
     */
    private var clickListener: ItemActionAdapter<BirdRecognitionModel>? = null

    private val items: MutableList<BirdRecognitionModel> = mutableListOf()
    /**
     * Position of the bordered item. It stays 0 when the list is empty, and in that case no row
     * matches it.
     */
    private var selectedPosition: Int = 0

    fun setData(data: List<BirdRecognitionModel>) {
        items.clear()
        items.addAll(data)
        // Reset so that a new data set starts with its first item highlighted.
        selectedPosition = 0
        notifyDataSetChanged()
    }

    fun setItemClickListener(itemClickListener: ItemActionAdapter<BirdRecognitionModel>) {
        this.clickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.bird_recognition_image_layout,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Full bind: sets the bitmap, installs the tap handler, and draws the border only on the row
     * whose position equals selectedPosition.
     */
    override fun onBindViewHolder(holder: ImageViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val birdRecognitionModel = items[position]
        holder.imageView.setImageBitmap(birdRecognitionModel.getBitmap())
        // Example: with item 0 selected, tapping item 3 sends "first" to row 0, which clears its
        // border. It then sets selectedPosition to 3 and sends "next" to row 3, which draws the
        // border there.
        holder.itemView.setOnClickListener {
            clickListener?.onItemSelected(birdRecognitionModel)
            notifyItemChanged(selectedPosition, "first")
            selectedPosition = position
            notifyItemChanged(selectedPosition, "next")
        }

        if (selectedPosition == position) {
            holder.imageView.setBorderWidth(
                DensityUtils.dp2px(BaseApplication.getInstance(), 2f)
            )
        } else {
            holder.imageView.setBorderWidth(0)
        }
    }

    /**
     * RecyclerView invokes this overload for every bind. It passes an empty payload list for a
     * full rebind and the collected payloads for a partial one.
     */
    override fun onBindViewHolder(
        holder: ImageViewHolder,
        @SuppressLint("RecyclerView") position: Int,
        payloads: MutableList<Any>
    ) {
        val birdRecognitionModel = items[position]
        holder.imageView.setImageBitmap(birdRecognitionModel.getBitmap())

        if (payloads.isNotEmpty()) {
            // "first" clears the border of the previously selected item, anything else draws it
            for (payload in payloads) {
                if ("first" == payload as String) {
                    holder.imageView.setBorderWidth(0)
                } else {
                    holder.imageView.setBorderWidth(
                        DensityUtils.dp2px(BaseApplication.getInstance(), 2f)
                    )
                }
            }
        } else {
            // With no payloads, this branch repeats the full bind.
            holder.itemView.setOnClickListener {
                clickListener?.onItemSelected(birdRecognitionModel)
                notifyItemChanged(selectedPosition, "first")
                selectedPosition = position
                notifyItemChanged(selectedPosition, "next")
            }
            if (selectedPosition == position) {
                holder.imageView.setBorderWidth(
                    DensityUtils.dp2px(BaseApplication.getInstance(), 2f)
                )
            } else {
                holder.imageView.setBorderWidth(0)
            }
        }
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: RoundImageView = itemView.findViewById(R.id.round_image_view1)
    }
}
