/*
 * Forwards each CallState emitted by a flow to the wrapped Consumer, letting callback-style code
 * observe call state changes.
 */
package com.torrelia.care.viewer.main.videoFun

import androidx.core.util.Consumer
import app.annotation.CallState
import kotlinx.coroutines.flow.FlowCollector

internal class ConsumerStateCollector(
    private val consumer: Consumer<CallState>,
) : FlowCollector<CallState> {
    override suspend fun emit(value: CallState) {
        consumer.accept(value)
    }
}
