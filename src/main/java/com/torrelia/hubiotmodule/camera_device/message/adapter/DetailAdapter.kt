/*
 * Binds DetailModel rows into a data-bound item layout with two groups, and only one of them is
 * visible at a time. The normal group shows the name and similarity. The warning group's icon,
 * text and colour depend on whether the warning has been corrected. setData replaces the list,
 * getData exposes the same backing list, and setListener registers the handler that receives a
 * row's model on tap. RecyclerView enters through the payload overload of onBindViewHolder, which
 * draws warning rows itself, hands normal rows to the plain overload, and then attaches the tap
 * handler.
 */
package com.torrelia.hubiotmodule.camera_device.message.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickListener
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.databinding.DirdDetailsItemBinding
import model.DetailModel

class DetailAdapter : RecyclerView.Adapter<DetailAdapter.DetailViewHolder>() {

    /**
     * Backing list. getData returns this same object, so a caller holding it sees later setData
     * changes.
     */
    private val items: MutableList<DetailModel> = ArrayList()
    private var clickListener: ClickListener<DetailModel>? = null

    fun setData(list: List<DetailModel>?) {
        items.clear()

        // Null or empty input leaves the list empty, so the adapter shows no rows.
        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        }

        notifyDataSetChanged()
    }

    fun setListener(listener: ClickListener<DetailModel>) {
        this.clickListener = listener
    }

    fun getData(): List<DetailModel> {
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val detailModel = items[position]
        // Set before the branch so that the layout's bindings see the current model.
        holder.binding.data = detailModel

        // Warning rows hide the normal group and show the warning group. The corrected flag then
        // chooses the icon, the text and the colour.
        if (detailModel.isWarning()) {
            holder.binding.itemGroup.visibility = View.GONE
            holder.binding.warningGroup.visibility = View.VISIBLE
            if (detailModel.isCorrected()) {
                holder.binding.warningIm.setImageResource(R.mipmap.message_ic_error_n)
                holder.binding.errorCorrectionTv.setText(R.string.corrected_error)
                holder.binding.errorCorrectionTv.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.color_666666)
                )
            } else {
                holder.binding.warningIm.setImageResource(R.mipmap.message_ic_error_h)
                holder.binding.errorCorrectionTv.setText(R.string.error_correction)
                holder.binding.errorCorrectionTv.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.theme_color)
                )
            }
        } else {
            holder.binding.itemGroup.visibility = View.VISIBLE
            holder.binding.warningGroup.visibility = View.GONE
            holder.binding.dirdNameTv.text = detailModel.getDirdName()
            // An empty similarity is shown as "0". For example, "87" is substituted into the
            // similarity string resource and "%" is appended to the result.
            holder.binding.similarityTv.text = String.format(
                BaseApplication.getInstance().getString(R.string.similarity),
                if (TextUtils.isEmpty(detailModel.getSimilarity())) "0" else detailModel.getSimilarity()
            ) + "%"
        }
    }

    /**
     * RecyclerView always calls this overload. The plain overload is reached only through the
     * delegation below.
     */
    override fun onBindViewHolder(holder: DetailViewHolder, position: Int, payloads: MutableList<Any>) {
        val detailModel = items[position]
        if (detailModel.isWarning()) {
            holder.binding.itemGroup.visibility = View.GONE
            holder.binding.warningGroup.visibility = View.VISIBLE
            if (detailModel.isCorrected()) {
                holder.binding.warningIm.setImageResource(R.mipmap.message_ic_error_n)
                holder.binding.errorCorrectionTv.setText(R.string.corrected_error)
                holder.binding.errorCorrectionTv.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.color_666666)
                )
            } else {
                holder.binding.warningIm.setImageResource(R.mipmap.message_ic_error_h)
                holder.binding.errorCorrectionTv.setText(R.string.error_correction)
                holder.binding.errorCorrectionTv.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.theme_color)
                )
            }
        } else {
            // Normal rows reuse the full bind, which also sets binding.data.
            onBindViewHolder(holder, position)
        }

        // Installed on every bind, so the listener receives the model bound to this row most
        // recently.
        holder.binding.root.setOnClickListener {
            clickListener?.onClick(detailModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val dataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.dird_details_item_layout, parent, false
        ) as DirdDetailsItemBinding

        return DetailViewHolder(dataBinding)
    }

    class DetailViewHolder(dataBinding: DirdDetailsItemBinding) :
        RecyclerView.ViewHolder(dataBinding.root) {
        var binding: DirdDetailsItemBinding = dataBinding
    }

}
