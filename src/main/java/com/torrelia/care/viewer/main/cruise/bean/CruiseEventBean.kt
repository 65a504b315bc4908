package com.torrelia.care.viewer.main.cruise.bean

/** An event that can start a cruise, with its on/off switch. */
class CruiseEventBean(var name: String = "", var detail: String = "", var isCheck: Boolean = false)
