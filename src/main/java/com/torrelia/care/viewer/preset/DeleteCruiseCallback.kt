/*
 * Resumes the waiting coroutine with the position it was created for when a cruise delete
 * succeeds, or with an exception when it fails.
 */
package com.torrelia.care.viewer.preset

import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DeleteCruiseCallback(
    private val continuation: CancellableContinuation<Int>,
    private val position: Int
) : IResultCallback {
    override fun onError(errorCode: Int) {
        continuation.resumeWithException(Exception("delete All cruise failed"))
    }

    override fun onSuccess() {
        continuation.resume(position)
    }
}
