/*
 * Styles an activity's status bar and other system bars. An instance gathers settings through
 * chained setters, and applyStatusBar then writes them to the window. The companion object offers
 * one-shot static calls for the same job. applyStatusBar first makes the window draw under the
 * status bar. It then fills that strip with a color or drawable and pushes the content down by the
 * bar's height. In drawer mode it instead wraps the drawer's main content in a column headed by a
 * colored view. The static helpers branch on API level and on a device vendor check, and many
 * paths overwrite decorView.systemUiVisibility outright, so the last call made decides the flags.
 */
package com.torrelia.framwork.utiles

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import com.evlevio.smarthome.viewer.api.ZJLog
import com.torrelia.carepro.resourcesmodule.DeviceInfo
import com.torrelia.framwork.R
import com.torrelia.framwork.utiles.statusBar.StatusBarConfigurator
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Holds one activity and a set of style options; nothing touches the window until applyStatusBar
 * runs, so setters can be called in any order before it.
 */
class StatusBarUtil(private val mActivity: Activity) {

    // null means no status bar color has been set
    private var statusColor: Int? = null
    /**
     * Applied as a status-bar-sized background view when non-null; if statusColor is also set,
     * applyStatusBar adds both, color first.
     */
    private var bgDrawable: Drawable? = null
    /**
     * Chooses between two systemUiVisibility masks in setTranslucentFlags. Only the true case adds
     * immersive-sticky and hide-navigation bits.
     */
    private var darkMode = false
    /**
     * When true, applyStatusBar sets the content's top padding to status bar height plus action
     * bar height, replacing the padding set by the color or drawable step.
     */
    private var adjustPadding = false
    /**
     * Switches the color and drawable steps from padding the content to rebuilding the
     * DrawerLayout's first child. It also triggers setupContentFit.
     */
    private var drawerMode = false
    /**
     * View id of the drawer's main content; it must be found by findViewById, because drawer mode
     * removes and re-adds that view.
     */
    private var contentViewId = 0


    /**
     * Each setter returns this via apply, so calls chain, for example
     * create(a).setStatusColor(c).setDarkMode(true).applyStatusBar().
     */
    fun setStatusColor(color: Int): StatusBarUtil = apply { this.statusColor = color }
    fun getStatusColor(): Int {
        // -1 is the same int as opaque white, so an unset color and white read back alike.
        return statusColor ?: -1
    }

    fun setBgDrawable(drawable: Drawable?): StatusBarUtil = apply { this.bgDrawable = drawable }

    fun getBgDrawable(): Drawable? {
        return bgDrawable
    }
    fun setDarkMode(darkMode: Boolean): StatusBarUtil = apply { this.darkMode = darkMode }
    fun setAdjustPadding(adjustPadding: Boolean): StatusBarUtil = apply { this.adjustPadding = adjustPadding }
    fun isAdjustPadding(): Boolean {
        return adjustPadding
    }
    fun isDrawerMode(): Boolean {
        return drawerMode
    }

    /**
     * Sets both drawer fields together; contentId is used only when enable is true.
     */
    fun setDrawerLayout(enable: Boolean, contentId: Int): StatusBarUtil =
        apply { this.drawerMode = enable; this.contentViewId = contentId }

    /**
     * Order matters: the translucent flags make content lay out under the status bar, and each
     * later step compensates for that by padding or by inserting a status-sized view. Calling it
     * twice adds the views a second time.
     */
    fun applyStatusBar() {
        setTranslucentFlags(mActivity)

        statusColor?.let { addStatusColorView(mActivity, it) }

        bgDrawable?.let { addDrawableView(mActivity, it) }

        if (drawerMode) {
            setupContentFit(mActivity)
        }

        // Example: status bar 72px and action bar 168px (56dp at density 3) give a top padding of
        // 240px.
        if (adjustPadding) {
            val contentView = mActivity.window.decorView
                .findViewById<ViewGroup>(android.R.id.content)
            contentView.setPadding(
                0,
                com.torrelia.framwork.utiles.StatusBarUtil.getStatusBarHeight(mActivity) + com.torrelia.framwork.utiles.StatusBarUtil.getActionBarHeight(mActivity),
                0,
                0
            )
        }
    }

    /**
     * Casts to AppCompatActivity, so any other Activity throws ClassCastException; zero elevation
     * removes the action bar's shadow.
     */
    fun flattenActionBar(): com.torrelia.framwork.utiles.StatusBarUtil = apply {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            (mActivity as AppCompatActivity).supportActionBar?.elevation = 0f
        }

    }
    private fun addStatusColorView(activity: Activity, color: Int) {
        val apiLevel = Build.VERSION.SDK_INT

        // Outside drawer mode the content is padded by the bar height because LAYOUT_FULLSCREEN
        // lets it start at the top of the screen.
        if (!drawerMode) {
            val contentView = mActivity.window.decorView
                .findViewById<ViewGroup>(android.R.id.content)
            contentView.setPadding(0, com.torrelia.framwork.utiles.StatusBarUtil.getStatusBarHeight(mActivity), 0, 0)
            if (apiLevel >= Build.VERSION_CODES.LOLLIPOP) {
                // Overrides the Color.TRANSPARENT written by setTranslucentFlags just before.
                activity.window.statusBarColor = color
            } else {
                // Below Lollipop there is no statusBarColor, so a view of bar height is added to
                // the decor to sit over the translucent bar.
                val decor = mActivity.window.decorView as ViewGroup
                val statusView = View(activity)
                val statusParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    com.torrelia.framwork.utiles.StatusBarUtil.getStatusBarHeight(activity)
                )
                statusView.setBackgroundColor(color)
                decor.addView(statusView, statusParams)
            }
            return
        }

        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)

        // Assumes the layout's root is a DrawerLayout; the cast below throws if it is not.
        val contentRoot = rootView.getChildAt(0)

        val statusView = View(activity)
        val statusParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            com.torrelia.framwork.utiles.StatusBarUtil.getStatusBarHeight(activity)
        )
        statusView.setBackgroundColor(color)

        val rootColumn = LinearLayout(activity)
        rootColumn.orientation = LinearLayout.VERTICAL

        rootColumn.addView(statusView, statusParams)

        // Move the drawer's content below the colored status bar view
        val drawerLayout = contentRoot as DrawerLayout
        val drawerContent = activity.findViewById<View>(contentViewId)

        // The content must be a direct child of the drawer for removeView to detach it. Otherwise
        // the next addView fails because the view still has a parent.
        drawerLayout.removeView(drawerContent)
        rootColumn.addView(drawerContent, drawerContent.layoutParams)
        // Index 0 keeps the new column as the drawer's first child, the slot DrawerLayout treats
        // as main content, so drawer panels stay above it.
        drawerLayout.addView(rootColumn, 0)

    }

    private fun addDrawableView(activity: Activity, drawable: Drawable) {
        val statusView = View(activity)
        val statusParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            com.torrelia.framwork.utiles.StatusBarUtil.getStatusBarHeight(activity)
        )
        statusView.background = drawable
        // Same wrapping as the drawer path of addStatusColorView, but the content is detached from
        // whatever parent it has, not only from the drawer.
        if (drawerMode) {
            val root = activity.findViewById<ViewGroup>(android.R.id.content)
            val content = root.getChildAt(0)
            val container = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                addView(statusView, statusParams)
                val drawerContent = activity.findViewById<View>(contentViewId)
                (drawerContent.parent as? ViewGroup)?.removeView(drawerContent)
                addView(drawerContent, drawerContent.layoutParams)
            }
            (content as DrawerLayout).addView(container, 0)

        } else {
            (mActivity.window.decorView as ViewGroup).addView(statusView, statusParams)
            val contentView = mActivity.window.decorView
                .findViewById<ViewGroup>(android.R.id.content)
            contentView.setPadding(0, com.torrelia.framwork.utiles.StatusBarUtil.getStatusBarHeight(mActivity), 0, 0)
        }
    }

    /**
     * fitsSystemWindows makes the drawer root take the status inset as padding; clipToPadding
     * false lets its children still draw into that padded strip.
     */
    private fun setupContentFit(activity: Activity) {
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
        val contentRoot = rootView.getChildAt(0)
        contentRoot?.fitsSystemWindows = true

        if (contentRoot is DrawerLayout) {
            contentRoot.clipToPadding = false
        }
    }

    /**
     * Runs first in applyStatusBar. On Lollipop and above it clears translucency, and
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets statusBarColor take effect. Below Lollipop it
     * sets FLAG_TRANSLUCENT_STATUS through the window attributes.
     */
    private fun setTranslucentFlags(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window

            val decorView = window.decorView

            val vis = if (darkMode) {
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            } else {
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Replaces the whole visibility mask rather than adding to it, so earlier bits on the
            // decor are dropped.
            decorView.systemUiVisibility = vis

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT


        } else {
            val window = activity.window
            val attributes = window.attributes
            attributes.flags = attributes.flags or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            window.attributes = attributes
            // Below Lollipop the visibility mask is only written when darkMode is true.
            if (darkMode) {
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            }
        }
    }

    fun hideSystemBars(activity: Activity) {
        // API 30+ uses WindowInsetsController; swiping an edge shows the bars briefly and they
        // hide again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            val controller = activity.window.insetsController
            controller?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            controller?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            @Suppress("DEPRECATION")
            activity.window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    )
            @Suppress("DEPRECATION")
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        }
    }

    /**
     * Writes the mask without a version check and replaces any light-status-bar bit set earlier.
     */
    fun setImmersive(context: Activity) {
        // 沉浸模式：滑动屏幕边缘临时显示栏目
        context.window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION // 布局铺满导航栏
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN      // 布局铺满状态栏
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION        // 隐藏底部导航栏
                        or View.SYSTEM_UI_FLAG_FULLSCREEN             // 隐藏顶部状态栏
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LOW_PROFILE
                )
    }

    companion object {

        @JvmStatic
        fun create(activity: Activity): com.torrelia.framwork.utiles.StatusBarUtil = com.torrelia.framwork.utiles.StatusBarUtil(activity)

        /**
         * Reads the platform dimen by name and returns 0 if the id is not found, so padding and
         * views sized from it collapse to nothing. Every call is logged at error level.
         */
        fun getStatusBarHeight(activity: Activity): Int {
            val res = activity.resources
            val resourceId = res.getIdentifier("status_bar_height",
                "dimen", "android")
            var result = 0
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId)
            }
            ZJLog.e("getStatusBarHeight", "" + result)
            return result
        }

        /**
         * Unlike setTranslucentFlags, ORs the layout bits into the current mask, keeping bits
         * already set.
         */
        @JvmStatic
        fun setTranslucent(activity: Activity) {
            val window = activity.window
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                var vis = window.decorView.systemUiVisibility
                vis = vis or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.decorView.systemUiVisibility = vis
                window.statusBarColor = Color.TRANSPARENT
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }

        @JvmStatic
        fun setStatusBarColor3(activity: Activity, color: Int) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                activity.window.statusBarColor = activity.resources.getColor(color)
                return
            }
            // Below Lollipop the bar is made translucent first so the configurator's tint shows
            // beneath it.
            setTransparentStatusBar(activity)
            val factory = StatusBarConfigurator(activity)
            factory.setStatusBarTintEnabled(true)
            factory.setStatusBarTintResource(color)
        }

        @JvmStatic
        fun setStatusBarLightMode(activity: Activity, available: Boolean) {

            // When available is false, a fresh default instance is applied. Only
            // setTranslucentFlags does anything then, since no color, drawable, drawer or padding
            // is set.
            if (available) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    activity.window.statusBarColor = Color.TRANSPARENT
                    activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                    return

                }


                // Pre-Lollipop branch: adds a transparent status-height view to the decor.
                val decor = activity.window.decorView as ViewGroup
                val statusView = View(activity)
                val statusParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(activity)
                )
                statusView.setBackgroundColor(Color.TRANSPARENT)
                decor.addView(statusView, statusParams)
                return

            }
            com.torrelia.framwork.utiles.StatusBarUtil.create(activity).applyStatusBar()


        }

        @JvmStatic
        fun applyStatusBarStyle(activity: Activity, isFullScreen: Boolean, statusBarBg: Int) {

            try {
                if (!isFullScreen) {
                    setStatusBarColor3(activity, statusBarBg)
                    // Non-fullscreen callers get the color plus a mask of only LAYOUT_STABLE,
                    // which clears any light-status or layout-fullscreen bits.
                    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE

                    return
                }
                setStatusBarColor3(activity, statusBarBg)

                val sdkInt = Build.VERSION.SDK_INT
                // The two vendor hooks are passed isFullScreen, which is always true here, so they
                // always request dark icons. Their Boolean results are not checked.
                if (DeviceInfo.instance.isXiaomi()) {
                    setMiuiDarkIcon(activity, isFullScreen)
                } else if (DeviceInfo.instance.isMeizu()) {
                    setMeizuDarkIcon(activity, isFullScreen)
                } else if (sdkInt >= Build.VERSION_CODES.M) {
                    val win: Window = activity.window
                    win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    win.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    // Below M, with neither vendor matched, the color set above is replaced by
                    // R.color.color_989898.
                    setStatusBarColor3(
                        activity,
                        R.color.color_989898
                    )
                }
                // Runs after every branch on M+, so the final mask is LIGHT_STATUS_BAR alone,
                // overwriting whatever the vendor hooks set.
                if(sdkInt >= Build.VERSION_CODES.M) {
                    activity.window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }

            } catch (e: Exception) {
                ZJLog.d("StatusBarUtil", "error = " + e.message)
            }
        }

        // Dark status bar icons through MIUI's hidden window flag
        private fun setMiuiDarkIcon(activity: Activity, dark: Boolean): Boolean {
            val window = activity.window
            if (window != null) {
                val clazz: Class<out Window> = window.javaClass
                try {
                    var darkModeFlag = 0
                    val layoutParams =
                        Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                    val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                    // The field is static, so the argument to getInt is ignored.
                    darkModeFlag = field.getInt(layoutParams)
                    val extraFlagField: Method = clazz.getMethod(
                        "setExtraFlags",
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    if (dark) {
                        // setExtraFlags takes (value, mask): passing the flag as both sets the
                        // bit, and passing 0 with the flag as mask clears it.
                        extraFlagField.invoke(window, darkModeFlag, darkModeFlag)
                    } else {
                        extraFlagField.invoke(window, 0, darkModeFlag)
                    }
                    try {
                        // Also sets the standard mask on M+; a failure here is ignored and still
                        // returns true.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (dark) {
                                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            } else {
                                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                            }
                        }
                    } catch(e:Exception) {}
                    return true
                } catch (e: Exception) {
                }
            }
            return false
        }

        // Dark status bar icons through Flyme's hidden layout params fields
        private fun setMeizuDarkIcon(activity: Activity, dark: Boolean): Boolean {
            val window = activity.window
            if (window != null) {
                try {
                    val lp: WindowManager.LayoutParams = window.attributes
                    val darkFlag: Field = WindowManager.LayoutParams::class.java
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                    val meizuFlags: Field = WindowManager.LayoutParams::class.java
                        .getDeclaredField("meizuFlags")
                    darkFlag.setAccessible(true)
                    meizuFlags.setAccessible(true)
                    // Static constant read with a null receiver; meizuFlags is read from this
                    // window's own attributes.
                    val bit = darkFlag.getInt(null)
                    var value = meizuFlags.getInt(lp)
                    // Example: value 0b0100 with bit 0b0010 becomes 0b0110 when dark, and 0b0100 &
                    // ~0b0010 stays 0b0100 otherwise.
                    value = if (dark) {
                        value or bit
                    } else {
                        value and bit.inv()
                    }
                    meizuFlags.setInt(lp, value)
                    // Reassigning the attributes is what pushes the changed field to the window.
                    window.attributes = lp
                    return true
                } catch (e: Exception) {
                }
            }
            return false
        }

        /**
         * On Lollipop+ both bars are made transparent and the layout extends under them; below it
         * both bars become translucent through the window attributes.
         */
        fun setFullScreenTransparent(activity: Activity) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = activity.window
                window.attributes = window.attributes.apply {
                    flags = flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                }
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
                window.setNavigationBarColor(Color.TRANSPARENT)
            } else {

                val window = activity.window
                window.attributes = window.attributes.apply {
                    flags = flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                }
            }
        }

       @TargetApi(19)
       fun setTransparentStatusBar(activity: Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = activity.window
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
            } else {
                activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                )
            }
        }
        /**
         * Resolves the theme's actionBarSize attribute and converts its dimension to pixels; 56dp
         * at density 3 gives 168px.
         */
        fun getActionBarHeight(context: Context): Int {
            val value = TypedValue()
            val actionBarSize = android.R.attr.actionBarSize
            context.theme.resolveAttribute(actionBarSize, value, true)
            return TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
        }
        /**
         * Same lookup as getStatusBarHeight, but without the zero-id check or the log call.
         */
        fun getStatusBarHeightCompat(context: Context): Int {
            val res = context.resources
            val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
            return res.getDimensionPixelSize(resourceId)


        }
    }

}
