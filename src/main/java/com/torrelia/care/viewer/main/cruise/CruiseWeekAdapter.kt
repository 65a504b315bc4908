/*
 * Shows the weekdays as checkable rows and, once any day is checked, keeps at least one checked.
 */
package com.torrelia.care.viewer.main.cruise

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.cruise.bean.WeekBean

class CruiseWeekAdapter(data: MutableList<WeekBean>) :
    BaseQuickAdapter<WeekBean, BaseViewHolder>(R.layout.item_cruise_week, data) {
    companion object {
        var checked = 0
    }

    override fun convert(helper: BaseViewHolder, item: WeekBean) {
        val checkbox = helper.getView<AppCompatCheckBox>(R.id.checkbox);
        helper.getView<AppCompatTextView>(R.id.tv_week_name).text = item.weekName
        checkbox.isChecked = item.isCheck
        // The checked days are counted across the whole list first. With two or more, the row
        // toggles, so clicking one of two checked days leaves one. With exactly one, the clicked
        // row is forced on, which either checks a new day or keeps the last one. With none, the
        // click does nothing.
        helper.getView<LinearLayoutCompat>(R.id.lin_con).setOnClickListener {
            // the last checked day cannot be unchecked
            val value = countChecked()
            if (value >= 2) {
                checkbox.isChecked = !checkbox.isChecked
                item.apply {
                    isCheck = checkbox.isChecked
                }
            } else if (value == 1) {
                checkbox.isChecked = true
                item.apply {
                    isCheck = checkbox.isChecked
                }
            }
        }
    }

    /**
     * Reads isCheck from the beans rather than from the checkboxes, which is why each click writes
     * the new state back into the item.
     */
    private fun countChecked(): Int {
        var count = 0
        for (bean in data) {
            if (bean.isCheck) {
                count++
            }
        }
        return count
    }
}
