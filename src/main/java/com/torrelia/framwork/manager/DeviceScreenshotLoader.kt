package com.torrelia.framwork.manager

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.torrelia.framwork.utiles.FileUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The last picture of each device's live video, kept as "Care/app_files/image/<deviceId>.jpg" and
 * shown as the device's thumbnail.
 */
class DeviceScreenshotLoader private constructor() {

    private fun fileOf(deviceId: String?): File = File(FileUtil.getDir("Care/app_files/image"), "$deviceId.jpg")

    /** Keeps [bitmap] as the device's picture. */
    fun saveScreenshot(deviceId: String?, bitmap: Bitmap?) {
        if (deviceId.isNullOrEmpty() || bitmap == null) return
        try {
            FileOutputStream(fileOf(deviceId)).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }
        } catch (e: IOException) {
            // no picture kept
        }
    }

    /** Shows the device's picture in [view]; the view keeps what it shows when there is none. */
    fun loadScreenshot(deviceId: String?, view: ImageView?) {
        if (view == null || deviceId.isNullOrEmpty()) return
        val file = fileOf(deviceId)
        if (file.exists()) {
            BitmapFactory.decodeFile(file.absolutePath)?.let { view.setImageBitmap(it) }
        }
    }

    /** As loadScreenshot, decoding no larger than [width] x [height]. */
    fun loadScreenshot(deviceId: String?, view: ImageView?, width: Int, height: Int) {
        if (view == null || deviceId.isNullOrEmpty()) return
        val file = fileOf(deviceId)
        if (!file.exists()) return
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        val options = BitmapFactory.Options()
        var sample = 1
        while (width > 0 && height > 0 && bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2
        }
        options.inSampleSize = sample
        BitmapFactory.decodeFile(file.absolutePath, options)?.let { view.setImageBitmap(it) }
    }

    fun loadSnapshot(deviceId: String?, view: ImageView?) = loadScreenshot(deviceId, view)

    fun load(deviceId: String?, view: ImageView?) = loadScreenshot(deviceId, view)

    companion object {
        private val instance = DeviceScreenshotLoader()

        @JvmStatic
        fun getInstance(): DeviceScreenshotLoader = instance
    }
}
