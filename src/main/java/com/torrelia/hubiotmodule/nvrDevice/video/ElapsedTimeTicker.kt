/*
 * Each run adds 1000 ms to the shared elapsed-time counter, writes it formatted into the view's
 * recording label, then reposts itself one second later.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

import com.torrelia.framwork.utiles.TimeUtils
import kotlin.jvm.internal.Ref

class ElapsedTimeTicker(
    private val elapsedTime: Ref.LongRef,
    private val liveVideoView: LiveVideoView
) : Runnable {
    override fun run() {
        elapsedTime.element += 1000
        val recordingTime = TimeUtils.formatRecordTime(elapsedTime.element)
        val recordingTimeTv = liveVideoView.dataBinding?.recordingTimeTv
        recordingTimeTv?.text = recordingTime

        // 再次延迟一秒执行
        liveVideoView.handler.postDelayed(this, 1000)
    }
}
