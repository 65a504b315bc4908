package com.torrelia.framwork.utiles

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Weekdays of date strings. */
object DateUtils2 {

    /** The weekday of a "yyyy-MM-dd …" date: 0 Sunday, 1 Monday … 6 Saturday; today's when it does not parse. */
    @JvmStatic
    fun getWeekOfDate(date: String?): Int {
        val calendar = Calendar.getInstance()
        if (!date.isNullOrEmpty()) {
            try {
                SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)?.let { calendar.time = it }
            } catch (e: ParseException) {
                // today's weekday
            }
        }
        return calendar.get(Calendar.DAY_OF_WEEK) - 1
    }
}
