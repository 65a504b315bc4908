/*
 * Connects the device to a named Wi-Fi network and polls scan results for a target SSID, through
 * one shared instance. On Android 10 and later, connect sends a WifiNetworkSpecifier request
 * through ConnectivityManager, binds the process to the network once it is available, and reports
 * success to the stored ResultListener two seconds later. Below Android 10 it hands the job to a
 * WifiConnector, and ConnectCallback turns that connector's reason codes into the same listener
 * calls. scanAndConnect registers a WifiReceiver and polls it on the main looper, first after one
 * second and then every ten seconds. retryCount and connected sit in the companion, so the nested
 * receiver and the polling code share them.
 */
package com.torrelia.framwork.utiles.wifi

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum
import com.torrelia.framwork.base.BaseApplication
import app.callback.ResultListener

class ConnectWifiManager {

    /**
     * Holds the singleton and the polling state that WifiReceiver, a nested class, updates
     * directly.
     */
    companion object {
        private var instance: ConnectWifiManager? = null

        /**
         * Counts polling attempts across calls. It goes back to 0 only on a scan match or on
         * timeout, so a new scanAndConnect continues from whatever count is left.
         */
        private var retryCount = 0
        /**
         * Set to false when scanAndConnect starts and to true on a match or a timeout. retryScan
         * checks results and reschedules only while it is false.
         */
        private var connected = false

        /** 获取ConnectWifiManager单例对象 */
        fun getInstance(): ConnectWifiManager {
            if (instance == null) {
                synchronized(ConnectWifiManager::class.java) {
                    // The second check inside the lock stops a thread that waited on the lock from
                    // creating a second instance.
                    if (instance == null) {
                        instance = ConnectWifiManager()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Replaced on every connect call, so the specifier path reports only to the most recent
     * caller's listener.
     */
    private var callback: ResultListener? = null
    private var targetSsid: String? = null

    /**
     * A non-null value means the specifier path is active. isNetworkBound and disconnect both test
     * it.
     */
    private var connectivityManager : ConnectivityManager? = null
    private var wifiManager: WifiManager? = null
    /**
     * Kept so it can be unregistered before a new request and again in disconnect.
     */
    private var networkCallback: NetworkCallback? = null

    /**
     * Guards against onAvailable firing more than once and posting several delayed success
     * reports.
     */
    private var resetScheduled = false
    private var handler: Handler? = null

    private var scanReceiver: WifiReceiver? = null
    private var wifiService: WifiManager? = null

    /**
     * 检查是否有扫描 WiFi 所必需的权限
     */
    fun hasLocationPermission(): Boolean {
        // On Android 13 and later only NEARBY_WIFI_DEVICES is checked. Earlier versions accept
        // either coarse or fine location.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                    BaseApplication.getInstance(),
                    Manifest.permission.NEARBY_WIFI_DEVICES
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            val coarseLocationGranted = ContextCompat.checkSelfPermission(
                    BaseApplication.getInstance(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            val fineLocationGranted = ContextCompat.checkSelfPermission(
                    BaseApplication.getInstance(),
                    Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

            return (coarseLocationGranted || fineLocationGranted)
        }
    }

    fun connect(
            context: Activity,
            ssid: String,
            password: String?,
            callback: ResultListener
    ) {
        // Stored for the specifier path, whose asynchronous callbacks report through this field
        // and not through the parameter.
        this.callback = callback
        targetSsid = ssid
        // 1. 获取 WifiManager
        wifiManager = BaseApplication.getInstance()?.applicationContext?.getSystemService(
                Context.WIFI_SERVICE
        ) as WifiManager
        val sdkInt = Build.VERSION.SDK_INT
        // The Android 10 branch and the 11+ branch both call connectWithSpecifier, so they behave
        // the same.
        if (sdkInt >= Build.VERSION_CODES.Q) {
            if (sdkInt == Build.VERSION_CODES.Q) { // Android 10
                connectWithSpecifier(ssid,password)
            } else { // Android 11+
                connectWithSpecifier(ssid,password)
            }
        } else { // Android 9.0 及以下
            // 1. 获取 WiFi 加密类型
            val type = WifiAutoConnectManager.getCipherType(ssid)
            // 4. 连接 WiFi
            val connector = WifiConnector(context)
            // Kept so disconnect can reach this connector on the pre-Android 10 path.
            this.connector = connector
            connector.connect(ssid, password, type, ConnectCallback(callback))
        }
    }

    /**
     * Android 10 (Q) 之后的新 API 连接 WiFi
     */
    private fun connectWithSpecifier(ssid: String, passphrase: String?) {
        // Repeats the caller's version check so the Android 10 builders run only under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 1. 构建网络请求
            val specifier = WifiNetworkSpecifier.Builder()
                    .setSsid(ssid)
                    .setWpa2Passphrase(passphrase ?: "")
                    .build()

            // Removing NET_CAPABILITY_INTERNET lets a network with no internet access still
            // satisfy the request.
            val request = NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(specifier)
                    .build()
            connectivityManager = BaseApplication.getInstance()
                    ?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // 2.定义网络回调
            networkCallback?.let { connectivityManager?.unregisterNetworkCallback(it) }
            // Any earlier callback has already been unregistered, so only one request from this
            // manager is pending at a time.
            networkCallback = object : NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // Routes this process's traffic over the requested network instead of the
                    // system default. disconnect undoes this with a null binding.
                    connectivityManager?.bindProcessToNetwork(network)
                    // Success is not reported here. It comes from resetNetworkType after the
                    // delay.
                    resetNetworkTypeDelayed()
                }

                override fun onLosing(network: Network, maxMsToLive: Int) {
                    super.onLosing(network, maxMsToLive)
                }

                // Losing the network does not notify the listener or clear the process binding.
                override fun onLost(network: Network) {
                    super.onLost(network)
                }

                // Called when the system cannot fulfil the request. Within this callback it is the
                // only place that reports failure.
                override fun onUnavailable() {
                    super.onUnavailable()
                    callback?.onFail()
                }
            }

            // 3. 发起网络请求
            connectivityManager?.requestNetwork(request, networkCallback!!)
        }
    }

    /**
     * 断开连接并重置网络
     */
    @SuppressLint("MissingPermission")
    fun disconnect() {
        // 移除所有待执行的重置网络任务
        handler?.removeCallbacksAndMessages(null)
        // Clearing the flag after removing the pending post keeps a cancelled report from blocking
        // a later one.
        resetScheduled = false

        // 移除网络回调并重置网络绑定
        if (connectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The binding is cleared before the callback is unregistered, so traffic returns to
            // the default network.
            connectivityManager?.bindProcessToNetwork(null)
            connectivityManager?.unregisterNetworkCallback(networkCallback!!)
            // A null value here makes isNetworkBound false and sends the next disconnect to the
            // connector branch.
            connectivityManager = null
            networkCallback = null
        } else {
            // Runs below Android 10, or when connect never took the specifier path. It does
            // nothing if no connector was created.
            connector?.disconnect()
        }
    }

    /**
     * 延迟2秒后重置网络
     */
    private fun resetNetworkTypeDelayed() {
        // The network type is set to WIRED both right away and again when the delayed task runs.
        ZJViewerSdk.getInstance().setNetwrokType(NetWorkTypeEnum.WIRED.intValue())
        // 确保只调度一次重置网络的任务
        if (!resetScheduled) {
            resetScheduled = true
            // 创建 Handler 并延迟执行重置网络的任务
            if (handler == null) {
                handler = Handler(Looper.getMainLooper())
            }
            // Posted on the main looper, so resetNetworkType and the listener's onSuccess run on
            // the main thread.
            handler?.postDelayed({
                resetNetworkType()
            },2000) // 延迟2秒执行
        }
    }

    private fun resetNetworkType() {
        ZJViewerSdk.getInstance().setNetwrokType(NetWorkTypeEnum.WIRED.intValue())
        callback?.onSuccess()
        // Clearing the flag lets a later onAvailable schedule another report.
        resetScheduled = false // 重置调度标志
    }

    private var connector: WifiConnector? = null


    /** 查找已配置的网络（所有版本） */
    @SuppressLint("MissingPermission")
    fun findConfiguredNetwork(ssid: String?): WifiConfiguration? {
        var ssid = ssid
        if (ssid == null) {
            ssid = ""
        }
        // Returns null when connect has not run yet, because wifiManager is only assigned there.
        val networks: List<WifiConfiguration>? = wifiManager?.configuredNetworks
        if (networks == null) {
            return null
        }
        for (network in networks) {
            // WifiConfiguration keeps SSIDs wrapped in double quotes. A target of Home therefore
            // matches the stored value "Home" with the quotes.
            if (network.SSID == "\"$ssid\"") {
                return network
            }
        }
        return null
    }

    /** 移除 WiFi ssid  */
    fun removeNetwork(context: Application, targetSsid: String) {
        val mainWifi =
                context.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // Android 10+，先移除建议的网络
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Built with only the SSID, the same way scanAndConnect builds its suggestion, so the
            // two can match on removal.
            val suggestion = WifiNetworkSuggestion.Builder()
                    .setSsid(targetSsid)
                    .build()
            val newList: MutableList<WifiNetworkSuggestion> = ArrayList()
            newList.add(suggestion)

            // 移除建议的网络
            val removeNetworkSuggestions =
                    mainWifi.removeNetworkSuggestions(newList)
            "targetSsid = $targetSsid   removeNetworkSuggestions = $removeNetworkSuggestions"

            // 返回状态码 5 时再移除已保存的网络
            if (5 == removeNetworkSuggestions) {
                // Saved networks are removed here only when removeNetworkSuggestions returns 5.
                // Below Android 10 they are always removed.
                removeSavedNetworks(context, mainWifi, targetSsid)
            }
        } else {
            removeSavedNetworks(context, mainWifi, targetSsid)
        }
    }

    /**
     * Resets connected, adds a suggestion on Android 10 and later, replaces any earlier receiver,
     * turns Wi-Fi on, and starts polling after one second.
     */
    fun scanAndConnect(curWifi: String, resuleCallback: IResultCallback) {
        connected = false
        // Android 10+，设置网络建议
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 创建 WiFi 网络建议
            val suggestion =
                    WifiNetworkSuggestion.Builder()
                            .setSsid(curWifi)
                            .build()

            // 将建议添加到网络列表中
            val suggestions = java.util.ArrayList<WifiNetworkSuggestion>()
            suggestions.add(suggestion)

            // 请求将此建议添加到 WiFi 管理器中
            (BaseApplication.getInstance().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).addNetworkSuggestions(suggestions)
        }
        wifiService = BaseApplication.getInstance().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // 扫描接收器
        unregisterScanReceiver()
        // Matches are found by polling checkScanResults, not by broadcasts, because onReceive is
        // empty.
        scanReceiver = WifiReceiver(curWifi, wifiService!!, resuleCallback)
        BaseApplication.getInstance().applicationContext.registerReceiver(
                scanReceiver,
                IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        );
        // 确保 WiFi 已打开
        if (wifiService != null && !wifiService!!.isWifiEnabled) {
            // On Android 10 and later this setter has no effect for ordinary apps, so Wi-Fi may
            // stay off.
            wifiService!!.isWifiEnabled = true
        }
        scheduleRetry(curWifi, resuleCallback, 1000)
    }

    /**
     * Creates a new Handler on each call, so handler.removeCallbacksAndMessages in disconnect does
     * not cancel these posts.
     */
    private fun scheduleRetry(curWifi: String, resuleCallback: IResultCallback, delay: Long) {
        Handler(Looper.getMainLooper()).postDelayed({
            retryScan(resuleCallback, curWifi)
        }, delay) // 延迟后重试扫描
    }

    /**
     * With a fresh counter, attempts run at 1 s, 11 s, 21 s and so on. The 60th attempt, at 591 s,
     * reports TIME_OUT without scanning, so at most 59 scans happen.
     */
    private fun retryScan(resuleCallback: IResultCallback, curWifi: String) {
        retryCount++
        if (retryCount >= 60) {
            retryCount = 0
            connected = true
            resuleCallback.onError(ErrorEnum.TIME_OUT.intValue())
        } else {
            wifiService = BaseApplication.getInstance().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

            BaseApplication.getInstance().applicationContext.registerReceiver(
                    scanReceiver,
                    IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            )
            // The scan runs asynchronously. The check just below reads whatever results are
            // already cached, so a network found by this scan is seen on a later attempt.
            wifiService?.startScan()
            if (!connected) {
                // 检查扫描结果，未找到则继续重试
                if (scanReceiver?.checkScanResults() == false) {
                    scheduleRetry(curWifi, resuleCallback, 10000)
                }
            }
        }
    }

    /**
     * Clearing the field after unregistering stops a second call from unregistering the same
     * receiver again.
     */
    fun unregisterScanReceiver() {
        if (scanReceiver != null) {
            BaseApplication.getInstance().applicationContext.unregisterReceiver(scanReceiver)
            scanReceiver = null
        }
    }

    val isNetworkBound: Boolean
        /** 是否已绑定网络（对应 Android 10+）  */
        get() = connectivityManager != null

    /**
     * Uses reflection to call WifiManager's hidden forget(int, ActionListener) with a null
     * listener. If the method is missing or the call is refused, the exception is printed and
     * ignored.
     */
    fun forgetNetwork(manager: WifiManager?, netId: Int) {
        if (manager == null) {
            return
        }
        try {
            val forget = manager.javaClass.getDeclaredMethod(
                    "forget",
                    Int::class.javaPrimitiveType,
                    Class.forName("android.net.wifi.WifiManager\$ActionListener")
            )
            forget.isAccessible = true
            forget.invoke(manager, netId, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 移除已保存的同名 WiFi。
     */
    private fun removeSavedNetworks(
            application: Application,
            mWifiManager: WifiManager, targetSsid: String
    ) {
        // 手动去遍历包含至今用过的 WiFi 信息
        val configuredNetworks = mWifiManager.configuredNetworks
        // Each saved entry whose quoted SSID matches is forgotten through reflection, then removed
        // with the public API, and the configuration is saved.
        for (configuredNetwork in configuredNetworks) {
            if (configuredNetwork.SSID == "\"$targetSsid\"") {
                forgetNetwork(
                        mWifiManager,
                        configuredNetwork.networkId
                )
                mWifiManager.removeNetwork(configuredNetwork.networkId)
                mWifiManager.saveConfiguration()
            }
        }
    }

    /**
     * Keeps the target SSID, WifiManager and result callback for checkScanResults. The broadcast
     * itself carries no logic.
     */
    class WifiReceiver(
            curWifi: String,
            mainWifi: WifiManager,
            resuleCallback: IResultCallback
    ) : BroadcastReceiver() {
        private var curWifi: String? = curWifi
        private var mainWifi: WifiManager? = mainWifi
        private var resuleCallback: IResultCallback? = resuleCallback

        override fun onReceive(context: Context?, intent: Intent?) {}

        fun recheck() {
            checkScanResults()
        }

        /**
         * Any scan result whose SSID contains curWifi counts as a match, and the first one in the
         * list wins. For example, Cam matches Cam_1234.
         */
        fun checkScanResults(): Boolean {
            val scanResults: List<ScanResult>? = mainWifi?.scanResults
            if (scanResults == null || scanResults.isEmpty()) {
                return false
            }

            for (result in scanResults) {
                if (!TextUtils.isEmpty(curWifi) && !TextUtils.isEmpty(result.SSID)
                        && result.SSID.contains(curWifi!!)
                ) {
                    // Resets the shared state so polling stops and the next scanAndConnect starts
                    // counting from zero.
                    retryCount = 0
                    connected = true
                    val manager = getInstance()
                    // Removes the suggestion and saved entry for curWifi, the search text, not for
                    // the full SSID that matched.
                    manager.removeNetwork(BaseApplication.getInstance(), curWifi!!)
                    resuleCallback?.onSuccess()
                    return true
                }
            }
            return false
        }
    }


    /**
     * Turns WifiConnector results into listener calls. Reasons -2 and -11 call onFail, reason 2
     * calls onSuccess, and any other reason or the isSuccess flag is ignored.
     */
    class ConnectCallback(private val callback: ResultListener) : WifiConnectListener() {
        /**
         * Only builds a string from wifiInfo. It does not notify the listener.
         */
        override fun onConnect(wifiInfo: WifiConnectInfo) {
            "onConnect: $wifiInfo"
        }

        override fun onResult(isSuccess: Boolean, reason: Int) {
            if (reason == -2) {
                callback.onFail()
            } else if (reason == 2) {/* 连接成功 */
                callback.onSuccess()
            } else if (reason == -11) {/* 连接失败 */
                callback.onFail()
            }
        }
    }
}
