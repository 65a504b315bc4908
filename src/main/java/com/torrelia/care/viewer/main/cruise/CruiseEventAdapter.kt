/*
 * Binds cruise event beans to rows that show a name, a detail line and a switch. Each switch
 * toggle is written back into the bean's isCheck, so the list data holds the state rather than the
 * view.
 */
package com.torrelia.care.viewer.main.cruise

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.cruise.bean.CruiseEventBean
import com.torrelia.framwork.view.SwitchButton

class CruiseEventAdapter(data: MutableList<CruiseEventBean>) :
    BaseQuickAdapter<CruiseEventBean, BaseViewHolder>(R.layout.item_cruise_event, data) {

    override fun convert(holder: BaseViewHolder, item: CruiseEventBean) {
        with(item) {
            holder.getView<AppCompatTextView>(R.id.tv_event_name).text = name
            holder.getView<AppCompatTextView>(R.id.tv_event_detail).text = detail
            holder.getView<SwitchButton>(R.id.switch_event).isChecked = isCheck
            holder.getView<SwitchButton>(R.id.switch_event).setmOnCheckedChangeListener {
                // Inside with(item), this is the bound bean, so the toggle updates that row's own
                // item.
                setItemChecked(this, it)
            }
        }
    }

    private fun setItemChecked(item: CruiseEventBean, checked: Boolean) {
        item.isCheck = checked
    }

}
