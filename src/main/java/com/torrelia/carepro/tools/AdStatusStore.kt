/*
 * Keeps string values in one SharedPreferences file, reached through a single lazily created
 * shared instance. The constructor opens the preferences and one editor, and every later write
 * reuses that editor.
 */
package com.torrelia.carepro.tools

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

class AdStatusStore @SuppressLint("CommitPrefEdits")
constructor(context: Context) {
    private val mode = 0
    private val prefsName = "spADStatus"

    private var prefs: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    init {
        prefs = context.getSharedPreferences(prefsName, mode)
        editor = prefs?.edit()
    }

    fun getString(key: String): String? {
        // A key that was never written returns an empty string.
        return prefs?.getString(key, "")
    }

    fun putString(key: String, value: String) {
        editor?.putString(key, value)
        // apply returns before the value is written to disk.
        editor?.apply()
    }

    companion object {
        private var instance: AdStatusStore? = null

        @JvmStatic
        fun getInstance(context: Context): AdStatusStore {
            if (instance == null) {
                instance = AdStatusStore(context)
            }
            return instance!!
        }
    }
}
