/*
 * Adapts an androidx Consumer into a FlowCollector, passing each emitted Boolean to it unchanged.
 */
package com.torrelia.care.viewer.main.videoFun

import androidx.core.util.Consumer
import kotlinx.coroutines.flow.FlowCollector

class ShowCallingTimeConsumer(
    private val consumer: Consumer<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        consumer.accept(value)
    }
}
