/*
 * Adapts a result callback to a coroutine: success resumes with 2, failure throws.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResumeOnSetNameErrorCallback(
    private val continuation: CancellableContinuation<Int>
) : IResultCallback {
    override fun onError(errorCode: Int) {
        // errorCode becomes the exception message, e.g. 5 gives "5", unlike the fixed messages of
        // the sibling callbacks.
        continuation.resumeWithException(Exception(errorCode.toString()))
    }

    override fun onSuccess() {
        continuation.resume(2)
    }
}
