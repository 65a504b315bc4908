package com.torrelia.care.viewer.alibc

import android.content.Context
import com.evlevio.smarthome.viewer.api.ZJLog
import com.torrelia.framwork.tools.AppUtils
import com.torrelia.framwork.utiles.EasySharedPrefs

/**
 * Tracks purchases that may be credited to the Taobao/Tmall (Alibc) route: whether that route is
 * open on this phone (one of the apps is installed), whether the purchase page is opened for the
 * first time, and the report of a purchase (this build has no Alibc SDK, so it is logged).
 */
class AlibcTracker private constructor(context: Context) {

    private val prefs = EasySharedPrefs.getInstance(context.applicationContext, "alibc")

    fun isAlibcEnabled(): Boolean =
        AppUtils.isAppInstalled("com.taobao.taobao") || AppUtils.isAppInstalled("com.tmall.wireless")

    /** True the first time the purchase page asks, false afterwards. */
    fun isFirstLaunch(): Boolean {
        val first = prefs.getBoolean(FIRST_LAUNCH_KEY, true)
        if (first) {
            prefs.putBoolean(FIRST_LAUNCH_KEY, false)
        }
        return first
    }

    fun report() {
        ZJLog.i(TAG, "purchase report, alibc enabled: " + isAlibcEnabled())
        prefs.putBoolean(PENDING_KEY, false)
    }

    /** A purchase was made: the next one is reported on its own. */
    fun reset() {
        prefs.putBoolean(PENDING_KEY, isAlibcEnabled())
    }

    companion object {
        private const val TAG = "AlibcTracker"
        private const val FIRST_LAUNCH_KEY = "first_launch"
        private const val PENDING_KEY = "pending_report"

        @Volatile
        private var instance: AlibcTracker? = null

        @JvmStatic
        fun getInstance(context: Context): AlibcTracker =
            instance ?: synchronized(this) { instance ?: AlibcTracker(context).also { instance = it } }

        @JvmStatic
        fun from(context: Context): AlibcTracker = getInstance(context)
    }
}
