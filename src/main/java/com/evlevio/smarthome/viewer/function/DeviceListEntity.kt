package com.evlevio.smarthome.viewer.function

import com.evlevio.smarthome.viewer.constant.ServerStatusEnum

/**
 * State shared by the device list: the server connection as last reported.
 */
class DeviceListEntity private constructor() {

    @JvmField
    var serverStatus: ServerStatusEnum? = null

    companion object {
        private val instance = DeviceListEntity()

        @JvmStatic
        fun getInstance(): DeviceListEntity = instance
    }
}
