/*
 * Stops the stream on the view's render view, if one exists.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

internal class StopRenderStreamLambda(private val liveVideoView: LiveVideoView) {
    operator fun invoke() {
        liveVideoView.mediaRenderView?.stopStream()
    }
}
