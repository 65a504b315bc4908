package com.evlevio.smarthome.viewer.timePeriod

import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import java.util.Calendar

/**
 * A timed policy of a device, made of one or two time policies: whether it runs all day, whether
 * now falls in it, and saving, switching and deleting it.
 */
abstract class IBaseTimePolicy {

    abstract fun isDayLong(): Boolean

    abstract fun isTimePeriod(): Boolean

    abstract fun isIncludeCurrentTime(): Boolean

    abstract fun isTimePolicyOpen(): Boolean

    abstract fun setTimePolicySwitch(isOpen: Boolean, callback: IResultCallback)

    abstract fun saveDayLong(callback: IResultCallback)

    abstract fun saveTimerPolicy(policyBean: TimePolicyBean?, callback: IResultCallback)

    abstract fun deleteTimerPolicy(callback: IResultCallback)

    /**
     * Whether today is one of the weekdays of a policy; bit 0 is Monday through bit 6 Sunday.
     */
    protected fun contantWeekDay(weekFlag: Int): Boolean {
        val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val bit = (dayOfWeek + 5) % 7
        return weekFlag and (1 shl bit) != 0
    }
}
