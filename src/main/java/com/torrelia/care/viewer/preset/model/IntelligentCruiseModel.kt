package com.torrelia.care.viewer.preset.model

import com.evlevio.smarthome.viewer.bean.config.CruisePointBean
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.bean.output.OutputBean

/**
 * One intelligent cruise of a device as the preset screens show it: the device's cruise (points
 * to visit, the tasks done at each point) plus the time policies that start it.
 */
class IntelligentCruiseModel {
    var cruiseId = 0
    var autohome = 0
    var cruiseType = 0
    var openFlag = false
    var deviceId: String? = null
    var name: String? = null
    var delayTime = 0
    var speed = 0
    var cruisePointList: MutableList<CruisePointBean>? = null
    var cruiseActionList: List<OutputBean>? = null
    var timePolicyList: List<TimePolicyBean> = emptyList()

    /** The tasks done at each point. */
    val outputBeans: List<OutputBean>
        get() = cruiseActionList ?: emptyList()

    /** The cruise's switch shows whether it is on. */
    val isChecked: Boolean
        get() = openFlag

    /** A cruise can only run when it has points to visit. */
    fun isEnabled(): Boolean = !cruisePointList.isNullOrEmpty()
}
