/*
 * Bridges IResultCallback to a coroutine: success resumes the continuation with 1; an error
 * resumes it with an Exception whose message is the code.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlinx.coroutines.CancellableContinuation

class SuspendCallbackCode1(private val continuation: CancellableContinuation<Int>) :
    IResultCallback {
    override fun onSuccess() {
        continuation.resumeWith(Result.success(1))
    }

    override fun onError(error: Int) {
        continuation.resumeWith(Result.failure(Exception(error.toString())))
    }

}
