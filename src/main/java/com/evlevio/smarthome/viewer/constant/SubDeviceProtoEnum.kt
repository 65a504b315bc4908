/*
 * Converts between sub-device protocol enum constants and their integer codes 0 to 3.
 */
package com.evlevio.smarthome.viewer.constant

/**
 * 子设备协议类型
 */
enum class SubDeviceProtoEnum(private var value: Int) {
    /** 未知协议*/
    UNKNOWN_PROTOCOL(0),
    /** 私有协议*/
    PRIVATE_PROTOCOL(1),
    /** Onvif协议*/
    ONVIF_PROTOCOL(2),
    /** 国标28181协议*/
    NATIONAL_STANDARD_28181_PROTOCOL(3);

    fun intValue(): Int {
        return value
    }

    companion object {
        /**
         * Unrecognised codes map to UNKNOWN_PROTOCOL, so they come back from intValue as 0 and not
         * as the original code.
         */
        fun valueOfInt(value: Int): SubDeviceProtoEnum {
            return when (value) {
                0 -> UNKNOWN_PROTOCOL
                1 -> PRIVATE_PROTOCOL
                2 -> ONVIF_PROTOCOL
                3 -> NATIONAL_STANDARD_28181_PROTOCOL
                else -> UNKNOWN_PROTOCOL
            }
        }
    }
}
