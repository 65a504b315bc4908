/*
 * Base RecyclerView holder whose subclasses fill their item view from one item of type T.
 */
package com.torrelia.framwork.base

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder2<in T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)
}
