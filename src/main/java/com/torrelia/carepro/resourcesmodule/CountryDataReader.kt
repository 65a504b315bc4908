/*
 * Reads one of two bundled asset texts, the country list or the time zone list, and returns its
 * whole content as a single string. The Chinese asset is chosen when the system's first locale has
 * a language containing "zh", and the English asset otherwise. A lazily created shared instance is
 * reached through getInstance.
 */
package com.torrelia.carepro.resourcesmodule

import android.content.Context
import android.content.res.Resources
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale
import kotlin.jvm.JvmStatic

open class CountryDataReader {
    /**
     * 国家code
     */
    fun readCountryData(context: Context): String{
        // The language comes from the system resources, not the app's own configuration, so a
        // language chosen inside the app does not change which asset is read.
        var inputStream = if (getDeviceLanguage().contains("zh")) {
            context.assets.open("country_picker_zh_CN")
        } else {
            context.assets.open("country_picker_en")
        }

        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        // use closes the reader and the asset stream even when the return leaves early or readLine
        // throws. readLine strips line breaks, so lines "a" and "b" come back as "ab".
        bufferedReader.use {
            val stringBuilder = StringBuilder()
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            return stringBuilder.toString()
        }
    }

    /**
     * 系统时区
     */
    fun readTimezoneData(context: Context): String{
        val bufferedReader = BufferedReader(InputStreamReader(openTimezoneFile(context)))
        bufferedReader.use {
            val stringBuilder = StringBuilder()
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            return stringBuilder.toString()
        }
    }

    private fun openTimezoneFile(context: Context): InputStream {
        return if (getDeviceLanguage().contains("zh")) {
            context.assets.open("timezone_zh_CN")
        } else {
            context.assets.open("timezone_en")
        }
    }

    private fun getDeviceLanguage(): String{
        // From API 24 there is a locale list, and its first entry is the preferred one; older
        // versions expose a single locale field.
        val locale: Locale? =  if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            Resources.getSystem().getConfiguration().locale;
        }
        return locale!!.language
    }

    companion object CountryDataReaderCompanion {
        private var instance: CountryDataReader? = null
            private set(c) { field = c }

        @JvmStatic
        fun getInstance(): CountryDataReader {
            // The outer check skips the lock once an instance exists. The inner check, made under
            // the class lock, keeps two racing threads from each creating an instance.
            if (instance == null) {
                synchronized(CountryDataReader::class.java) {
                    if (instance == null) {
                        instance = CountryDataReader()
                    }
                }
            }
            return instance!!
        }
    }
}
