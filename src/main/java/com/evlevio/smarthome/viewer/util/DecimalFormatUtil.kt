/*
 * Hands out java.text.DecimalFormat objects that use '.' as the decimal separator and round half
 * up, so 0.5 with pattern "0" gives 1. The decimalFromat getter builds a fresh US-locale formatter
 * on each read. getDecimalFromat builds one shared formatter lazily and reapplies the pattern on
 * each call. The class is reached through the lazily created instant singleton.
 */
package com.evlevio.smarthome.viewer.util

import android.os.Build
import androidx.annotation.RequiresApi
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

@RequiresApi(Build.VERSION_CODES.N)
class DecimalFormatUtil {
    private var formater: java.text.DecimalFormat? = null

    val decimalFromat: java.text.DecimalFormat
        get() {
            val formater = java.text.NumberFormat.getNumberInstance(Locale.US) as java.text.DecimalFormat
            val formatSymbols = java.text.DecimalFormatSymbols()
            formatSymbols.decimalSeparator = '.'
            formater.decimalFormatSymbols = formatSymbols
            formater.roundingMode = RoundingMode.HALF_UP
            return formater
        }

    fun getDecimalFromat(pattern: String): DecimalFormat {
        if (formater == null) {
            formater = NumberFormat.getNumberInstance(Locale.CHINA) as DecimalFormat
            val formatSymbols = DecimalFormatSymbols()
            formatSymbols.decimalSeparator = '.'
            formater!!.decimalFormatSymbols = formatSymbols
            formater!!.roundingMode = RoundingMode.HALF_UP
        }
        // The pattern is set on the shared object, so a formatter returned by an earlier call
        // takes the latest pattern too.
        formater!!.applyPattern(pattern)
        return formater!!
    }

    companion object {
        @JvmStatic
        val instant: DecimalFormatUtil by lazy (LazyThreadSafetyMode.SYNCHRONIZED) {
            DecimalFormatUtil()
        }
    }
}
