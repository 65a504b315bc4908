/*
 * Checks the Wi-Fi scan permission, runs the SDK's direct-add flow on a background executor, and
 * holds the list of saved AP devices. startDirectConnect sets the network type, picks a target
 * group with findEmptyGroupId and starts the add. A successful add is followed by a time-zone
 * query before success is reported, and a failure at either stage goes to callback.onError.
 * loadSavedDevices fills apDevices from LitePal, and sortByCurrentWifi then flags each device and
 * moves the ones on the current SSID to the front.
 */
package com.torrelia.hubiotmodule.apModle.viewModel

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum
import com.torrelia.carepro.resourcesmodule.TaskExecutor
import com.torrelia.framwork.addDevice.AddDeviceHolder
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.framwork.utiles.WifiInfoHelper
import com.torrelia.hubiotmodule.apModle.ApDirectConnectBean
import org.litepal.LitePal
import app.callback.DirectAddListener

/**
 * 描述: AP直连的ViewModel，处理权限校验、直连逻辑、设备加载
 */
class ApDirectViewModel : ViewModel() {

    /**
     * Observable so bound views see every add and clear. loadSavedDevices appends without
     * clearing, so each call adds the whole table again.
     */
    val apDevices = ObservableArrayList<ApDirectConnectBean>()


    /**
     * 检查WiFi扫描权限是否已授予（区分Android版本）
     */
    fun checkWifiPermission(): Boolean {
        // From Android 13 (TIRAMISU) Wi-Fi scanning is gated by NEARBY_WIFI_DEVICES. Android 10 to 12
        // need a fine location grant; before that either a coarse or a fine location grant is enough.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(BaseApplication.getInstance(), Manifest.permission.NEARBY_WIFI_DEVICES) == PackageManager.PERMISSION_GRANTED
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(BaseApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(BaseApplication.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(BaseApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 开启AP直连，通过回调通知结果
     */
    fun startDirectConnect(callback: IResultCallback) {
        // Set on the calling thread before the task is queued, so it is already in effect when
        // startDirectAdd runs.
        ZJViewerSdk.getInstance().setNetwrokType(NetWorkTypeEnum.WIRED.intValue())
        // findEmptyGroupId and startDirectAdd run on TaskExecutor's executor, not on the caller's
        // thread.
        TaskExecutor.getInstance().getExecutor().execute {
            AddDeviceHolder.DirectAddManager.getInstance().startDirectAdd(findEmptyGroupId(), object : DirectAddListener {
                override fun onDirectSuccess(deviceId: String) {
                    // Success is reported only after this time query returns, so an error here
                    // reaches callback.onError even though the device was added.
                    ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getZoneAndTime(object : IGetTimeZoneCallback {
                        override fun onError(errorCode: Int) {
                            callback.onError(errorCode)
                            ZJLog.d("ApDirectDeviceActivityEx1", "errorCode = $errorCode")
                        }

                        override fun onSuccess(
                            isDST: Boolean,
                            time: String,
                            rawOffset: Int,
                            dstArea: String,
                            dstZone: String
                        ) {
                            // With no device time there is nothing to compare, so success is
                            // reported at once.
                            if (TextUtils.isEmpty(time)) {
                                callback.onSuccess()
                                return
                            }
                            // Seconds are dropped so that device time and local time within the
                            // same minute produce equal strings for the comparison below.
                            val currentTime = TimeUtils.formatTime(
                                time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"
                            )
                            val timeUtilsTime = TimeUtils.currentTime("yyyy-MM-dd HH:mm")
                            callback.onSuccess()
                            if (!TextUtils.isEmpty(currentTime) && currentTime != timeUtilsTime) {
                            }
                        }
                    })
                }

                // The add itself failed, so no device instance or time query is created.
                override fun onError(errorCode: Int) {
                    ZJLog.d("ApDirectDeviceActivityEx2", "errorCode = $errorCode")
                    callback.onError(errorCode)
                }

            })

        }
    }


    /**
     * 找到一个空闲分组ID
     */
    fun findEmptyGroupId(): String {
        // Groups are scanned in the SDK's list order, and the first one whose device list is null
        // or empty wins. DEFAULT_GROUP_ID is returned when the list is empty or every group holds
        // devices.
        val groupList = ZJViewerSdk.getInstance().groupManagerInstance.groupList
        var groupId = DeviceManager.DEFAULT_GROUP_ID
        for (group in groupList) {
            if (group.deviceList == null || group.deviceList.size == 0) {
                groupId = group.groupId
                break
            }
        }
        return groupId
    }

    /**
     * 从本地数据库加载已保存的AP设备
     */
    fun loadSavedDevices() {
        // Every saved row is read on the calling thread.
        val listAll = LitePal.findAll(ApDirectConnectBean::class.java)
        apDevices.addAll(listAll)
    }

    /**
     * 将当前WiFi已连接的设备排到前面
     */
    fun sortByCurrentWifi() {
        val currentWifi = WifiInfoHelper().setContext(BaseApplication.getInstance())
        apDevices.forEach { device ->
            StringBuilder().append("currentWifiInfo.ssid = ").append(currentWifi.getSSID())
            // Exact string equality with the current SSID. The flag is recomputed for every device
            // on each call, so stale flags from an earlier network are cleared.
            if (device.deviceSSID == currentWifi.getSSID()) {
                device.currentWifiDevice = true
            } else {
                device.currentWifiDevice = false
            }
        }
        // The list is sorted in a copy and then swapped back in, so observers see one clear and
        // one addAll rather than a change for each move.
        val newList: MutableList<ApDirectConnectBean> = mutableListOf()
        newList.addAll(apDevices)
        if (newList.size > 1) {
            // sortWith is stable, so devices with the same flag keep their loaded order.
            newList.sortWith(WifiFirstComparator())
        }
        apDevices.clear()
        apDevices.addAll(newList)
    }

    /**
     * compareValues(o2, o1) reverses Boolean's false-before-true order. For example, comparing a
     * false device with a true device gives compareValues(true, false) = 1, which puts the true
     * device first. A null element throws because of !!.
     */
    private class WifiFirstComparator : Comparator<ApDirectConnectBean> {
        override fun compare(o1: ApDirectConnectBean?, o2: ApDirectConnectBean?): Int {
            val isCurrentWifiDevice2 = o2!!.currentWifiDevice
            val isCurrentWifiDevice1 = o1!!.currentWifiDevice
            return compareValues(isCurrentWifiDevice2, isCurrentWifiDevice1)
        }
    }


}
