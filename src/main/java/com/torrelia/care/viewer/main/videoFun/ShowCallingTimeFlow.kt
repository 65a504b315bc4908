package com.torrelia.care.viewer.main.videoFun

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.annotation.VideoCallState
import kotlin.reflect.KProperty1

// Maps every state of the source to the value of the given property.
class ShowCallingTimeFlow(
    private val source: Flow<VideoCallState>,
    private val prop: KProperty1<VideoCallState, Boolean>
) : Flow<Boolean> {
    /**
     * Cold: each collect starts a separate collection of source, and nothing runs until collected.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ShowCallingTimeEmitter(collector, prop))
    }
}
