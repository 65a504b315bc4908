/*
 * Forwards a successful camera open to the video view; onError ignores the error code.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

import com.evlevio.smarthome.viewer.callback.IResultCallback

class CameraOpenCallback(private val liveVideoView: LiveVideoView) : IResultCallback {
    override fun onError(errorCode: Int) {}
    override fun onSuccess() {
        liveVideoView.cameraOpenSuccess()
    }
}
