/*
 * Adds a recorded file to the gallery in three steps. It checks that the file exists, picks video
 * or picture from its ".mp4" ending, and inserts a MediaStore row under Movies or Pictures. It
 * then streams the file's bytes into that row, and when the copy fails the row is deleted so no
 * empty entry stays behind.
 */
package com.torrelia.framwork.utiles

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.IOException

/** Copies a picture or video the app recorded into the phone's gallery. */
object MediaUtils {

    /** Adds the file at [path] to the gallery (Pictures or Movies); false when it cannot. */
    @JvmStatic
    fun saveToAlbum(context: Context, path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        if (!file.exists()) return false
        // Any other ending is treated as a JPEG picture.
        val video = path.endsWith(".mp4", ignoreCase = true)
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
        values.put(MediaStore.MediaColumns.MIME_TYPE, if (video) "video/mp4" else "image/jpeg")
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, if (video) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES)
        val collection = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val resolver = context.contentResolver
        // insert returns null when the provider refuses the row.
        val uri = resolver.insert(collection, values) ?: return false
        val copied = try {
            // A null output stream leaves the result null, which counts as not copied.
            resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } } != null
        } catch (e: IOException) {
            false
        }
        if (!copied) {
            // Removes the half-made gallery entry.
            resolver.delete(uri, null, null)
            return false
        }
        return true
    }
}
