package com.torrelia.care.modelBean

/**
 * One row of the add-device list: a title row, or a way to add with its icon, name and description.
 * position is set to the row's place when it is tapped.
 */
class SelectAddDeviceBean {
    var isTitle: Boolean = false
    var addedName: String? = null
    var addedIcon: Int? = null
    var content: String? = null
    var position: Int = 0
}
