/*
 * Shows short toasts through the application instance; every overload ends in showToast(context,
 * text), and the one stored toast lets each new toast cancel the last.
 */
package com.torrelia.framwork.utiles

import android.content.Context
import android.widget.Toast
import com.torrelia.framwork.base.BaseApplication

/** Plain short system toasts; a new one replaces the one still showing. */
object ToastUtils {

    private var toast: Toast? = null

    @JvmStatic
    fun show(text: String?) = showToast(BaseApplication.getInstance(), text)

    @JvmStatic
    fun show(textRes: Int) = show(BaseApplication.getInstance().getString(textRes))

    @JvmStatic
    fun show(context: Context?, textRes: Int) = show(textRes)

    @JvmStatic
    fun showToast(text: String?) = show(text)

    @JvmStatic
    fun showToast(textRes: Int) = show(textRes)

    @JvmStatic
    fun showToast(context: Context?, text: String?) {
        // Cancelling the toast still on screen first keeps quick calls from queueing up; the field
        // then holds the new toast for the next call to cancel.
        toast?.cancel()
        toast = Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).also { it.show() }
    }
}
