/*
 * Lists video function buttons, each with an icon, a name and an optional countdown in seconds.
 * setFunList replaces the rows and rebinds all of them. A full bind sets the icon, name, countdown
 * and click handler, while a bind with any payload refreshes only the countdown text, so a caller
 * can tick a countdown without redrawing the row. Taps go to the listener from
 * setOnItemClickListener together with the bean and its position.
 */
package com.torrelia.care.viewer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickListener
import com.torrelia.care.modelBean.VideoFunctionBean
import com.torrelia.care.viewer.R

class VideoFunctionAdapter : RecyclerView.Adapter<VideoFunctionAdapter.VideoFunctionViewHolder>() {

    private var onItemClickListener: ItemClickListener<VideoFunctionBean?>? = null
    private val funList: ArrayList<VideoFunctionBean> = ArrayList()

    fun setFunList(funList: List<VideoFunctionBean>) {
        this.funList.clear()
        this.funList.addAll(funList)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ItemClickListener<VideoFunctionBean?>) {
        onItemClickListener = listener
    }

    override fun getItemCount(): Int {
        return funList.size
    }

    /**
     * Returns the backing list itself, so a caller changing a bean's countdown fields changes what
     * the payload bind reads.
     */
    fun getFunList(): List<VideoFunctionBean> {
        return funList
    }

    /**
     * The clicked view is not used.
     */
    private fun handleItemClick(adapter: VideoFunctionAdapter, bean: VideoFunctionBean, pos: Int, view: View) {
        adapter.onItemClickListener?.onItemClick(bean, pos)
    }

    override fun onBindViewHolder(holder: VideoFunctionViewHolder, position: Int, payloads: MutableList<Any>) {
        // Any non-empty payload means only the countdown changed. An empty list goes to the super
        // call, which runs the full bind.
        if (payloads.isNotEmpty()) {
            val bean = funList[position]
            if (bean.isStartCountdown) {
                val value = bean.countdown.toString() + "s"
                holder.countdownView.text = value
                holder.countdownView.visibility = View.VISIBLE
            } else {
                holder.countdownView.visibility = View.GONE
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: VideoFunctionViewHolder, position: Int) {

        val bean = funList[position]
        // A value of zero means no resource, so the view is not touched.
        if (bean.imgRes != 0) {
            holder.imageView.setImageResource(bean.imgRes)
        }
        if (bean.funNameRes != 0) {
            holder.nameView.setText(bean.funNameRes)
        }

        if (bean.isStartCountdown) {
            val value = "${bean.countdown}s"
            holder.countdownView.text = value
            holder.countdownView.visibility = View.VISIBLE
        } else {
            holder.countdownView.visibility = View.GONE
        }
        // The position is captured at bind time and passed to onItemClick as it was then.
        holder.itemView.setOnClickListener {
                v: View -> handleItemClick(this, bean, position, v)
        }


    }

    class VideoFunctionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: AppCompatImageView = view.findViewById(R.id.function_img)
        val nameView: AppCompatTextView = view.findViewById(R.id.function_text)
        val countdownView: AppCompatTextView = view.findViewById(R.id.countdown_textview)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoFunctionViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.function_item_layout, parent, false)
        return VideoFunctionViewHolder(v)
    }


}
