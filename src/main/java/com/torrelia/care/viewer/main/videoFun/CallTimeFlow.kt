/*
 * A cold flow that, on each collect, subscribes to the upstream call states and wraps the
 * collector in CallTimeEmitter, so it receives only the selected String property.
 */
package com.torrelia.care.viewer.main.videoFun

import app.annotation.VideoCallState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

class CallTimeFlow(
    private val upstream: Flow<VideoCallState>,
    private val prop: KProperty1<VideoCallState, String>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(CallTimeEmitter(collector, prop))
    }

}
