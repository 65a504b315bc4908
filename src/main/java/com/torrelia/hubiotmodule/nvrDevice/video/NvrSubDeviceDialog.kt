/*
 * Builds and shows the pickers for the NVR video screen: playback speed, calendar date, time of
 * day, sub devices to add, and a Persian date picker. The speed, calendar and time pickers inflate
 * their view and create their DialogManager once, keep both in fields, and on later calls detach
 * the cached view from its old parent and show it again. For these pickers the click handlers hold
 * the callback and dialog from the first call. Sub device dialogs are rebuilt on every call. Each
 * picker reports its result through a ValueListener and then, or just before, dismisses its own
 * dialog.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.listener.ValueListener
import app.nvr.SelectSubDeviceAdapter
import ui.range.RangeList

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.CivilDate
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.DateConverter
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate
import com.evlevio.smarthome.viewer.ui.persiancalendar.view.dialog.PersianCaldroidDialog
import com.haibin.calendarview.CalendarView
import com.torrelia.framwork.tools.DensityUtils
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.framwork.view.threeDWheel.WheelView
import com.torrelia.hubiotmodule.R

class NvrSubDeviceDialog {
    /**
     * Cached speed picker state. The view and dialog are set on the first show call, and the five
     * mark views are set when the view is inflated.
     */
    private var speedSelectView: View? = null
    private var speedDialog: DialogManager? = null
    private var speedView: View? = null
    private var commonSpeedMark: View? = null
    private var speed2xMark: View? = null
    private var speed3xMark: View? = null
    private var speed8xMark: View? = null
    private var speed16xMark: View? = null

    /**
     * Cached calendar picker state. The view is inflated on the first show call, and calendarView
     * is also used by the arrow buttons and by the scroll on each show.
     */
    private var calendarDialogView: View? = null
    private var calendarDialog: DialogManager? = null
    private var calendarView: CalendarView? = null

    /**
     * Cached time picker view and its dialog. The wheels are held in fields declared further down.
     */
    private var timeDialogView: View? = null
    private var timeDialog: DialogManager? = null

    /**
     * Shows the speed picker as a 375dp side dialog. Later calls reuse the view whose click
     * handlers already hold the first call's callback and dialog, so a different callback passed
     * later is not used.
     */
    fun showSpeedDialog(activity: Activity, value: Int, callback: ValueListener<Int>) {
        if (null == speedSelectView) {
            speedDialog = (DialogManager.newInstance())
            speedSelectView = (createSpeedView(activity, callback, speedDialog!!))
        } else {
            // The cached view is detached from its previous parent before it is shown again
            (speedSelectView!!.parent as FrameLayout).removeView(speedSelectView)
        }
        // The else branch requires the cached view to still sit in a FrameLayout from its previous
        // showing; a null parent makes the cast throw.
        speedDialog?.showSideDialog(activity, DensityUtils.dp2px(activity, 375f), speedSelectView!!)
        speedDialog?.setCancelableAll(true)
        // The marks are set after showing, so the current speed is ticked even when the view was
        // reused.
        updateSpeedMarks(value)
    }

    /**
     * Same as showSpeedDialog but shown as a bottom sheet, and it shares the same cached view and
     * dialog.
     */
    fun showSpeedPopup(activity: Activity, value: Int, callback: ValueListener<Int>) {
        if (null == speedSelectView) {
            speedDialog = (DialogManager.newInstance())
            speedSelectView = (createSpeedView(activity, callback, speedDialog!!))
        } else {
            (speedSelectView!!.parent as FrameLayout).removeView(speedSelectView)
        }
        speedDialog?.showBottomSheet(activity, speedSelectView!!)
        speedDialog?.setCancelableAll(true)
        updateSpeedMarks(value)
    }

    /**
     * Shows the calendar as a 375dp side dialog, scrolled to the day at the start of time. The
     * select listener holds the callback and dialog from the first call.
     */
    fun showCalendarDialog(activity: Activity, time: String?, callback: ValueListener<String>) {
        if (null == calendarDialogView) {
            calendarDialog = (DialogManager.newInstance())
            calendarDialogView = (createCalendarView(activity, calendarDialog!!, time, callback))
        } else {
            (calendarDialogView!!.parent as FrameLayout).removeView(calendarDialogView)
            // The reused view gets match-parent layout params before it is added to the side
            // dialog again.
            calendarDialogView!!.layoutParams = (FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))
        }
        try {
            // Example: "2024-03-05 10:20:30" splits into "2024-03-05", then into 2024, 3 and 5 for
            // scrollToCalendar. A null time skips the scroll.
            val dayText = time?.split(" ")
            if (!dayText.isNullOrEmpty() && !TextUtils.isEmpty(dayText[0])) {
                val dateText = dayText[0].split("-")
                calendarView?.scrollToCalendar(
                    dateText[0].toInt(),
                    dateText[1].toInt(),
                    dateText[2].toInt()
                )
            }
        }catch (e: Exception){
            // Text that is not a dashed date, or has fewer than three parts, throws and is only
            // logged, so the calendar keeps its previous position.
            ZJLog.d("NVRSubDeviceDialog","日期错乱 " +
                    "e:${e.message}")
        }

        calendarDialog?.showSideDialog(activity, DensityUtils.dp2px(activity, 375f), calendarDialogView!!)
        calendarDialog?.setCancelableAll(true)
    }

    /**
     * Bottom sheet variant of showCalendarDialog. It does not reset the layout params of a reused
     * view.
     */
    fun showCalendarPopup(activity: Activity, time: String?, callback: ValueListener<String>) {
        if (null == calendarDialogView) {
            calendarDialog = (DialogManager.newInstance())
            calendarDialogView = (createCalendarView(activity, calendarDialog!!, time, callback))
        } else {
            (calendarDialogView!!.parent as FrameLayout).removeView(calendarDialogView)
        }
        try {
            val dayText = time?.split(" ")
            if (!dayText.isNullOrEmpty() && !TextUtils.isEmpty(dayText[0])) {
                val dateText = dayText[0].split("-")
                calendarView?.scrollToCalendar(dateText[0].toInt(), dateText[1].toInt(), dateText[2].toInt())
            }
        }catch (e: Exception){
            ZJLog.d("NVRSubDeviceDialog","日期错乱 " +
                    "e:${e.message}")
        }

        calendarDialog?.showBottomSheet(activity, calendarDialogView!!)
        calendarDialog?.setCancelableAll(true)
    }

    /**
     * Shows the hour, minute and second wheels as a 375dp side dialog, preset from the time part
     * of alarmTime. The OK handler holds the callback from the first call.
     */
    fun showTimeDialog(
        activity: Activity,
        alarmTime: String?,
        callback: ValueListener<String>
    ) {
        if (null == timeDialogView) {
            timeDialog = (DialogManager.newInstance())
            timeDialogView = (createTimeView(activity, timeDialog!!, callback))
        } else {
            (timeDialogView!!.parent as FrameLayout).removeView(timeDialogView)
            timeDialogView!!.layoutParams = (FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))
        }
        try {
            val ret = alarmTime?.split(" ")
            // The time is the second space-separated part. Example: "2024-03-05 08:07:09" sets the
            // current items to 8, 7 and 9. Text with no space leaves the wheels unchanged.
            if (ret != null && ret.size > 1 && !TextUtils.isEmpty(ret[1])) {
                val k = ret[1].split(":")
                hourWheel?.currentItem = k[0].toInt()
                minuteWheel?.currentItem = k[1].toInt()
                secondWheel?.currentItem = k[2].toInt()
            }
        }catch (e: Exception){
            // A missing part or a non-numeric field throws and is only logged. Any wheels set
            // before the failing field keep their new value.
            ZJLog.d("NVRSubDeviceDialog","时间错乱问题 " +
                    "e:${e.message}")
        }

        timeDialog?.showSideDialog(activity, DensityUtils.dp2px(activity, 375f), timeDialogView!!)
        timeDialog?.setCancelableAll(true)
    }

    /**
     * Bottom sheet variant of showTimeDialog, with the same preset from alarmTime.
     */
    fun showTimePopup(activity: Activity, alarmTime: String?, callback: ValueListener<String>) {
        if (null == timeDialogView) {
            timeDialog = (DialogManager.newInstance())
            timeDialogView = (createTimeView(activity, timeDialog!!, callback))
        } else {
            (timeDialogView!!.parent as FrameLayout).removeView(timeDialogView)
            timeDialogView!!.layoutParams = (FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))
        }
        try {
            val ret = alarmTime?.split(" ")
            if (ret != null && ret.size > 1 && !TextUtils.isEmpty(ret[1])) {
                val k = ret[1].split(":")
                hourWheel?.currentItem = k[0].toInt()
                minuteWheel?.currentItem = k[1].toInt()
                secondWheel?.currentItem = k[2].toInt()
            }
        }catch (e: Exception){
            ZJLog.d("NVRSubDeviceDialog","时间错乱问题 " +
                    "e:${e.message}")
        }

        timeDialog?.showBottomSheet(activity, timeDialogView!!)
        timeDialog?.setCancelableAll(true)
    }

    /**
     * Lists the NVR's sub devices that are not in currentDataList, lets the user tick some, and
     * returns the ticked ones on OK. An empty or null devId returns without showing anything.
     */
    fun showSubDeviceDialog(
        activity: Activity,
        currentDataList: List<NvrSubDevInfoBean>,
        devId: String?,
        callback: ValueListener<List<NvrSubDevInfoBean>>
    ) {
        if (TextUtils.isEmpty(devId)) {
            return
        }
        // Unlike the speed, calendar and time pickers, this dialog and its view are new on every
        // call, so nothing is cached between calls.
        val dialog = DialogManager.newInstance()
        val contentView = LayoutInflater.from(activity).inflate(R.layout.select_sub_device_dialog_layout, null, false)
        val subDeviceListView = contentView.findViewById<RecyclerView>(R.id.sub_device_list)
        val cancelBtn = contentView.findViewById<AppCompatButton>(R.id.cancel_btn)
        val adapter = SelectSubDeviceAdapter()
        cancelBtn.setOnClickListener { v: View? ->
            dismissSubDeviceDialog(
                dialog,
                v
            )
        }

        val okBtn = contentView.findViewById<AppCompatButton>(R.id.ok_btn)
        okBtn.setOnClickListener { v -> confirmSubDevices(adapter, callback, dialog, v) }

        subDeviceListView.layoutManager = (LinearLayoutManager(activity, RecyclerView.VERTICAL, false))
        subDeviceListView.addItemDecoration(DividerItemDecoration(activity, RecyclerView.VERTICAL))
        subDeviceListView.adapter = (adapter)

        // The SDK's sub device list is cast to MutableList and filtered in place, so the cast
        // needs a mutable list.
        val nvrDevice = ZJViewerSdk.getInstance().newNVRDeviceInstance(devId)
        val subDeviceList: MutableList<NvrSubDevInfoBean> =
            nvrDevice.subDeviceInfos as MutableList<NvrSubDevInfoBean>

        // Sub devices that are already in the current list are not offered again
        val iterator: MutableIterator<NvrSubDevInfoBean> = subDeviceList.iterator()
        while (iterator.hasNext()) {
            val nvrSubDevInfoBean: NvrSubDevInfoBean = iterator.next()
            // Matching relies on NvrSubDevInfoBean.contains, that is equals. Example: with sub
            // devices [A, B, C] and current [B], the adapter gets [A, C].
            if (currentDataList.contains(nvrSubDevInfoBean)) {
                iterator.remove()
            }
        }

        adapter.setSubDevices(subDeviceList)
        // The listener enables or greys the OK button each time an item is clicked.
        adapter.setItemClickListener(SubDeviceSelectListener(okBtn, activity))

        // Shown as a bottom sheet. The land variant below uses a side dialog.
        dialog.showBottomSheet(activity, contentView)
        dialog.setCancelableAll(true)
    }

    /**
     * Landscape variant of showSubDeviceDialog. It uses a different layout, a fixed 375dp-high
     * content view and LandSubDeviceSelectListener, and it returns the ticked devices through
     * confirmLandSubDevices.
     */
    fun showLandSubDeviceDialog(
        activity: Activity,
        currentDataList: MutableList<NvrSubDevInfoBean>,
        devId: String?,
        callback: ValueListener<List<NvrSubDevInfoBean>>
    ) {
        if (TextUtils.isEmpty(devId)) {
            return
        }
        val dialog = DialogManager.newInstance()
        val contentView = LayoutInflater.from(activity).inflate(R.layout.land_select_sub_device_dialog_layout,
            null, false)
        // Width wraps the content and height is 375dp, matching the 375dp width passed to
        // showSideDialog below.
        contentView.layoutParams = (ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(activity, 375f)))
        val subDeviceListView = contentView.findViewById<RecyclerView>(R.id.sub_device_list)
        val cancelBtn = contentView.findViewById<AppCompatButton>(R.id.cancel_btn)
        val adapter = SelectSubDeviceAdapter()
        cancelBtn.setOnClickListener { v: View? ->
            dismissLandSubDeviceDialog(
                dialog,
                v
            )
        }

        val okBtn = contentView.findViewById<AppCompatButton>(R.id.ok_btn)
        okBtn.setOnClickListener { v -> confirmLandSubDevices(adapter, callback, dialog, v) }

        subDeviceListView.layoutManager = (LinearLayoutManager(activity, RecyclerView.VERTICAL, false))
        subDeviceListView.addItemDecoration(DividerItemDecoration(activity, RecyclerView.VERTICAL))
        subDeviceListView.adapter = (adapter)

        val nvrDevice = ZJViewerSdk.getInstance().newNVRDeviceInstance(devId)
        val subDeviceList: MutableList<NvrSubDevInfoBean> =
            nvrDevice.subDeviceInfos as MutableList<NvrSubDevInfoBean>

        val iterator: MutableIterator<NvrSubDevInfoBean> = subDeviceList.iterator()
        while (iterator.hasNext()) {
            val nvrSubDevInfoBean: NvrSubDevInfoBean = iterator.next()
            if (currentDataList.contains(nvrSubDevInfoBean)) {
                iterator.remove()
            }
        }

        adapter.setSubDevices(subDeviceList)
        adapter.setItemClickListener(LandSubDeviceSelectListener(okBtn, activity))

        dialog.showSideDialog(activity, DensityUtils.dp2px(activity, 375f), contentView)
        dialog.setCancelableAll(true)
    }

    private fun dismissSubDeviceDialog(dialog: DialogManager, view: View?) {
        dialog.dismiss()
    }

    /**
     * Removes unticked beans from the adapter's list in place, then passes adapter.getSubDevices()
     * to the callback and closes the dialog.
     */
    private fun confirmSubDevices(
        adapter: SelectSubDeviceAdapter,
        callback: ValueListener<List<NvrSubDevInfoBean>>,
        dialog: DialogManager,
        v: View?
    ) {
        // The cast needs the adapter to return a mutable list, because the iterator removes from
        // it directly.
        val selectDevs = adapter.getSubDevices() as MutableList<NvrSubDevInfoBean>
        val iterator = selectDevs.iterator()
        var bean: NvrSubDevInfoBean
        while (iterator.hasNext()) {
            bean = iterator.next()
            if (!bean.isSelect) {
                iterator.remove()
            }
            // isSelect is cleared on every bean visited, so the beans that are kept also reach the
            // callback unticked. Example: [A ticked, B, C ticked] leaves [A, C], both with
            // isSelect false.
            bean.isSelect = false
        }
        callback.onResult(adapter.getSubDevices())
        dialog.dismiss()
    }

    private fun dismissLandSubDeviceDialog(dialog: DialogManager, view: View?) {
        dialog.dismiss()
    }

    /**
     * Same filtering as confirmSubDevices, but the callback receives the filtered list object
     * itself.
     */
    private fun confirmLandSubDevices(
        adapter: SelectSubDeviceAdapter,
        callback: ValueListener<List<NvrSubDevInfoBean>>,
        dialog: DialogManager,
        v: View?
    ) {
        val selectDevs = adapter.getSubDevices() as MutableList<NvrSubDevInfoBean>
        val iterator = selectDevs.iterator()
        var bean: NvrSubDevInfoBean
        while (iterator.hasNext()) {
            bean = iterator.next()
            if (!bean.isSelect) {
                iterator.remove()
            }
            bean.isSelect = false
        }
        callback.onResult(selectDevs)
        dialog.dismiss()
    }

    // Shows only the check mark of the given playback speed
    fun updateSpeedMarks(currentSpeed: Int) {
        when (currentSpeed) {
            1 -> {
                commonSpeedMark?.visibility = (View.VISIBLE)
                speed2xMark?.visibility = (View.GONE)
                speed3xMark?.visibility = (View.GONE)
                speed8xMark?.visibility = (View.GONE)
                speed16xMark?.visibility = (View.GONE)
            }

            2 -> {
                commonSpeedMark?.visibility = (View.GONE)
                speed2xMark?.visibility = (View.VISIBLE)
                speed3xMark?.visibility = (View.GONE)
                speed8xMark?.visibility = (View.GONE)
                speed16xMark?.visibility = (View.GONE)
            }

            // A value of 4 ticks the mark held in speed3xMark, the row whose click reports 4.
            // Values other than 1, 2, 4, 8 and 16 leave all marks as they are.
            4 -> {
                commonSpeedMark?.visibility = (View.GONE)
                speed2xMark?.visibility = (View.GONE)
                speed3xMark?.visibility = (View.VISIBLE)
                speed8xMark?.visibility = (View.GONE)
                speed16xMark?.visibility = (View.GONE)
            }

            8 -> {
                commonSpeedMark?.visibility = (View.GONE)
                speed2xMark?.visibility = (View.GONE)
                speed3xMark?.visibility = (View.GONE)
                speed8xMark?.visibility = (View.VISIBLE)
                speed16xMark?.visibility = (View.GONE)
            }

            16 -> {
                commonSpeedMark?.visibility = (View.GONE)
                speed2xMark?.visibility = (View.GONE)
                speed3xMark?.visibility = (View.GONE)
                speed8xMark?.visibility = (View.GONE)
                speed16xMark?.visibility = (View.VISIBLE)
            }
        }
    }

    /**
     * Inflates the speed view only while speedView is null. The click handlers wired here keep
     * this call's dialog and callback for as long as the view is reused.
     */
    private fun createSpeedView(
        contextActivity: Activity,
        callback: ValueListener<Int>,
        dialog: DialogManager
    ): View? {
        // The speed view is inflated once and reused afterwards
        if (null == speedView) {
            speedView =
                LayoutInflater.from(contextActivity).inflate(R.layout.video_speed_select, null, false)
            val commonSpeedLayout = speedView!!.findViewById<View>(R.id.speed_common)
            commonSpeedMark = speedView!!.findViewById(R.id.mark_common_iv)
            val twoXSpeedLayout = speedView!!.findViewById<View>(R.id.speed_2x)
            speed2xMark = speedView!!.findViewById(R.id.mark_2x_iv)
            val threeXSpeedLayout = speedView!!.findViewById<View>(R.id.speed_3x)
            speed3xMark = speedView!!.findViewById(R.id.mark_3x_iv)
            val eightXSpeedLayout = speedView!!.findViewById<View>(R.id.speed_8x)
            speed8xMark = speedView!!.findViewById(R.id.mark_8x_iv)
            val sixteenXSpeedLayout = speedView!!.findViewById<View>(R.id.speed_16x)
            speed16xMark = speedView!!.findViewById(R.id.mark_16x_iv)
            val cancelView = speedView!!.findViewById<View>(R.id.cancel_view)

            commonSpeedLayout?.setOnClickListener { v: View? ->
                selectSpeed1x(
                    dialog,
                    callback,
                    this,
                    v
                )
            }

            twoXSpeedLayout?.setOnClickListener { v -> selectSpeed2x(dialog, callback, this, v) }

            // The row with id speed_3x reports speed 4.
            threeXSpeedLayout?.setOnClickListener { v -> selectSpeed4x(dialog, callback, this, v) }

            eightXSpeedLayout?.setOnClickListener { v -> selectSpeed8x(dialog, callback, this, v) }

            sixteenXSpeedLayout?.setOnClickListener { v -> selectSpeed16x(dialog, callback, this, v) }

            cancelView?.setOnClickListener { v: View? -> dismissSpeedDialog(dialog, v) }
        }
        return speedView
    }

    /**
     * Each speed handler dismisses the dialog, reports its speed, and then moves the tick, so the
     * cached view shows that speed the next time it opens.
     */
    private fun selectSpeed1x(
        dialog: DialogManager,
        callback: ValueListener<Int>,
        subDeviceDialog: NvrSubDeviceDialog,
        v: View?
    ) {
        dialog.dismiss()
        callback.onResult(1)
        updateSpeedMarks(1)
    }

    private fun selectSpeed2x(
        dialog: DialogManager,
        callback: ValueListener<Int>,
        subDeviceDialog: NvrSubDeviceDialog,
        v: View?
    ) {
        dialog.dismiss()
        callback.onResult(2)
        updateSpeedMarks(2)
    }

    private fun selectSpeed4x(
        dialog: DialogManager,
        callback: ValueListener<Int>,
        subDeviceDialog: NvrSubDeviceDialog,
        v: View?
    ) {
        dialog.dismiss()
        callback.onResult(4)
        updateSpeedMarks(4)
    }

    private fun selectSpeed8x(
        dialog: DialogManager,
        callback: ValueListener<Int>,
        subDeviceDialog: NvrSubDeviceDialog,
        v: View?
    ) {
        dialog.dismiss()
        callback.onResult(8)
        updateSpeedMarks(8)
    }

    private fun selectSpeed16x(
        dialog: DialogManager,
        callback: ValueListener<Int>,
        subDeviceDialog: NvrSubDeviceDialog,
        v: View?
    ) {
        dialog.dismiss()
        callback.onResult(16)
        updateSpeedMarks(16)
    }

    private fun dismissSpeedDialog(dialog: DialogManager, view: View?) {
        dialog.dismiss()
    }

    /**
     * Inflates the calendar, stores its CalendarView in the calendarView field, scrolls it to
     * value, and wires the header, the arrows and the select listener. The value is parsed the
     * same way as in showCalendarDialog.
     */
    private fun createCalendarView(nvrSubDevListActivity: Activity, calendarDialog: DialogManager,
                                   value: String?, callback: ValueListener<String>): View {
        val view = LayoutInflater.from(nvrSubDevListActivity)
            .inflate(R.layout.nvr_video_calendar_layout, null, false)
        val arrowLeftView = view.findViewById<View>(R.id.arrow_left_btn)
        val arrowRightView =
            view.findViewById<View>(R.id.arrow_right_btn)
        val calendarYearView =
            view.findViewById<TextView>(R.id.calendar_year_text)
        val calendarMonthView =
            view.findViewById<TextView>(R.id.calendar_month_text)
        calendarView = view.findViewById(R.id.calendar_view)
        try {
            val dayText = value?.split(" ")
            if (!dayText.isNullOrEmpty() && !TextUtils.isEmpty(dayText[0])) {
                val dateText = dayText[0].split("-")
                calendarView?.scrollToCalendar(
                    dateText[0].toInt(),
                    dateText[1].toInt(),
                    dateText[2].toInt()
                )
            }
        }catch (e: Exception){
            ZJLog.d("NVRSubDeviceDialog","日期错乱 " +
                    "e:${e.message}")
        }
        // The header is first filled from the calendar's current year and month after the scroll,
        // and after that the month change listener keeps it in step.
        calendarYearView.text = (calendarView?.curYear.toString())
        calendarMonthView.text = (calendarView?.curMonth.toString())
        arrowLeftView.setOnClickListener { v -> scrollCalendarPrevious(this, v) }
        arrowRightView.setOnClickListener { v -> scrollCalendarNext(this, v) }
        // Selection goes through CalendarSelectListener, which formats the clicked day and
        // dismisses calendarDialog.
        calendarView?.setOnCalendarSelectListener(CalendarSelectListener(callback, calendarDialog))

        calendarView?.setOnMonthChangeListener { year, month ->
            updateCalendarHeader(calendarYearView, calendarMonthView, year,
                month
            )
        }
        return view
    }

    private fun updateCalendarHeader(
        calendarYearView: TextView,
        calendarMonthView: TextView,
        year: Int,
        month: Int
    ) {
        calendarYearView.text = (year.toString())
        calendarMonthView.text = (month.toString())
    }

    /**
     * The arrow buttons move the calendar by one month with smooth scrolling. The resulting month
     * change updates the header through the listener above.
     */
    private fun scrollCalendarPrevious(subDeviceDialog: NvrSubDeviceDialog, v: View?) {
        calendarView?.scrollToPre(true)
    }

    private fun scrollCalendarNext(subDeviceDialog: NvrSubDeviceDialog, v: View?) {
        calendarView?.scrollToNext(true)
    }

    /**
     * Inflates the time picker, sets up the hour, minute and second wheels in the fields declared
     * below, and wires the cancel and OK buttons. The OK handler holds this call's dialog and
     * callback.
     */
    private fun createTimeView(
        contextActivity: Activity,
        timeDialog: DialogManager,
        callback: ValueListener<String>
    ): View {
        val view = LayoutInflater.from(contextActivity)
            .inflate(R.layout.nvr_subdevice_timer_selector_layout, null)
        val cancelView = view.findViewById<AppCompatTextView>(R.id.cancel_btn)
        val okView = view.findViewById<AppCompatTextView>(R.id.ok_btn)
        // A static call on WheelView that is made on every inflation, before any wheel is
        // configured.
        WheelView.setTimeNum(
            arrayOf(
                "0",
                "1",
                "2",
                "3",
                "4",
                "5",
                "6",
                "7",
                "8",
                "9"
            )
        )
        hourWheel = view.findViewById(R.id.hour)
        // Arguments are the wheel, the upper bound given to RangeList, the label and the mode
        // selector: 23 for hours in mode 1, and 59 for minutes and seconds in modes 2 and 3.
        setupWheel(
            hourWheel!!,
            contextActivity,
            23,
            contextActivity.getString(R.string.hour_label),
            1
        )
        // The three wheels get text offsets of 50, 0 and -50, and none of them wraps around.
        hourWheel!!.setTextXOffset(50)
        hourWheel!!.setCyclic(false)
        minuteWheel = view.findViewById(R.id.min)
        setupWheel(
            minuteWheel!!,
            contextActivity,
            59,
            contextActivity.getString(R.string.device_list_img_screenshots_min),
            2
        )
        minuteWheel!!.setTextXOffset(0)
        minuteWheel!!.setCyclic(false)
        secondWheel = view.findViewById(R.id.seconds)
        setupWheel(
            secondWheel!!,
            contextActivity,
            59,
            contextActivity.getString(R.string.date_second_label),
            3
        )
        secondWheel!!.setTextXOffset(-50)
        secondWheel!!.setCyclic(false)

        cancelView.setOnClickListener { v: View? ->
            dismissTimeDialog(timeDialog, v)
        }

        okView.setOnClickListener { v: View? ->
            confirmTimeSelection(timeDialog, this, callback, v)
        }

        return view
    }

    /**
     * Applies the shared style to one wheel, starting at item 0 with 7 visible items, and sets its
     * adapter to RangeList(0, num).
     */
    private fun setupWheel(
        wheelView: WheelView,
        timeActivity: Activity,
        num: Int,
        label: String,
        currentIndex: Int
    ) {
        wheelView.setGravity(Gravity.CENTER)
        // currentIndex picks a single mode: 1 for hour, 2 for minute and 3 for second. Any other
        // value sets no mode.
        when (currentIndex) {
            1 -> {
                wheelView.setHourMode(true)
            }
            2 -> {
                wheelView.setMinuteMode(true)
            }
            3 -> {
                wheelView.setSecondMode(true)
            }
            else -> {}
        }
        wheelView.setCenterLabel(false)
        wheelView.setCurrentItem(0)
        wheelView.setTextSize(16f)
        wheelView.setLineSpacingMultiplier(2.2f)
        wheelView.setDividerColor(ContextCompat.getColor(timeActivity, R.color.color_f7f7f7))
        wheelView.setTextColorOut(ContextCompat.getColor(timeActivity, R.color.color_999999))
        wheelView.setTextColorCenter(ContextCompat.getColor(timeActivity, R.color.color_333333))
        wheelView.setItemsVisibleCount(7)
        wheelView.setLabel(label)
        wheelView.setAdapter(RangeList(0, num))
    }

    private fun dismissTimeDialog(dialog: DialogManager, view: View?) {
        dialog.dismiss()
    }

    /**
     * Dismisses the dialog first, then reads the three wheels and reports the time as zero-padded
     * "HH:mm:ss". dialog2 is the instance that owns the wheels.
     */
    private fun confirmTimeSelection(
        dialog: DialogManager,
        dialog2: NvrSubDeviceDialog,
        callback: ValueListener<String>,
        v: View?
    ) {
        dialog.dismiss()
        val hour = dialog2.hourWheel!!.currentItem
        val minute = dialog2.minuteWheel!!.currentItem
        val second = dialog2.secondWheel!!.currentItem
        // Each value below 10 gets a leading "0". Example: items 8, 7 and 30 give "08:07:30", and
        // items 23, 59 and 59 give "23:59:59".
        val str = (if (hour < 10) "0$hour" else hour).toString() + ":" +
                (if (minute < 10) "0$minute" else minute) + ":" +
                (if (second < 10) "0$second" else second)
        callback.onResult(str)
    }

    /**
     * Set by createTimeView and read by the show methods for the preset and by
     * confirmTimeSelection. They stay null until the time view has been created.
     */
    private var hourWheel: WheelView? = null
    private var minuteWheel: WheelView? = null
    private var secondWheel: WheelView? = null


    /**
     * Shows the Persian calendar dialog, preselected from the Gregorian date at the start of
     * startDate, and reports the picked day as a Gregorian date string. A new dialog is made on
     * every call.
     */
    fun showPersianDatePicker(
        activity: Activity,
        startDate: String?,
        isLand: Boolean,
        callback: ValueListener<String>
    ) {

        val persianCalendarDialog = PersianCaldroidDialog()
        persianCalendarDialog.setUiType(false)
        persianCalendarDialog.setLand(isLand)
        persianCalendarDialog.setOnDateSetListener { dialog: PersianCaldroidDialog, date: PersianDate ->
            onPersianDatePicked(
                callback,
                dialog,
                date
            )
        }

        try {
            val dayText = startDate?.split(" ")
            // Example: "2024-03-05 10:00:00" becomes CivilDate(2024, 3, 5), which is converted to
            // a Persian date for preselection. A null or malformed startDate is only logged, and
            // the dialog opens without a preset day.
            if (!dayText.isNullOrEmpty() && !TextUtils.isEmpty(dayText[0])) {
                val dateText = dayText[0].split("-")
                persianCalendarDialog.setSelectedDate(
                    DateConverter.civilToPersian(
                        CivilDate(
                            dateText[0].toInt(),
                            dateText[1].toInt(),
                            dateText[2].toInt()
                        )
                    )
                )
            }
        }catch (e: Exception){
            ZJLog.d("NVRSubDeviceDialog","日期错乱 " +
                    "e:${e.message}")
        }
        // The activity must be a FragmentActivity for its fragment manager to be used; any other
        // activity makes the cast throw.
        persianCalendarDialog.show(
            (activity as FragmentActivity).supportFragmentManager,
            PersianCaldroidDialog::class.java.getName()
        )
    }
    /**
     * Converts the picked Persian date back to a civil date, passes its formatDate text to the
     * callback, and then dismisses the dialog.
     */
    private fun onPersianDatePicked(
        callback: ValueListener<String>,
        dialog: PersianCaldroidDialog,
        date: PersianDate
    ) {
        val civilDate = DateConverter.persianToCivil(date)
        val dateString = civilDate.formatDate
        callback.onResult(dateString)
        dialog.dismiss()
    }
}
