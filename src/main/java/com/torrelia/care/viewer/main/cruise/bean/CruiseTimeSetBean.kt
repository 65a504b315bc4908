package com.torrelia.care.viewer.main.cruise.bean

/**
 * When a cruise runs: timeType 1 starts it at startTime, timeType 2 runs it from startTime for
 * duration hours; weekList holds the days (1 to 7) and isCheck whether the time is on.
 */
class CruiseTimeSetBean(
    var timeType: Int = 1,
    var startTime: String = "",
    var duration: Int = 0,
    var weekList: List<Int> = emptyList(),
    var isCheck: Boolean = false
)
