package com.evlevio.smarthome.viewer.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The SDK's shared preferences, one file per name; lists are kept as JSON.
 */
class EasySP private constructor(context: Context, name: String) {

    private val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun putString(key: String?, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun getString(key: String?, defValue: String): String {
        return prefs.getString(key, defValue) ?: defValue
    }

    fun putInt(key: String?, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun remove(key: String?) {
        prefs.edit().remove(key).apply()
    }

    /**
     * A null list removes the entry.
     */
    fun putListData(key: String?, list: List<*>?) {
        if (list == null) {
            remove(key)
        } else {
            prefs.edit().putString(key, gson.toJson(list)).apply()
        }
    }

    /**
     * The list kept under key; empty when there is none or it does not read as a list of type.
     */
    fun <T> getListData(key: String?, type: Class<T>): MutableList<T> {
        val json = prefs.getString(key, null) ?: return mutableListOf()
        return try {
            gson.fromJson<MutableList<T>>(json, TypeToken.getParameterized(MutableList::class.java, type).type)
                ?: mutableListOf()
        } catch (e: RuntimeException) {
            mutableListOf()
        }
    }

    companion object {
        private const val DEFAULT_NAME = "easy_sp"
        private val gson = Gson()

        @JvmStatic
        @JvmOverloads
        fun init(context: Context, name: String = DEFAULT_NAME): EasySP {
            return EasySP(context, name)
        }
    }
}
