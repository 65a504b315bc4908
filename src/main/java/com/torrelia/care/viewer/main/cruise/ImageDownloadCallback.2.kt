package com.torrelia.care.viewer.main.cruise

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes the waiting coroutine with the path on success. On error the numeric code is only
 * logged, not carried in the exception.
 */
class ImageDownloadCallback(private val continuation: CancellableContinuation<String?>) : IImageLocalCallback {

    override fun onError(errorCode: Int) {
        ZJLog.d("downloadImageByFileId", "ErrorCode = $errorCode")
        continuation.resumeWithException(Exception("load image failed"))
    }

    override fun onSuccess(path: String?) {
        continuation.resume(path)
    }
}
