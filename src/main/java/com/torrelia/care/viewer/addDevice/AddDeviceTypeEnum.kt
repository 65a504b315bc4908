package com.torrelia.care.viewer.addDevice

/**
 * The kinds of device the add-device menu offers, in its groups: cameras, doorbells, and the
 * gateway with the sensors added to it.
 */
enum class AddDeviceTypeEnum {
    WIFI_CAMERA,
    BLUETOOTH_WIFI_DEVICE,
    CAMERA_4G,
    LOW_POWER_CAMERA,
    DUAL_FREQUENCY_WIFI_DEVICE,
    NVR_DEVICE,
    SMART_DOORBELL,
    PICTURE_DOORBELL,
    DOORBELL,
    MAGNETIC_DOOR,
    SMOKE_SENSOR,
    BODY_INFRARED_SENSOR,
    GAS_SENSOR,
    MULTIFUNCTIONNAL_GATEWAY
}
