/*
 * Runs an action on a repeating timer inside the receiver scope and returns the Deferred;
 * cancelling it ends the loop.
 */
package com.torrelia.care.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 开启计时器
 * @param timeMillis 毫秒
 */
fun CoroutineScope.startTimer(
        timeMillis: Long,
        action: () -> Unit
): Deferred<Unit> {
    return async {
        when {
            // A zero or negative interval runs the action once and then completes.
            timeMillis <= 0 -> {
                action()
            }
            else -> {
                // The action runs before each wait, so with 1000 it fires at about 0 s, 1 s and 2
                // s until cancelled.
                while (isActive) {
                    action()
                    delay(timeMillis)
                }
            }
        }
    }
}
