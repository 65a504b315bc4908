/*
 * Waits until a deadline derived from the event's creation time, then marks the call as ended in
 * the view model.
 */
package com.torrelia.care.viewer.main.videoFun

import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.torrelia.framwork.utiles.DateUtils3
import kotlinx.coroutines.delay
import app.annotation.CallState

internal class StartPushDialogTimerAction constructor(
    private val bean: EventBean,
    private val model: VideoCallViewModel,
) {
    suspend operator fun invoke() {
        val createTime = bean.createTime
        // Waits until 30 seconds after the event was created.
        val millis = DateUtils3.parseToMillis(createTime) + 30_000 - System.currentTimeMillis()
        // A past deadline gives zero or negative millis, so delay returns at once: an event
        // created 40 s ago gives -10000; cancelling the coroutine first skips the state change.
        delay(millis)
        model.setCallState(CallState.EndedState)
    }
}
