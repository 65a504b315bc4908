package com.torrelia.framwork.utiles

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The phone's date and time now, as sent to a device whose clock is set. */
class SystemInfoHelper(private val context: Context) {

    private val now = Date()

    /** "yyyy-MM-dd". */
    fun getDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now)

    /** "HH:mm:ss". */
    fun getTime(): String = SimpleDateFormat("HH:mm:ss", Locale.US).format(now)
}
