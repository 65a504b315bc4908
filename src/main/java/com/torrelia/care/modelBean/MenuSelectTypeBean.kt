package com.torrelia.care.modelBean

/**
 * One row of the message filter menu: a device (name and id; an empty id is "all devices") or an
 * event type (its code; -1 none), and whether it is the selected row.
 */
class MenuSelectTypeBean {
    var name: String? = null
    var deviceId: String? = null
    var eventTypeCode: Int = -1
    var isSelect: Boolean = false
}
