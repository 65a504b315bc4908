/*
 * Collects the Int values that CallTypeFlow derives from the view model's state flow via the given
 * property, and hands them to a Consumer.
 */
package com.torrelia.care.viewer.main.videoFun

import androidx.core.util.Consumer
import kotlinx.coroutines.flow.distinctUntilChanged
import app.annotation.VideoCallState
import kotlin.reflect.KProperty1

class CallTypeCollectBlock(
    private val viewModel: VideoCallViewModel,
    private val prop: KProperty1<VideoCallState, Int>,
    private val consumer: Consumer<Int>
) {
    suspend fun run() {
        // Repeated equal values are dropped, so states giving 1, 1, 2 reach the consumer as 1, 2.
        CallTypeFlow(viewModel.stateFlow(), prop)
            .distinctUntilChanged()
            .collect(CallTypeConsumer(consumer))
    }
}
