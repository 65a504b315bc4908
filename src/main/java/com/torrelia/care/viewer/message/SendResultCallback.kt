/*
 * Resumes a suspended send with the device id on success, or with an Exception whose message is
 * that id on error, so the caller learns which device failed.
 */
package com.torrelia.care.viewer.message

import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SendResultCallback(
    private val continuation: CancellableContinuation<String>,
    private val deviceId: String
) : IResultCallback {
    override fun onError(errorCode: Int) {
        // Skips resuming a continuation that is no longer active, such as one already cancelled or
        // resumed.
        if (continuation.isActive) {
            continuation.resumeWithException(Exception(deviceId))
        }
    }

    override fun onSuccess() {
        if (continuation.isActive) {
            continuation.resume(deviceId)
        }
    }
}
