package com.torrelia.care.viewer.addDevice.modle

import com.torrelia.care.viewer.addDevice.AddDeviceTypeEnum

/**
 * One entry of the add-device menu: its name, its icon and the kind of device it adds.
 */
class AddDeviceTypeModle(val name: String, val iconRes: Int, val type: AddDeviceTypeEnum)
