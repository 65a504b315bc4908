/*
 * Holds the state of a cruise schedule editing screen as LiveData plus two plain fields, and turns
 * the selected weekdays into display text.
 */
package com.torrelia.care.viewer.main.cruise

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BaseViewModel
import com.torrelia.framwork.utiles.DateUtils3

class CruiseViewModel3 : BaseViewModel() {
    val title = MutableLiveData<String>()
    val selectedPreset = MutableLiveData<Int>()
    val selectedTime = MutableLiveData<Int>()
    val weekList = MutableLiveData<ArrayList<Int>>()
    var enabled = true
    val mode = MutableLiveData<Int>()
    var selectedIndex = 0

    /**
     * Starts in mode 1 with all seven days 1 to 7 selected, so formatWeekDays first returns the
     * everyday label.
     */
    init {
        mode.value = 1
        weekList.value = ArrayList()
        weekList.value?.addAll(1..7)
    }

    fun formatWeekDays(context: Context): String {
        val result = StringBuffer()
        weekList.value?.run {
            if (size == 7) {
                result.append(context.getString(R.string.motion_setting_dayly_schedule_everyday_text) + "、")
            } else {
                forEach {
                    result.append(DateUtils3.weekDayName(context, it) + "、")
                }
            }
        }
        // Each entry adds a trailing 、, which is cut off at its last occurrence.
        return result.substring(
            0, result.lastIndexOf("、")
        ).toString()
    }
}
