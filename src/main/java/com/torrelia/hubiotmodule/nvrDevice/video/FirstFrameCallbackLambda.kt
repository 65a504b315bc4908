package com.torrelia.hubiotmodule.nvrDevice.video

import android.view.View

internal class FirstFrameCallbackLambda(private val liveVideoView: LiveVideoView) {
    operator fun invoke() {
        liveVideoView.dataBinding?.loadingProgressbar?.visibility = View.GONE
        // The frame callback fires only for a selected sub-device; the progress bar is hidden
        // either way.
        if (liveVideoView.nvrSudevBean!=null && liveVideoView.nvrSudevBean?.isSelect == true) {
            liveVideoView.firstVideoFrameCallback?.onFrameReady(
                liveVideoView.isVideoPlay,
                liveVideoView.streamIndex
            )
        }
    }
}
