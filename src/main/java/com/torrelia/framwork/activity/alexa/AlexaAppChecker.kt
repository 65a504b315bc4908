/*
 * Reports whether the package named by ALEXA_PACKAGE_NAME is installed. On API 28 and later it
 * also requires a version code above ALEXA_MIN_VERSION_CODE, and a missing package gives false.
 */
package com.torrelia.framwork.activity.alexa

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import kotlin.jvm.JvmStatic

object AlexaAppChecker {
    private const val ALEXA_PACKAGE_NAME = "com.amazon.dee.app"
    private const val ALEXA_MAIN_ACTIVITY = "$ALEXA_PACKAGE_NAME.ui.main.MainActivity"
    private const val ALEXA_MIN_VERSION_CODE = 866607211

    @JvmStatic
    fun isAlexaInstalled(context: Context) =
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(ALEXA_PACKAGE_NAME, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // longVersionCode only exists from API 28, so older releases accept any installed
                // version.
                packageInfo.longVersionCode > ALEXA_MIN_VERSION_CODE
            } else {
                packageInfo != null
            }
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
