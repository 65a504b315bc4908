/*
 * Holds the editable state of one camera's motion alarm policy and moves it between the viewer SDK
 * and a settings screen. loadDevice resets the fields, fetches the device, IoT, AI and policy
 * data, and picks the motion alarm policy. initAlarmSetting then flattens that policy's events,
 * schedule, outputs and prop JSON into plain public fields for the screen to read and change.
 * saveAlarmPolicy runs the other way: it writes those fields back into the event list, the output
 * params and the prop JSON, then sends the policy through setAlarmPolicy. SetAlarmPolicyCallback
 * merges the saved policy into the cached list. The fields describe a device only after loadDevice
 * has run, and getInstance hands out one shared instance.
 */
package com.torrelia.framwork.manager

import android.content.Context
import android.text.TextUtils
import app.callback.DataCallback
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.AIInfoBean
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.bean.config.EventInfBean
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean
import com.evlevio.smarthome.viewer.bean.output.OutputBean
import com.evlevio.smarthome.viewer.bean.prop.AlarmMotionProp
import com.evlevio.smarthome.viewer.bean.prop.FaceTraceBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.evlevio.smarthome.viewer.constant.EventTypeID
import com.evlevio.smarthome.viewer.constant.Sensitivity
import com.torrelia.framwork.R
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.bean.PromptToneBean
import com.torrelia.framwork.bean.output.BuzzerOutputParam
import com.torrelia.framwork.bean.output.LampOutputParam
import com.torrelia.framwork.bean.output.RecordOutputParam
import com.torrelia.framwork.bean.prop.MotionProp
import com.torrelia.framwork.bean.prop.MotionPropOld
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.framwork.utiles.EasySharedPrefs
import com.torrelia.framwork.utiles.StringUtils
import java.util.Locale
import org.json.JSONObject
import org.litepal.LitePal

/**
 * Keeps one device's state at a time, and each loadDevice call replaces it. The shared instance
 * from getInstance starts unloaded, while the deviceId constructor returns an instance that is
 * already loaded.
 */
class MotionAlarmConfig {

    /**
     * Request handle returned by saveFaceSensitivity, kept so cancelTask can cancel it.
     * saveAlarmPolicy does not store its request here.
     */
    private var pendingTask: ITask? = null

    /**
     * Last policy list fetched from the SDK. loadDevice, hasAlarmPolicy and findPolicyEvent
     * refetch it, and SetAlarmPolicyCallback updates it after a successful save.
     */
    private var alarmPolicyList: MutableList<AlarmPolicyBean>? = null
    /**
     * Policy that is being edited and saved. It is normally the MOTION policy with the
     * MOTION_ALARM id, but findPolicyEvent can switch it to the sign-language policy, and any
     * later save then sends that policy instead.
     */
    private var currentPolicy: AlarmPolicyBean? = null
    /**
     * Parsed from currentPolicy.prop in initAlarmSetting. saveFaceSensitivity writes the face
     * sensitivity only when this has a motion section.
     */
    private var motionProp: MotionProp? = null
    /**
     * The same prop JSON parsed into the SDK type. It supplies the face sensitivity and the motion
     * and human trace flags.
     */
    private var alarmMotionProp: AlarmMotionProp? = null
    private var deviceBean: DeviceBean? = null
    /**
     * Inner IoT abilities fetched in loadDevice. They decide whether the alarm lamp and the buzzer
     * are supported.
     */
    private var innerIoTInfo: InnerIoTInfo? = null
    private var aiInfo: AIInfoBean? = null
    /**
     * Set by loadDevice and used by the SDK calls here that take no id argument.
     */
    var deviceId: String? = null

    /**
     * Each Configured flag turns true only when the matching section exists in the policy prop.
     * humanConfigured can later be overwritten from the device's own MOTION IoT prop.
     */
    var motionConfigured = false
    var humanConfigured = false
    var faceSupported = false
    var buzzerSupported = false
    var eBikeConfigured = false
    var humanTrackSupported = false
    var fenceSupported = false

    // 人形开关
    var humanStatus = false
    /**
     * Human trace switch. It is read from the prop and written back by saveAlarmPolicy only when
     * humanConfigured is true.
     */
    var humanTrace = false
    var eBikeStatus = false

    // 人脸布控开关
    var faceEnabled = false

    // 报警区域开关
    var fenceEnabled = false

    // 是否开启报警灯
    var alarmLampOn = false
    var alarmLampSupported = false

    // 是否开启移动追踪
    var motionTraceEnabled = false
    /**
     * Motion trace value from the prop. saveAlarmPolicy writes it back only when
     * motionTraceEnabled is true.
     */
    var motionTrace = false

    /**
     * True once the prop's fence section lists at least one id. When it is true, saveAlarmPolicy
     * writes motion trace as false.
     */
    var hasFenceIds = false

    // 报警设置开关
    var alarmPolicyOpen = false
    /**
     * Log tag used by completeOutputs and readEventOutputs.
     */
    private val tag = MotionAlarmConfig::class.java.simpleName

    /**
     * Weekday labels read once in the constructor, which getWeekText joins into the schedule text.
     */
    private lateinit var everydayText: String
    private lateinit var mondayText: String
    private lateinit var tuesdayText: String
    private lateinit var wednesdayText: String
    private lateinit var thursdayText: String
    private lateinit var fridayText: String
    private lateinit var saturdayText: String
    private lateinit var sundayText: String

    /**
     * Fence ids copied from the prop. reset() clears the old list and then installs a new one, so
     * a reference taken before a reset stays empty afterwards.
     */
    var fenceIds: MutableList<Int> = ArrayList()
    /**
     * Sensitivities default to LOW. setMotionSensitivityLevel sets the motion and eBike values
     * together.
     */
    var motionSensitivity = Sensitivity.LOW
    var faceSensitivity = Sensitivity.LOW
    var eBikeSensitivity = Sensitivity.LOW
    /**
     * Duration copied into the RECORD output param, and read back from RecordOutputParam.duration.
     */
    var recordDuration = 30
    /**
     * Schedule bounds in seconds from midnight. With the defaults 0 and 86399, getTimeRangeText
     * shows 00:00-23:59.
     */
    var startTime = 0
    var endTime = 86399
    /**
     * Day bits as getWeekText reads them: bit 0x01 is Monday through bit 0x40 for Sunday, so 0x7F
     * selects all seven days.
     */
    var weekFlags = 0x7F
    /**
     * Stored as the event's spanFlag. When it is true, getTimeRangeText appends the next-day hint.
     */
    var nextDay = false
    /**
     * Only reset() sets this field. fillOutputParams takes the sound name from DeviceConfigManager
     * instead.
     */
    var soundName = ""

    /**
     * Taken from the MOTION event's BUZZER ctrlType ("1" means on). syncBuzzerCtrl writes it back
     * as "1" or "0".
     */
    var buzzerOn = false

    /**
     * Taken from and written to the INNER_LAMP output's ctrlType in the same "1"/"0" form.
     */
    var innerLampOn = false

    // 移动侦测报警开关
    var motionStatus = false

    // 事件 1 启用状态
    var eventOneOpen = false

    // 事件 2 启用状态
    var eventTwoOpen = false

    // 事件 3 启用状态
    var eventThreeOpen = false

    /**
     * Reads the weekday labels from the application resources, so BaseApplication must already
     * have an instance.
     */
    constructor() {
        everydayText = BaseApplication.getInstance().getString(R.string.motion_setting_dayly_schedule_everyday_text)
        mondayText = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_mon)
        tuesdayText = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_tue)
        wednesdayText = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_wed)
        thursdayText = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_thu)
        fridayText = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_fri)
        saturdayText = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_sat)
        sundayText = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_sun)
    }

    /**
     * Builds an instance and loads the device at once through loadDevice.
     */
    constructor(deviceId: String?) : this() {
        loadDevice(deviceId)
    }

    /**
     * Rewrites each output's param JSON from the current fields and returns the same list, changed
     * in place. BUZZER gets the ctrl type, loop count and sound name. ALARM_LAMP gets a rebuilt
     * param, INNER_LAMP gets its ctrl type and RECORD gets its duration. Outputs of other types
     * pass through untouched.
     */
    private fun fillOutputParams(l: MutableList<OutputBean>): MutableList<OutputBean> {
        for (bean: OutputBean in l) {
            var buzzer = bean.ioTType
            if (buzzer == AIIoTTypeEnum.BUZZER.intValue()) {
                var outputParam: BuzzerOutputParam? = JsonSerializer.fromJson(bean.param, BuzzerOutputParam::class.java)
                // A buzzer param that fails to parse is skipped, and the output keeps its old
                // JSON.
                if (outputParam == null) continue
                outputParam.setCtrlType(if (this.buzzerOn) "1" else "0")
                // getSoundLoopCount turns a stored count of 0 into 1, so the buzzer always gets at
                // least one loop.
                outputParam.setLoopCnt(getSoundLoopCount(BaseApplication.getInstance(), deviceId?: "").toString())
                var soundName = DeviceConfigManager.getInstance(BaseApplication.getInstance(), deviceId).soundName
                // The sound name changes only when the config manager has a name that differs from
                // the one in the param.
                if (soundName != null && soundName != outputParam.getSoundName()) {
                    var result: List<PromptToneBean> = LitePal
                        .where("account = ?", EasySharedPrefs.getInstance(BaseApplication.getInstance()).getString("account"))
                        .find(PromptToneBean::class.java)
                    // The three literal names listed here are written directly. Any other name is
                    // written only when it equals the fileName of a PromptToneBean saved for the
                    // current account, otherwise the old name stays.
                    if (soundName == "" || soundName == "b1" || soundName == "c1") {
                        outputParam.setSoundName(soundName)
                    } else {
                        result.forEach {
                            if (soundName == it.fileName) {
                                outputParam.setSoundName(it.getFileName())
                            }
                        }
                    }
                }
                bean.setParam(JsonSerializer.toJson(outputParam))
            }

            // The whole param is replaced and Duration is fixed at "30". For example, alarmLampOn
            // = true gives {"CtrlType":"1","Duration":"30"}. This happens only when the device
            // reports an ALARM_LAMP inner IoT bean.
            if (innerIoTInfo?.getInnerIotBean(AIIoTTypeEnum.ALARM_LAMP) != null && bean.ioTType == AIIoTTypeEnum.ALARM_LAMP.intValue()) {
                alarmLampSupported = true
                bean.setParam("{\"CtrlType\":\"" + (if (alarmLampOn) 1 else 0) + "\",\"Duration\":\"30\"}")
            }

            if (bean.ioTType == AIIoTTypeEnum.INNER_LAMP.intValue()) {
                var outputParam: LampOutputParam? = JsonSerializer.fromJson(bean.param, LampOutputParam::class.java)
                if (outputParam != null) {
                    outputParam.setCtrlType(if (this.innerLampOn) "1" else "0")
                    bean.setParam(JsonSerializer.toJson(outputParam))
                }
            }

            if (bean.ioTType == AIIoTTypeEnum.RECORD.intValue()) {
                var outputParam: RecordOutputParam? = JsonSerializer.fromJson(bean.param, RecordOutputParam::class.java)
                if (outputParam != null) {
                    outputParam.setDuration(this.recordDuration.toString())
                    bean.setParam(JsonSerializer.toJson(outputParam))
                }
            }
        }
        return l
    }

    /**
     * Fills the public fields from currentPolicy and does nothing when it is null. It reads the
     * events first, then the prop JSON, then the device abilities such as fence, buzzer and PTZ.
     * The order matters because the last step can overwrite humanConfigured.
     */
    private fun initAlarmSetting() {
        //初始化事件布控报警信息
        if (currentPolicy != null) {
            var policyEventBeanList: MutableList<PolicyEventBean>? = currentPolicy?.policyEventList
            if (policyEventBeanList != null) {
                policyEventBeanList.forEach {
                    // Only the MOTION event supplies the outputs and the schedule, and a later
                    // MOTION entry overrides an earlier one.
                    if (it.eventId == EventTypeID.MOTION) {
                        // 移动侦测事件
                        val policyBean: PolicyEventBean = it

                        //重新获取事件中的输出项
                        readEventOutputs(policyBean)
                        startTime = policyBean.startTime
                        endTime = policyBean.endTime
                        // An endTime of 0 is read as the whole day (86399).
                        if (endTime == 0) {
                            endTime = 86399
                        }
                        weekFlags = policyBean.weekFlag
                        // A weekFlag of 0 or above 127 becomes 127, every day. For example, 200
                        // becomes 127.
                        if (weekFlags > 127 || weekFlags == 0) {
                            weekFlags = 127
                        }
                        nextDay = policyBean.spanFlag
                    } else {
                        // Three other event ids only set their open flags. Other event ids are
                        // ignored.
                        when (it.eventId) {
                            EventTypeID.BIRD_DETECTION -> eventOneOpen = it.isOpenFlag
                            EventTypeID.BIRD_RECOGNITION -> eventTwoOpen = it.isOpenFlag
                            EventTypeID.SQUIRREL_DETECTION -> eventThreeOpen = it.isOpenFlag
                        }
                    }
                }
            }
            // Read before the prop check below, so it reflects the policy that was loaded even if
            // that policy is replaced next.
            alarmPolicyOpen = currentPolicy?.isOpenFlag == true

            ZJLog.d("inifAlarmSetting", "prop = " + currentPolicy?.prop)
            // When the prop is missing, currentPolicy is replaced with the factory default motion
            // policy, so the parse below reads the default prop.
            if (currentPolicy?.prop == null) {
                if (deviceBean?.deviceId != null) {
                    currentPolicy = ZJViewerSdk.getInstance().getPolicyFactoryInstance()
                        .createMotionAlarmPolicy(deviceBean?.deviceId).alarmPolicyBean
                }
            }
            currentPolicy?.let {
                //获取并初始化事件灵敏度信息
                motionProp = JsonSerializer.fromJson(it.prop, MotionProp::class.java)
                if(motionProp == null) {
                    motionProp = JsonSerializer.fromJson("{${currentPolicy?.prop}", MotionProp::class.java)
                }
                if(motionProp == null) {
                    motionProp = MotionProp(JsonSerializer.fromJson(currentPolicy?.prop, MotionPropOld::class.java))
                }
                alarmMotionProp = JsonSerializer.fromJson(currentPolicy?.prop, AlarmMotionProp::class.java)
                // Each section that is present marks itself configured and copies its status,
                // sensitivity and trace values.
                motionProp?.motion?.let {
                    motionConfigured = true
                    motionStatus = motionProp!!.motion.status
                    motionSensitivity = motionProp!!.motion.sensitive
                    motionTrace = motionProp!!.motion.trace
                }
                motionProp?.human?.let {
                    humanConfigured = true
                    humanStatus = motionProp!!.human.status
                    humanTrace = motionProp!!.human.trace
                }
                motionProp?.face?.let {
                    // Face support comes from the AI info, not from the prop. The face section
                    // only supplies the on/off state.
                    faceSupported = aiInfo?.isSupportAIFace == true
                    faceEnabled = motionProp!!.face.status
                    alarmMotionProp?.face?.let {
                        // 获取人脸灵敏度配置
                        faceSensitivity = Sensitivity.valueOfInt(
                            JsonSerializer.fromJson(alarmMotionProp?.face, FaceTraceBean::class.java).sensitive)
                    }
                }
                motionProp?.eBike?.let {
                    eBikeConfigured = true
                    eBikeStatus = motionProp!!.eBike.status
                    eBikeSensitivity = motionProp!!.eBike.sensitive
                }

                val newPolicyInstance = ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
                newPolicyInstance.getFenceInfo(deviceId)?.let {
                    // Fences count as supported when the fence ability is set and bit 0x1 or bit
                    // 0x2 of rgnAbility is set. For example, a rgnAbility of 2 passes the second
                    // test.
                    if (it.isFenceAbility){
                        val t = 0x1
                        val p = 0x2
                        if (it.rgnAbility and t == t) {
                            fenceSupported = true
                        } else if (it.rgnAbility and p == p) {
                            fenceSupported = true
                        }
                    }
                }

                motionProp?.fence?.let { fence ->
                    fenceEnabled = (fence.status ?: "0") == "1"
                    // Ids are copied only when the list is non-empty. Otherwise fenceIds keeps its
                    // earlier contents, which are empty after a reset.
                    if ((fence.fenceID?.size ?: 0) > 0) {
                        hasFenceIds = (fence.fenceID?.size ?: 0) > 0
                        fenceIds.clear()
                        fenceIds.addAll(motionProp!!.fence.fenceID)
                    }
                }
            }


            //获取设备物联能力, 人形追踪判断使用
            if (innerIoTInfo?.getInnerIotBean(AIIoTTypeEnum.MOTION)?.prop != null) {
                val motionProp = JsonSerializer.fromJson(
                    innerIoTInfo?.getInnerIotBean(AIIoTTypeEnum.MOTION)?.prop,
                    MotionProp::class.java
                )
                humanConfigured = motionProp?.human != null
            }

            buzzerSupported = innerIoTInfo?.isSupportBuzzer == true

            val cameraInstance = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            val ptzEnabled= cameraInstance.camInfo.isSupportPtz
            // Motion trace needs both the prop flag and a PTZ camera.
            motionTraceEnabled = alarmMotionProp?.isMotionTrace == true && ptzEnabled
            // Human tracking support equals PTZ support, but only when the prop's human trace flag
            // is set. Otherwise it stays false.
            if (alarmMotionProp?.isHumanTrace == true) {
                humanTrackSupported = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.isSupportPtz
            }
        }
    }

    /**
     * Copies the schedule fields (times, spanFlag and weekFlag) into one event.
     */
    private fun applyEventTimes(policyBean: PolicyEventBean) {
        policyBean.endTime = endTime
        policyBean.startTime = startTime
        policyBean.outputList = policyBean.outputList
        policyBean.spanFlag = nextDay
        policyBean.weekFlag = weekFlags
    }

    /**
     * Appends the SDK's default output for each IoT type that the device supports and the list
     * lacks. Existing outputs are never changed. The lookup map is keyed by ioTType, so duplicates
     * already in the list count as one. The alarm lamp check uses the alarmLampSupported field
     * instead of iotInfo.
     */
    private fun completeOutputs(deviceID: String, outputList: MutableList<OutputBean>) {
        val ai = ZJViewerSdk.getInstance().newIoTInstance(deviceID)
        val iotInfo = ai.innerIoTInfo
        val ioTTypeMap = HashMap<Int, OutputBean>()
        outputList.forEach {
            ioTTypeMap[it.ioTType] = it
        }
        val createMotionAlarmPolicy =
            ZJViewerSdk.getInstance().policyFactoryInstance.createMotionAlarmPolicy(deviceID)

        if (!ioTTypeMap.containsKey(AIIoTTypeEnum.BUZZER.intValue()) && iotInfo.isSupportBuzzer) {
            ZJLog.i(tag, "completeOutput add buzzer")
            val outputBean =
                createMotionAlarmPolicy.getDefaultOutput(AIIoTTypeEnum.BUZZER)
            outputList.add(outputBean)
        }
        if (!ioTTypeMap.containsKey(AIIoTTypeEnum.RECORD.intValue()) && iotInfo.isSupportRecord) {
            ZJLog.i(tag, "completeOutput add record")
            val outputBean = createMotionAlarmPolicy.getDefaultOutput(AIIoTTypeEnum.RECORD)
            outputList.add(outputBean)
        }
        if (!ioTTypeMap.containsKey(AIIoTTypeEnum.SNAP_SHORT.intValue()) && iotInfo.isSupportSnapJpg) {
            ZJLog.i(tag, "completeOutput add snap")
            val outputBean = createMotionAlarmPolicy.getDefaultOutput(AIIoTTypeEnum.SNAP_SHORT)
            outputList.add(outputBean)
        }
        if (!ioTTypeMap.containsKey(AIIoTTypeEnum.EVENT.intValue()) && iotInfo.isSupportEvent) {
            ZJLog.i(tag, "completeOutput add event")
            val outputBean = createMotionAlarmPolicy.getDefaultOutput(AIIoTTypeEnum.EVENT)
            outputList.add(outputBean)
        }
        if (!ioTTypeMap.containsKey(AIIoTTypeEnum.CLOUD_SNAP.intValue()) && iotInfo.isSupportCloudSnap) {
            ZJLog.i(tag, "completeOutput add cloud_snap")
            val outputBean = createMotionAlarmPolicy.getDefaultOutput(AIIoTTypeEnum.CLOUD_SNAP)
            outputList.add(outputBean)
        }
        if (!ioTTypeMap.containsKey(AIIoTTypeEnum.CLOUD_RECORD.intValue()) && iotInfo.isSupportCloudRecord) {
            ZJLog.i(tag, "completeOutput add cloud_record")
            val outputBean = createMotionAlarmPolicy.getDefaultOutput(AIIoTTypeEnum.CLOUD_RECORD)
            outputList.add(outputBean)
        }
        if (!ioTTypeMap.containsKey(AIIoTTypeEnum.INNER_LAMP.intValue()) && iotInfo.isSupportWhiteLamp) {
            ZJLog.i(tag, "completeOutput add cloud_record")
            val outputBean = createMotionAlarmPolicy.getDefaultOutput(AIIoTTypeEnum.INNER_LAMP)
            outputList.add(outputBean)
        }
        if (!ioTTypeMap.containsKey(AIIoTTypeEnum.ALARM_LAMP.intValue()) && alarmLampSupported) {
            ZJLog.i(tag, "completeOutput add cloud_record")
            val outputBean = createMotionAlarmPolicy.getDefaultOutput(AIIoTTypeEnum.ALARM_LAMP)
            outputList.add(outputBean)
        }
    }

    /**
     * The reverse of fillOutputParams: reads the buzzer, inner lamp, record and alarm lamp
     * settings out of the event's outputs into fields. A null or empty output list returns early
     * and leaves alarmLampSupported unchanged.
     */
    private fun readEventOutputs(alarmPolicyBean: PolicyEventBean) {
        val outputList = alarmPolicyBean.outputList
        if (outputList == null || outputList.size <= 0) return
        for (bean: OutputBean in alarmPolicyBean.outputList) {
            val buzzer = bean.ioTType
            if (buzzer == AIIoTTypeEnum.BUZZER.intValue()) {
                var outputParam: BuzzerOutputParam? =
                    JsonSerializer.fromJson(bean.param, BuzzerOutputParam::class.java)
                if (outputParam != null) {
                    // Any ctrlType other than "1", including null, means off.
                    buzzerOn = "1" == outputParam.ctrlType
                }
            }
            if (bean.ioTType == AIIoTTypeEnum.INNER_LAMP.intValue()) {
                var outputParam: LampOutputParam? = JsonSerializer.fromJson(bean.param, LampOutputParam::class.java)
                if (outputParam != null) {
                    innerLampOn = "1" == outputParam.ctrlType
                }
            }
            if (bean.ioTType == AIIoTTypeEnum.RECORD.intValue()) {
                var outputParam: RecordOutputParam? = JsonSerializer.fromJson(bean.param, RecordOutputParam::class.java)
                if (outputParam != null) {
                    recordDuration = outputParam.duration
                }
            }
            if (bean.ioTType == AIIoTTypeEnum.ALARM_LAMP.intValue()) {
                // The alarm lamp param is read with JSONObject. A missing key or bad JSON throws,
                // and the exception is logged. If only Duration is missing, alarmLampOn has
                // already been set.
                try {
                    val param = JSONObject(bean.param)
                    alarmLampOn = param.getString("CtrlType") == "1"
                    param.getString("Duration")
                } catch (e: Exception) {
                    ZJLog.d(tag, "AIIoTTypeEnum.ALARM_LAMP exception e = " + e.message)
                }
            }
        }
        // Support depends only on the device's inner IoT info, not on whether an alarm lamp output
        // exists.
        alarmLampSupported = innerIoTInfo?.getInnerIotBean(AIIoTTypeEnum.ALARM_LAMP) != null
    }

    /**
     * Writes only the buzzer ctrl type back, from buzzerOn. A param that fails to parse is
     * skipped.
     */
    private fun syncBuzzerCtrl(policyBean: PolicyEventBean) {
        for (bean: OutputBean in policyBean.outputList) {
            val buzzer: Int = bean.ioTType
            if (buzzer == AIIoTTypeEnum.BUZZER.intValue()) {
                var outputParam: BuzzerOutputParam? = JsonSerializer.fromJson(
                    bean.param, BuzzerOutputParam::class.java)
                if (outputParam == null) continue
                outputParam.setCtrlType(if (buzzerOn) "1" else "0")
                bean.setParam(JsonSerializer.toJson(outputParam))
            }
        }
    }

    /**
     * Maps an int level to a Sensitivity. Any value that is not HIGH or MIDDLE, such as 99,
     * becomes LOW.
     */
    fun setEBikeSensitivityLevel(level: Int) {
        eBikeSensitivity = if (level == Sensitivity.HIGH.intValue()) Sensitivity.HIGH else if (level == Sensitivity.MIDDLE.intValue()) Sensitivity.MIDDLE else Sensitivity.LOW
    }

    /**
     * Returns the localized tip for the current motion sensitivity, with LOW as the fallback text.
     */
    fun getMotionSensitivityTip(): String {
        return when(motionSensitivity) {
            Sensitivity.HIGH -> BaseApplication.getInstance().getString(R.string.alarm_sensitivity_level_high_tips)
            Sensitivity.MIDDLE -> BaseApplication.getInstance().getString(R.string.alarm_sensitivity_level_middle_tips)
            else -> BaseApplication.getInstance().getString(R.string.alarm_sensitivity_level_low_tips)
        }
    }

    fun getSensitivityTip(sensitivity: Sensitivity): String {
        return when(sensitivity) {
            Sensitivity.HIGH -> BaseApplication.getInstance().getString(R.string.alarm_sensitivity_level_high_tips)
            Sensitivity.MIDDLE -> BaseApplication.getInstance().getString(R.string.alarm_sensitivity_level_middle_tips)
            else -> BaseApplication.getInstance().getString(R.string.alarm_sensitivity_level_low_tips)
        }
    }

    /**
     * Returns the sound name of the first BUZZER output in a MOTION event of currentPolicy. It
     * returns "" when that param does not parse or has no name. Only when no such output exists
     * does it fall back to DeviceConfigManager, and it throws NullPointerException for an empty
     * devId.
     */
    fun getPromptSound(context: Context, devId: String?): String {
        currentPolicy?.let {
            var policyEventList = it.policyEventList
            if (policyEventList != null) {
                for (policyEventBean in policyEventList) {
                    if (policyEventBean.eventId == EventTypeID.MOTION) {
                        for (bean: OutputBean in policyEventBean.outputList) {
                            if (bean.ioTType == AIIoTTypeEnum.BUZZER.intValue()) {
                                val outputParam = JsonSerializer.fromJson(bean.param, BuzzerOutputParam::class.java)
                                if (outputParam != null && outputParam.soundName != null) {
                                    return outputParam.soundName
                                } else {
                                    return ""
                                }
                            }
                        }
                    }
                }
            }
        }
        if (TextUtils.isEmpty(devId)) {
            throw NullPointerException("deviceId is null")
        }
        return DeviceConfigManager.getInstance(context, devId!!).getAlarmSoundName(devId)
    }

    /**
     * Reads the per-event sound name straight from DeviceConfigManager for that device.
     */
    fun getEventSoundName(context: Context, devId: String, eventId: Int): String {
        return DeviceConfigManager.getInstance(context, devId).getEventSoundName(devId, eventId)
    }

    /**
     * Merges an edited event into currentPolicy. The event with the same id gets every field,
     * including outputs, fences, scenes and triggers. On devices whose sdkVersion is below
     * 50856960, every other event also gets the edited schedule. Nothing happens when bean or
     * currentPolicy is null.
     */
    fun setPolicyEvent(bean: PolicyEventBean?) {
        bean?.let {
            val sdkVersion = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.sdkVersion
            currentPolicy?.let { policy ->
                val policyEventList = policy.policyEventList
                if (!policyEventList.isNullOrEmpty()) {
                    for (policyEventBean in policyEventList) {
                        ZJLog.d("setPolicyEventBean", "sdkVersion:${sdkVersion}" )
                        when {
                            policyEventBean.eventId == it.eventId -> {
                                policyEventBean.endTime = it.endTime
                                policyEventBean.startTime = it.startTime
                                policyEventBean.outputList = it.outputList
                                policyEventBean.isOpenFlag = it.isOpenFlag
                                policyEventBean.spanFlag = it.spanFlag
                                policyEventBean.weekFlag = it.weekFlag
                                policyEventBean.fenceList = it.fenceList
                                policyEventBean.sceneList = it.sceneList
                                policyEventBean.triggerList = it.triggerList
                            }
                            sdkVersion < 50856960 -> {
                                policyEventBean.endTime = it.endTime
                                policyEventBean.startTime = it.startTime
                                policyEventBean.spanFlag = it.spanFlag
                                policyEventBean.weekFlag = it.weekFlag
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the local name for a sound through the shared DeviceConfigManager.
     */
    fun getLocalSoundName(soundName: String): String {
        return DeviceConfigManager.getInstance().findDeviceAndLocalName(soundName)
    }

    /**
     * The eBike sensitivity always follows the motion sensitivity here.
     */
    fun setMotionSensitivityLevel(level: Int) {
        motionSensitivity = if (level == Sensitivity.HIGH.intValue()) Sensitivity.HIGH else if (level == Sensitivity.MIDDLE.intValue()) Sensitivity.MIDDLE else Sensitivity.LOW
        eBikeSensitivity = motionSensitivity
    }

    /**
     * Builds the event list by plain substring checks on the device's MOTION IoT prop, in a fixed
     * order. For example, a prop containing "Motion" and "Face" yields MOTION and then FACE. A
     * missing bean or an empty prop yields an empty list.
     */
    fun getEventInfoList(deviceId: String): MutableList<EventInfBean> {
        val innerIotBean = ZJViewerSdk.getInstance().newIoTInstance(deviceId).innerIoTInfo.getInnerIotBean(
            AIIoTTypeEnum.MOTION)
            ?: return mutableListOf<EventInfBean>()

        val prop = innerIotBean?.prop ?: ""

        val eventInfoList: MutableList<EventInfBean> = mutableListOf()
        if (!TextUtils.isEmpty(prop)) {
            if (prop.contains("Motion")) {
                val eventInfBean = EventInfBean()
                eventInfBean.eventId = EventTypeID.MOTION
                eventInfoList.add(eventInfBean)
            }
            if (prop.contains("Human")) {
                val eventInfBean = EventInfBean()
                eventInfBean.eventId = EventTypeID.HUMAN_DETECT
                eventInfoList.add(eventInfBean)
            }
            if (prop.contains("Face")) {
                val eventInfBean = EventInfBean()
                eventInfBean.eventId = EventTypeID.FACE
                eventInfoList.add(eventInfBean)
            }
            if (prop.contains("EBike")) {
                val eventInfBean = EventInfBean()
                eventInfBean.eventId = EventTypeID.ELECTRIC_VEHICLE
                eventInfoList.add(eventInfBean)
            }
        }
        return eventInfoList
    }

    /**
     * Sets the buzzer sound name in the matching events, with null stored as "". Because && binds
     * tighter than ||, an event matches when its id equals eventId, and HUMAN_DETECT events also
     * match when eventId is MOTION.
     */
    fun setEventSoundName(soundName: String?, eventId: Int) {
        val tempSoundName = if (soundName.isNullOrEmpty()) "" else soundName
        currentPolicy?.let {
            val policyEventList = it.policyEventList
            if (policyEventList != null) {
                for (policyEventBean in policyEventList) {
                    if (eventId == EventTypeID.MOTION && policyEventBean.eventId == EventTypeID.HUMAN_DETECT || policyEventBean.eventId == eventId) {
                        for (bean: OutputBean in policyEventBean.outputList) {
                            if (bean.ioTType == AIIoTTypeEnum.BUZZER.intValue()) {
                                val outputParam: BuzzerOutputParam? = JsonSerializer.fromJson(
                                    bean.param, BuzzerOutputParam::class.java)
                                if (outputParam != null) {
                                    outputParam.setSoundName(tempSoundName)
                                    bean.setParam(JsonSerializer.toJson(outputParam))
                                }
                            }
                        }
                    }
                }
            }
        }

    }
    /**
     * Returns the all-day label for flags of 0 or 127 when the range is 0 to 86399, or 0 to 86340,
     * which getTimeRangeText also shows as 23:59. Other ranges with those flags get the every-day
     * text, and any other flags produce a list of day names.
     */
    fun getWeekText(w: Int): String {
        var weekFlags = w
        if (weekFlags == 0 || weekFlags == 127) {
            if (startTime == 0 && endTime == 86399 || startTime == 0 && endTime == 86340) {
                return BaseApplication.getInstance()
                    .getString(R.string.client_alarm_setting_time_all_day_label)
            } else {
                return everydayText
            }
        } else {
            if (weekFlags == 0) {
                weekFlags = 127
            }
            val sb = StringBuffer()
            if (weekFlags and 0x01 > 0) {
                sb.append(mondayText).append(",")
            }
            if (weekFlags and 0x02 > 0) {
                sb.append(tuesdayText).append(",")
            }
            if (weekFlags and 0x04 > 0) {
                sb.append(wednesdayText).append(",")
            }
            if (weekFlags and 0x08 > 0) {
                sb.append(thursdayText).append(",")
            }
            if (weekFlags and 0x10 > 0) {
                sb.append(fridayText).append(",")
            }
            if (weekFlags and 0x20 > 0) {
                sb.append(saturdayText).append(",")
            }
            if (weekFlags and 0x40 > 0) {
                sb.append(sundayText).append(",")
            }
            // Drops the trailing comma, so 0x41 gives the Monday and Sunday labels. Bits above
            // 0x40 are ignored, and flags without any of the low seven bits, such as 0x80, fall
            // through to the every-day text.
            if (StringUtils.isNotEmpty(sb.toString())) {
                return sb.substring(0, sb.length - 1)
            }
        }
        return everydayText
    }
    /**
     * Resets the fields, fetches all device data, picks the first policy with the MOTION ioTType
     * and the MOTION_ALARM id, and sets that policy's open flag to true in memory before
     * initAlarmSetting reads it.
     */
    fun loadDevice(deviceId: String?) {
        reset()
        this.deviceId = deviceId
        //获取设备信息
        deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo()
        innerIoTInfo =
            ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo()
        aiInfo = ZJViewerSdk.getInstance().newAIInstance(deviceId).getAIInfo()
        //获取设备的报警配置信息
        alarmPolicyList =
            ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo()
        if (!alarmPolicyList.isNullOrEmpty()) {
            for (policy in alarmPolicyList!!) {
                if (policy.ioTType == AIIoTTypeEnum.MOTION.intValue() &&
                    policy.policyId == DefaultPolicyIDEnum.MOTION_ALARM.intValue()
                ) {
                    currentPolicy = policy
                    policy.isOpenFlag = true
                    break
                }
            }
        }
        initAlarmSetting()
    }

    /**
     * Clears only the derived fields. The fetched SDK objects, deviceId and currentPolicy are left
     * as they are.
     */
    fun reset() {
        buzzerOn = false
        innerLampOn = false
        motionStatus = false
        eventOneOpen = false
        eventTwoOpen = false
        eventThreeOpen = false
        alarmPolicyOpen = false
        // Empties the old list for anyone still holding it, then gives the field a new list.
        if (fenceIds.size > 0) {
            fenceIds.clear()
        }
        fenceIds = ArrayList()
        motionSensitivity = Sensitivity.LOW
        faceSensitivity = Sensitivity.LOW
        eBikeSensitivity = Sensitivity.LOW

        motionConfigured = false
        humanConfigured = false
        faceSupported = false
        buzzerSupported = false
        eBikeConfigured = false
        humanTrackSupported = false
        fenceSupported = false
        humanStatus = false
        humanTrace = false
        eBikeStatus = false
        faceEnabled = false
        fenceEnabled = false
        alarmLampOn = false
        alarmLampSupported = false
        motionTraceEnabled = false
        motionTrace = false
        hasFenceIds = false
        recordDuration = 30
        startTime = 0
        endTime = 86399
        weekFlags = 0x7F
        nextDay = false
        soundName = ""
    }


    /**
     * Refetches the policy list and reports whether any policy has the MOTION type and the
     * MOTION_ALARM id. It does not change currentPolicy.
     */
    fun hasAlarmPolicy(): Boolean {
        alarmPolicyList =
            ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo()
        if (alarmPolicyList != null && alarmPolicyList?.size?: 0 > 0) {
            alarmPolicyList?.forEach {
                if (it.ioTType == AIIoTTypeEnum.MOTION.intValue() &&
                    it.policyId == DefaultPolicyIDEnum.MOTION_ALARM.intValue()
                ) {
                    return true
                }
            }
            return false
        }
        return false
    }

    /**
     * Formats the schedule as HH:mm-HH:mm. For example, startTime 30600 gives 08:30, and an
     * endTime of 86399 or 86400 gives 23:59 rather than 24:00. When nextDay is set, it appends the
     * localized hint in full-width parentheses with its colons removed.
     */
    fun getTimeRangeText(): String {
        val startT = startTime
        var endTempTime = endTime
        var startHour = startT / 3600
        // Equal to (startT / 60) % 60; for 30600 that is 510 - 8 * 60 = 30.
        var startMinute = (startT / 60) - startHour * 60
        var endHour = (if (86400 == endTempTime) endTempTime - 1 else endTempTime) / 3600
        var endMinute =
            ((if (86400 == endTempTime) endTempTime - 1 else endTempTime) / 60) % 60
        var ret = String.format(
            Locale.US,
            "%02d:%02d",
            startHour,
            startMinute
        ) + "-" + String.format(Locale.US, "%02d:%02d", endHour, endMinute)
        if (this.nextDay) {
            ret = ret + "（" + BaseApplication.getInstance().getString(R.string.client_next_day_tips).replace(":", "") + "）"
        }
        return ret
    }

    /**
     * True when either the motion alarm or the human alarm switch is on.
     */
    val isMotionOrHumanEnabled: Boolean
        get() = motionStatus || humanStatus
    /**
     * Cancels only the request started by saveFaceSensitivity.
     */
    fun cancelTask() {
        pendingTask?.let { it.cancelRequest() }
    }

    /**
     * Writes the fields back into currentPolicy and sends it to the device. It creates a default
     * policy when none is loaded, always marks the policy open, updates the events and the prop
     * JSON, and fills in the outputs. The result arrives through SetAlarmPolicyCallback, and the
     * task is not kept for cancelTask.
     */
    fun saveAlarmPolicy(deviceId: String, callback: DataCallback<*>) {
        if(currentPolicy == null) {
            currentPolicy = ZJViewerSdk.getInstance().getPolicyFactoryInstance()
                .createMotionAlarmPolicy(deviceId).alarmPolicyBean
        }
        currentPolicy!!.setOpenFlag(true)

        val sdkVersion = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.sdkVersion
        currentPolicy?.let {
            var policyEventList = it.policyEventList
            if (policyEventList != null) {
                for (policyEventBean in policyEventList) {
                    // Only MOTION and HUMAN_DETECT events get their own switch, the schedule and
                    // the buzzer state.
                    if (EventTypeID.MOTION == policyEventBean.eventId) {
                        policyEventBean.setOpenFlag(motionStatus)
                        applyEventTimes(policyEventBean)
                        syncBuzzerCtrl(policyEventBean)
                    } else if (EventTypeID.HUMAN_DETECT == policyEventBean.eventId) {
                        policyEventBean.setOpenFlag(humanStatus)
                        applyEventTimes(policyEventBean)
                        syncBuzzerCtrl(policyEventBean)
                    }
                    ZJLog.d("saveAlarmParam", "sdkVersion:${sdkVersion}" )
                    // On devices whose sdkVersion is below 50856960, every event in the list gets
                    // the schedule as well.
                    if (sdkVersion < 50856960) {
                        policyEventBean.endTime = endTime
                        policyEventBean.startTime = startTime
                        policyEventBean.spanFlag = nextDay
                        policyEventBean.weekFlag = weekFlags
                    }
                }
            }
        }

        // Parsed the same way as in initAlarmSetting: as it is first, then with an opening brace
        // added in front.
        var tempAlarmMotionProp = JsonSerializer.fromJson(currentPolicy?.prop, AlarmMotionProp::class.java)
        if(tempAlarmMotionProp == null) {
            tempAlarmMotionProp = JsonSerializer.fromJson("{${currentPolicy?.prop}", AlarmMotionProp::class.java)
        }
        tempAlarmMotionProp?.setMotionStatus(motionStatus)
        if (motionTraceEnabled && tempAlarmMotionProp != null) {
            // Motion trace is written only when PTZ-backed trace is enabled, and it is forced
            // false whenever fence ids exist.
            tempAlarmMotionProp!!.setMotionTrace(if (this.hasFenceIds) false else this.motionTrace)
        }

        tempAlarmMotionProp?.setMotionSensitive(motionSensitivity.intValue())
        // The human interval and sensitivity both take the motion sensitivity. Human trace is
        // cleared when human detection is off on a device that hasHumanEBike reports.
        if (humanConfigured) {
            tempAlarmMotionProp?.setHumanStatus(humanStatus)
            tempAlarmMotionProp?.setHumanInterval(motionSensitivity.intValue())
            val hasHumanEBike: Boolean = DeviceManager.getInstance().hasHumanEBike(deviceId)
            if (!this.humanStatus && hasHumanEBike) {
                this.humanTrace = false
            }

            tempAlarmMotionProp?.setHumanSensitive(motionSensitivity.intValue())
            tempAlarmMotionProp?.setmHumanTrace(humanTrace)
        }

        currentPolicy!!.prop = tempAlarmMotionProp?.getProp()

        var policyEventList = currentPolicy!!.policyEventList
        // An empty event list is replaced with the factory default events. These defaults were not
        // part of the loop above, so they keep the factory switches and schedule.
        if (policyEventList == null || policyEventList.size == 0) {
            ZJLog.i(tag, "policyEventList is null, so add default events")
            policyEventList = ZJViewerSdk.getInstance().policyFactoryInstance.createMotionAlarmPolicy(
                deviceId).alarmPolicyBean.policyEventList
        }

        if (!policyEventList.isNullOrEmpty()) {

            val iterator = policyEventList.iterator()
            DeviceManager.getInstance().refreshDevice(deviceId)
            while (iterator.hasNext()) {
                val bean: PolicyEventBean = iterator.next()
                // For MOTION and HUMAN_DETECT, an empty output list is replaced with the defaults
                // unchanged. Otherwise completeOutputs first appends any missing outputs to the
                // same list, so those new outputs also get the lamp and record values below. The
                // buzzer was already set by syncBuzzerCtrl.
                if (EventTypeID.MOTION == bean.eventId || EventTypeID.HUMAN_DETECT == bean.eventId) {

                    val policyEventBeanList = bean.outputList
                    if (policyEventBeanList == null || policyEventBeanList.size == 0) {
                        val defaultOutputList =
                            ZJViewerSdk.getInstance().policyFactoryInstance.createMotionAlarmPolicy(
                                deviceId).defaultOutputList
                        bean.outputList = defaultOutputList
                    } else {
                        completeOutputs(deviceId, policyEventBeanList)
                        for (outPut in policyEventBeanList) {
                            val buzzer: Int = outPut.ioTType
                            if (innerIoTInfo?.getInnerIotBean(AIIoTTypeEnum.ALARM_LAMP) != null && buzzer == AIIoTTypeEnum.ALARM_LAMP.intValue()) {
                                alarmLampSupported = true
                                outPut.setParam("{\"CtrlType\":\"" + (if (alarmLampOn) 1 else 0) + "\",\"Duration\":\"30\"}")
                            }
                            if (outPut.ioTType == AIIoTTypeEnum.INNER_LAMP.intValue()) {
                                var outputParam: LampOutputParam? = JsonSerializer.fromJson(
                                    outPut.param, LampOutputParam::class.java)
                                if (outputParam != null) {
                                    outputParam.setCtrlType(if (innerLampOn) "1" else "0")
                                    outPut.setParam(JsonSerializer.toJson(outputParam))
                                }
                            }
                            if (outPut.ioTType == AIIoTTypeEnum.RECORD.intValue()) {
                                var outputParam: RecordOutputParam? = JsonSerializer.fromJson(
                                    outPut.param, RecordOutputParam::class.java)
                                if (outputParam != null) {
                                    outputParam.setDuration(recordDuration.toString())
                                    outPut.setParam(JsonSerializer.toJson(outputParam))
                                }
                            }
                        }
                    }
                }
            }
        }

        // The possibly replaced event list is stored back before the policy is sent.
        currentPolicy!!.setPolicyEventList(policyEventList)
        ZJViewerSdk.getInstance().newPolicyInstance(deviceId)!!
            .setAlarmPolicy(currentPolicy, SetAlarmPolicyCallback(deviceId, this, callback))
    }

    /**
     * On success it merges the saved policy into the config's cached list. It creates the list if
     * none exists, updates the entry with the same policyId through copy, or appends the policy.
     * currentPolicy is read when the callback runs, not when the save starts, and both outcomes
     * reach the caller's callback with null data.
     */
    private class SetAlarmPolicyCallback(deviceID: String, alarmConfig: MotionAlarmConfig, callback: DataCallback<*>) : IResultCallback {
        private val deviceId: String = deviceID
        private val config: MotionAlarmConfig = alarmConfig
        private val callback: DataCallback<*> = callback
        override fun onError(errorCode: Int) {
            ZJLog.d("set Alarm Policy onError", "errorCode = $errorCode")
            callback!!.onError(errorCode)
        }

        override fun onSuccess() {
            ZJLog.d(
                "set Alarm Policy success",
                ZJViewerSdk.getInstance().newIoTInstance(deviceId).innerIoTInfo.toString()
            )
            // With no cached list, the new list holds just the saved policy.
            if (config.alarmPolicyList == null) {
                config.alarmPolicyList = ArrayList<AlarmPolicyBean>()
                config.alarmPolicyList?.add(config.currentPolicy!!)
            } else {
                var isFound = false
                config.alarmPolicyList?.forEach {
                    if (config.currentPolicy != null && it.policyId == config.currentPolicy?.policyId) {
                        it.copy(config.currentPolicy)
                        isFound = true
                    }
                }
                if (!isFound && config.currentPolicy != null) {
                    config.alarmPolicyList?.add(config.currentPolicy!!)
                }
            }
            callback!!.onSuccess(null)
        }

    }

    // 保存人脸布控灵敏度, 人脸布控配置位于移动侦测策略的 "prop" 字段中
    fun saveFaceSensitivity(deviceId: String?, dataCallback: DataCallback<*>) {
        if (TextUtils.isEmpty(deviceId)) {
            return
        }
        var faceBean: AlarmMotionProp? = JsonSerializer.fromJson(
            currentPolicy?.prop, AlarmMotionProp::class.java)
        if (faceBean == null) {
            faceBean = JsonSerializer.fromJson("{${currentPolicy?.prop}", AlarmMotionProp::class.java)
        }
        if (motionProp?.motion != null) {
            faceBean?.setFaceSensitive(faceSensitivity.intValue())
            currentPolicy?.let {
                val policyProp = it.prop
            }
            faceBean?.let { bean -> currentPolicy?.prop = bean.prop }
        }
        pendingTask = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setAlarmPolicy(currentPolicy, ForwardResultCallback(dataCallback))
    }

    /**
     * Passes the SDK result straight to the DataCallback, with null data on success.
     */
    private class ForwardResultCallback(private val callback: DataCallback<*>) : IResultCallback {
        override fun onError(errorCode: Int) {
            callback!!.onError(errorCode)
        }

        override fun onSuccess() {
            callback!!.onSuccess(null)
        }
    }

    /**
     * A stored loop count of 0 becomes 1 and any other value is returned as it is. The manager is
     * queried twice.
     */
    fun getSoundLoopCount(context: Context, deviceId: String): Int {
        if (DeviceConfigManager.getInstance(context, deviceId).getLoopCnt(deviceId, null) == 0) {
            return 1
        }
        return DeviceConfigManager.getInstance(context, deviceId).getLoopCnt(deviceId, null)
    }

    /**
     * Refetches the policies and switches currentPolicy: to the first SIGNLANGUAGE policy for
     * SIGNLANGUAGE_OK, or else to the motion alarm policy, which is also marked open. If no policy
     * matches, currentPolicy keeps its earlier value. Later saves act on whichever policy is
     * selected.
     */
    fun findPolicyEvent(eventId: Int): PolicyEventBean? {
        alarmPolicyList = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).alarmPolicyInfo
        if (alarmPolicyList?.isNotEmpty() == true) {
            for (policy in alarmPolicyList!!) {
                if (eventId == EventTypeID.SIGNLANGUAGE_OK) {
                    if (policy.ioTType ==  AIIoTTypeEnum.SIGNLANGUAGE.intValue()) {
                        currentPolicy = policy
                        break
                    }
                } else {
                    if (policy.ioTType == AIIoTTypeEnum.MOTION.intValue() &&
                        policy.policyId == DefaultPolicyIDEnum.MOTION_ALARM.intValue()
                    ) {
                        currentPolicy = policy
                        policy.isOpenFlag = true
                        break
                    }
                }

            }
        }
        currentPolicy?.let {
            val policyEventList = it.policyEventList
            if (policyEventList != null && !policyEventList.isNullOrEmpty()) {
                for (policyEventBean in policyEventList) {
                    if (eventId == policyEventBean.eventId) {
                        // When the device supports a buzzer and the event has no BUZZER output, a
                        // default one is appended to the event's own list before the event is
                        // returned.
                        val outputBean = policyEventBean.getEventOutputBean(AIIoTTypeEnum.BUZZER)
                        if (innerIoTInfo != null && innerIoTInfo!!.isSupportBuzzer && outputBean == null) {
                            val createMotionAlarmPolicy = ZJViewerSdk.getInstance().policyFactoryInstance.createMotionAlarmPolicy(deviceId)
                            var outputs = policyEventBean.outputList
                            outputs.add(createMotionAlarmPolicy.getDefaultOutput(AIIoTTypeEnum.BUZZER))
                        }
                        return policyEventBean
                    }
                }
            }
        }
        return null
    }

    /**
     * Creates the shared instance with the no-argument constructor on first use, behind a
     * class-level lock. It holds no device until loadDevice is called.
     */
    companion object {
        private var instance: MotionAlarmConfig? = null

        @JvmStatic
        fun getInstance(): MotionAlarmConfig {
            if (instance == null) {
                synchronized(MotionAlarmConfig::class.java) {
                    if (instance == null) {
                        instance = MotionAlarmConfig()
                    }
                }
            }
            return instance!!
        }
    }


}
