package com.torrelia.hubiotmodule.camera_device.setting.entity

/**
 * One PTZ preset of a device as the preset panels show it: the preset id on the device, its name,
 * the picture id of its snapshot, the zoom (focal length) as text, whether it is the watched
 * position (with the time the camera waits before returning to it) and whether the camera is
 * moving to it now.
 */
data class PresetModel(
    var fileID: String = "",
    var deviceID: String = "",
    var name: String = "",
    var isBeingPerformed: Boolean = false,
    var presetID: Int = 0,
    var focalLength: String = "0.0",
    var isWatched: Boolean = false,
    var watchedPollTime: Int = 0
)
