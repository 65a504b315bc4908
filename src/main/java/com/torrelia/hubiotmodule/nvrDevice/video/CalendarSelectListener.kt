/*
 * Turns a click on a day of the calendar widget into a "yyyy-MM-dd" string, hands it to the
 * callback and closes the owning dialog. Selections that are not clicks are ignored, and days
 * outside the allowed range get no handling.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

import app.listener.ValueListener
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.torrelia.framwork.utiles.DialogManager

internal class CalendarSelectListener(
    private val callback: ValueListener<String>,
    private val dialog: DialogManager
) : CalendarView.OnCalendarSelectListener {
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        // Only user clicks report a date; programmatic selection, such as scrolling to a given
        // day, passes false and does nothing here.
        if (isClick) {
            var calendarText: String
            try {
                // The calendar's text form is yyyyMMdd
                val dateStr: String = calendar.toString()
                // Example: "20240305" gives year "2024", month "03" and day "05", so the result is
                // "2024-03-05". Text shorter than eight characters makes substring throw, which
                // the catch below turns into an empty result.
                val year = dateStr.substring(0, 4)
                val month = dateStr.substring(4, 6)
                val day = dateStr.substring(6, 8)
                calendarText = "$year-$month-$day"
            }catch (e: Exception){
                e.printStackTrace()
                calendarText = ""
            }
            // The empty result from the catch falls back to the utility, which is given the same
            // text with the source and target patterns.
            if (calendarText.isEmpty()){
                calendarText = ZJUtil.dateString2dateString(calendar.toString(),
                    "yyyyMMdd","yyyy-MM-dd")
            }
            // The callback runs before the dialog is dismissed.
            callback.onResult(calendarText)
            dialog.dismiss()
        }
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
    }
}
