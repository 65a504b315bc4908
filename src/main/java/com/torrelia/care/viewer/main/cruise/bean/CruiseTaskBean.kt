package com.torrelia.care.viewer.main.cruise.bean

/**
 * A task of a cruise: taskType is AIIoTTypeEnum.PTZ_CRUISE_GARRISON (stay taskDelay seconds) or
 * PTZ_CRUISE_CAPTURE (taskCount pictures, taskInterval seconds apart).
 */
class CruiseTaskBean(
    var taskType: Int = 0,
    var taskDelay: Int = 0,
    var taskCount: Int = 0,
    var taskInterval: Int = 0
)
