package com.torrelia.framwork.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.framwork.R
import com.torrelia.framwork.bean.prop.LightControlItemData

/**
 * The grid of light scenes: each scene's name, the picked one marked; the "add" tile shows a plus.
 * The picked scene shows the edit mark only to the lamp's owner ([isShared] false), who may save it.
 */
class LightControlAdapter(private val isShared: Boolean) :
    BaseQuickAdapter<LightControlItemData, BaseViewHolder>(R.layout.light_control_item) {

    override fun convert(holder: BaseViewHolder, item: LightControlItemData) {
        holder.getView<View>(R.id.light_scene_add).visibility = if (item.isAddBtn) View.VISIBLE else View.GONE
        holder.setText(R.id.light_scene_name, item.name ?: "")
        holder.getView<View>(R.id.light_scene_name).visibility = if (item.isAddBtn) View.GONE else View.VISIBLE
        holder.itemView.isSelected = item.isSelected
        holder.getView<View>(R.id.light_scene_edit).visibility =
            if (item.isSelected && !isShared && !item.isAddBtn) View.VISIBLE else View.GONE
    }
}
