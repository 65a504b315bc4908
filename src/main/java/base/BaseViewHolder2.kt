package base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row whose views the adapter binds itself.
 */
open class BaseViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView)
