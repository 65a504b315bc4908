/*
 * Collects the Boolean values that ShowCallingTimeFlow derives from the view model's state flow
 * via the given property, and passes them to a Consumer.
 */
package com.torrelia.care.viewer.main.videoFun

import androidx.core.util.Consumer
import kotlinx.coroutines.flow.distinctUntilChanged
import app.annotation.VideoCallState
import kotlin.reflect.KProperty1

class ShowCallingTimeCollectBlock(
    private val viewModel: VideoCallViewModel,
    private val prop: KProperty1<VideoCallState, Boolean>,
    private val consumer: Consumer<Boolean>
) {
    suspend fun run() {
        // Consecutive equal flags are dropped, so states giving true, true, false reach the
        // consumer as true, false.
        ShowCallingTimeFlow(viewModel.stateFlow(), prop)
            .distinctUntilChanged()
            .collect(ShowCallingTimeConsumer(consumer))
    }
}
