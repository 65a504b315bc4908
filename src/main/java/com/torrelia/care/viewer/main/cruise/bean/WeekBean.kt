package com.torrelia.care.viewer.main.cruise.bean

/** A day of the week in the cruise time picker and whether it is chosen. */
class WeekBean(var weekName: String = "", var isCheck: Boolean = false)
