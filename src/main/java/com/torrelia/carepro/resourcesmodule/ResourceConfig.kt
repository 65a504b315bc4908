package com.torrelia.carepro.resourcesmodule

import com.torrelia.framwork.base.BaseApplication

/**
 * Which edition's resources the app uses: the China edition unless this is the Google Play build.
 */
class ResourceConfig private constructor() {

    fun isChinaVersion(): Boolean = !BaseApplication.isGooglePlayVersion()

    companion object {
        private val instance = ResourceConfig()

        @JvmStatic
        fun getInstance(): ResourceConfig = instance
    }
}
