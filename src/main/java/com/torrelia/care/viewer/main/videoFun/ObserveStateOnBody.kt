/*
 * Passes one property of the view model's VideoCallState stream to a callback, only when that
 * property's value changes, while the owner is at least CREATED.
 */
package com.torrelia.care.viewer.main.videoFun

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.annotation.VideoCallState
import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun <T> observeStateOnBody(
    lifecycleOwner: LifecycleOwner,
    viewModel: VideoCallViewModel,
    prop1: KProperty1<VideoCallState, T>,
    action: (T) -> Unit
) {
    // This suspends the caller until the owner is destroyed, then cancels the collection.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.stateFlow()
            .map { prop1.get(it) } //使用特定的 state 数据，（有区别的），以避免重复响应同一个事件。例如横竖屏切换。
            .distinctUntilChanged()
            .collect { action(it) }
    }
}
