/*
 * Bridges a delete-all-presets request into a coroutine: success resumes with a fixed marker
 * string, failure with an exception, and neither resumes a continuation that is no longer active.
 */
package com.torrelia.care.viewer.preset

import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DeletePresetCallback(
    private val continuation: CancellableContinuation<String?>
) : IResultCallback {
    override fun onError(errorCode: Int) {
        if (continuation.isActive) {
            continuation.resumeWithException(Exception("delete All Preset failed"))
        }
    }

    override fun onSuccess() {
        if (continuation.isActive) {
            continuation.resume("deleteAllPreset")
        }
    }
}
