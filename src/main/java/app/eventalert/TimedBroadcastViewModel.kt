/*
 * Turns the device's timed broadcast policies into editable task rows and builds policy beans from
 * edited rows. loadPolicies reads the SDK time policies in the broadcast id range and fills tasks,
 * taking interval and sound from each buzzer output. It also keeps the raw policies so buildPolicy
 * can edit the stored bean for an existing id. New tasks get the first unused id from
 * findFreePolicyId, and hasConflict checks a task against the other open ones.
 */
package app.eventalert

import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.bean.output.OutputBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.torrelia.framwork.bean.output.TimedBroadcastOutputParam
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.BroadcastTaskModel

class TimedBroadcastViewModel : ViewModel() {

    /**
     * Raw policies from the last loadPolicies call, null until then; buildPolicy looks up existing
     * beans here.
     */
    private var policies: List<TimePolicyBean>? = null
    /**
     * Rows shown for the device; loadPolicies appends to it, and findFreePolicyId and hasConflict
     * read it.
     */
    var tasks: ObservableArrayList<BroadcastTaskModel> = ObservableArrayList()

    /**
     * Builds a one-item output list whose param is the JSON of a TimedBroadcastOutputParam
     * carrying the task's interval as a string and its sound name.
     */
    fun buildOutputs(model: BroadcastTaskModel): List<OutputBean> {
        val output = OutputBean()
        output.ioTType = 1009
        output.ioTId = 0
        output.param = JsonSerializer.toJson(
            TimedBroadcastOutputParam(
                "1",
                model.interval.toString(),
                "1",
                model.soundName
            )
        )
        val res = mutableListOf<OutputBean>().apply {
            add(output)
        }
        return res
    }

    /**
     * An empty id returns with nothing loaded. Only policies whose id is between the broadcast
     * base and base + 10, both inclusive, become tasks, and the new rows are appended to tasks
     * without clearing it.
     */
    fun loadPolicies(deviceID: String?) {
        if (TextUtils.isEmpty(deviceID)) {
            return
        }
        val res = mutableListOf<BroadcastTaskModel>()
        policies = ZJViewerSdk.getInstance().newPolicyInstance(deviceID).getTimePolicyInfo()
        ZJViewerSdk.getInstance().newPolicyInstance(deviceID).getTimePolicyInfo()
            .filter {
                it.policyId >= DefaultPolicyIDEnum.TIME_BROADCAST_PERIOD.intValue()
                        && it.policyId <= DefaultPolicyIDEnum.TIME_BROADCAST_PERIOD.intValue() + 10
            }.forEach {
                val task = BroadcastTaskModel(
                    startTime = it.startTime,
                    endTime = it.endTime,
                    weekFlag = it.weekFlag,
                    policyId = it.policyId,
                    openFlag = it.isOpenFlag
                )
                // Only buzzer outputs with a param fill the task. A missing delayTime gives the
                // default interval of 3, and an empty soundName marks the task as using the
                // default sound. If several outputs match, the last one wins.
                it.outputList.forEach { output ->
                    if (output.ioTType == AIIoTTypeEnum.BUZZER.intValue() && !output.param.isNullOrEmpty()) {
                        val param = JsonSerializer.fromJson(
                            output.param,
                            TimedBroadcastOutputParam::class.java
                        )
                        if (!TextUtils.isEmpty(param.delayTime)) {
                            task.interval = param.delayTime.toInt()
                        } else {
                            task.interval = 3
                        }
                        task.isDefault = TextUtils.isEmpty(param.soundName)
                        task.soundName = param.soundName
                    }
                }
                res.add(task)
            }
        tasks.addAll(res)
    }

    /**
     * Tries base + 0 through base + 5 in order and returns the first id with no equal row in
     * tasks; when all six are taken it returns base itself. Example: rows for base and base + 1
     * give base + 2.
     */
    fun findFreePolicyId(): Int {
        val ids: MutableList<Int> = mutableListOf()
        for (i in 0..5) {
            ids.add(DefaultPolicyIDEnum.TIME_BROADCAST_PERIOD.intValue() + i)
        }
        ids.forEach {
            if (!tasks.contains(BroadcastTaskModel(policyId = it))) {
                return it
            }
        }
        return DefaultPolicyIDEnum.TIME_BROADCAST_PERIOD.intValue()
    }

    /**
     * For add, the chosen bean gets a new free id; otherwise it keeps its id. Both paths replace
     * the outputs and copy times, week mask and open flag from the model. apply edits the bean in
     * place, so an existing entry in policies is changed too.
     */
    fun buildPolicy(actionType: String?, model: BroadcastTaskModel): TimePolicyBean {
        val policy = TimePolicyBean().apply {
            policyId = model.policyId
        }
        // An unknown policy id keeps the fresh bean; otherwise the stored policy is edited
        val editPolicy = if (policies?.indexOf(policy) != -1) policies?.get(
            policies?.indexOf(
                policy
            ) ?: 0
        ) ?: TimePolicyBean() else policy
        val result = if (actionType == "add") {
            editPolicy.apply {
                policyId = findFreePolicyId()
                outputList = buildOutputs(model)
            }
        } else {
            editPolicy.apply {
                outputList = buildOutputs(model)
            }
        }
        result.apply {
            startTime = model.startTime
            endTime = model.endTime
            weekFlag = model.weekFlag
            isOpenFlag = model.openFlag
        }
        return result
    }

    /**
     * Reports a conflict when another open row overlaps bean in time, with inclusive ends, and
     * shares at least one weekday bit. Example: bean 10 to 20 and a row 15 to 30 overlap, and week
     * masks 0b0011 and 0b0110 share 0b0010, so the result is true. Rows equal to bean are skipped.
     */
    fun hasConflict(bean: BroadcastTaskModel): Boolean {
        for (model in tasks) {
            if (model.openFlag && model != bean &&
                (bean.startTime <= model.startTime && model.startTime <= bean.endTime
                        || bean.startTime <= model.endTime && model.endTime <= bean.endTime
                        || model.startTime <= bean.startTime && bean.startTime <= model.endTime
                        || model.startTime <= bean.endTime && bean.endTime <= model.endTime)
            ) {
                if ((model.weekFlag and bean.weekFlag) > 0) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Rebuilds the task's policy through the edit path of buildPolicy, then overrides only its
     * open flag.
     */
    fun buildPolicyWithOpenFlag(openFlag: Boolean, task: BroadcastTaskModel): TimePolicyBean {
        val policy = buildPolicy(null, task).apply {
            isOpenFlag = openFlag
        }
        return policy
    }
}
