/*
 * Drives up to three WheelView columns as one time picker: an hour wheel, plus optional minute and
 * day (half-day) wheels. Callers store the item lists with setTimeLists, set sizes, colors and
 * wheel behaviour with configure, and register a TimeSelectListener with setCallback. They then
 * call setupWheels, which builds a TimeWheelAdapter for each non-empty list and attaches change
 * and scroll-start listeners to each wheel. Those listeners restyle the centred item through
 * highlightItem, record the selected bean in the matching current field and call notifyCallback.
 * notifyCallback merges the current hour, minute and day texts into a new bean plus a sized label.
 * Moving the hour wheel also moves the day wheel to item 1 or item 2.
 */
package com.torrelia.framwork.manager

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.callback.TimeSelectListener
import app.wheel.OnWheelStateListener
import com.evlevio.smarthome.viewer.api.ZJLog
import com.torrelia.framwork.bean.TimeSelectBean
import com.torrelia.framwork.tools.DensityUtils
import com.torrelia.framwork.view.TimeSeletView.TimeWheelAdapter
import com.torrelia.framwork.view.TimeSeletView.base.BaseWheelAdapter
import com.torrelia.framwork.view.TimeSeletView.widget.WheelView

/**
 * 可复用的时间轮控制器（hour 必须；minute、day 可选）
 */
class TimeWheelController(
    private val context: Context,
    private val hourView: WheelView,
    private val minuteView: WheelView?,
    private val dayView: WheelView?
) {
    // 当前选中项
    private lateinit var currentHour: TimeSelectBean
    private lateinit var currentMinute: TimeSelectBean
    private lateinit var currentDay: TimeSelectBean
    /**
     * Both colors are passed to ContextCompat.getColor in highlightItem, so they hold color
     * resource ids, not ARGB values.
     */
    private var normalColor = 0
    private var selectedColor = 0
    private lateinit var hourAdapter: TimeWheelAdapter
    private lateinit var minuteAdapter: TimeWheelAdapter
    private lateinit var dayAdapter: TimeWheelAdapter
    /**
     * Sizes are read when setupWheels builds the adapters (truncated to Int) and again on every
     * highlight, so configure must run before setupWheels.
     */
    private var normalTextSize = 0f
    private var selectedTextSize = 0f
    /**
     * lateinit: setCallback has to be called before any wheel starts scrolling, or notifyCallback
     * throws.
     */
    private lateinit var callback: TimeSelectListener
    private var pendingCount: Int = 0
    private var cyclic = false

    /**
     * Stays 0 until configure sets it; setupWheels passes it to each wheel.
     */
    private var visibleItems = 0

    // 列表存储，通过 setTimeLists 设置
    private val dayList = ArrayList<TimeSelectBean>()
    private val hourList = ArrayList<TimeSelectBean>()
    private val minuteList = ArrayList<TimeSelectBean>()

    /** 选中项变化后通知回调 */
    private fun notifyCallback() {
        // The current beans are lateinit; the hour wheel must be set up before any scroll start
        // calls this, while minute and day are read only when their wheels have been set up.
        val hour = currentHour.text
        val minute = if (::currentMinute.isInitialized) currentMinute.text else null
        val ampm = if (::currentDay.isInitialized) currentDay.text else ""
        // 将文本尾部两个字符设置字号
        val timeSequence = createSizedText("$hour${if (minute != null) ":$minute" else ""}$ampm")
        val timeSelectBean = TimeSelectBean()

        // Hour and minute texts must parse as integers, or toInt throws NumberFormatException.
        timeSelectBean.setHour(hour.toInt())
        if (minute != null) timeSelectBean.setMinute(minute.toInt())
        if (::currentDay.isInitialized) timeSelectBean.setMorning(currentDay.isMorning())
        callback.onTimeSelected(timeSelectBean, timeSequence)
    }

    /**
     * Change events only restyle the centred hour; currentHour is updated in the scroll-start
     * listener set in setupWheels.
     */
    private fun onHourScrolled(wheel: WheelView, oldValue: Int, newValue: Int) {
        highlightItem(hourAdapter.getItemText(wheel.currentItem) as String, hourAdapter)
    }

    private fun onMinuteScrolled(wheel: WheelView, oldValue: Int, newValue: Int) {
        val selected = minuteAdapter.getItemText(wheel.currentItem) as String
        highlightItem(selected, minuteAdapter)
    }

    private fun onDayScrolled(wheel: WheelView, oldValue: Int, newValue: Int) {
        val selected = dayAdapter.getItemText(wheel.currentItem) as String
        highlightItem(selected, dayAdapter)
        // Unlike hour and minute, the day bean is also refreshed on every change event, so
        // getCurrentDay follows the wheel while it moves.
        currentDay = dayAdapter.getItemBean(wheel.currentItem)
    }

    /**
     * 在文本尾部的两个字符应用指定的字体大小
     */
    fun createSizedText(text: String): SpannableString {
        val spannableStr = SpannableString(text)
        try {
            // Converts 17sp to pixels and then to dp, and the span is built with dip = true so the
            // size is read as dp.
            val spValue = DensityUtils.sp2px(context, 17f)
            val pixelSize = DensityUtils.px2dp(context, spValue)
            val absoluteSize = AbsoluteSizeSpan(pixelSize, true)
            // Text shorter than two characters makes setSpan throw; the catch logs it and the
            // string is returned without a span.
            spannableStr.setSpan(absoluteSize, text.length - 2, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: IndexOutOfBoundsException) {
            ZJLog.e("concatTextSize", "exception e " + e.message)
        }
        return spannableStr
    }

    /**
     * 设置列表数据。调用后只是保存数据，你可以在 setupWheels 时使用。
     * 也支持链式调用返回 controller。
     */
    fun setTimeLists(
        hourList: ArrayList<TimeSelectBean>,
        days: ArrayList<TimeSelectBean>?,
        minutes: ArrayList<TimeSelectBean>?
    ): TimeWheelController {
        // Lists are appended and never cleared, so a second call adds its items after those of the
        // first call. Empty or null lists are skipped, which leaves that wheel unset.
        if (hourList.isNotEmpty()) {
            this.hourList.addAll(hourList)
        }
        if (days != null && days.isNotEmpty()) {
            dayList.addAll(days)
        }
        if (minutes != null && minutes.isNotEmpty()) {
            minuteList.addAll(minutes)
        }
        return this
    }

    /**
     * 高亮某一项文本颜色并设置大小，其余恢复默认字体大小
     */
    fun highlightItem(curriteItemText: String, adapter: BaseWheelAdapter) {
        // Matching is by text, so every visible view whose text equals the selected text gets the
        // selected style.
        val items = adapter.getTestViews()
        val max = items.size
        for (i in 0 until max) {
            // The cast requires the adapter's views to be TextViews; any other view type throws
            // ClassCastException.
            val itemText = items[i] as TextView
            val isCurrent = (curriteItemText == itemText.text.toString())
            if (isCurrent) {
                itemText.textSize = selectedTextSize
                itemText.setTextColor(ContextCompat.getColor(context, selectedColor))
            } else {
                itemText.textSize = normalTextSize
                itemText.setTextColor(ContextCompat.getColor(context, normalColor))
            }
        }
    }

    /**
     * 设置滚动回调
     * @param callback 回调接口
     */
    fun setCallback(callback: TimeSelectListener) {
        this.callback = callback
    }

    /**
     * 快速配置：链式设置常用参数（可选）
     */
    fun configure(
        selectedTextSize: Float,
        normalTextSize: Float,
        selectedColor: Int,
        normalColor: Int,
        visibleItems: Int = 3,
        cyclic: Boolean = false
    ): TimeWheelController {
        // Defaults are three visible items and no cycling.
        this.visibleItems = visibleItems
        this.cyclic = cyclic
        this.selectedTextSize = selectedTextSize
        this.normalTextSize = normalTextSize
        this.selectedColor = selectedColor
        this.normalColor = normalColor
        return this
    }

    /**
     * 将 adapter 挂到 WheelView 上，并设置当前初始项
     */
    fun setupWheels(
        hourIndex: Int,
        minuteIndex: Int,
        dayIndex: Int
    ): TimeWheelController {
        // hour 必须
        if (hourList.isNotEmpty()) {
            // hourIndex must be a valid index into hourList. An empty hour list skips the whole
            // hour setup and leaves hourAdapter and currentHour uninitialized.
            currentHour = hourList[hourIndex].apply { }
            hourAdapter = TimeWheelAdapter(context, hourList, hourIndex, selectedTextSize.toInt(), normalTextSize.toInt())
            hourView.setVisibleItems(visibleItems)
            hourView.setViewAdapter(hourAdapter)
            hourView.setCurrentItem(hourIndex)
            hourView.setCyclic(cyclic)
            hourView.addChangingListener { wheel, oldValue, newValue -> onHourScrolled(wheel, oldValue, newValue) }
                hourView.addScrollingListener(object : OnWheelStateListener {
                    override fun onScrollingStarted(wheel: WheelView) {
                        // Runs when scrolling begins and reads the item under the wheel's position
                        // at that moment.
                        val selected = hourAdapter.getItemText(wheel.currentItem) as String
                        highlightItem(selected, hourAdapter)
                        currentHour = hourAdapter.getItemBean(wheel.currentItem)
                        // Example: hour index 13 moves the day wheel to item 2, and index 9 moves
                        // it to item 1. The split is by position in the hour list, not by the hour
                        // value.
                        if(wheel.currentItem >= 12){
                            dayView?.setCurrentItem(2)
                        }else{
                            // 显示上午
                            dayView?.setCurrentItem(1)
                        }
                        // currentDay is not reassigned here; it changes only through the day
                        // wheel's own listeners.
                        notifyCallback()
                    }
                    override fun onScrollingFinished(wheel: WheelView?) {}
                })

        }

        // minute 可选
        if (minuteView != null) {
            if (minuteList.isNotEmpty()) {
                // minuteIndex is read only when a minute wheel and minute items both exist, so any
                // value is accepted otherwise.
                currentMinute = minuteList[minuteIndex].apply { }
                minuteAdapter = TimeWheelAdapter(context, minuteList, minuteIndex, selectedTextSize.toInt(), normalTextSize.toInt())
                minuteView?.setVisibleItems(visibleItems)
                minuteView?.setViewAdapter(minuteAdapter)
                minuteView?.setCurrentItem(minuteIndex)
                minuteView?.setCyclic(cyclic)
                minuteView?.addChangingListener { wheel, oldValue, newValue -> onMinuteScrolled(wheel, oldValue, newValue) }
                minuteView?.addScrollingListener(object : OnWheelStateListener {
                    override fun onScrollingStarted(wheel: WheelView) {
                        val selected = minuteAdapter.getItemText(wheel.currentItem) as String
                        highlightItem(selected, minuteAdapter)
                        currentMinute = minuteAdapter.getItemBean(wheel.currentItem)
                        notifyCallback()
                    }

                    override fun onScrollingFinished(wheel: WheelView?) {
                        // no-op
                    }
                })
            }
        }

        // day 可选
        if (dayView != null) {
            if (dayList.isNotEmpty()) {
                currentDay = dayList[dayIndex].apply { }
                dayAdapter = TimeWheelAdapter(context, dayList, dayIndex, selectedTextSize.toInt(), normalTextSize.toInt())
                dayView?.setVisibleItems(visibleItems)
                dayView?.setViewAdapter(dayAdapter)
                dayView?.setCurrentItem(dayIndex)
                dayView?.setCyclic(cyclic)
                dayView?.addChangingListener { wheel, oldValue, newValue -> onDayScrolled(wheel, oldValue, newValue) }
                dayView?.addScrollingListener(object : OnWheelStateListener {
                    override fun onScrollingStarted(wheel: WheelView) {
                        val selected = dayAdapter.getItemText(wheel.currentItem) as String
                        highlightItem(selected, dayAdapter)
                        currentDay = dayAdapter.getItemBean(wheel.currentItem)
                        // Item 1 marks the bean as morning, and every other index, including 0 and
                        // 2, marks it as not morning.
                        if(wheel.currentItem == 1){
                            currentDay.setMorning(true)
                        }else{
                            currentDay.setMorning(false)
                        }
                        notifyCallback()
                    }

                    override fun onScrollingFinished(wheel: WheelView?) {
                        // no-op
                    }
                })
            }
        }

        return this
    }

    /**
     * 便捷：获取当前选中值（便于外部调用）
     */
    fun getCurrentDay(): TimeSelectBean {
        // Throws UninitializedPropertyAccessException if setupWheels never set up the day wheel;
        // the hour and minute getters behave the same way.
        return currentDay
    }

    fun getCurrentHour(): TimeSelectBean {
        return currentHour
    }

    fun getCurrentMinute(): TimeSelectBean {
        return currentMinute
    }
}
