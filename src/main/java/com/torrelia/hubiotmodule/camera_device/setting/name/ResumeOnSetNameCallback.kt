/*
 * Turns the time-zone result callback into a coroutine outcome: success resumes with 2, failure
 * throws.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResumeOnSetNameCallback(
    private val continuation: CancellableContinuation<Int>
) : IResultCallback {
    override fun onError(errorCode: Int) {
        // The caller sees the message "1" whatever errorCode the device reported.
        continuation.resumeWithException(Exception("1"))
    }

    override fun onSuccess() {
        continuation.resume(2)
    }
}
