/*
 * Shows ImageTitleBean pictures as pages of a horizontal RecyclerView, and a PagerSnapHelper
 * settles each scroll on a single page. initView installs an adapter over the given list. Each
 * holder reports its picture's height back, and the banner copies that height into its own layout
 * params. Each bound page passes a tap, with its bean, to the listener.
 */
package com.torrelia.framwork.view.banner

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.callback.DateTimeCallback
import app.callback.ImageTitleListener
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.R

/**
 * A banner of the app's own ads: the pictures side by side, one page at a time; a tap on a
 * picture goes to the listener. The banner takes the height of the pictures once they load.
 */
class MyBannerView(private val activity: Activity) : RelativeLayout(activity) {

    private val pages = RecyclerView(activity)

    init {
        pages.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(pages)
        addView(pages, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun initView(list: ArrayList<ImageTitleBean>, listener: ImageTitleListener) {
        pages.adapter = object : RecyclerView.Adapter<BannerImageHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerImageHolder {
                val view = LayoutInflater.from(activity).inflate(R.layout.banner_image_item, parent, false)
                val holder = BannerImageHolder(view)
                holder.setCallback(object : DateTimeCallback {
                    override fun onHeightChanged(height: Int) {
                        // Before the banner has a parent it has no layout params, so the height is
                        // not applied. Params are reassigned only when the height changes, because
                        // each assignment asks for a new layout pass.
                        val params = layoutParams ?: return
                        if (params.height != height) {
                            params.height = height
                            layoutParams = params
                        }
                    }
                })
                return holder
            }

            override fun onBindViewHolder(holder: BannerImageHolder, position: Int) {
                val bean = list[position]
                holder.updateUI(bean)
                // The listener is set again on every bind, so a recycled view's tap always carries
                // the bean it shows now.
                holder.itemView.setOnClickListener { listener.onImageTitleSelected(bean) }
            }

            override fun getItemCount(): Int = list.size
        }
    }
}
