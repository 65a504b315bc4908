package com.torrelia.framwork.utiles

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.InputFilter
import android.webkit.MimeTypeMap
import android.widget.EditText
import androidx.core.content.FileProvider
import com.torrelia.framwork.base.BaseApplication
import java.io.File
import java.net.URLDecoder

/** Screen sizes, notch and status bar, and opening or sharing a saved file. */
object ScreenUtils {

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Whether the front activity's window has a display cutout (notch). */
    @JvmStatic
    fun hasNotch(): Boolean {
        val activity = BaseApplication.getInstance().activityList.lastOrNull() ?: return false
        return activity.window?.decorView?.rootWindowInsets?.displayCutout != null
    }

    /** The notch's depth in pixels: the cutout's safe inset, else the status bar height. */
    @JvmStatic
    fun getNotchHeight(): Int {
        val activity = BaseApplication.getInstance().activityList.lastOrNull()
        val cutout = activity?.window?.decorView?.rootWindowInsets?.displayCutout
        if (cutout != null) {
            return maxOf(cutout.safeInsetTop, cutout.safeInsetLeft, cutout.safeInsetRight)
        }
        return getStatusBarHeight(BaseApplication.getInstance())
    }

    @JvmStatic
    fun applyMaxLength(editText: EditText, maxLength: Int) {
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }

    /** A stored value as text again ("a%40b.c" gives "a@b.c"). */
    @JvmStatic
    fun decode(value: String?): String = if (value.isNullOrEmpty()) "" else URLDecoder.decode(value, "UTF-8")

    /** Opens a saved picture or video in an app that shows it. */
    @JvmStatic
    fun openFile(activity: Activity, path: String?) {
        if (path.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(fileUri(activity, path), mimeType(path))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no app can show it
        }
    }

    /** Offers a saved video to the apps that can share it. */
    @JvmStatic
    fun shareVideo(activity: Activity, path: String?) {
        if (path.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "video/*"
        intent.putExtra(Intent.EXTRA_STREAM, fileUri(activity, path))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, null))
    }

    private fun fileUri(context: Context, path: String): Uri =
        FileProvider.getUriForFile(context, "com.example.viewer.fileprovider", File(path))

    private fun mimeType(path: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(path).extension.lowercase()) ?: "*/*"
}
