package com.torrelia.framwork.utiles

import java.util.Calendar

/** Weekday sets as the devices keep them: bit 0 Monday … bit 5 Saturday, bit 6 Sunday (127: every day). */
object WeekFlagUtils {

    /** The bit of today. */
    private fun todayBit(): Int {
        val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        return if (day == Calendar.SUNDAY) 64 else 1 shl (day - Calendar.MONDAY)
    }

    @JvmStatic
    fun containsToday(weekFlag: Int): Boolean = weekFlag and todayBit() != 0

    @JvmStatic
    fun isTodayIn(weekFlags: Int): Boolean = containsToday(weekFlags)
}
