/*
 * Turns each call state into the value of one property through the given reference and emits it
 * downstream, the same way CallTimeEmitter does.
 */
package com.torrelia.care.viewer.main.videoFun

import app.annotation.VideoCallState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

class CallTypeEmitter<T>(
    private val downstream: FlowCollector<T>,
    private val prop: KProperty1<VideoCallState, T>,
) : FlowCollector<VideoCallState> {

    override suspend fun emit(value: VideoCallState) {
        downstream.emit(prop.get(value))
    }
}
