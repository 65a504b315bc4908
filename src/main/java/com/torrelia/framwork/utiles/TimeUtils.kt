package com.torrelia.framwork.utiles

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date and time helpers over the phone's clock and default time zone. Date-times travel as
 * "yyyy-MM-dd HH:mm:ss" strings, days as "yyyy-MM-dd"; a string that does not parse gives "".
 */
object TimeUtils {

    private const val DATE_TIME = "yyyy-MM-dd HH:mm:ss"
    private const val DATE = "yyyy-MM-dd"
    private const val FILE_NAME = "yyyyMMddHHmmss"

    @JvmStatic
    fun formatDate(pattern: String, date: Date): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    @JvmStatic
    fun date2String(pattern: String, date: Date): String = formatDate(pattern, date)

    @JvmStatic
    fun addDays(date: Date, days: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DAY_OF_MONTH, days)
        return calendar.time
    }

    /** Re-formats [time] from the pattern [from] to [to]; "" when it does not parse. */
    @JvmStatic
    fun convertTimeFormat(time: String?, from: String, to: String): String {
        if (time.isNullOrEmpty()) return ""
        return try {
            val date = SimpleDateFormat(from, Locale.getDefault()).parse(time) ?: return ""
            formatDate(to, date)
        } catch (e: ParseException) {
            ""
        }
    }

    @JvmStatic
    fun convertFormat(time: String?, from: String, to: String): String = convertTimeFormat(time, from, to)

    @JvmStatic
    fun formatTime(time: String?, from: String, to: String): String = convertTimeFormat(time, from, to)

    @JvmStatic
    fun formatActiveTime(time: String?, from: String, to: String): String = convertTimeFormat(time, from, to)

    @JvmStatic
    fun formatExpireTime(time: String?, from: String, to: String): String = convertTimeFormat(time, from, to)

    /** "yyyy-MM-dd HH:mm:ss" of an epoch-millisecond time. */
    @JvmStatic
    fun formatTime(millis: Long): String = formatDate(DATE_TIME, Date(millis))

    @JvmStatic
    fun formatTime(millis: Long, pattern: String): String = formatDate(pattern, Date(millis))

    /** Epoch milliseconds of a "yyyy-MM-dd HH:mm:ss" time, or 0 when it does not parse. */
    @JvmStatic
    fun parseTime(time: String?): Long {
        if (time.isNullOrEmpty()) return 0
        return try {
            SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(time)?.time ?: 0
        } catch (e: ParseException) {
            0
        }
    }

    /**
     * Milliseconds left from now until the "yyyy-MM-dd HH:mm:ss" time [endTime] (0 once passed),
     * the lifetime of something that lasts until then.
     */
    @JvmStatic
    fun parseTimeMillis(endTime: String?): Long =
        (parseTime(endTime) - System.currentTimeMillis()).coerceAtLeast(0)

    /** [time] moved by [offsetMillis] milliseconds, in the same [pattern]; "" when it does not parse. */
    @JvmStatic
    fun offsetTime(time: String?, pattern: String, offsetMillis: Long): String {
        if (time.isNullOrEmpty()) return ""
        return try {
            val format = SimpleDateFormat(pattern, Locale.getDefault())
            val date = format.parse(time) ?: return ""
            format.format(Date(date.time + offsetMillis))
        } catch (e: ParseException) {
            ""
        }
    }

    /** [time] moved by [hours] hours, in the same [pattern]; "" when it does not parse. */
    @JvmStatic
    fun offsetTime(time: String?, pattern: String, hours: Int): String =
        offsetTime(time, pattern, hours * 60L * 60L * 1000L)

    /** Reads [day] in any of the usual day forms and writes it in [pattern]; unchanged when none fits. */
    @JvmStatic
    fun normalizeDate(day: String?, pattern: String): String? {
        if (day.isNullOrEmpty()) return day
        for (form in arrayOf(DATE_TIME, DATE, "yyyyMMdd", "yyyy/MM/dd")) {
            val format = SimpleDateFormat(form, Locale.getDefault())
            format.isLenient = false
            try {
                val date = format.parse(day)
                if (date != null) return formatDate(pattern, date)
            } catch (e: ParseException) {
                // try the next form
            }
        }
        return day
    }

    @JvmStatic
    fun getCurrentTime(): String = formatDate(DATE_TIME, Date())

    @JvmStatic
    fun getCurrentTime(pattern: String): String = formatDate(pattern, Date())

    @JvmStatic
    fun currentTime(pattern: String): String = getCurrentTime(pattern)

    @JvmStatic
    fun formatCurrentTime(pattern: String): String = getCurrentTime(pattern)

    @JvmStatic
    fun getCurrentDateTime(): String = getCurrentTime()

    @JvmStatic
    fun now(): String = getCurrentTime()

    @JvmStatic
    fun getCurrentDate(): String = formatDate(DATE, Date())

    @JvmStatic
    fun getCurrentDateString(): String = getCurrentDate()

    @JvmStatic
    fun getCurrentDay(): String = getCurrentDate()

    @JvmStatic
    fun getTodayString(): String = getCurrentDate()

    @JvmStatic
    fun getDay(): String = getCurrentDate()

    /** Hour of the day, 0 to 23. */
    @JvmStatic
    fun getCurrentHour(): Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

    /** Calendar.DAY_OF_WEEK: 1 is Sunday, 7 is Saturday. */
    @JvmStatic
    fun getDayOfWeek(): Int = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

    /** "HH:mm" of an epoch-millisecond time. */
    @JvmStatic
    fun getHourMinute(millis: Long): String = formatDate("HH:mm", Date(millis))

    @JvmStatic
    fun formatHourMin(millis: Long): String = getHourMinute(millis)

    @JvmStatic
    fun formatHourMinute(millis: Long): String = getHourMinute(millis)

    @JvmStatic
    fun parseHourMin(millis: Long): String = getHourMinute(millis)

    /** A file-name stamp of now, "yyyyMMddHHmmss". */
    @JvmStatic
    fun getCurrentTimeString(): String = formatDate(FILE_NAME, Date())

    @JvmStatic
    fun getCurrentTimeName(): String = getCurrentTimeString()

    @JvmStatic
    fun getCurrentTimestamp(): Long = System.currentTimeMillis()

    @JvmStatic
    fun getTimestamp(): Long = System.currentTimeMillis()

    /** A length of time in milliseconds as "HH:mm:ss" (recording clocks). */
    @JvmStatic
    fun formatRecordTime(millis: Long): String {
        val seconds = millis / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    @JvmStatic
    fun formatElapsed(millis: Long): String = formatRecordTime(millis)

    @JvmStatic
    fun formatDuration(millis: Long): String = formatRecordTime(millis)

    /** Whole days from [start] to [end] (negative when [end] is earlier). */
    @JvmStatic
    fun getDaysBetween(start: Date, end: Date): Long =
        (end.time - start.time) / (24L * 60L * 60L * 1000L)

    /** The phone's time zone id, e.g. "Europe/Berlin". */
    @JvmStatic
    fun getTimeZone(): String = TimeZone.getDefault().id

    /** The phone's current offset from UTC as a zone name, e.g. "GMT+08:00". */
    @JvmStatic
    fun getTimeZoneOffset(): String {
        val minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000
        val sign = if (minutes < 0) '-' else '+'
        return String.format(Locale.US, "GMT%c%02d:%02d", sign, Math.abs(minutes) / 60, Math.abs(minutes) % 60)
    }
}
