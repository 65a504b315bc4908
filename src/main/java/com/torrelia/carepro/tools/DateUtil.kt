/*
 * Formats the current system time as a year-month-day string, using the default time zone and
 * locale.
 */
package com.torrelia.carepro.tools

import java.text.SimpleDateFormat

object DateUtil {

    fun getCurrentDate(): String {
        val formatDate = SimpleDateFormat("yyyy-MM-dd")

        var date: String? = ""
        try {
            date = formatDate.format(System.currentTimeMillis())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return date!!
    }
}
