/*
 * Manages push setup through one lazily created shared instance. initPush initializes Firebase,
 * requests the FCM registration token asynchronously, and on success hands the token to the
 * caller's callback, tagged with the FCM platform code and a fixed SDK version string.
 * isMainProcess tells whether the current process is the app's default process, named after the
 * package. The versions map and the companion keys pair each push SDK with a version string.
 * PushPlatformEnum turns each platform into the numeric string code passed along with the token.
 */
package com.torrelia.care.push

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

/**
 * 推送管理类
 */
class PushManager {

    private var pushCallback: InitPushCallback? = null

    val tag: String = "PushManager"

    /**
     * Keyed by the companion's SDK constants; only the FCM entry holds a non-empty value,
     * "20.3.3", the same string initPush reports on success.
     */
    val versions: Map<String, String> = mapOf(
        xiaomiVersionNameKey to "",
        xiaomiVersionCodeKey to "",
        huaweiVersionNameKey to "",
        getuiVersionNameKey to "",
        getuiVersionCodeKey to "",
        fcmVersionNameKey to "20.3.3"
    )


    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PushManager()
        }

        /**
         * 单例
         */
        @JvmStatic
        val instance: PushManager by lazyInstance

        val xiaomiVersionNameKey = "XIAOMI_SDK_VERSION_NAME"
        val xiaomiVersionCodeKey = "XIAOMI_SDK_VERSION_CODE"
        val huaweiVersionNameKey = "HUAWEI_SDK_VERSION_NAME"
        val getuiVersionNameKey = "GETUI_SDK_VERSION_NAME"
        val getuiVersionCodeKey = "GETUI_SDK_VERSION_CODE"
        val fcmVersionNameKey = "FCM_SDK_VERSION_NAME"
    }


    fun bindGeTuiAccount(
        context: Context,
        geTuiAccount: String
    ) {
    }

    /**
     * 初始化Push渠道
     *
     * @param context    上下文
     * @param isMainApp    是否是主应用APP
     */
    fun initPushChannel(
        context: Context,
        isMainApp: Boolean
    ) {
    }

    /**
     * 初始化Push
     *
     * @param application  上下文
     * @param isMainApp    是否是主应用APP
     */
    fun initAppPush(application: Application, isMainApp: Boolean) {
    }


    /**
     * Initialize push
     *
     * @param context 上下文
     * @param account 账户名称
     * @param initPushCallback 初始化推送回调callback
     */
    fun initPush(context: Context, account: String, initPushCallback: InitPushCallback) {

        // The default Firebase app is initialized first so that FirebaseMessaging.getInstance()
        // can find it. The token request completes later on its listener, so initPush returns
        // before the callback runs.
        FirebaseApp.initializeApp(context)
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                // On failure only a warning is logged and the listener returns, so
                // initPushCallback receives no call at all for a failed token request.
                Log.w(tag, "Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }
            // On a successful task, result is the FCM registration token string.
            val token = task.result
            Log.w(tag, "FCMtoken:$token")
            // Reports platform FCM (type code "7"), the token, the FCM SDK version literal and an
            // empty final argument.
            initPushCallback.onInitPushSuccess(
                PushPlatformEnum.FCM,
                token,
                "20.3.3",
                ""
            )

        }
    }


    /**
     * 判断是否为APP主进程
     *
     * @param context  应用上下文
     */
    fun isMainProcess(context: Context): Boolean {
        // Finds the running-process entry whose pid is this process's pid, then returns true only
        // if its name equals the package name. A component run in a separate process such as
        // "pkg:push" has a different name and gets false.
        val activityManager: ActivityManager = context.getSystemService(
            Context.ACTIVITY_SERVICE
        ) as ActivityManager
        val procInfoList = activityManager.runningAppProcesses
        val packageName: String = context.packageName
        val myPid = Process.myPid()
        for (procInfo in procInfoList) {
            if (procInfo.pid == myPid) {
                if (packageName == procInfo.processName) {
                    return true
                }
            }
        }
        // Reached when no entry has this pid, or when the matching entry's name differs from the
        // package name.
        return false
    }


    private fun setupApplication(application: Application) {
    }

    private fun initPlatform(context: Context, appId: String?, appKey: String?) {
    }


    private fun setupBrand(context: Context) {
    }

    private fun setupPush(context: Context) {
    }

    fun isPushSupported(context: Context): Boolean {
        return false
    }

    fun getGetuiSdkVersion(): String {
        return "23.2.0"
    }

    fun getPushSdkVersion(): String {
        return "23.2.0"
    }

    /**
     * Each platform carries a numeric code kept as a string and read through getTypeName(); for
     * example, FCM.getTypeName() returns "7".
     */
    enum class PushPlatformEnum(private val typeName: String) {
        GETUI("1"),
        IOS("2"),
        XG("3"),
        XIAOMI("4"),
        HUAWEI("5"),
        OPPO("6"),
        FCM("7"),
        VIVO("8");

        fun getTypeName(): String {
            return typeName
        }


    }
}
