package com.torrelia.framwork.tools

import android.content.Context
import java.io.File

/** Where the SDK keeps its data and its cache. */
object PathUtils {

    /** The app's private data folder. */
    @JvmStatic
    fun getDataPath(context: Context): String = context.filesDir.absolutePath

    /** The cache folder [name], created when missing. */
    @JvmStatic
    fun getCachePath(context: Context, name: String): String {
        val dir = File(context.externalCacheDir ?: context.cacheDir, name)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }
}
