/*
 * Saves a frame grabbed from the video view as a full-quality JPEG in the local picture cache,
 * keeping its path in sharePath. UI prompts switch to the main thread. On any exception the
 * partial file is deleted and a failure toast is shown.
 */
package com.torrelia.hubiotmodule.visual_doorbell.activity

import android.graphics.Bitmap
import com.evlevio.smarthome.viewer.api.ZJLog
import com.torrelia.framwork.utiles.FileUtil
import com.torrelia.framwork.utiles.TimeUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DoorbellVideoActivity.captureImageSaveCoroutine() {
    sharePath = "${FileUtil.getDirectory("Care/app_cache/local/picture").absolutePath}/${TimeUtils.getTimestamp()}.jpg"
    var outputStream: FileOutputStream? = null
    try {
        outputStream = FileOutputStream(File(sharePath))
        // A false compress result is thrown so that it takes the same failure path as an
        // exception.
        if (!hmMediaRenderView!!.captureVideoImage().compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
            throw java.io.IOException("compress returned false")
        }
        outputStream.flush()
        outputStream.close()
        withContext(Dispatchers.Main) {
            saveVideoTipsCoroutine()
        }
    } catch (e: java.lang.Exception) {
        ZJLog.d("captureImage", "exception = $e")
        // Removes the partly written file so a failed capture leaves nothing behind.
        File(sharePath).delete()
        withContext(Dispatchers.Main) {
            savePhotoFailedToastCoroutine()
        }
        e.printStackTrace()
    } finally {
        if (outputStream != null) {
            try {
                outputStream.flush()
                outputStream.close()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
