/*
 * Helpers, reachable from Java as CallUtils, that read a bundled JSON asset and format seconds as
 * clock time.
 */
@file:JvmName("CallUtils")

package app.annotation

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Joins the asset's lines with no separators; use closes the reader even if reading throws.
 */
fun Context.readAutoTurnOffJson(): String {
    return BufferedReader(InputStreamReader(this.assets.open("auto_turn_off_screen_interval.json"))).use {
        val stringBuilder = StringBuilder()
        var line: String?
        while (it.readLine().also { lineRead -> line = lineRead } != null) {
            stringBuilder.append(line)
        }
        stringBuilder.toString()
    }
}

fun formatSecondsToTime(seconds: Int): String {
    // Counts of a full day or more are capped; otherwise 3725 gives 01:02:05.
    if (seconds >= 24 * 60 * 60) {
        return "24:00:00"
    }

    val sec = seconds % 60
    val min = (seconds / 60) % 60
    val hour = seconds / 3600

    val hourStr = if (hour < 10) "0$hour" else "$hour"
    val minStr = if (min < 10) "0$min" else "$min"
    val secStr = if (sec < 10) "0$sec" else "$sec"

    return "$hourStr:$minStr:$secStr"
}
