/*
 * Lists the ways to add a device as a RecyclerView with two row kinds, title rows and method rows,
 * chosen by each bean's isTitle flag. onCreateViewHolder inflates one layout per kind, and the
 * holder looks up only the views that layout has, so iconView and contentView stay null on titles.
 * Binding sets the text, picks which of two divider lines to show, and wires a click that stamps
 * the position into the bean before passing it to the listener. setItemClickListener must be
 * called before any row is clicked, because the listener is lateinit.
 */
package com.torrelia.care.viewer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.care.modelBean.SelectAddDeviceBean
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BaseApplication
import t6.ItemClickListener

/**
 * 用途：添加设备方式适配器
 */
class SelectAddDeviceAdapter(data: ArrayList<SelectAddDeviceBean>) :
    RecyclerView.Adapter<SelectAddDeviceAdapter.SelectAddViewHolder>() {

    /**
     * The caller's list itself is kept, not a copy, so changes made to it elsewhere show up only
     * after a notify call.
     */
    private val dataList = data;

    companion object {
        private const val TYPE_TITLE = 0
        private const val TYPE_WAY = 1
    }

    /**
     * 加载的数量
     */
    override fun getItemCount(): Int {
        return if (!dataList.isNullOrEmpty()) dataList.size else 0;
    }

    /**
     * 根据不同条件返回对应的条目（标题，添加方式）
     */
    override fun getItemViewType(position: Int): Int {
        val selectAddDeviceBean = dataList[position];
        return if (selectAddDeviceBean.isTitle) {
            TYPE_TITLE
        } else if (!selectAddDeviceBean.isTitle) {
            TYPE_WAY
        } else {
            super.getItemViewType(position)
        }
    }


    /**
     * 绑定数据给条目设置数据
     */
    override fun onBindViewHolder(viewHolder: SelectAddViewHolder, position: Int) {
        val selectAddDeviceBean = dataList[position];
        if (getItemViewType(position) == TYPE_TITLE) {
            viewHolder.nameView.text = selectAddDeviceBean.addedName;
            if (position == 0) {
                viewHolder.line1View?.visibility = View.GONE;
                viewHolder.line2View?.visibility = View.VISIBLE;
            } else {
                viewHolder.line1View?.visibility = View.GONE;
                viewHolder.line2View?.visibility = View.VISIBLE;
            }
        } else if (getItemViewType(position) == TYPE_WAY) {
            selectAddDeviceBean.addedIcon?.let {
                viewHolder.iconView!!.setImageResource(
                    it
                )
            }
            viewHolder.nameView.text = selectAddDeviceBean.addedName;
            viewHolder.contentView!!.text = selectAddDeviceBean.content;
            // A method row shows line2 when it is the last row or the next row is a title, and
            // line1 otherwise. For example, with rows [title, way, way, title, way], position 1
            // shows line1, while positions 2 and 4 show line2. Checking the size first keeps
            // getItemViewType(position + 1) from indexing past the end.
            if (dataList.size - 1 == position || (getItemViewType(position + 1) == TYPE_TITLE)) {
                viewHolder.line1View?.visibility = View.GONE;
                viewHolder.line2View?.visibility = View.VISIBLE;
            } else {
                viewHolder.line1View?.visibility = View.VISIBLE;
                viewHolder.line2View?.visibility = View.GONE;
            }
        }
        viewHolder.itemView.setOnClickListener {
            // The bound position is stored in the bean so the listener receives it along with the
            // item.
            selectAddDeviceBean.position = position;
            itemClickListener.onItemClick(selectAddDeviceBean)
        }


    }

    /**
     * 不同条目返回不同的条目View（）类似于UI到VH的转换
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectAddViewHolder {
        val viewHolder: SelectAddViewHolder
        val view: View
        if (viewType == TYPE_TITLE) {
            view = LayoutInflater.from(BaseApplication.getInstance())
                .inflate(R.layout.added_device_title_item, parent, false)
            viewHolder = SelectAddViewHolder(view, TYPE_TITLE)
        } else {
            view = LayoutInflater.from(BaseApplication.getInstance())
                .inflate(R.layout.added_device_way_item, parent, false)
            viewHolder = SelectAddViewHolder(view, TYPE_WAY)
        }
        return viewHolder
    }

    private lateinit var itemClickListener: ItemClickListener<SelectAddDeviceBean>

    /**
     * 设置条目点击事件
     */
    fun setItemClickListener(itemClick: ItemClickListener<SelectAddDeviceBean>) {
        itemClickListener = itemClick;
    }


    class SelectAddViewHolder(itemView: View, viewType: Int) :
        RecyclerView.ViewHolder(itemView) {
        var iconView: ImageView? = null;
        var nameView: TextView;
        var contentView: TextView? = null;
        var line1View: View? = null;
        var line2View: View? = null;

        init {
            // Title layouts are not searched for icon or content views; bind dereferences those
            // with !! only on method rows.
            if (viewType != TYPE_TITLE) {
                iconView = itemView.findViewById(R.id.icon);
                contentView = itemView.findViewById(R.id.content_tv)
            }
            line2View = itemView.findViewById(R.id.line2);
            nameView = itemView.findViewById(R.id.name);
            line1View = itemView.findViewById(R.id.line1);
        }
    }
}
