/*
 * A thin wrapper over one SharedPreferences file per name, opened through the application context,
 * with every write committed by apply(). getInstance builds a new wrapper on each call, and two
 * wrappers with the same name read and write the same file.
 */
package com.torrelia.framwork.utiles

import android.content.Context

/** Settings of the app outside any device (agreed privacy, last system notice), in named files. */
class PreferenceHelper private constructor(context: Context, name: String) {

    private val prefs = context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    /**
     * defValue is returned only when the key is missing.
     */
    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    /**
     * Empties only this named file.
     */
    fun clear() {
        prefs.edit().clear().apply()
    }

    companion object {
        private const val DEFAULT_NAME = "preference_helper"

        @JvmStatic
        fun getInstance(context: Context): PreferenceHelper = PreferenceHelper(context, DEFAULT_NAME)

        @JvmStatic
        fun getInstance(context: Context, name: String): PreferenceHelper = PreferenceHelper(context, name)
    }
}
