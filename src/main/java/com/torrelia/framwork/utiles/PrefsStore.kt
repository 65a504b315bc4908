package com.torrelia.framwork.utiles

import android.content.Context

/** Per-device secrets the app keeps (encrypted by CryptoUtils), such as the device token. */
class PrefsStore private constructor(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences("prefs_store", Context.MODE_PRIVATE)

    /** The encrypted token kept for [deviceId], "" when none. */
    fun getDeviceToken(deviceId: String?): String = prefs.getString("device_token_$deviceId", "") ?: ""

    companion object {
        @JvmStatic
        fun getInstance(context: Context): PrefsStore = PrefsStore(context)
    }
}
