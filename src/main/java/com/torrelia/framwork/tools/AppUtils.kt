package com.torrelia.framwork.tools

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.torrelia.framwork.base.BaseApplication
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The app's version, its folders, whether it runs in front, and other apps on the phone. */
object AppUtils {

    /** 0: no screen of the app is open; 1: open but in the background; 2: in front. */
    @JvmStatic
    fun getAppState(context: Context?): Int = when {
        BaseApplication.getInstance().activityList.isEmpty() -> 0
        BaseApplication.isForeground -> 2
        else -> 1
    }

    @JvmStatic
    fun getAppStatus(context: Context?): Int = getAppState(context)

    /** Whether the app is in front while [activity] is open. */
    @JvmStatic
    fun isAppInForeground(activity: Activity): Boolean = BaseApplication.isForeground && !activity.isFinishing

    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @JvmStatic
    fun getVerName(context: Context): String = getVersionName(context)

    @JvmStatic
    fun getAppVersion(context: Context): String = getVersionName(context)

    /** The root of the app's own files (external app storage when there is some). */
    @JvmStatic
    fun getRootPath(context: Context): String =
        (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath

    @JvmStatic
    fun getAppDirPath(context: Context): String = getRootPath(context)

    /** The folder [name] under the app's root, created when missing. */
    @JvmStatic
    fun getDirPath(context: Context, name: String): String {
        val dir = File(getRootPath(context), name)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    /** A file name from the current time, e.g. "20240101123045123". */
    @JvmStatic
    fun createFileName(): String = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(Date())

    @JvmStatic
    fun isAppInstalled(packageName: String): Boolean = try {
        BaseApplication.getInstance().packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Opens the store page of [packageName] in the store app [marketPackage], else in any store. */
    @JvmStatic
    fun openAppInMarket(context: Context, packageName: String, marketPackage: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (isAppInstalled(marketPackage)) {
            intent.setPackage(marketPackage)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no store on the phone
        }
    }
}
