package com.evlevio.smarthome.viewer.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 定时器封装
 * @param repeatMillis Long 时间间隔
 * @param action Function0<Unit> 执行操作
 */
fun CoroutineScope.startTimer(repeatMillis: Long, action: () -> Unit) =
    async {
        // A non-positive interval runs the action once instead of looping.
        if (repeatMillis <= 0) {
            action()
        } else {
            while (isActive) {
                action()
                // The action runs at once, then after each delay; cancelling the scope ends the
                // loop here.
                delay(repeatMillis)
            }
        }
    }
