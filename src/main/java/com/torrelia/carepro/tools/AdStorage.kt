package com.torrelia.carepro.tools

import android.content.Context

/**
 * The advert cache: the scheduled advert's JSON per ad type, kept with no end, or until the end
 * time given (seconds since 1970) after which it no longer counts.
 */
class AdStorage(context: Context) {
    private val prefs = context.getSharedPreferences("ad_storage", Context.MODE_PRIVATE)

    fun put(key: String, value: String) {
        prefs.edit().putString(key, value).remove(key + EXPIRY).apply()
    }

    fun putWithTime(key: String, value: String, endSeconds: Int) {
        prefs.edit().putString(key, value).putLong(key + EXPIRY, endSeconds * 1000L).apply()
    }

    private companion object {
        const val EXPIRY = "_expiry"
    }
}
