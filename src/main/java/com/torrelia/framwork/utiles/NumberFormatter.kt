package com.torrelia.framwork.utiles

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.LazyThreadSafetyMode

/**
 * Shared through instance; the synchronized lazy block builds it once even under concurrent first
 * access.
 */
class NumberFormatter {

    private var decimalFormat: DecimalFormat? = null
    private var decimalPattern: String? = null

    companion object {
        // Single instance
        @JvmStatic // This annotation is for Java interoperability
        val instance: NumberFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NumberFormatter()
        }
    }

    /**
     * Helper method to create a new DecimalFormat with the US locale.
     */
    fun newUsDecimalFormat(): DecimalFormat {
        val df = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        val decimalFormatSymbols = DecimalFormatSymbols(Locale.US).apply {
            decimalSeparator = '.'  // Ensura l'uso del punto decimale indipendentemente dalla lingua
        }
        df.decimalFormatSymbols = decimalFormatSymbols
        df.roundingMode = RoundingMode.HALF_UP  // Imposta il metodo di arrotondamento
        return df
    }

    /**
     * Gets a DecimalFormat instance, initializing it if necessary.
     */
    @Synchronized
    fun getDecimalFormat(pattern: String): DecimalFormat {
        if (decimalFormat == null || pattern != decimalPattern) {
            decimalPattern = pattern
            decimalFormat = NumberFormat.getNumberInstance(Locale.CHINA) as DecimalFormat
            decimalFormat?.applyPattern(pattern)
            val decimalFormatSymbols = DecimalFormatSymbols(Locale.CHINA).apply {
                decimalSeparator = '.'
            }
            decimalFormat?.decimalFormatSymbols = decimalFormatSymbols
            decimalFormat?.roundingMode = RoundingMode.HALF_UP  // Set the rounding method
        }
        return decimalFormat!!.clone() as DecimalFormat
    }

    /**
     * Formats a double to one decimal place.
     */
    fun formatOneDecimal(value: Double): String {
        val df = DecimalFormat("#.#").apply {
            decimalFormatSymbols = DecimalFormatSymbols().apply {
                decimalSeparator = '.'
            }
            roundingMode = RoundingMode.HALF_UP  // HALF_UP per arrotondare in modo simmetrico
        }
        val formattedValue = df.format(value)
        return persianToArabicDigits(formattedValue.replace(",", "."))
    }

    /**
     * Formats a double to two decimal places.
     */
    fun formatTwoDecimals(value: Double): String {
        val df = DecimalFormat("#.##").apply {
            decimalFormatSymbols = DecimalFormatSymbols().apply {
                decimalSeparator = '.'
            }
            roundingMode = RoundingMode.HALF_UP  // Rounding to ensure symmetrical rounding
        }
        val formattedValue = df.format(value)
        return formattedValue.replace(",", ".")
    }


    /**
     * Replaces each of the ten escaped digit characters with its ASCII digit and each ',' with
     * '.'. Every other character passes through unchanged.
     */
    fun persianToArabicDigits(persianNumber: String): String {
        return persianNumber.replace("\u06f0", "0")
            .replace("\u06f1", "1")
            .replace("\u06f2", "2")
            .replace("\u06f3", "3")
            .replace("\u06f4", "4")
            .replace("\u06f5", "5")
            .replace("\u06f6", "6")
            .replace("\u06f7", "7")
            .replace("\u06f8", "8")
            .replace("\u06f9", "9")
            .replace(",","."); // Opzionale: converti la virgola in punto se necessario
    }
}
