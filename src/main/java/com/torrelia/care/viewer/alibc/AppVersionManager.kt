package com.torrelia.care.viewer.alibc

import com.google.gson.JsonSyntaxException
import com.torrelia.care.modelBean.AppVersionNotice
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.framwork.utiles.PreferenceHelper

/**
 * The newest app version the service announced: the system notice the SDK last reported
 * (HmSdkHelper keeps it as JSON under "SystemNotice"), when it names a version.
 */
class AppVersionManager private constructor() {

    fun getAppVersionNotice(): AppVersionNotice? {
        val json = PreferenceHelper.getInstance(BaseApplication.getInstance()).getString("SystemNotice", "")
        if (json.isNullOrEmpty()) {
            return null
        }
        val notice = try {
            JsonSerializer.fromJson(json, AppVersionNotice::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        return if (notice?.version.isNullOrEmpty()) null else notice
    }

    companion object {
        private val instance = AppVersionManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
