package com.torrelia.framwork.utiles

import android.os.SystemClock

/** Lets a button act at most once in a short time, against double taps. */
object ClickUtil {

    private const val MIN_INTERVAL_MS = 1000L
    private var lastClick = 0L

    /** True for a tap that comes too soon after the last accepted one. */
    @JvmStatic
    @Synchronized
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < MIN_INTERVAL_MS) {
            return true
        }
        lastClick = now
        return false
    }

    @JvmStatic
    fun canClick(): Boolean = !isFastClick()
}
