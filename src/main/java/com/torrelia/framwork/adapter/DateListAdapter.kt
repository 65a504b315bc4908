/*
 * Shows a strip of days as check boxes and forwards taps to an IndexedListener with the tapped
 * position. Each box is labelled with persianDate.day when usePersianDay is set, otherwise with
 * itemDay. The checked day comes from selectedDate, matched against each bean's preciseTime, and
 * scheme dates mark days with an indicator. Setters that call notifyDataSetChanged redraw every
 * row, while setSelectedDateSilently and setData only change state. The PAYLOAD_CHECKED bind path
 * updates one row from the bean's own isChecked and copies that choice back into selectedDate.
 */
package com.torrelia.framwork.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.framwork.R
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.bean.DateListItemBean
import com.torrelia.framwork.utiles.TimeUtils
import app.callback.IndexedListener
import java.util.Date

open class DateListAdapter(private val context: Context, data: List<DateListItemBean>, private val usePersianDay: Boolean) : RecyclerView.Adapter<DateListAdapter.DateViewHolder>() {

    private var dates: List<DateListItemBean>? = data
    /**
     * Null or empty means no explicit choice. Full binds then keep each bean's own isChecked, and
     * getSelectedDate falls back to the first date.
     */
    private var selectedDate: String? = null
    private var dateListener: IndexedListener<DateListItemBean>? = null
    /**
     * Days listed here get isDate set on bind, which shows the indicator on unchecked ones. The
     * days are copied in, so later changes to the caller's list have no effect.
     */
    private val schemeDates: MutableList<DateListItemBean> = mutableListOf()

    class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var checkBox: CheckBox = itemView.findViewById(R.id.date_box)
        var indicator: ImageView = itemView.findViewById(R.id.date_data_indicator)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        val itemView = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.message_date_list_item, parent, false)
        return DateViewHolder(itemView)
    }

    fun setDateListener(listener: IndexedListener<DateListItemBean>) {
        this.dateListener = listener
    }

    fun setSchemeDates(mSchemeDates: List<DateListItemBean>) {
        schemeDates.clear()
        schemeDates.addAll(mSchemeDates)
        StringBuilder().apply {
            append("setSchemeDate = ")
            append(schemeDates)
        }

        notifyDataSetChanged()
    }

    fun setSelectedDate(itemText: String) {
        this.selectedDate = itemText
        notifyDataSetChanged()
    }

    /**
     * Changes the choice without notifying, so rows redraw with it only at their next bind.
     */
    fun setSelectedDateSilently(itemText: String) {
        this.selectedDate = itemText
    }

    fun clearSchemeDates() {
        schemeDates.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dates?.size ?: 0
    }

    fun getItem(position: Int): DateListItemBean? {
        return dates?.get(position)
    }

    /**
     * Example: with selectedDate null and dates empty, the result is today's date formatted
     * yyyy-MM-dd. With dates present, it is dates[0].preciseTime.
     */
    fun getSelectedDate(): String {
        if (TextUtils.isEmpty(selectedDate)) {
            return dates?.let {
                if (it.isNotEmpty()) {
                    it[0].preciseTime
                } else TimeUtils.date2String("yyyy-MM-dd", Date())
            } ?: TimeUtils.date2String("yyyy-MM-dd", Date())
        }
        return selectedDate!!
    }

    /**
     * Replaces the list without notifying the adapter, so the caller must trigger a redraw.
     */
    fun setData(data: List<DateListItemBean>) {
        dates = data
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        val dateBean = dates?.get(position) ?: return
        holder.itemView.tag = dateBean
        var text = if (usePersianDay) dateBean.persianDate.day.toString() else dateBean.itemDay
        if (text.startsWith("0")) {
            text = text.replace("0", "")
        }
        holder.checkBox.text = text
        // isDate is recomputed on every bind from schemeDates.contains, so clearing or replacing
        // the scheme dates takes effect at the next bind.
        dateBean.isDate = if (schemeDates.isNotEmpty()) {
            schemeDates.contains(dateBean)
        } else false
        StringBuilder().apply {
            append("bean.isDate = ")
            append(dateBean.isDate)
            append("     ")
            append(schemeDates.isNotEmpty())
            append("     ")
            append(schemeDates.contains(dateBean))
        }

        //进行时间判断，用传入的selectedDate进行判断，而不是传进来的dates
        dateBean.isChecked = if (TextUtils.isEmpty(selectedDate)) {
            dateBean.isChecked
        } else {
            // With a selection set, only the bean whose preciseTime equals it stays checked, and
            // every other bean is written back as unchecked.
            if (selectedDate == dateBean.preciseTime) {
                true
            } else false
        }
        holder.checkBox.isChecked = dateBean.isChecked
        // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does not shift
        // when it toggles.
        if (dateBean.isDate && !dateBean.isChecked) {
            holder.indicator.visibility = View.VISIBLE
        } else {
            holder.indicator.visibility = View.INVISIBLE
        }
        // Checked rows get white text. An unchecked row gets theme_color when its preciseTime
        // equals today's yyyy-MM-dd string, and color_666666 otherwise.
        if (dateBean.preciseTime == TimeUtils.date2String("yyyy-MM-dd", Date()) && holder.checkBox.isChecked) {
            holder.checkBox.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else if (dateBean.preciseTime == TimeUtils.date2String("yyyy-MM-dd", Date()) && !holder.checkBox.isChecked) {
            holder.checkBox.setTextColor(ContextCompat.getColor(context, R.color.theme_color))
        } else if (holder.checkBox.isChecked) {
            holder.checkBox.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else if (!holder.checkBox.isChecked) {
            holder.checkBox.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
        }
        holder.itemView.setOnClickListener {
            if (dateListener != null) {
                dateListener!!.onIndexedItem(position, dateBean)
            }
        }
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)

        } else if (payloads[0] is Int) {
            val code = payloads[0] as Int
            if (code == PAYLOAD_CHECKED) {
                // This path expects dates to be set. Unlike the full bind, it does not compare
                // with selectedDate but trusts the bean's isChecked, which the caller must update
                // before notifying.
                val bean = dates!![position]
                StringBuilder().apply {
                    append("position ")
                    append(position)
                    append("  bean =")
                    append(bean)
                }
                holder.checkBox.isChecked = bean.isChecked
                if (bean.preciseTime == TimeUtils.date2String("yyyy-MM-dd", Date()) && holder.checkBox.isChecked) {
                    holder.checkBox.setTextColor(ContextCompat.getColor(context, R.color.white))
                } else if (bean.preciseTime == TimeUtils.date2String("yyyy-MM-dd", Date()) && !holder.checkBox.isChecked) {
                    holder.checkBox.setTextColor(ContextCompat.getColor(context, R.color.theme_color))
                } else if (holder.checkBox.isChecked) {
                    holder.checkBox.setTextColor(ContextCompat.getColor(context, R.color.white))
                } else if (!holder.checkBox.isChecked) {
                    holder.checkBox.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                }
                // A checked bean becomes selectedDate, so later full binds keep it checked. An
                // unchecked bean leaves selectedDate as it was.
                if (bean.isChecked) {
                    selectedDate = bean.preciseTime
                }
                bean.isDate = if (schemeDates.isNotEmpty()) {
                    schemeDates.contains(bean)
                } else false
                if (bean.isDate && !bean.isChecked) {
                    holder.indicator.visibility = View.VISIBLE
                } else {
                    holder.indicator.visibility = View.INVISIBLE
                }
            }

        }

    }

    companion object {
        private const val PAYLOAD_CHECKED = 101
        private const val PAYLOAD_UPDATE = 102

        /**
         * BottomDialogAdapter also sends this value, but its payload path only checks that some
         * payload is present.
         */
        fun getPayloadChecked(): Int {
            return PAYLOAD_CHECKED
        }

        fun getPayloadUpdate(): Int {
            return PAYLOAD_UPDATE
        }
    }
}
