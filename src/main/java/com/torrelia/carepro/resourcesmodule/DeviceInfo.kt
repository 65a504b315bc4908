/*
 * Reports facts about the running device: whether the screen is tall enough to count as full
 * screen, screen sizes in pixels and dp, status bar height, the auto-rotate setting, the phone
 * brand and the OS brand. The full-screen answer is measured on the first isFullScreenDevice call
 * and cached in companion fields shared by every caller. start makes that first call with the
 * application object and sets the initialized, started and running flags around it. The brand
 * checks read Build.BRAND on each call.
 */
package com.torrelia.carepro.resourcesmodule

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.view.WindowManager
import com.torrelia.framwork.base.BaseApplication
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

open class DeviceInfo {

    companion object DeviceInfoCompanion {
        /**
         * Once this is true, isFullScreenDevice returns fullScreen without measuring again.
         */
        private var checked = false

        private var fullScreen = false

        @JvmStatic
        val instance: DeviceInfo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DeviceInfo() }

        /**
         * Setting this to false makes the next isFullScreenDevice call measure the screen again.
         */
        var mChecked: Boolean
            get() = DeviceInfoCompanion.checked
            set(value) { checked = value }

        var mFullScreen: Boolean
            get() = DeviceInfoCompanion.fullScreen
            set(value) { fullScreen = value }

        @JvmStatic
        fun isFullScreenDevice(context: Context): Boolean {

            // The flag is set before measuring, so below API 21 the cached false is the answer for
            // every later call.
            if (mChecked) {
                return mFullScreen
            }
            mChecked = true
            mFullScreen = false

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return false
            }

            val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val realRealSize = Point()
            // getRealSize gives the full display size, system decoration included, not the app
            // area that displayMetrics reports.
            display.getRealSize(realRealSize)

            val width: Float
            val height: Float
            // Puts the shorter side in width, so the ratio is the same in portrait and landscape.
            if (realRealSize.x < realRealSize.y) {
                width = realRealSize.x.toFloat()
                height = realRealSize.y.toFloat()
            } else {
                width = realRealSize.y.toFloat()
                height = realRealSize.x.toFloat()
            }

            // 1080 by 2340 gives about 2.17, which counts as full screen. 1080 by 1920 gives about
            // 1.78, which does not.
            if (height / width >= 1.97f) {
                mFullScreen = true
            }
            return mFullScreen
        }
    }

    /**
     * Only start changes these three flags; running is true just while start is measuring.
     */
    private var initialized = false

    private var started = false

    private var running = false

    open fun isInitialized(): Boolean = initialized

    open fun isStarted(): Boolean = started

    open fun isRunning(): Boolean = running

    /**
     * Started once by CareMainActivity: measures the screen, which isFullScreenDevice then keeps
     * for the video screens.
     */
    open fun start() {
        started = true
        running = true
        // The application object lets this run without an activity. The result goes to the
        // companion cache, not to this instance.
        isFullScreenDevice(BaseApplication.getInstance())
        running = false
        initialized = true
    }

    /** The phone's auto-rotate is off (ACCELEROMETER_ROTATION 0), so the screen keeps portrait. */
    open fun isPortraitLocked(): Boolean {
        // The default 1 is used when the setting is absent, so a missing value reads as not
        // locked.
        return Settings.System.getInt(BaseApplication.getInstance().contentResolver,
            Settings.System.ACCELEROMETER_ROTATION, 1) == 0
    }

    open fun getScreenHeightPx(context: Context): Int {
        return context.applicationContext.resources.displayMetrics.heightPixels
    }

    open fun getScreenHeightDp(context: Context): Float {
        val density = context.resources.displayMetrics.density
        val appScreenHeight = context.resources.displayMetrics.heightPixels
        // Divides pixels by density to get dp, using 1 when density is zero or negative, then adds
        // 0.5. For example, 2340 px at density 3.0 gives 780.5.
        return appScreenHeight / (if (density <= 0f) 1f else density) + 0.5f
    }

    open fun getScreenWidthPx(context: Context): Int {
        return context.applicationContext.resources.displayMetrics.widthPixels
    }

    open fun getScreenWidthDp(context: Context): Float {
        val density = context.resources.displayMetrics.density
        val appScreenWidth = context.resources.displayMetrics.widthPixels
        return appScreenWidth / (if (density <= 0f) 1f else density) + 0.5f
    }

    open fun getStatusBarHeight(context: Context): Int {
        // 获得状态栏高度
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return context.resources.getDimensionPixelSize(resourceId)
    }

    /**
     * 判断是否是华为或荣耀
     * @return true:华为或荣耀, false:其它
     */
    open val isHuaweiOrHonor: Boolean
        get() {
            val manufacturer = Build.BRAND
            // The brand must equal a name exactly after lower-casing, so "HUAWEI" and "Honor"
            // match but a brand with extra text does not.
            return if (null != manufacturer) {
                "huawei" == manufacturer.lowercase(Locale.getDefault()) ||
                        "honor" == manufacturer.lowercase(Locale.getDefault())
            } else false
        }

    /**
     * 判断是否是小米
     * @return true:小米, false:其它
     */
    open fun isXiaomi(): Boolean {
        val manufacturer = Build.BRAND
        // Redmi brand devices also count as Xiaomi here, and both names are compared ignoring
        // case.
        return if (null != manufacturer && manufacturer.isNotEmpty()) {
            "xiaomi".equals(manufacturer, true) || "redmi".equals(manufacturer, true)
        } else false
    }

    /**
     * 判断是否是三星
     * @return true:三星, false:其它
     */
    open fun isSamsung(): Boolean {
        val manufacturer = Build.BRAND
        return if (null != manufacturer) "samsung" == manufacturer.lowercase(Locale.getDefault()) else false
    }

    /**
     * 判断是否是Vivo
     * @return true:Vivo, false:其它
     */
    open fun isVivo(): Boolean {
        val manufacturer = Build.BRAND
        return if (null != manufacturer) "vivo" == manufacturer.lowercase(Locale.getDefault()) else false
    }

    /**
     * 判断是否是Oppo
     * @return true:Oppo, false:其它
     */
    open fun isOppo(): Boolean {
        val manufacturer = Build.BRAND
        return if (null != manufacturer) "oppo" == manufacturer.lowercase(Locale.getDefault()) else false
    }

    /**
     * 判断是否是乐视
     * @return true:乐视, false:其它
     */
    open fun isLetv(): Boolean {
        val manufacturer = Build.BRAND
        return if (null != manufacturer) "letv" == manufacturer.lowercase(Locale.getDefault()) else false
    }

    /**
     * 判断是否是锤子
     * @return true:锤子, false:其它
     */
    open fun isSmartisan(): Boolean {
        val manufacturer = Build.BRAND
        return if (null != manufacturer) "smartisan" == manufacturer.lowercase(Locale.getDefault()) else false
    }

    /**
     * 判断是否是魅族
     * @return true:魅族, false:其它
     */
    open fun isMeizu(): Boolean {
        val manufacturer = Build.BRAND
        return if (null != manufacturer) "meizu" == manufacturer.lowercase(Locale.getDefault()) else false
    }

    /**
     * 判断是否是华为鸿蒙
     * @return true:华为鸿蒙, false:其它
     */
    open fun isHarmonyOs(): Boolean {
        try {
            // If the class or method is missing, or the call throws, the Throwable is caught and
            // false is returned. Otherwise the OS brand's text is compared with "harmony",
            // ignoring case.
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
            return "harmony".equals(osBrand.toString(), true)
        } catch (throwable: Throwable) {
        }
        return false
    }

}
