/*
 * Converts between date-time strings, epoch timestamps, "HH:mm" clock times and weekday bit masks,
 * and measures gaps between two moments in days, hours or smaller units. The parsing helpers read
 * "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or "yyyy.MM.dd" strings in the device's default time zone.
 * daysUntil relies on parseToMillis, which also sets what an unparseable input yields there. All
 * methods sit in the companion object and keep no state between calls; formatters and calendars
 * are created per call. Weekday names come from string resources, either through a passed Context
 * or through BaseApplication.
 */
package com.torrelia.framwork.utiles

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ZJLog
import com.torrelia.framwork.R
import com.torrelia.framwork.base.BaseApplication
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateUtils3 {

    companion object {

        /**
         * Returns the identifier of the device's current default time zone, read again on each
         * call.
         */
        fun getTimeZoneId(): String {
            val defaultTimeZone: TimeZone = TimeZone.getDefault()
            return defaultTimeZone.id
        }

        /**
         * Counts whole hours between the parsed time and now, then divides by 24 into a Float;
         * e.g. 36 h 59 min ahead gives 36 / 24 = 1.5, and past times give negative values. Because
         * parseToMillis falls back to the current time, an unparseable string yields about 0.
         */
        fun daysUntil(dateTime: String): Float {

            val mills = parseToMillis(dateTime) - System.currentTimeMillis()
            val mSeconds = mills / 1000
            val mMinutes = mSeconds / 60
            val mHours = mMinutes / 60

            val days = mHours / 24.0f

            return days
        }

        /**
         * Takes two epoch times in seconds, scales them to milliseconds and returns the absolute
         * gap in whole hours, truncated; e.g. 7200 and 0, in either order, give 2, while 5399 and
         * 0 give 1.
         */
        fun diffInHours(predTime: Long, currentTime: Long): Long? {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss") //'2020-09-26 08:00:00'
            val pred = predTime * 1000
            val curre = currentTime * 1000
            var diff = 0L

            if (pred < curre)
                diff = curre - pred
            else
                diff = pred - curre
            val days = 0L
            var hours = 0L
            try {
                hours = diff / (60 * 60 * 1000) - days * 24
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return hours
        }

        /**
         * Parses both "yyyy-MM-dd HH:mm:ss" strings and splits their absolute difference into
         * [days, hours, minutes, seconds], each part subtracting the larger units already counted;
         * e.g. two times 26 h 5 min 30 s apart give [1, 2, 5, 30]. A ParseException leaves all
         * four parts at 0.
         */
        fun splitDuration(date: String?, date2: String?): LongArray? {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss") //'2020-09-26 08:00:00'
            var diff = 0L
            var days = 0L
            var hours = 0L
            var min = 0L
            var sec = 0L
            try {
                val d: Date = sdf.parse(date)
                val d2: Date = sdf.parse(date2)

                diff = if (d.time < d2.time) d2.time - d.time
                else d.time - d2.time


                days = diff / (24 * 60 * 60 * 1000)
                hours = diff / (60 * 60 * 1000) - days * 24
                min = (diff / (60 * 1000)) - days * 24 * 60 - hours * 60
                sec = diff / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - min * 60

            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return longArrayOf(days, hours, min, sec)
        }

        /**
         * Parses both "yyyy-MM-dd" strings in the default time zone and returns the signed day
         * count from smdate to bdate; an empty bdate returns 0 before any parsing. Rounding
         * instead of truncating lets a day shortened to 23 hours by a daylight-saving shift still
         * count as 1. A ParseException from either string propagates to the caller.
         */
        @SuppressLint("SimpleDateFormat")
        fun daysBetween(smdate: String, bdate: String): Int {
            if (TextUtils.isEmpty(bdate)) {
                return 0
            }
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val cal: Calendar = Calendar.getInstance()
            cal.time = sdf.parse(smdate)
            val time1: Long = cal.timeInMillis
            if (TextUtils.isEmpty(bdate)) {
                cal.time = sdf.parse(smdate)
            } else {
                cal.time = sdf.parse(bdate)
            }
            val time2: Long = cal.timeInMillis
            // The division rounds to whole days: three days forward gives 3, three days back gives -3.
            val between_days: Long = Math.round((time2 - time1) / (1000.0 * 3600 * 24))
            return between_days.toString().toInt()
        }
        /**
         * Drops the time of day from both dates by formatting them to "yyyy-MM-dd" and parsing
         * back, so 23:59 on one day and 00:01 on the next are 1 day apart. The gap is then divided
         * by a day's length with integer division, truncating toward zero, and its sign follows
         * date2 minus date1.
         */
        @SuppressLint("SimpleDateFormat")
        @Throws(ParseException::class)
        fun daysBetweenDates(date1: Date, date2: Date): Int {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val parsedDate1 = dateFormat.parse(dateFormat.format(date1))
            val parsedDate2 = dateFormat.parse(dateFormat.format(date2))

            // Create Calendar instances and set the time
            val cal1 = Calendar.getInstance()
            cal1.time = parsedDate1

            val cal2 = Calendar.getInstance()
            cal2.time = parsedDate2

            // Get the time in milliseconds
            val time1 = cal1.timeInMillis
            val time2 = cal2.timeInMillis

            // Calculate the difference in days
            val daysBetween = (time2 - time1) / (1000 * 3600 * 24)
            return daysBetween.toString().toInt()
        }

        /**
         * Gives the signed day count from smdate to bdate for dotted year.month.day strings,
         * truncating the gap with integer division instead of rounding. There is no empty-string
         * check, and a ParseException from either string propagates to the caller.
         */
        @SuppressLint("SimpleDateFormat")
        fun daysBetweenDotted(smdate: String, bdate: String): Int {
            val sdf = SimpleDateFormat("yyyy.MM.dd")
            val cal: Calendar = Calendar.getInstance()
            cal.time = sdf.parse(smdate)
            val time1: Long = cal.timeInMillis
            cal.time = sdf.parse(bdate)
            val time2: Long = cal.timeInMillis
            val between_days: Long = (time2 - time1) / (1000 * 3600 * 24)
            return between_days.toString().toInt()
        }

        /**
         * Parses a "yyyy-MM-dd HH:mm:ss" string in the default time zone to epoch milliseconds; on
         * any exception it logs and returns the current time, because date starts as now.
         */
        @SuppressLint("SimpleDateFormat")
        fun parseToMillis(dateTime: String): Long {
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            var date: Date = Date()
            try {
                date = formatter.parse(dateTime)
            } catch (e: Exception) {
                ZJLog.d("DateUtils", "date parse exception e:" + e.message)
            }
            return date.time
        }

        /**
         * Shifts an "HH:mm" clock time by hoursToAdd, wrapping once past midnight by subtracting
         * 24; e.g. "22:30" plus 3 gives hour 25, then "01:30". Any string not exactly five
         * characters long, or with parts that are not numbers, returns "00:00".
         */
        fun addHoursToTime(timeStr: String, hoursToAdd: Int): String {
            return try {
                if (timeStr.length == 5) {
                    val parts = timeStr.split(":")
                    var hour = parts[0].toInt() + hoursToAdd
                    val minute = parts[1].toInt()
                    val newTime: String
                    if (hour <= 23) {
                        newTime = String.format(Locale.US, "%02d:%02d", hour, minute)
                    } else {
                        hour -= 24
                        newTime = String.format(Locale.US, "%02d:%02d", hour, minute)
                    }
                    newTime
                }else{
                    "00:00"
                }
            } catch (e: Exception) {
                "00:00"
            }
        }

         /**
          * Returns today's date moved by daysNum days as "yyyy-MM-dd"; Calendar.add carries across
          * month and year ends, and a negative daysNum moves backwards, so -1 gives yesterday.
          */
         fun dateAfterDays(daysNum: Int): String {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)

            val weatherDate = Date()
            val weatherTime = sdf.format(weatherDate)

            //Today is
            val cal = Calendar.getInstance()
            cal.time = weatherDate
            //Date after daysNum days
            cal.add(Calendar.DATE, daysNum)
            val weatherDate_15 = cal.time
            return sdf.format(weatherDate_15)

        }
        // weekDay: 1 = Monday ... 7 = Sunday
        fun weekDayName(context: Context, weekDay: Int): String {
            // Any weekDay outside 1 to 7 falls to the else branch and yields an empty string.
            return when (weekDay) {
                1 -> {
                    context.getString(R.string.motion_setting_schedule_mon)
                }
                2 -> {
                    context.getString(R.string.motion_setting_schedule_tue)
                }
                3 -> {
                    context.getString(R.string.motion_setting_schedule_wed)
                }
                4 -> {
                    context.getString(R.string.motion_setting_schedule_thu)
                }
                5 -> {
                    context.getString(R.string.motion_setting_schedule_fri)
                }
                6 -> {
                    context.getString(R.string.motion_setting_schedule_sat)
                }
                7 -> {
                    context.getString(R.string.motion_setting_schedule_sun)
                }
                else -> ""
            }

        }
        /**
         * Converts an "H:mm" string to seconds since midnight, e.g. "08:30" gives 8 * 3600 + 30 *
         * 60 = 30600; an empty string gives 0, and an empty hour or minute part counts as 0.
         */
        fun hourMinuteToSeconds(dateTime: String):Long{
            var startSeconds = 0L
            if (!TextUtils.isEmpty(dateTime)){
                val times = dateTime.split(":")
                val hours = if (!TextUtils.isEmpty(times[0])) times[0].toInt() else 0
                val minutes = if (!TextUtils.isEmpty(times[1])) times[1].toInt() else 0
                startSeconds = (hours*3600+minutes*60).toLong()
            }
            return startSeconds
        }
        /**
         * Decodes a seven-bit weekday mask, bit 0 Monday through bit 6 Sunday, into a comma-joined
         * list of localized names. Exactly 0x7F has all seven bits set and returns the every-day
         * text instead; e.g. 5 (binary 101) gives the Monday and Wednesday names joined by a
         * comma, and 0 gives an empty string.
         */
        fun weekFlagsToString(weekFlag: Int): String {
            val everyDay = BaseApplication.getInstance().getString(R.string.motion_setting_dayly_schedule_everyday_text)
            val mon = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_mon)
            val tue = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_tue)
            val wed = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_wed)
            val thu = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_thu)
            val fri = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_fri)
            val sat = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_sat)
            val sun = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_sun)
            var stringBuffer: StringBuffer = StringBuffer()
            if (weekFlag == 0x7F) {
                return everyDay
            }
            if (weekFlag and (1 shl 0) > 0) {
                stringBuffer!!.append(mon)
                stringBuffer!!.append(",")
            }
            if (weekFlag and (1 shl 1) > 0) {
                stringBuffer!!.append(tue)
                stringBuffer!!.append(",")
            }
            if (weekFlag and (1 shl 2) > 0) {
                stringBuffer!!.append(wed)
                stringBuffer!!.append(",")
            }
            if (weekFlag and (1 shl 3) > 0) {
                stringBuffer!!.append(thu)
                stringBuffer!!.append(",")
            }
            if (weekFlag and (1 shl 4) > 0) {
                stringBuffer!!.append(fri)
                stringBuffer!!.append(",")
            }
            if (weekFlag and (1 shl 5) > 0) {
                stringBuffer!!.append(sat)
                stringBuffer!!.append(",")
            }
            if (weekFlag and (1 shl 6) > 0) {
                stringBuffer!!.append(sun)
                stringBuffer!!.append(",")
            }
            // Removes the comma left after the last appended name.
            if (stringBuffer!!.isNotEmpty()) {
                stringBuffer!!.delete(stringBuffer!!.length - 1, stringBuffer!!.length)
            }
            StringBuilder().append("weekFlag = ").append(stringBuffer)
            return stringBuffer!!.toString()
        }

        /**
         * Converts "H:mm" to milliseconds since midnight, e.g. "01:30" gives 3,600,000 + 1,800,000
         * = 5,400,000. A string without a colon returns 0, an empty hour or minute part is skipped
         * so ":15" gives 900,000, and any parts after the minutes are ignored.
         */
        fun parseHourMinuteMillis(dateTime: String): Long {
            var millis: Long = 0
            if (dateTime.contains(":")) {
                val times: List<String> = dateTime.split(":")
                if (times.size > 1) {
                    if (!TextUtils.isEmpty(times[0])) {
                        millis += times[0].toInt() * 60L * 60 * 1000
                    }
                    if (!TextUtils.isEmpty(times[1])) {
                        millis += times[1].toInt() * 60L * 1000
                    }
                }
            }
            return millis
        }

        /**
         * Formats epoch milliseconds as "yyyy-MM-dd" in the device's default time zone, so the
         * same timestamp can print as different days in different zones.
         */
        fun formatDate(date: Long): String {
            val timestamp = date
            println(timestamp)
            val date = Date(timestamp)

            val sdf = SimpleDateFormat("yyyy-MM-dd")
            return sdf.format(date)
        }

        /**
         * Works like formatDate but puts dots between year, month and day.
         */
        fun formatDotDate(date: Long): String {
            val timestamp = date
            println(timestamp)
            val date = Date(timestamp)

            val sdf = SimpleDateFormat("yyyy.MM.dd")
            return sdf.format(date)
        }

        /**
         * Splits a second count into hours and minutes and prints "HH:MM", wrapping the hours
         * modulo 24; e.g. 90061 seconds is 25 h 1 min and gives "01:01". Zero or negative input
         * returns "00:00".
         */
        fun formatHourMinute(seconds: Int): String {
            if (seconds <= 0) {
                return "00:00"
            }

            // Calculate hours and minutes.
            val hours = seconds / 3600
            val minutes = (seconds - hours * 3600) / 60

            // Format the parts into a time string (HH:MM).
            // String.format with "%02d" will ensure two-digit formatting.
            return String.format(Locale.US,"%02d:%02d", hours % 24, minutes % 60)
        }

        /**
         * Prints only the whole hours of a second count, with at least two digits and no wrapping,
         * so 90061 gives "25"; zero or negative input returns the full "00:00" string.
         */
        fun formatHours(seconds: Int): String {
            if (seconds <= 0) {
                return "00:00"
            }
            val hours = seconds / 3600
            return String.format(Locale.US,"%02d", hours )
        }

        /**
         * True from 86400 seconds upward, because integer division turns 86399 into 0 days;
         * negative input gives false.
         */
        fun isMoreThanOneDay(seconds: Long): Boolean {
            val days = seconds / 86400
            return days > 0

        }

    }

    }
