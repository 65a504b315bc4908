/*
 * Shows a two-button confirmation dialog through the shared DialogManager. A lazily created
 * singleton helper fills in the title, message and button labels from string resources. It wraps
 * the caller's listener so the dialog closes before that listener is notified.
 */
package com.torrelia.care.viewer.setting.dialog

import android.app.Activity

import com.torrelia.care.viewer.R
import com.torrelia.framwork.utiles.DialogManager

import app.callback.PairActionListener

import kotlin.jvm.JvmStatic

class ConfirmDialogHelper {

    companion object {
        private var instance: ConfirmDialogHelper? = null

        // Lazily creates the shared instance with double-checked locking
        @JvmStatic
        fun obtain(): ConfirmDialogHelper {
            if (instance == null) {
                synchronized(ConfirmDialogHelper::class.java) {
                    if (instance == null) {
                        instance = ConfirmDialogHelper()
                    }
                }
            }

            return instance!!
        }
    }

    fun showConfirmDialog(
        activity: Activity,
        messageId: Int,
        btnLabelId: Int,
        callBack: PairActionListener
    ) {
        DialogManager.getInstance().apply {
            // The wrapper receives this same manager instance, so either button dismisses this
            // dialog first. The labels are set after showing, on that instance.
            showDefaultDialog(activity, ConfirmCallbackWrapper(this, callBack))
            setTitle(activity.getString(R.string.alert_title))
            setContentText(activity.getString(messageId))
            setCancelableAll(true)
            setLeftText(activity.getString(R.string.cancel_btn))
            setRightText(activity.getString(btnLabelId))
        }
    }
}
