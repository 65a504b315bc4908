package com.torrelia.framwork.utiles

import android.graphics.Bitmap

/** Bitmap helpers for screenshots. */
class BitmapUtils private constructor() {

    /** A frame scaled down to keep as the device's screenshot. */
    fun scaleBitmap(bitmap: Bitmap): Bitmap = StringUtils.scaleBitmap(bitmap)

    companion object {
        private val instance = BitmapUtils()

        fun getInstance(): BitmapUtils = instance
    }
}
