/*
 * Builds the toast's view in code on every call and keeps the last toast in one field, so each new
 * message first cancels the one still showing. Every public method funnels into show with a text,
 * an icon resource (0 for none) and a gravity, and resources come from the application context.
 * Text-only messages without a centering request stay at the platform's default position, and the
 * rest are centered.
 */
package com.torrelia.framwork.utiles

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.torrelia.framwork.R
import com.torrelia.framwork.base.BaseApplication

/**
 * The app's toast: a short message, with an icon above it when one is given (a tick for success,
 * a warning face for failure). A new toast replaces the one still showing.
 */
object KdToast {

    /**
     * The one toast still showing, shared by all callers, and null once cancelled.
     */
    private var toast: Toast? = null

    @JvmStatic
    fun showToast(textRes: Int) = show(text(textRes), 0, Gravity.BOTTOM)

    @JvmStatic
    fun showToast(text: String?) = show(text, 0, Gravity.BOTTOM)

    @JvmStatic
    fun showToast(textRes: Int, iconRes: Int) = show(text(textRes), iconRes, Gravity.CENTER)

    @JvmStatic
    fun showToast(text: String?, iconRes: Int) = show(text, iconRes, Gravity.CENTER)

    @JvmStatic
    fun showSuccessToast(textRes: Int) = show(text(textRes), R.mipmap.success_icon, Gravity.CENTER)

    @JvmStatic
    fun showFaildToast(textRes: Int) = show(text(textRes), R.mipmap.worry, Gravity.CENTER)

    @JvmStatic
    fun showFaildToast(text: String?) = show(text, R.mipmap.worry, Gravity.CENTER)

    /** Text only, in the middle of the screen. */
    @JvmStatic
    fun showNotImgToast(textRes: Int) = show(text(textRes), 0, Gravity.CENTER)

    /**
     * The context argument is not used, and the view is built from the application context like
     * every other toast.
     */
    @JvmStatic
    fun showToastCenter(context: Context?, text: String?) = show(text, 0, Gravity.CENTER)

    @JvmStatic
    fun cancelToast() {
        toast?.cancel()
        toast = null
    }

    private fun text(textRes: Int): String = BaseApplication.getInstance().getString(textRes)

    private fun show(text: String?, iconRes: Int, gravity: Int) {
        val context: Context = BaseApplication.getInstance()
        // Cancelling first makes a quick series of messages replace each other instead of queuing.
        cancelToast()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        layout.setBackgroundResource(R.drawable.kd_toast_bg)
        // 16 dp in pixels: at density 2.0 this gives 32 px at the sides and 16 px above and below.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        layout.setPadding(padding, padding / 2, padding, padding / 2)
        // An iconRes of 0 means text only.
        if (iconRes != 0) {
            val icon = ImageView(context)
            icon.setImageResource(iconRes)
            layout.addView(icon)
        }
        val message = TextView(context)
        message.text = text
        message.setTextColor(context.getColor(R.color.kd_toast_text))
        message.gravity = Gravity.CENTER
        layout.addView(message)
        val newToast = Toast(context)
        @Suppress("DEPRECATION")
        newToast.view = layout
        newToast.duration = Toast.LENGTH_SHORT
        // Gravity.BOTTOM is not passed on, so those toasts keep the platform's default placement.
        if (gravity == Gravity.CENTER) {
            newToast.setGravity(Gravity.CENTER, 0, 0)
        }
        newToast.show()
        // Kept so the next call or cancelToast can cancel it.
        toast = newToast
    }
}
