/*
 * Resumes the waiting coroutine with the deleted time policy's policyId on success, or with an
 * exception on failure; the error code itself is not passed on.
 */
package com.torrelia.care.viewer.preset

import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DeleteTimePolicyCallback(
    private val continuation: CancellableContinuation<Int>,
    private val bean: TimePolicyBean
) : IResultCallback {
    override fun onError(errorCode: Int) {
        continuation.resumeWithException(Exception("delete All time failed"))
    }

    override fun onSuccess() {
        continuation.resume(bean.policyId)
    }
}
