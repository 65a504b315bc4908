/*
 * Keeps one lamp timer as a pair of device timer policies: a primary slot and a second slot, with
 * CTRL_1 paired with CTRL_2 and CTRL_3 with CTRL_4. Construction loads the cached pair from the
 * SDK policy list, and most queries read that cache; isIncludeCurrentTime re-reads the device list
 * instead. A period that crosses midnight is stored split: the first slot runs to 86400, and the
 * second runs from 1 to the end time with its weekdays moved one day later. Writes chain SDK
 * callbacks so each request starts only after the previous one succeeds, and the cached pair
 * changes along those success paths.
 */
package com.evlevio.smarthome.viewer.timePeriod

import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.bean.output.OutputBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.util.BottomVideoRenderer
import com.evlevio.smarthome.viewer.util.DateUtils

class MultiLightTime(deviceId: String?,
    policyId: DefaultPolicyIDEnum) : IBaseTimePolicy() {

    private var deviceId: String? = null
    private var timePolicy1: TimePolicyBean? = null
    private var timePolicy2: TimePolicyBean? = null
    private var isTwoRequest = false
    private var policyId: DefaultPolicyIDEnum? = null

    /**
     * With a null or empty deviceId nothing is stored, so deviceId, policyId and both cached slots
     * stay null.
     */
    init {
        if (!TextUtils.isEmpty(deviceId)) {
            this.deviceId = deviceId
            this.policyId = policyId
            initTimePolicy(deviceId)
        }
    }

    /**
     * Fills the cache only when policyId is exactly CTRL_1 or CTRL_3; other entries are ignored,
     * and a later entry with the same id overwrites an earlier one.
     */
    private fun initTimePolicy(deviceId: String?) {
        val timePolicyList =
            ZJViewerSdk.getInstance().newPolicyInstance(deviceId).timePolicyInfo

        timePolicyList.forEach {
            if (policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1) {
                if (it.policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue()) {
                    timePolicy1 = it
                } else if (it.policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2.intValue()) {
                    timePolicy2 = it
                }
            }
            if (policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3) {
                if (it.policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3.intValue()) {
                    timePolicy1 = it
                } else if (it.policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_4.intValue()) {
                    timePolicy2 = it
                }
            }
        }
    }

    /**
     * 是否是全天候定时策略
     *
     */
    override fun isDayLong(): Boolean {
        // A null end time counts as 0 here. For example, start 0, end 86399 and no second slot
        // give true, while any second slot gives false.
        if (timePolicy1 != null && timePolicy1?.startTime == 0 && (0 + (timePolicy1?.endTime
                ?: 0)) >= 86399 && timePolicy2 == null
        ) {
            return true
        }
        return false
    }

    /**
     * 是否是时段定时策略
     *
     */
    override fun isTimePeriod(): Boolean {
        // True if the first slot starts after 0 or ends before 86399, or if a second slot exists;
        // false when both slots are null.
        return if (timePolicy1 != null && timePolicy1!!.startTime > 0) {
            true
        } else if (timePolicy1 != null && 0 + timePolicy1!!.endTime < 86399) {
            true
        } else timePolicy2 != null
    }

    /**
     * 定时策略是否包含当前时间
     */
    override fun isIncludeCurrentTime(): Boolean {
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        val timePolicyList =
            ZJViewerSdk.getInstance().newPolicyInstance(deviceId).timePolicyInfo

        // Any policyId other than CTRL_1, including null, checks the CTRL_3..CTRL_4 range.
        val firstPolicyId = if (policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1) {
            DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1
        } else {
            DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3
        }

        val lastPolicyId = if (policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1) {
            DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2
        } else {
            DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_4
        }

        timePolicyList.forEach {
            // The range check is inclusive on int values, so it covers both slots of the pair.
            if (it.policyId >= firstPolicyId.intValue() && it.policyId <= lastPolicyId.intValue()) {

                val firstLong = 60
                val currentTime = System.currentTimeMillis()
                val formatTime = BottomVideoRenderer.formatTime(currentTime)
                // The value from DateUtils.timeToMin is multiplied by 60 so it can be compared
                // with the policy's second-based start and end times.
                val currentTimeMin = DateUtils.timeToMin(formatTime).toLong() * firstLong
                if (this.contantWeekDay(it.weekFlag)) {
                    if (it.isOpenFlag) {
                        // The start is moved 60 earlier before every comparison below.
                        val startSeconds = it.startTime - firstLong
                        if (it.isOpenFlag && it.loopType == 2) {//循环模式
                            // Loop type 2 matches only when the shifted start lies from the
                            // current value up to 10 (60 / 6) after it.
                            if (currentTimeMin <= startSeconds.toLong() && startSeconds.toLong() <= currentTimeMin + firstLong / 6) {
                                return true
                            }
                        }
                        if (it.loopType == 0) {//周期模式
                            // Example: start 3600 and end 7200 give a shifted start of 3540, so a
                            // current value of 3600 matches because 3541 <= 3600 < 7200.
                            if (currentTimeMin < it.endTime && startSeconds + 1 <= currentTimeMin) {
                                return true
                            }
                        }
                        if (it.loopType == 0) {//周期模式
                            //跨天
                            if (it.endTime < startSeconds) {
                                if (currentTimeMin >= startSeconds || currentTimeMin < it.endTime) {
                                    return true
                                }
                            }
                        }
                    }
                }
            }

        }

        return false
    }

    /**
     * 设置开关状态
     */
    override fun setTimePolicySwitch(isOpen: Boolean, callback: IResultCallback) {
        // Without a first slot, no request is sent and success is still reported.
        if (timePolicy1 != null) {
            timePolicy1!!.isOpenFlag = isOpen

            ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setTimerPolicy(timePolicy1,
                object : IResultCallback {
                    override fun onSuccess() {
                        // The second slot is saved only after the first save succeeds, and its
                        // result goes straight to the caller. If it fails, the first slot keeps
                        // the new flag.
                        if (timePolicy2 != null) {
                            timePolicy2?.isOpenFlag = isOpen
                            ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
                                .setTimerPolicy(timePolicy2, callback)
                        } else {
                            callback.onSuccess()
                        }
                    }

                    override fun onError(code: Int) {
                        callback.onError(code)
                    }

                })
        } else {
            callback.onSuccess()
        }
    }

    /**
     * 获取定时策略是否打开
     *
     */
    override fun isTimePolicyOpen(): Boolean {
        // Only the first slot's flag is reported; the second slot is not consulted.
        return timePolicy1?.isOpenFlag ?: false
    }

    /**
     * 删除定时策略（删除通用接口）
     *
     */
    override fun deleteTimerPolicy(callback: IResultCallback) {
        // A null policyId falls back to CTRL_1 for the first delete.
        val id = policyId ?: DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1
        ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
            .deleteTimerPolicy(id.intValue(), object : IResultCallback {
                override fun onSuccess() {
                    if (timePolicy2 != null) {
                        val secondId = timePolicy2?.policyId
                            ?: DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2.intValue()
                        // The second slot is cleared before `this` is reused, so the second
                        // onSuccess takes the else branch and the chain stops after at most two
                        // deletes.
                        timePolicy2 = null
                        ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
                            .deleteTimerPolicy(secondId, this)
                    } else {
                        // Both cached slots are cleared only once every delete has succeeded.
                        timePolicy1 = null
                        timePolicy2 = null
                        callback.onSuccess()
                    }
                }

                override fun onError(code: Int) {
                    callback.onError(code)
                }
            })
    }

    /**
     * 删除指定的定时策略
     *
     */
    private fun deleteTimerPolicy(policyId: DefaultPolicyIDEnum, callback: IResultCallback) {
        // Runs the same two-step chain as the public delete, but it starts from the given slot.
        // saveTimerPolicy uses it to clear the second slot first, and on success it leaves both
        // cached fields null.
        ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
            .deleteTimerPolicy(policyId.intValue(), object : IResultCallback {
                override fun onSuccess() {
                    if (timePolicy2 != null) {
                        val secondId = timePolicy2?.policyId
                            ?: DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2.intValue()
                        timePolicy2 = null
                        ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
                            .deleteTimerPolicy(secondId, this)
                    } else {
                        timePolicy1 = null
                        timePolicy2 = null
                        callback.onSuccess()
                    }
                }

                override fun onError(code: Int) {
                    callback.onError(code)
                }
            })
    }

    /**
     * 保存全天定时策略
     *
     */
    override fun saveDayLong(callback: IResultCallback) {
        val timePolicyBean = TimePolicyBean()
        timePolicyBean.startTime = 0
        timePolicyBean.endTime = 86399
        timePolicyBean.isOpenFlag = true
        // 127 sets all seven weekday bits, and end 86399 keeps the save to a single request.
        // saveTimerPolicy replaces this policyId with the first-slot id.
        timePolicyBean.weekFlag = 127
        timePolicyBean.loopType = 0
        timePolicyBean.outputList = getOutPutList()
        timePolicyBean.day = ""
        timePolicyBean.policyId = DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue()
        saveTimerPolicy(timePolicyBean, callback)
    }

    /**
     * 保存定时策略 （请求一次或两次）
     *
     */
    override fun saveTimerPolicy(policyBean: TimePolicyBean?, callback: IResultCallback) {
        if (policyBean == null) {
            callback.onError(ErrorEnum.ERR.intValue())
            return
        }

        // The cached object is reused, so these assignments change timePolicy1 before any request
        // has succeeded.
        val policy1 = timePolicy1 ?: TimePolicyBean()
        policy1.startTime = policyBean.startTime
        // Example: start 79200 with end 21600 makes the first slot run 79200..86400, and the rest
        // goes to the second slot.
        if (policyBean.startTime > policyBean.endTime || policyBean.endTime > 86400) {
            policy1.endTime = 86400
        } else {
            policy1.endTime = policyBean.endTime
        }
        policy1.isOpenFlag = policyBean.isOpenFlag
        policy1.weekFlag = policyBean.weekFlag
        policy1.loopType = 0
        policy1.outputList = getOutPutList()
        policy1.day = ""
        policy1.policyId =
            if (policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1) DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue() else DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3.intValue()

        var policy2: TimePolicyBean? = null
        // This flag is a field read inside the callback below, so it is reset on every save.
        isTwoRequest = false
        if (policyBean.startTime > policyBean.endTime || policyBean.endTime > 86400) {
            policy2 = timePolicy2 ?: TimePolicyBean()
            policy2.weekFlag = getWeekDay(policyBean.weekFlag)
            policy2.outputList = getOutPutList()
            policy2.startTime = 1

            // Example: end 90000 becomes 3600, while an end such as 21600 that is below the start
            // is kept as it is.
            policy2.endTime = if (policyBean.endTime > 86400)
                policyBean.endTime % 86400
            else policyBean.endTime

            policy2.loopType = 0

            policy2.isOpenFlag = policyBean.isOpenFlag
            policy2.policyId = if (policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1)
                DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2.intValue()
            else DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_4.intValue()
            isTwoRequest = true
        }


        // Order: delete the second slot, then save the first slot, then save the second slot only
        // for a split period.
        deleteTimerPolicy(
            if (policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1)
                DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2 else DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_4,
            object : IResultCallback {
                override fun onSuccess() {
                    timePolicy2 = null
                    ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
                        .setTimerPolicy(policy1, object : IResultCallback {
                            override fun onSuccess() {
                                ZJLog.d("MuitiLightViewModle",
                                    " setTimePolicy onSuccess isTwoRequest:" + isTwoRequest)
                                // The flag is cleared before `this` is reused, so the second
                                // completion takes the else branch, stores both slots and reports
                                // success once.
                                if (isTwoRequest) {
                                    timePolicy1 = policy1
                                    isTwoRequest = false
                                    ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
                                        .setTimerPolicy(policy2, this)
                                } else {
                                    timePolicy1 = policy1
                                    // On the single-request path, policy2 is null, so the cached
                                    // second slot is cleared.
                                    timePolicy2 = policy2
                                    callback.onSuccess()
                                }
                            }

                            override fun onError(code: Int) {
                                // An error at any step goes straight to the caller. If the first
                                // save succeeded, timePolicy1 already holds policy1.
                                callback.onError(code)
                            }

                        })
                }

                override fun onError(code: Int) {
                    callback.onError(code)
                }
            })

    }

    /**
     * 将星期标志顺延一天，用于跨夜的第二个时间段
     */
    private fun getWeekDay(week: Int): Int {

        var weekFlag = 0
        // Each bit moves one place up, and 64 wraps to 1. Example: 33 (1|32) becomes 66 (2|64),
        // and 127 stays 127.
        if (week == 127) return week
        if (week and 1 > 0) {
            weekFlag = 2
        }
        if (week and 2 > 0) {
            weekFlag = weekFlag or 4
        }
        if (week and 4 > 0) {
            weekFlag = weekFlag or 8
        }
        if (week and 8 > 0) {
            weekFlag = weekFlag or 16
        }
        if (week and 16 > 0) {
            weekFlag = weekFlag or 32
        }
        if (week and 64 > 0) {
            weekFlag = weekFlag or 1
        }
        if (week and 32 > 0) {
            weekFlag = weekFlag or 64
        }
        return weekFlag
    }

    /**
     * 创建输出列表 (1个)
     *
     */
    private fun getOutPutList(): ArrayList<OutputBean> {
        // Builds a new one-element list on each call, so the two slots never share a list.
        val outputBean = OutputBean()
        outputBean.ioTType = AIIoTTypeEnum.INNER_LAMP.intValue()
        outputBean.ioTId = 0
        outputBean.param = "{\"CtrlType\":\"1\"}"
        val outputList = ArrayList<OutputBean>()
        outputList.add(outputBean)
        return outputList
    }
}
