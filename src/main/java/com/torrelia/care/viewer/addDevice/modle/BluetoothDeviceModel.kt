package com.torrelia.care.viewer.addDevice.modle

import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum

/**
 * A device found over Bluetooth LE while adding cameras: its advertised name, licence code, MAC
 * address and service uuid. The Bluetooth search finds cameras.
 */
class BluetoothDeviceModel {
    var bluetoothName: String? = null
    var lisence: String = ""
    var macAddress: String? = null
    var uuid: String? = null
    var deviceType: Int = DeviceTypeEnum.CAMERA.intValue()
}
