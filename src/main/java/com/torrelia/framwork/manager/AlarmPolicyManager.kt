/*
 * Reads a device's motion alarm policy through the viewer SDK, answers questions about it and
 * writes a face detection setting back. The constructor fetches the device's policy list once. The
 * detection queries find the motion policy in that list the first time they need it, cache it, and
 * then parse its prop JSON into a MotionProp on every call. getPushType reads only the first
 * policy's first event. The companion keeps the device ID of the last manager built, and
 * getInstance5 returns a new manager on each call.
 */
package com.torrelia.framwork.manager

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean
import com.evlevio.smarthome.viewer.bean.output.OutputBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.evlevio.smarthome.viewer.constant.PushTypeEnum
import com.torrelia.framwork.bean.output.EventOutputParam
import com.torrelia.framwork.bean.prop.MotionBean
import com.torrelia.framwork.bean.prop.MotionProp
import com.torrelia.framwork.network.JsonSerializer

class AlarmPolicyManager(deviceId: String) {
    companion object {
        private var instance: AlarmPolicyManager? = null

        /**
         * Every constructor overwrites this, so it holds the ID of the most recently created
         * manager across all instances.
         */
        private var deviceId = ""

        @JvmStatic
        fun getInstance5(deviceId: String): AlarmPolicyManager {
            // Builds a new manager, and so starts a new SDK policy fetch, on each call.
            return AlarmPolicyManager(deviceId)
        }
    }

    /**
     * Holds the result of findMotionAlarmPolicy; it stays null when no motion policy exists, so
     * the list is searched again on the next query.
     */
    private var alarmPolicy: AlarmPolicyBean? = null
    private var alarmPolicies: List<AlarmPolicyBean>

    init {
        Companion.deviceId = deviceId
        alarmPolicies = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).alarmPolicyInfo
    }

    /**
     * Returns the first policy whose IoT type is MOTION and whose policy ID is MOTION_ALARM; an
     * empty list or no match yields null.
     */
    private fun findMotionAlarmPolicy(): AlarmPolicyBean? {
        if (!alarmPolicies.isNullOrEmpty()) {
            for (policy in alarmPolicies) {
                if (policy.ioTType == AIIoTTypeEnum.MOTION.intValue()
                    && policy.policyId == DefaultPolicyIDEnum.MOTION_ALARM.intValue()
                ) {
                    return policy
                }
            }
        }
        return null
    }

    /**
     * True when at least one of motion, human or face has status true; a missing policy, an
     * unparsable prop or an absent sub-object counts as off.
     */
    fun isAnyDetectionEnabled(): Boolean {
        if (alarmPolicy == null) {
            alarmPolicy = findMotionAlarmPolicy()
        }
        if (alarmPolicy != null) {
            val prop: MotionProp? = JsonSerializer.fromJson(alarmPolicy?.prop, MotionProp::class.java)
            if (prop != null) {
                if (prop.motion?.status == true || prop.human?.status == true || prop.face?.status == true) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Only the first policy and its first event are inspected, and the first EVENT-type output
     * decides. Its param's pushFlag maps to the PushTypeEnum with the same intValue; for example,
     * a pushFlag equal to PUSH_TXT's intValue yields PUSH_TXT.
     */
    fun getPushType(): PushTypeEnum {
        if (!alarmPolicies.isNullOrEmpty()) {
            val policyEventList: List<PolicyEventBean>? = alarmPolicies[0].policyEventList
            if (policyEventList != null && policyEventList.size > 0) {
                val outputList: List<OutputBean>? = policyEventList[0].outputList
                if (outputList != null) {
                    for (bean in outputList) {
                        if (bean.ioTType == AIIoTTypeEnum.EVENT.intValue()) {
                            val param: EventOutputParam? =
                                JsonSerializer.fromJson(bean.param, EventOutputParam::class.java)
                            // An unparsable param, or a pushFlag that matches no enum value, gives
                            // CLOSE.
                            return param?.let { p -> PushTypeEnum.values().firstOrNull { it.intValue() == p.pushFlag } } ?: PushTypeEnum.CLOSE
                        }
                    }
                }
            }
        }
        // Reached when there are no policies, no events or no EVENT output, so PUSH_TXT is the
        // default here.
        return PushTypeEnum.PUSH_TXT
    }

    fun isFaceAlarmEnabled(): Boolean {
        if (alarmPolicy == null) {
            alarmPolicy = findMotionAlarmPolicy()
        }
        if (alarmPolicy != null) {
            val prop: MotionProp? = JsonSerializer.fromJson(alarmPolicy?.prop, MotionProp::class.java)
            if (prop?.face != null && prop?.face!!.status) {
                return true
            }
        }
        return false
    }

    /**
     * Unlike isAnyDetectionEnabled, only the presence of a motion, human or face object matters
     * here, not its status.
     */
    fun hasDetectionConfig(): Boolean {
        if (alarmPolicy == null) {
            alarmPolicy = findMotionAlarmPolicy()
        }
        if (alarmPolicy != null) {
            val prop: MotionProp? = JsonSerializer.fromJson(alarmPolicy?.prop, MotionProp::class.java)
            if (prop?.motion != null || prop?.human != null || prop?.face != null) {
                return true
            }
        }
        return false
    }


    /**
     * Starts from the SDK factory's motion alarm policy for this deviceId, not from the cached
     * list, and uses the parameter rather than the constructor's ID.
     */
    fun setFaceDetection(deviceId: String, isOn: Boolean) {
        val alarmPolicyBean = ZJViewerSdk.getInstance().policyFactoryInstance
            .createMotionAlarmPolicy(deviceId).alarmPolicyBean
        var motionProp: MotionProp? = JsonSerializer.fromJson(alarmPolicyBean.prop, MotionProp::class.java)
        // An empty or unparsable prop starts from an empty MotionProp.
        if (motionProp == null) {
            motionProp = MotionProp()
        }
        val motionBean: MotionBean? = motionProp.motion
        // Face and motion objects are created when absent, so the serialized prop always contains
        // both.
        val faceBean = motionProp.face ?: MotionBean().also { motionProp.face = it }
        if (motionBean == null) {
            motionProp.motion = MotionBean()
        }
        faceBean.status = isOn
        // isOn true gives status true and discernFlag 1; false gives false and 0.
        faceBean.discernFlag = if (isOn) 1 else 0
        alarmPolicyBean.prop = JsonSerializer.toJson(motionProp)
        // Sends the policy with a null callback, so the outcome is not observed here, and this
        // manager's cached policy keeps its old prop.
        ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setAlarmPolicy(alarmPolicyBean, null)
    }

}
