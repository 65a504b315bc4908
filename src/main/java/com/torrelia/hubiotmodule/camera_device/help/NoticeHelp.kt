/*
 * Reads and writes a camera device's motion notification settings (push type, SMS flag, repeat
 * interval in minutes, notice time window) through the viewer SDK, and caches them in singleton
 * fields. Loading prefers the EVENT output parameters of the device's motion alarm policy. It
 * falls back to the inner event IoT property when there is no such policy or its interval is 0.
 * Saving first resets the policy's EVENT and CLOUD_SNAP outputs to defaults and saves the policy
 * if any of them changed, then writes the inner event IoT property. The cached policy is keyed by
 * policyDeviceId, so all callers share one device's state at a time, and the getters return
 * whatever the last load or setter left.
 */
package com.torrelia.hubiotmodule.camera_device.help

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.bean.prop.EventProp
import com.evlevio.smarthome.viewer.callback.IGetSMSPackageCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.evlevio.smarthome.viewer.constant.PushTypeEnum
import com.evlevio.smarthome.viewer.bean.output.EventOutputParam
import com.torrelia.framwork.bean.output.SnapOutputParam
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.hubiotmodule.camera_device.model.NoticeTimeModel

object NoticeHelp {

    /**
     * Motion policy found for policyDeviceId. It is cleared when the device id changes, but kept
     * when the id is unchanged and a new lookup finds no match, so a default created by
     * loadInnerIoTConfig carries over into saveNoticeSettings.
     */
    private var motionAlarmPolicy: AlarmPolicyBean? = null
    /**
     * Full policy list from the last loadAlarmPolicy call. saveNoticeSettings appends
     * motionAlarmPolicy to it after a successful save if it is not already present by reference.
     */
    private var policyList: MutableList<AlarmPolicyBean>? = null
    private var policyDeviceId: String? = null
    /**
     * Repeat interval in minutes with a floor of 1, whereas the device stores seconds.
     */
    private var interval: Int = 1
    private var noticeTime = NoticeTimeModel()
    private var smsFlag = false
    /**
     * Set to pushType != CLOSE at the end of each load; setPushEnabled overrides it without
     * touching pushType.
     */
    private var pushEnabled: Boolean = false
    private var pushType: Int = PushTypeEnum.PUSH_TXT.intValue()

    /**
     * Picks the first policy that matches both the MOTION IoT type and the MOTION_ALARM policy id.
     */
    private fun loadAlarmPolicy(deviceId: String) {
        if (deviceId != policyDeviceId) motionAlarmPolicy = null
        policyDeviceId = deviceId
        policyList =
            ZJViewerSdk.getInstance().newPolicyInstance(deviceId).alarmPolicyInfo
        if (!policyList.isNullOrEmpty()) {
            for (policy in policyList!!) {
                if (policy.ioTType == AIIoTTypeEnum.MOTION.intValue() && policy.policyId == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                    motionAlarmPolicy = policy
                    break
                }
            }
        }
    }

    /**
     * The result arrives only through callback; nothing is cached here.
     */
    fun getSmsPackage(callback: IGetSMSPackageCallback) {
        ZJViewerSdk.getInstance().chargeInstance.getSMSPackage(callback)
    }

    /**
     * Fills the cached fields for deviceId and returns this so getters can be chained; a null or
     * empty id leaves every field unchanged. Unlike loadAlarmPolicy, it leaves policyList as it
     * was.
     */
    fun loadNoticeConfig(deviceId: String?): NoticeHelp {
        if (deviceId.isNullOrEmpty()) {
            return this
        }
        // 获取报警策略
        if (deviceId != policyDeviceId) motionAlarmPolicy = null
        policyDeviceId = deviceId
        val policies =
            ZJViewerSdk.getInstance().newPolicyInstance(deviceId).alarmPolicyInfo
        if (!policies.isNullOrEmpty()) {
            for (policy in policies) {
                if (policy.ioTType == AIIoTTypeEnum.MOTION.intValue() && policy.policyId == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                    motionAlarmPolicy = policy
                    break
                }
            }
        }
        //从移动侦测策略中解析通知方式
        if (motionAlarmPolicy == null) {
            // With no motion policy, the settings come from the inner event IoT property instead.
            loadInnerIoTConfig(deviceId)
        } else {
            if (!motionAlarmPolicy!!.policyEventList.isNullOrEmpty()) {
                // Only the first policy event is read. Every EVENT output in it is applied in
                // turn, so the last one wins.
                val typeList = motionAlarmPolicy!!.policyEventList[0].outputList
                if (typeList != null && typeList.size > 0) {
                    for (bean in typeList) {
                        if (bean.ioTType == AIIoTTypeEnum.EVENT.intValue()) {
                            if (!bean.param.isNullOrEmpty()) {
                                val eventParam = JsonSerializer.fromJson(
                                    bean.param,
                                    EventOutputParam::class.java
                                )
                                if (eventParam.interval == 0) {
                                    //interval 为 0 时改用内置 IoT 属性
                                    loadInnerIoTConfig(deviceId)
                                } else {
                                    pushType = eventParam.pushFlag
                                    smsFlag = eventParam.getSMSFlag()
                                    // Converts seconds to whole minutes with a floor of 1: 300
                                    // gives 5, 90 gives 1, and 30 gives 0, which becomes 1.
                                    interval =
                                        if (eventParam.interval == 0 || (eventParam.interval / 60) == 0) 1 else (eventParam.interval / 60)
                                    // A start and end of both 0 means no window was set, so a
                                    // default NoticeTimeModel is used; any other pair also keeps
                                    // the week and span flags.
                                    noticeTime =
                                        if (eventParam.startTime == 0 && eventParam.endTime == 0)
                                            NoticeTimeModel()
                                        else {
                                            NoticeTimeModel(
                                                eventParam.startTime,
                                                eventParam.endTime,
                                                eventParam.week,
                                                eventParam.spanFlag
                                            )
                                        }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs on every path, so when no EVENT output was parsed, the previous pushType decides.
        pushEnabled = (pushType != PushTypeEnum.CLOSE.intValue())
        return this
    }

    /**
     * Reads settings from the device's inner event IoT property. Like loadNoticeConfig, it ignores
     * a null or empty id and returns this.
     */
    fun loadInnerIoTConfig(deviceId: String?): NoticeHelp {
        if (deviceId.isNullOrEmpty()) {
            return this
        }
        // 获取报警策略
        loadAlarmPolicy(deviceId)
        if (motionAlarmPolicy == null) {
            // When the device has no stored policy, a default motion policy is built and cached,
            // which gives saveNoticeSettings outputs to reset.
            motionAlarmPolicy = ZJViewerSdk.getInstance().policyFactoryInstance
                .createMotionAlarmPolicy(deviceId).alarmPolicyBean
        }
        val iotList =
            ZJViewerSdk.getInstance().newIoTInstance(deviceId).innerIoTInfo.ioTList
        //返回数据获取iot上报和推送状态
        for (innerIoTBean in iotList) {
            // Inner IoT entries are compared against the enum itself, while policy outputs are
            // compared by int value.
            if (innerIoTBean.ioTType == AIIoTTypeEnum.EVENT) {
                val eventProp = JsonSerializer.fromJson(
                    innerIoTBean.prop,
                    EventProp::class.java
                )
                // When parsing yields null, the cached fields are left as they were.
                if (eventProp != null) {
                    ZJLog.d("getInIoTProp", "innerIoTBeanProp = " + innerIoTBean.prop)
                    // The push type is read from systemPushFlag here, while saveIoTEventProp
                    // writes pushFlag.
                    pushType = eventProp.systemPushFlag.toInt()
                    smsFlag = eventProp.getSMSFlag()
                    interval =
                        if (eventProp.interval == 0 || (eventProp.interval / 60) == 0) 1 else (eventProp.interval / 60)
                    noticeTime =
                        if (eventProp.startTime == 0 && eventProp.endTime == 0)
                            NoticeTimeModel()
                        else {
                            NoticeTimeModel(eventProp.startTime, eventProp.endTime, eventProp.week, eventProp.spanFlag)
                        }
                }
            }
        }
        pushEnabled = (pushType != PushTypeEnum.CLOSE.intValue())
        return this
    }

    /**
     * Writes the notice settings into the device's inner event IoT property and sends it with
     * setInIoTProp; the caller's callback gets the result. The cached fields of this object are
     * not updated.
     */
    fun saveIoTEventProp(
        deviceId: String,
        pushType: PushTypeEnum,
        smsFlag: Boolean,
        noticeTime: NoticeTimeModel,
        minInterval: Int,
        callback: IResultCallback
    ) {
        val iotList =
            ZJViewerSdk.getInstance().newIoTInstance(deviceId).innerIoTInfo.ioTList
        // Ends up holding the last EVENT entry in the list. If that entry's prop failed to parse,
        // its prop is sent unchanged.
        var iotBean: InnerIoTBean? = null
        //更新事件 IoT 的通知属性
        for (innerIoTBean in iotList) {
            if (innerIoTBean.ioTType == AIIoTTypeEnum.EVENT) {
                val eventProp = JsonSerializer.fromJson(
                    innerIoTBean.prop,
                    EventProp::class.java
                )
                if (eventProp != null) {
                    eventProp.startTime = noticeTime.startTime
                    eventProp.endTime = noticeTime.endTime
                    eventProp.week = noticeTime.weekFlag
                    eventProp.spanFlag = noticeTime.spanFlag
                    eventProp.setSMSFlag(smsFlag)
                    // Any push type other than CLOSE is written as 7, and CLOSE as 0, so the exact
                    // PushTypeEnum value is not kept here.
                    eventProp.pushFlag =
                        if (pushType.intValue() == PushTypeEnum.CLOSE.intValue()) 0 else 7
                    // Converts minutes to seconds, except that 1 is stored as 0: 5 gives 300, and
                    // 1 gives 0, which loading turns back into 1.
                    eventProp.interval = if (minInterval == 1) 0 else minInterval * 60
                    innerIoTBean.setProp(JsonSerializer.toJson(eventProp))
                }
                iotBean = innerIoTBean
            }
        }
        if (iotBean != null) {
            ZJLog.d(
                "setInIoTProp",
                "iotType = " + iotBean.ioTType + "  ioTId = " + iotBean.ioTId + "  eventIoT = " + iotBean
            )
            ZJViewerSdk.getInstance().newIoTInstance(deviceId).setInIoTProp(
                iotBean.ioTType,
                iotBean.ioTId,
                iotBean.prop,
                object : IResultCallback {
                    override fun onError(errorCode: Int) {
                        ZJLog.d("NoticeHelp", " setInIoTProp = $errorCode")
                        callback.onError(errorCode)
                    }

                    override fun onSuccess() {
                        callback.onSuccess()
                    }
                })
        } else {
            // With no event IoT entry, fails at once with error 99999 and makes no SDK call.
            callback.onError(99999)
        }
    }

    fun setNoticeTime(noticeTime: NoticeTimeModel) {
        this.noticeTime = noticeTime
    }

    /**
     * Refreshes motionAlarmPolicy through loadAlarmPolicy, so a default cached by
     * loadInnerIoTConfig for the same device is reused. The cached getter values are not changed.
     */
    fun saveNoticeSettings(
        deviceID: String,
        pushType: PushTypeEnum,
        smsFlag: Boolean,
        minInterval: Int,
        noticeTime: NoticeTimeModel,
        callback: IResultCallback
    ) {
        loadAlarmPolicy(deviceID)
        var needSave = false
        motionAlarmPolicy?.policyEventList?.let {
            for (ply in it) {
                for (out in ply.outputList) {
                    if (out.ioTType == AIIoTTypeEnum.EVENT.intValue()) {
                        var p = JsonSerializer.fromJson(
                            out.param,
                            EventOutputParam::class.java
                        )
                        val defaultParam = EventOutputParam()
                        // This check runs before pushFlag and the SMS flag are applied, so those
                        // two alone never set needSave. Any param that fails to parse or differs
                        // from a fresh EventOutputParam is replaced by that default, which drops
                        // its other fields.
                        if (p == null || defaultParam != p) {
                            p = defaultParam
                            needSave = true
                        }
                        // Stores the enum's own int value, whereas saveIoTEventProp writes 0 or 7.
                        p.pushFlag = pushType.intValue()
                        p.setSMSFlag(smsFlag)

                        out.param = JsonSerializer.toJson(p)
                    } else if (out.ioTType == AIIoTTypeEnum.CLOUD_SNAP.intValue()) {
                        var p = JsonSerializer.fromJson(
                            out.param,
                            SnapOutputParam::class.java
                        )
                        val defaultParam = SnapOutputParam()
                        // Cloud snapshot outputs are only reset to SnapOutputParam defaults; no
                        // user setting goes into them.
                        if (p == null || p != defaultParam) {
                            needSave = true
                            p = defaultParam
                        }
                        out.param = JsonSerializer.toJson(p)
                    }
                }
            }
        }
        //输出参数有变动时先保存报警策略，再下发内置 IoT 属性
        if (needSave) {
            // A null motionAlarmPolicy never reaches this point, because needSave stays false when
            // there are no outputs to visit.
            ZJViewerSdk.getInstance().newPolicyInstance(deviceID)
                .setAlarmPolicy(motionAlarmPolicy, object : IResultCallback {
                    override fun onError(errorCode: Int) {
                        ZJLog.d("NoticeHelp", "setAlarmPolicy errorCode = $errorCode")
                        callback.onError(errorCode)
                    }

                    override fun onSuccess() {
                        // Adds the saved policy to the cached list, matched by reference, so a
                        // policy built by the factory shows up in policyList.
                        if (policyList?.none { it === motionAlarmPolicy } == true) policyList?.add(motionAlarmPolicy!!)
                        // For devices the SDK reports as old, the save stops after the policy and
                        // skips the inner IoT write. The no-change branch below makes no such
                        // check.
                        if (!ZJViewerSdk.getInstance().oldInstance.isOldDevice(deviceID)) {
                            saveIoTEventProp(deviceID, pushType, smsFlag, noticeTime, minInterval, callback)
                        } else {
                            callback.onSuccess()
                        }
                    }
                })
        } else {
            saveIoTEventProp(deviceID, pushType, smsFlag, noticeTime, minInterval, callback)
        }
    }

    fun getNoticeTime() = noticeTime

    fun isPushEnabled(): Boolean = pushEnabled

    fun getInterval() = interval

    fun getPushType() = pushType

    fun isSmsFlag() = smsFlag

    /**
     * The setters change only the cached values; nothing reaches the device until a save method
     * runs.
     */
    fun setPushEnabled(enabled: Boolean) {
        pushEnabled = enabled
    }

    fun setInterval(i: Int) {
        interval = i
    }

    fun setPushType(type: Int) {
        pushType = type
    }

    fun setSmsFlag(flag: Boolean) {
        smsFlag = flag
    }
}
