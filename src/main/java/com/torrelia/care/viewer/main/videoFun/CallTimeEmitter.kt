/*
 * Maps each incoming call state to the value of the given property and forwards only that value to
 * the downstream collector.
 */
package com.torrelia.care.viewer.main.videoFun

import app.annotation.VideoCallState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

class CallTimeEmitter<T>(
    private val downstream: FlowCollector<T>,
    private val prop: KProperty1<VideoCallState, T>,
) : FlowCollector<VideoCallState> {

    override suspend fun emit(value: VideoCallState) {
        downstream.emit(prop.get(value))
    }
}
