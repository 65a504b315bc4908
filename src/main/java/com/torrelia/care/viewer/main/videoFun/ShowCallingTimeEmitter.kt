/*
 * Turns each VideoCallState into one Boolean by reading the given property, and forwards it to the
 * downstream collector.
 */
package com.torrelia.care.viewer.main.videoFun

import kotlinx.coroutines.flow.FlowCollector
import app.annotation.VideoCallState
import kotlin.reflect.KProperty1

class ShowCallingTimeEmitter(
    private val downstream: FlowCollector<Boolean>,
    private val prop: KProperty1<VideoCallState, Boolean>
) : FlowCollector<VideoCallState> {
    override suspend fun emit(value: VideoCallState) {
        // Runs inline, so the source waits for downstream.
        downstream.emit(prop.get(value))
    }
}
