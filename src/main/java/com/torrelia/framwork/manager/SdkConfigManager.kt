package com.torrelia.framwork.manager

import android.content.Context

/** How the SDK is started; developers switch it in the dev config file (SDK_DEV_CONFIG=true). */
class SdkConfigManager private constructor(private val context: Context) {

    /** True when the SDK is to keep its data and cache in the folders the app names. */
    fun isSdkDevConfig(): Boolean =
        AppConfig.getInstance(context).readDevConfig("SDK_DEV_CONFIG", "false").toBoolean()

    companion object {
        @JvmStatic
        fun getInstance(context: Context): SdkConfigManager = SdkConfigManager(context.applicationContext)
    }
}
