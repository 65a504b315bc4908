package com.torrelia.hubiotmodule.nvrDevice.model

/**
 * A camera found for pairing with an NVR channel: its serial number (device id) and IP address,
 * the channel it is assigned to (0 while none), and whether it needs an ONVIF user name and
 * password, with the ones entered.
 */
class ChannelPairBean(
    var deviceID: String = "",
    var devIp: String = "",
    var channelID: Int = 0,
    var isNeedAuth: Boolean = false,
    var userName: String? = null,
    var passwd: String? = null
)
