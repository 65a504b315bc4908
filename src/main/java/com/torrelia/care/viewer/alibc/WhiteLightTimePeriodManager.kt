package com.torrelia.care.viewer.alibc

import android.content.Context
import app.callback.SimpleResultListener
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.evlevio.smarthome.viewer.timePeriod.MultiLightTime
import com.torrelia.framwork.dataBase.MultilightTimeDataBase

/**
 * The white-light time periods of a camera (up to four; each lights the lamp from a time of day for
 * some hours on chosen weekdays), kept on the device as its white-lamp timer policies, and the
 * camera's current light mode.
 */
class WhiteLightTimePeriodManager private constructor(private val deviceId: String) {

    /** The light mode shown in the settings: a timed light, or the night-vision mode. */
    fun getWhiteLightTimePeriod(deviceId: String): Int = LedTimerManager.getLightMode(deviceId)

    /** The light mode the live view's light button shows. */
    fun getLightInterval(deviceId: String): Int = LedTimerManager.getLightMode(deviceId)

    /** Saves a period, a new one under the first free slot's policy id (2 and 4 are the halves past midnight of 1 and 3). */
    fun setTimePeriod(bean: MultilightTimeDataBase?, listener: SimpleResultListener) {
        if (bean == null) {
            listener.onFail()
            return
        }
        if (bean.policyId == 0) {
            val used = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).timePolicyInfo.orEmpty().map { it.policyId }
            val free = SLOT_POLICIES.firstOrNull { !used.contains(it.intValue()) }
            if (free == null) {
                listener.onFail()
                return
            }
            bean.policyId = free.intValue()
        }
        updateLightTime(bean, listener)
    }

    /**
     * Writes a period as it is (e.g. switched on or off) through the slot's MultiLightTime, which
     * gives it the lamp's output and splits one past midnight into its two policies.
     */
    fun updateLightTime(bean: MultilightTimeDataBase, listener: SimpleResultListener) {
        val policy = TimePolicyBean()
        policy.isOpenFlag = bean.isOpenFlag
        policy.weekFlag = bean.weekCode
        policy.startTime = secondsOfDay(bean.hourAndMinute)
        policy.endTime = policy.startTime + (bean.duration?.trim()?.toIntOrNull() ?: 0) * 3600
        val slot = SLOT_POLICIES.firstOrNull { it.intValue() == bean.policyId } ?: SLOT_POLICIES[0]
        MultiLightTime(deviceId, slot).saveTimerPolicy(policy, object : IResultCallback {
            override fun onSuccess() = listener.onSuccess()
            override fun onError(errorCode: Int) = listener.onFail()
        })
    }

    fun deleteTimePeriod(bean: MultilightTimeDataBase, callback: IResultCallback) {
        val policyInstance = ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
        val half = when (bean.policyId) {
            DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue() -> DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2.intValue()
            DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3.intValue() -> DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_4.intValue()
            else -> null
        }
        if (half == null || policyInstance.timePolicyInfo.orEmpty().none { it.policyId == half }) {
            policyInstance.deleteTimerPolicy(bean.policyId, callback)
            return
        }
        policyInstance.deleteTimerPolicy(bean.policyId, object : IResultCallback {
            override fun onSuccess() {
                policyInstance.deleteTimerPolicy(half, callback)
            }
            override fun onError(errorCode: Int) {
                callback.onError(errorCode)
            }
        })
    }

    companion object {
        private val SLOT_POLICIES = arrayOf(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1, DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3)
        private val instances = HashMap<String, WhiteLightTimePeriodManager>()

        @JvmStatic
        fun getInstance(context: Context, deviceId: String): WhiteLightTimePeriodManager =
            synchronized(instances) { instances.getOrPut(deviceId) { WhiteLightTimePeriodManager(deviceId) } }

        /** "HH:mm" as seconds of the day. */
        private fun secondsOfDay(hourAndMinute: String?): Int {
            val parts = hourAndMinute?.split(":") ?: return 0
            val hours = parts.getOrNull(0)?.trim()?.toIntOrNull() ?: 0
            val minutes = parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 0
            return hours * 3600 + minutes * 60
        }
    }
}
