package com.torrelia.framwork.utiles

import android.os.SystemClock

/** Tells taps apart that come within a given time of the previous one. */
object FastClickChecker {

    private var lastClick = 0L

    /** True when this tap comes less than [intervalMs] after the last accepted one. */
    @JvmStatic
    @Synchronized
    fun isFastClick(intervalMs: Int): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < intervalMs) {
            return true
        }
        lastClick = now
        return false
    }
}
