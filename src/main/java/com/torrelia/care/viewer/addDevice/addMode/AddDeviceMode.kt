package com.torrelia.care.viewer.addDevice.addMode

/**
 * This is class for AddDeviceMode
 */
data class AddDeviceMode(var addModeImgRes: Int = 0, var addDeviceModeTitleRes: Int = 0, var addDeviceModeContentRes: Int = 0)
