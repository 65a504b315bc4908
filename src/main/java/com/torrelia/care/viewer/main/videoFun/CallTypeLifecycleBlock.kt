/*
 * Keeps CallTypeCollectBlock running while the owner's lifecycle is at least CREATED, and suspends
 * until that lifecycle is destroyed.
 */
package com.torrelia.care.viewer.main.videoFun

import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.annotation.VideoCallState
import kotlin.reflect.KProperty1

class CallTypeLifecycleBlock(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: VideoCallViewModel,
    private val prop: KProperty1<VideoCallState, Int>,
    private val consumer: Consumer<Int>
) {
    suspend fun run() {
        // A new collect block is built each time the lifecycle reaches CREATED again, and its
        // collection is cancelled whenever the lifecycle falls below that state.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            CallTypeCollectBlock(viewModel, prop, consumer).run()
        }
    }
}
