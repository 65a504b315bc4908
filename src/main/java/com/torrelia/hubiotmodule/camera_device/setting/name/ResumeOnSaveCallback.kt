/*
 * Turns a result callback into a coroutine outcome: success resumes the continuation with 0,
 * failure throws.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResumeOnSaveCallback(
    private val continuation: CancellableContinuation<Int>
) : IResultCallback {
    override fun onError(errorCode: Int) {
        // errorCode is discarded, so every failure carries the message "0".
        continuation.resumeWithException(Exception("0"))
    }
    override fun onSuccess() {
        continuation.resume(0)
    }
}
