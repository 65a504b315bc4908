/*
 * Converts between dp, sp and pixels and reports screen size in pixels or dp, using the display
 * metrics of the given Context. Each call reads the metrics again, so results follow the current
 * configuration.
 */
package com.torrelia.carepro.tools

import android.content.Context
import android.util.TypedValue

/**
 * desc: 屏幕尺寸信息工具
 */
object DisplayUtil {

    /**
     * 根据手机的分辨率从 dp 的单位转成为 px 像素
     */
    fun dpToPx(context: Context, dp: Float): Int {
        // applyDimension multiplies dp by density. For example, 10dp at density 2.75 gives 27.5,
        // which Math.round turns into 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics))
    }


    fun dpToPxF(context: Context, dp: Float): Float {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)).toFloat()
    }

    /**
     * 根据手机的分辨率从 sp 的单位转成为 px(像素)
     */
    fun spToPx(context: Context, sp: Float): Int {
        // sp scales by scaledDensity, so the result also follows the user's font size setting.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics))
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位转成为 dp
     */
    fun pxToDpValue(context: Context, pxValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        return pxValue / scale
    }


    fun pxToDp(context: Context, pxValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        return pxValue / scale
    }


    /**
     * 获取屏幕宽
     */
    fun getScreenWidth(context: Context): Int {

        // Reads the application context's metrics rather than the passed context's own.
        return context.applicationContext.resources.displayMetrics.widthPixels
    }

    /**
     * 获取屏幕高
     */
    fun getScreenHeight(context: Context): Int {
        return context.applicationContext.resources.displayMetrics.heightPixels
    }


    fun getScreenHeightDp(context: Context): Float {
        val scale = context.resources.displayMetrics.density


        // A zero or negative density falls back to 1. The added 0.5f stays in the result because
        // nothing rounds it: 2400 px at density 3 gives 800.5.
        return (context.resources.displayMetrics.heightPixels / (if (scale <= 0) 1f else scale) + 0.5f).toFloat()
    }

    fun getScreenWidthDp(context: Context): Float {
        val scale = context.resources.displayMetrics.density

        return (context.resources.displayMetrics.widthPixels / (if (scale <= 0) 1f else scale) + 0.5f).toFloat()
    }

}
