/*
 * Pushes one String field of the view model's call state to a consumer, once per change.
 */
package com.torrelia.care.viewer.main.videoFun

import androidx.core.util.Consumer
import app.annotation.VideoCallState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.reflect.KProperty1

class CallTimeCollectBlock(
    private val model: VideoCallViewModel,
    private val prop: KProperty1<VideoCallState, String>,
    private val consumer: Consumer<String>,
) {

    suspend operator fun invoke() {
        // distinctUntilChanged drops values equal to the previous one, so an unchanged time is not
        // delivered again.
        CallTimeFlow(model.callStateFlow(), prop).distinctUntilChanged().collect(CallTimeConsumer(consumer))
    }

}
