package com.torrelia.framwork.tools

import android.content.Context

/** Conversions between dp, sp and pixels on the given context's display. */
object DensityUtils {

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int =
        (dp * context!!.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dip2px(context: Context?, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dipToPx(context: Context?, dp: Int): Int = dp2px(context, dp.toFloat())

    @JvmStatic
    fun px2dp(context: Context?, px: Int): Int =
        (px / context!!.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun sp2px(context: Context?, sp: Float): Int =
        (sp * context!!.resources.displayMetrics.scaledDensity + 0.5f).toInt()

    /** The screen width in dp. */
    @JvmStatic
    fun getScreenWidth(context: Context): Float {
        val metrics = context.resources.displayMetrics
        return metrics.widthPixels / metrics.density
    }

    /** Fixes the text scale of [context] to [scale], whatever font size the system is set to. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun setDensityScale(context: Context, scale: Float) {
        val resources = context.resources
        val configuration = resources.configuration
        if (configuration.fontScale != scale) {
            configuration.fontScale = scale
            resources.displayMetrics.scaledDensity = resources.displayMetrics.density * scale
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
