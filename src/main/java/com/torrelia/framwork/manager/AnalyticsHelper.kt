package com.torrelia.framwork.manager

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import com.google.firebase.analytics.FirebaseAnalytics
import com.torrelia.framwork.base.BaseApplication

/**
 * The app's usage statistics, sent to Firebase Analytics: named events, time spent on pages and
 * screens, live-video openings and purchases.
 */
object AnalyticsHelper {

    private val pageStarts = HashMap<String, Long>()

    private fun log(context: Context?, event: String, params: Bundle = Bundle()) {
        val appContext = context?.applicationContext ?: BaseApplication.getInstance()
        FirebaseAnalytics.getInstance(appContext).logEvent(event, params)
    }

    private fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
        val bundle = Bundle()
        for ((key, value) in pairs) {
            when (value) {
                is Boolean -> bundle.putString(key, if (value) "1" else "0")
                is Long -> bundle.putLong(key, value)
                null -> bundle.putString(key, "")
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }

    /** A tap on a named function ("about", "help", …). */
    @JvmStatic
    fun onEvent(context: Context?, name: String?) = log(context, "app_click", bundleOf("name" to name))

    /** Opening of a named page; the matching onPageEnd logs how long it was shown. */
    @JvmStatic
    fun onPageStart(page: String) {
        synchronized(pageStarts) { pageStarts[page] = SystemClock.elapsedRealtime() }
    }

    @JvmStatic
    fun onPageEnd(page: String) {
        val start = synchronized(pageStarts) { pageStarts.remove(page) } ?: return
        log(null, "page_view", bundleOf("page" to page, "duration_ms" to SystemClock.elapsedRealtime() - start))
    }

    /** A screen comes to the front; onPause logs how long it stayed there. */
    @JvmStatic
    fun onResume(context: Context) = onPageStart(context.javaClass.simpleName)

    @JvmStatic
    fun onPause(context: Context) = onPageEnd(context.javaClass.simpleName)

    /** How a live video opened: how it was opened, how long the first frame took, and where. */
    @JvmStatic
    fun reportLiveVideoOpen(
        context: Context?, openType: String?, delay: String?, deviceName: String?, service: String?,
        enterHour: String?, exitHour: String?, isGroup: Boolean, isConnected: Boolean, isShared: Boolean
    ) = log(
        context, "live_video_open", bundleOf(
            "open_type" to openType, "delay" to delay, "device_name" to deviceName, "service" to service,
            "enter_hour" to enterHour, "exit_hour" to exitHour, "group" to isGroup,
            "network" to isConnected, "shared" to isShared
        )
    )

    /** The name picked from the suggested scene names when a device is named. */
    @JvmStatic
    fun reportSceneName(context: Context?, sceneName: String?) =
        log(context, "scene_name", bundleOf("name" to sceneName))

    @JvmStatic
    fun trackPayMethod(context: Context?, method: String?) =
        log(context, "pay_method", bundleOf("method" to method))

    @JvmStatic
    fun trackPayResult(context: Context?, result: String?, alibc: String?, currency: String?) =
        log(context, "pay_result", bundleOf("result" to result, "alibc" to alibc, "currency" to currency))

    @JvmStatic
    fun trackPurchase(
        context: Context?, type: String?, timeLength: String?, staySeconds: String?, platform: Any?,
        paid: Boolean, usedAlibc: Boolean, moreDevices: Boolean
    ) = log(
        context, "purchase", bundleOf(
            "type" to type, "time_length" to timeLength, "stay_seconds" to staySeconds, "platform" to platform,
            "paid" to paid, "alibc" to usedAlibc, "more_devices" to moreDevices
        )
    )

    /** Seconds spent on the cloud purchase page, and from where it was opened. */
    @JvmStatic
    fun trackStayTime(context: Context?, sourcePage: String?, deviceName: String?, staySeconds: String?) =
        log(context, "stay_time", bundleOf("source_page" to sourcePage, "device_name" to deviceName, "stay_seconds" to staySeconds))
}
