package com.evlevio.smarthome.viewer.ui.cameraview.utils

import android.hardware.Camera

/**
 * The phone's cameras, for sending its front camera's picture to a device with a screen.
 */
@Suppress("DEPRECATION")
object CameraUtils {

    /** True when the phone has a camera at all. */
    fun checkCameraHardware(): Boolean {
        return try {
            Camera.getNumberOfCameras() > 0
        } catch (e: RuntimeException) {
            false
        }
    }

    /** Id of the front camera; the first camera when there is none at the front, -1 without cameras. */
    fun getFrontCameraId(): Int {
        val count = try {
            Camera.getNumberOfCameras()
        } catch (e: RuntimeException) {
            0
        }
        val info = Camera.CameraInfo()
        for (id in 0 until count) {
            Camera.getCameraInfo(id, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return id
            }
        }
        return if (count > 0) 0 else -1
    }
}
