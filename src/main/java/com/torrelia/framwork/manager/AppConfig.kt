/*
 * Loads app.properties from the APK assets once, substituting ${name:default} placeholders with
 * JVM system properties before parsing, and exposes the results as typed getters for server URLs
 * and feature flags. The instance is a lazily created singleton. A separate developer file,
 * devconfig.properties under the app's storage directory, can be read, overwritten key by key, or
 * deleted at run time without touching the bundled settings.
 */
package com.torrelia.framwork.manager

import android.content.Context
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.utiles.FileUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.StringReader
import java.util.Properties

/**
 * The constructor is private, so instances come only from getInstance.
 */
open class AppConfig private constructor(context: Context) {
    private val context: Context
    lateinit var properties: Properties

    companion object {
        @Volatile
        private var instance: AppConfig? = null
        /**
         * The name part may not contain ':' or '}', and the default may be empty or contain ':'.
         * For example, ${PORT:8080} with no PORT property becomes 8080. ${PORT} has no colon, so
         * it does not match and stays as written.
         */
        private val SETTING = Regex("""\$\{([^:}]+):([^}]*)}""")

        /** A settings file's text with each ${name:default} replaced by the JVM property name, or the default. */
        @JvmStatic
        fun resolve(text: String): String = SETTING.replace(text) { System.getProperty(it.groupValues[1], it.groupValues[2]) }

        @JvmStatic
        fun getInstance(context: Context): AppConfig {
            // Double-checked locking on the volatile field. Only the first caller's Context is
            // kept, and later Context arguments are ignored.
            if (instance == null) {
                synchronized(AppConfig::class.java) {
                    if (instance == null) instance = AppConfig(context)
                }
            }
            return instance!!
        }
    }

    init {
        this.context = context
        properties = Properties()
        // Substitution happens once, here, so system properties set after the first getInstance
        // call are not seen. A missing asset throws from init, which leaves instance null.
        properties.load(StringReader(resolve(context.assets.open("app.properties").bufferedReader().use { it.readText() })))
    }

    val isLogEnabled: Boolean
        get() {
            return true
        }
    /**
     * isTestEnv returns true, so this getter currently yields BASE_URL_TEST. Otherwise, Google
     * Play builds use BASE_URL_EN and other builds use BASE_URL_ZH.
     */
    val baseUrl: String
        get() {
            return if (isTestEnv) {
                properties.getProperty("BASE_URL_TEST")
            } else properties.getProperty(if (BaseApplication.isGooglePlayVersion()) "BASE_URL_EN" else "BASE_URL_ZH")
        }
    /**
     * Differs from baseUrl only in the test environment on Google Play builds, which read
     * CLOUD_BASE_URL_TEST.
     */
    val cloudBaseUrl: String
        get() {
            val url: String
            url = if (isTestEnv) {
                if (BaseApplication.isGooglePlayVersion()) {
                    properties.getProperty("CLOUD_BASE_URL_TEST")
                } else {
                    properties.getProperty("BASE_URL_TEST")
                }
            } else {
                properties.getProperty(if (BaseApplication.isGooglePlayVersion()) "BASE_URL_EN" else "BASE_URL_ZH")
            }
            return url
        }
    val isTestEnv: Boolean
        get() = true

    val adUrl: String
        get() = if (isTestEnv) {
            properties.getProperty("AD_URL_TEST")
        } else {
            properties.getProperty("AD_URL")
        }

    /**
     * The !! throws if the key is absent. parseBoolean treats only "true", in any case, as true,
     * so "yes" or "1" gives false.
     */
    val isGroupPresetPage: Boolean
        get() = java.lang.Boolean.parseBoolean(properties.getProperty("GROUP_PRESET_PAGE")!!)

    val appCachePath: String
        get() =
            properties.getProperty("APP_CACHE_PATH")

    val isPresetPage: Boolean
        get() =
            java.lang.Boolean.parseBoolean(properties.getProperty("PRESET_PAGE")!!)

    val isNewMessageList: Boolean
        get() =
            java.lang.Boolean.parseBoolean(properties.getProperty("NEW_MESSAGE_LIST")!!)

    val isNewAddedEntry: Boolean
        get() =
            java.lang.Boolean.parseBoolean(properties.getProperty("NEW_ADDED_ENTRY")!!)

    val isNewMultiLight: Boolean
        get() =
            java.lang.Boolean.parseBoolean(properties.getProperty("NEW_MULTI_LIGHT")!!)

    val isFaceRecognition: Boolean
        get() =
            java.lang.Boolean.parseBoolean(properties.getProperty("FACE_RECOGNITION")!!)

    /**
     * @param key 要读取的配置项
     * @param defValue 默认值
     * -----------------------
     * 读取开发环境中的配置项,如果对应配置项不存在,返回默认值
     */
    fun readDevConfig(key: String, defValue: String): String {
        // The path is rebuilt on every call, and the read, write and delete methods all build the
        // same path.
        val configFile = File(FileUtil.getStorageDir("Care/app_files/env")
            .absolutePath + "/devconfig.properties")
        if (!configFile.exists()) return defValue
        val properties = Properties()
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(configFile.absolutePath)
            // A load failure is swallowed, so the lookup below runs against an empty Properties.
            properties.load(fis)
        } catch (_e: Exception) {
        }
        return try {
            properties.getProperty(key)
        } catch (e: Exception) {
            defValue
        } finally {
            // The stream is closed in finally whether or not the lookup succeeded.
            if (fis != null) {
                fis.close()
            }
        }
    }

    /**
     * 删除开发环境中的配置文件
     */
    open fun deleteDevConfig() {
        val configFile = File(FileUtil.getStorageDir("Care/app_files/env")
            .absolutePath + "/devconfig.properties")
        if (!configFile.exists()) return
        // The Boolean result of delete is ignored, so a failed delete is silent.
        configFile.delete()
    }

    /**
     * 写配置文件
     * @param key
     * @param value
     * @return
     */
    open fun writeDevConfig(key: String, value: String): Boolean? {
        val configFile = File(FileUtil.getStorageDir("Care/app_files/env")
            .absolutePath + "/devconfig.properties")
        try {
            // Creates an empty file on first use, so the load below has something to read.
            if (!configFile.exists()) configFile.createNewFile()
        } catch (e1: Exception) {
            return false
        }
        val properties = Properties()
        var fis: FileInputStream? = null
        var fos: FileOutputStream? = null
        try {
            fis = FileInputStream(configFile.absolutePath)
            // The existing entries are loaded first so that writing one key keeps all the others.
            // store rewrites the whole file.
            properties.load(fis)
        } catch (e: Exception) {
            if (fis != null) {
                fis.close()
            }
            return false
        }
        properties.setProperty(key, value)
        return try {
            fos = FileOutputStream(configFile.absolutePath)
            // Writes every entry loaded above plus the new value, without a comment header.
            // Properties also adds its own timestamp line.
            properties.store(fos, null)
            true
        } catch (e: Exception) {
            if (fos != null) {
                fos.close()
            }
            false
        } finally {
            // Both streams are closed here on every path out of the write attempt.
            fis?.close()
            if (fos != null) {
                fos.close()
            }
        }
    }
}
