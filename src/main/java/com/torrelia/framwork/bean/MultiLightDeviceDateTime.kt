package com.torrelia.framwork.bean

/** A device's own clock as last read: "HH:mm", the weekday (0 Sunday … 6 Saturday) and the device. */
data class MultiLightDeviceDateTime(val differenceTime: String, val weekDay: Int, val deviceID: String)
