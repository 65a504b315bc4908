/*
 * Binds each cruise schedule entry to a row with its time, a weekday summary and an on/off switch,
 * and reports switch changes to the listener set through setListener.
 */
package com.torrelia.care.viewer.main.cruise

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.cruise.bean.CruiseTimeSetBean
import com.torrelia.framwork.utiles.DateUtils3
import com.torrelia.framwork.view.SwitchButton
import app.callback.ItemActionAdapter

class CruiseTimeAdapter(data: MutableList<CruiseTimeSetBean>) :
    BaseQuickAdapter<CruiseTimeSetBean, BaseViewHolder>(R.layout.item_cruise_time, data) {
    private var listener: ItemActionAdapter<CruiseTimeSetBean>? = null
    override fun convert(helper: BaseViewHolder, item: CruiseTimeSetBean) {
        // Type 1 shows startTime alone; type 2 shows a range whose end DateUtils3 computes as
        // startTime plus duration hours; other types leave the text untouched.
        when (item.timeType) {
            1 -> {
                helper.getView<AppCompatTextView>(R.id.tv_time_duration).text =
                    item.startTime
            }
            2 -> {
                val txt = String.format(
                    "%s-%s",
                    item.startTime,
                    DateUtils3.addHoursToTime(item.startTime, item.duration)
                )
                helper.getView<AppCompatTextView>(R.id.tv_time_duration).text = txt
            }
        }
        helper.getView<AppCompatTextView>(R.id.tv_week).text = formatWeekText(context, item)
        helper.getView<SwitchButton>(R.id.switch_time).isChecked = item.isCheck
        // Reattached on every bind so a toggle reports the item this row was last bound to; with
        // no listener set, toggles are dropped.
        helper.getView<SwitchButton>(R.id.switch_time).setmOnCheckedChangeListener { b: Boolean ->
            listener?.onItemToggled(
                b,
                item
            )
        }
    }

    private fun formatWeekText(context: Context, item: CruiseTimeSetBean): String {
        val result = StringBuffer()
        val list = item.weekList
        when {
            // Seven entries count as the whole week and show as one everyday label.
            list.size == 7 -> {
                result.append(context.getString(R.string.motion_setting_dayly_schedule_everyday_text) + "、")
            }
            else -> {
                for (integer in list) {
                    result.append(DateUtils3.weekDayName(context, integer) + "、")
                }
            }
        }
        // Each part ends in 、, so cutting at the last one drops it: days 1 and 3 give
        // name1、name3、, then name1、name3.
        return result.substring(
            0, result.lastIndexOf("、")
        ).toString()
    }

    fun setListener(listener: ItemActionAdapter<CruiseTimeSetBean>) {
        this.listener = listener
    }
}
