/*
 * Holds the doorbell push-notification settings for one device and converts them to and from
 * doorbell manager calls. obtain returns one shared instance and sets the device id that every
 * later call uses, so call it with the right id before loadDoorbellParam or any request.
 * loadDoorbellParam copies the push type, the enabled flag, the interval in minutes and the time
 * window from the device. The request methods send new values back. buildPushIntervalList turns a
 * string array into selectable rows with the current interval marked.
 */
package com.torrelia.hubiotmodule.camera_device.setting.messageRemind.viewModel

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.doorbell.DoorbellManager
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.PushTypeEnum
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.bean.PublicLayoutBean
import com.torrelia.hubiotmodule.R

class PushSettingViewModel private constructor() {
    private var alarmPolicies: List<AlarmPolicyBean>? = null
    private var alarmPolicy: AlarmPolicyBean? = null
    var requestCount = 0
        private set
    var loading = false
    var enabled = false
    var pushTimeParam: DoorbellManager.PushTimeParam? = null
    var pushType = PushTypeEnum.PUSH_TXT.intValue()
    var pushInterval = 1
    private var doorbellManager: DoorbellManager? = null

    init {
        doorbellManager = ZJViewerSdk.getInstance()
            .getSystemService("doorbell_service") as DoorbellManager
    }

    /**
     * The first and last array entries get their own flag sets and are never marked. Entries 1 to
     * 4 match intervals of 1, 5, 10 and 30 minutes, so pushInterval 10 selects entry 3, and a
     * value such as 15 selects no entry.
     */
    fun buildPushIntervalList(pushInterval: Int): List<PublicLayoutBean> {
        val result: MutableList<PublicLayoutBean> = java.util.ArrayList<PublicLayoutBean>()
        val intervalList = BaseApplication.getInstance().resources
            .getStringArray(R.array.push_time_internal)
        for (index in intervalList.indices) {
            if (index == 0) {
                result.add(PublicLayoutBean(true, false, intervalList[index], false))
            } else if (index == intervalList.size - 1) {
                result.add(PublicLayoutBean(false, true, intervalList[index], false))
            } else {
                val bean = PublicLayoutBean(false, false, intervalList[index], false, index)
                if (index == 1 && pushInterval == 1) {
                    bean.isSelect = true
                } else if (index == 2 && pushInterval == 5) {
                    bean.isSelect = true
                } else if (index == 3 && pushInterval == 10) {
                    bean.isSelect = true
                } else if (index == 4 && pushInterval == 30) {
                    bean.isSelect = true
                }
                result.add(bean)
            }
        }
        return result
    }

    fun loadDoorbellParam() {
        doorbellManager?.let {
            val doorbellParam: DoorbellManager.DoorbellParam? =
                it.getDoorbellParam(deviceId)
            // A null result leaves every field unchanged. On the shared instance, those fields may
            // still hold values loaded for an earlier device id.
            if (null != doorbellParam) {
                this.pushType = doorbellParam.pushType
                this.enabled = pushType != PushTypeEnum.CLOSE.intValue()
                val pushInterval = doorbellParam.pushInterval
                // the device reports seconds, the setting is kept in minutes
                this.pushInterval =
                    if (pushInterval == 0 || (pushInterval / 60) == 0) 1 else pushInterval / 60
                this.pushTimeParam = doorbellParam.pushTimeParam ?: defaultPushTimeParam()
            }
        }
    }

    /**
     * Used when the device reports no time window: it covers 0 to 86400 seconds, a full day, with
     * spanFlag off.
     */
    fun defaultPushTimeParam(): DoorbellManager.PushTimeParam {
        val pushTimeParam = DoorbellManager.PushTimeParam()
        pushTimeParam.startTime = 0
        pushTimeParam.endTime = 24 * 60 * 60
        pushTimeParam.spanFlag = false
        pushTimeParam.weekFlag = 0x7f
        return pushTimeParam
    }

    fun requestPushType(pushType: Int, callback: IResultCallback) {
        doorbellManager?.setPushType(deviceId, pushType, callback)
    }

    fun requestPushTimeParam(selectPushTime: DoorbellManager.PushTimeParam, callback: IResultCallback) {
        doorbellManager?.setPushTimeParam(deviceId, selectPushTime, PushTimeCallback(callback))
    }

    fun requestPushInterval(internal: Int, callback: IResultCallback) {
        // Reverses the load conversion. 1 minute is sent as 0 and other values as seconds, so 5
        // becomes 300. loadDoorbellParam reads 0 back as 1.
        val pushInternal = if ((internal == 1)) 0 else internal * 60
        ZJLog.d("setPushTimeInterval", "pushInternal = $pushInternal")
        doorbellManager?.setPushInterval(
            deviceId, pushInternal,
            object : IResultCallback {
                override fun onError(errorCode: Int) {
                    requestCount--
                    callback.onError(errorCode)
                }

                override fun onSuccess() {
                    callback.onSuccess()
                }
            }
        )
    }

    companion object {
        /**
         * Both fields are process-wide. obtain overwrites deviceId on every call, and all instance
         * methods read the id from here.
         */
        private var instance: PushSettingViewModel? = null
        private var deviceId: String? = null

        fun obtain(deviceID: String): PushSettingViewModel {
            if (null == instance) {
                // The null check is repeated inside the lock so that two threads passing the first
                // check together create only one instance.
                synchronized(PushSettingViewModel::class.java) {
                    if (null == instance) {
                        instance = PushSettingViewModel()
                    }
                }
            }
            deviceId = deviceID
            return instance!!
        }
    }
}
