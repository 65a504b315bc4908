package com.torrelia.care.viewer.main.cruise

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * This turns the SDK callback into a coroutine result. A continuation may be resumed only once, so
 * the SDK must call onError or onSuccess a single time.
 * Resumes the waiting coroutine with the path on success. On error the numeric code is only
 * logged, not carried in the exception.
 */
class ImageDownloadCallback(private val cont: CancellableContinuation<String?>) : IImageLocalCallback {
    override fun onError(errorCode: Int) {
        ZJLog.d("downloadImageByFileId", "ErrorCode = $errorCode")
        cont.resumeWithException(Exception("load image failed"))
    }

    /**
     * The path may be null, and PresetImageLoader then loads nothing.
     */
    override fun onSuccess(path: String?) {
        cont.resume(path)
    }
}
