package com.evlevio.smarthome.viewer.timePeriod

import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.callback.IResultCallback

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
}
