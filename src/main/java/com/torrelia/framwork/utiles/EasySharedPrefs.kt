/*
 * Wraps one SharedPreferences file with typed getters and setters, and every write opens its own
 * editor and ends with apply(), so the change is visible at once and reaches disk in the
 * background. getInstance builds a new wrapper on each call, while the platform hands back the
 * same SharedPreferences object per file name. Lists travel as JSON through Gson: putList writes
 * one array string, and getList parses it back element by element.
 */
package com.torrelia.framwork.utiles

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * Key-value settings in one SharedPreferences file per name (the app's default file when no name
 * is given). Lists are kept as JSON.
 */
class EasySharedPrefs private constructor(context: Context, name: String) {

    /**
     * The application context is used so the wrapper holds no activity.
     */
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getString(key: String?): String = getString(key, "")

    /**
     * The elvis covers the platform's nullable return, so callers always get a non-null String.
     */
    fun getString(key: String?, defValue: String): String = prefs.getString(key, defValue) ?: defValue

    fun putString(key: String?, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String?, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun putBoolean(key: String?, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun getInt(key: String?, defValue: Int): Int = prefs.getInt(key, defValue)

    /**
     * A missing key reads as 0.
     */
    fun readInt(key: String?): Int = prefs.getInt(key, 0)

    fun putInt(key: String?, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    /** Stores a String, Int, Long, Float or Boolean under its own type; anything else as text. */
    fun putValue(key: String?, value: Any?) {
        val editor = prefs.edit()
        // The branch follows the runtime type, so a Double such as 1.5 falls to else and is kept
        // as the text "1.5", which only getString can read back.
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            // Passing null deletes the key rather than storing the text "null".
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun <T> putList(key: String?, list: List<T>?) {
        // A null list removes the key, while an empty list is stored as "[]" and reads back as an
        // empty list.
        if (list == null) {
            prefs.edit().remove(key).apply()
        } else {
            prefs.edit().putString(key, Gson().toJson(list)).apply()
        }
    }

    fun <T> getList(key: String?, clazz: Class<T>): MutableList<T> {
        val result = ArrayList<T>()
        val json = prefs.getString(key, null)
        // A missing or empty entry gives a fresh empty list.
        if (json.isNullOrEmpty()) return result
        val gson = Gson()
        // Each element is converted with the given class, so items come back as T rather than as
        // Gson's generic maps.
        for (element in JsonParser.parseString(json).asJsonArray) {
            result.add(gson.fromJson(element, clazz))
        }
        return result
    }

    fun clearAll() {
        prefs.edit().clear().apply()
    }

    companion object {
        private const val DEFAULT_NAME = "easy_shared_prefs"

        @JvmStatic
        fun getInstance(context: Context?): EasySharedPrefs = getInstance(context, DEFAULT_NAME)

        @JvmStatic
        fun getInstance(context: Context?, name: String?): EasySharedPrefs =
            EasySharedPrefs(context!!, name ?: DEFAULT_NAME)
    }
}
