/*
 * Ties the call-time collection to a lifecycle owner, so values reach the consumer only while the
 * owner is at least CREATED.
 */
package com.torrelia.care.viewer.main.videoFun

import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.annotation.VideoCallState
import kotlin.reflect.KProperty1

class CallTimeLifecycleBlock(
    private val lifecycleOwner: LifecycleOwner,
    private val model: VideoCallViewModel,
    private val prop: KProperty1<VideoCallState, String>,
    private val consumer: Consumer<String>,
) {

    suspend operator fun invoke() {
        // With CREATED the block starts once the owner is created and is cancelled when it is
        // destroyed, which is also when this suspending call returns.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            CallTimeCollectBlock(model, prop, consumer).invoke()
        }
    }

}
