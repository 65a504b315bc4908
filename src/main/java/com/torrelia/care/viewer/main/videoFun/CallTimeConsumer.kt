/*
 * Adapts an androidx Consumer into a flow collector, handing each emitted String straight to it.
 */
package com.torrelia.care.viewer.main.videoFun

import androidx.core.util.Consumer
import kotlinx.coroutines.flow.FlowCollector

class CallTimeConsumer(
    private val consumer: Consumer<String>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        consumer.accept(value)
    }
}
