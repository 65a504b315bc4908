/*
 * Answers questions about the running phone: whether its screen is unusually tall, which brand it
 * reports, whether it runs HarmonyOS, and how tall its status bar is. The tall-screen check is
 * computed once and then served from two companion flags, so later calls ignore the context passed
 * in. Brand checks lower-case Build.BRAND and compare it exactly with fixed names. The brand,
 * HarmonyOS and status-bar methods are instance methods, reached through the lazily built
 * instance.
 */
package com.evlevio.smarthome.viewer.util

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

class PhoneUtils {

    companion object {
        /**
         * Set true once the check has run. Both flags are public and writable, and resetting this
         * one forces a fresh measurement on the next call.
         */
        var mHasCheckAllScreen = false
        var mIsAllScreenDevice = false

        /**
         * 是否全面屏机型
         */
        @JvmStatic
        fun isAllScreenDevice(context: Context): Boolean {
            if (mHasCheckAllScreen) {
                return mIsAllScreenDevice
            }
            // The flag is marked as checked before the API test, so on older systems the false
            // answer is cached too.
            mHasCheckAllScreen = true
            mIsAllScreenDevice = false
            // 低于 API 21的，都不会是全面屏。。。
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return false
            }
            val windowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val point = Point()
            display.getRealSize(point)
            val width = point.x.toFloat()
            val height = point.y.toFloat()
            val realWidth: Float
            val realHeight: Float
            // Puts the shorter side first, so the ratio is long over short in either orientation.
            // 2340x1080 gives about 2.17 and counts as tall, while 1920x1080 gives about 1.78 and
            // does not.
            if (width < height) {
                realWidth = width
                realHeight = height
            } else {
                realWidth = height
                realHeight = width
            }
            if (realHeight / realWidth >= 1.97f) {
                mIsAllScreenDevice = true
            }
            return mIsAllScreenDevice
        }


        @JvmStatic
        val instance: PhoneUtils by lazy (LazyThreadSafetyMode.SYNCHRONIZED) {
            PhoneUtils()
        }
    }

    fun isHuawei(): Boolean {
        if (Build.BRAND == null) {
            return false
        } else {
            return Build.BRAND.lowercase(Locale.getDefault()) == "huawei"
                    || Build.BRAND.lowercase(Locale.getDefault()) == "honor"
        }
    }

    /**
     * 是否HarmonyOS系统
     */
    fun isHarmonyOs(): Boolean {
        // This is a reflection lookup. A missing class or method, or any other throwable, ends in
        // false, so systems without that class answer false.
        return try {
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
            "harmony".equals(osBrand.toString(), ignoreCase = true)
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 是否小米手机
     */
    fun isXiaomi(): Boolean {
        return Build.BRAND != null && Build.BRAND.lowercase(Locale.getDefault()) == "xiaomi"
    }

    /**
     * 是否OPPO手机
     */
    fun isOPPO(): Boolean {
        return Build.BRAND != null && Build.BRAND.lowercase(Locale.getDefault()) == "oppo"
    }

    /**
     * 是否VIVO手机
     */
    fun isVIVO(): Boolean {
        return Build.BRAND != null && Build.BRAND.lowercase(Locale.getDefault()) == "vivo"
    }

    /**
     * 是否魅族手机
     */
    fun isMeizu(): Boolean {
        return Build.BRAND != null && Build.BRAND.lowercase(Locale.getDefault()) == "meizu"
    }

    /**
     * 是否三星手机
     */
    fun isSamsung(): Boolean {
        return Build.BRAND != null && Build.BRAND.lowercase(Locale.getDefault()) == "samsung"
    }

    /**
     * 是否乐视手机
     */
    fun isLeTV(): Boolean {
        return Build.BRAND != null && Build.BRAND.lowercase(Locale.getDefault()) == "letv"
    }

    /**
     * 是否锤子手机
     */
    fun isSmartisan(): Boolean {
        return Build.BRAND != null && Build.BRAND.lowercase(Locale.getDefault()) == "smartisan"
    }

    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        val resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the name is unknown, and getDimensionPixelSize then throws
        // rather than returning 0.
        return resources.getDimensionPixelSize(resourceId)
    }

}
