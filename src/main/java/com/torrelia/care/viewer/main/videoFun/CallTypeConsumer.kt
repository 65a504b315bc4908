/*
 * Adapts an androidx Consumer into a FlowCollector, passing each emitted Int to it unchanged.
 */
package com.torrelia.care.viewer.main.videoFun

import androidx.core.util.Consumer
import kotlinx.coroutines.flow.FlowCollector

class CallTypeConsumer(
    private val consumer: Consumer<Int>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        consumer.accept(value)
    }
}
