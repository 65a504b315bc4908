/*
 * Shows message dialogs with a single OK button through DialogManager. Each call creates its own
 * DialogManager and a small listener class that dismisses it on either button before forwarding
 * anything. The plain overload only dismisses, the PairActionListener overload forwards both
 * accept and reject, and the ConfirmCallback overload moves to the UI thread and forwards only
 * accept. Callers reach it through getInstance, which creates one shared instance on first use.
 */
package com.torrelia.framwork.dialog

import android.app.Activity
import com.torrelia.framwork.R
import com.torrelia.framwork.utiles.DialogManager
import kotlin.jvm.JvmStatic
import app.callback.ConfirmCallback
import app.callback.PairActionListener

class MessageDialogManager {
    fun showDialog(activity: Activity, title: Int, message: String) {
        val dialogManager = DialogManager.create()
        // The listener is attached before the text is set; with the left button hidden and
        // cancelling turned off, OK is the way to close the dialog.
        dialogManager.showDefaultDialog(activity, DismissCallback(dialogManager))
        dialogManager.setContentText(message)
        dialogManager.setTitle(activity.getString(title))
        dialogManager.setCancelableAll(false)
        dialogManager.setRightText(activity.getString(R.string.ok_btn))
        dialogManager.setRightTextColor(R.color.theme_color)
        dialogManager.setLeftButtonVisible(false)
    }

    fun showDialog(activity: Activity, title: Int, message: String, confirmCallback: ConfirmCallback?) {
        // Only this overload posts to the UI thread, so it can be called from a background thread;
        // the other overloads run on the caller's thread.
        activity.runOnUiThread { showDialog(activity, message, title, confirmCallback) }
    }

    fun showDialog(activity: Activity, title: Int, message: String, pairActionListener: PairActionListener?) {
        val dialogManager = DialogManager.create()
        dialogManager.showDefaultDialog(activity, ClosingDialogCallback(dialogManager, pairActionListener))
        dialogManager.setContentText(message)
        dialogManager.setTitle(activity.getString(title))
        dialogManager.setCancelableAll(false)
        dialogManager.setRightText(activity.getString(R.string.ok_btn))
        dialogManager.setRightTextColor(R.color.theme_color)
        dialogManager.setLeftButtonVisible(false)
    }

    private class DismissCallback(private val dialogManager: DialogManager) : PairActionListener {
        override fun onAccept() {
            dialogManager.dismiss()
        }

        override fun onReject() {
            dialogManager.dismiss()
        }
    }

    private class ClosingDialogCallback(private val dialogManager: DialogManager, private val pairActionListener: PairActionListener?) : PairActionListener {
        override fun onAccept() {
            dialogManager.dismiss()
            // The listener is optional; the dialog closes either way.
            if (pairActionListener != null) {
                pairActionListener.onAccept()
            }
        }

        override fun onReject() {
            dialogManager.dismiss()
            if (pairActionListener != null) {
                pairActionListener.onReject()
            }
        }
    }

    companion object {
        private var instance: MessageDialogManager? = null

        @JvmStatic
        fun getInstance(): MessageDialogManager {
            // The lock is taken only while no instance exists yet; after that the null check
            // returns at once.
            if (instance == null) {
                synchronized(MessageDialogManager::class.java) {
                    if (instance == null) {
                        instance = MessageDialogManager()
                    }
                }
            }
            return instance!!
        }

        /**
         * Takes message before title, the reverse of the public overloads.
         */
        private fun showDialog(activity: Activity, message: String, title: Int, callback: ConfirmCallback?) {
            val manager = DialogManager.create()
            manager.showDefaultDialog(activity, ConfirmDialogCallback(manager, callback))
            manager.setContentText(message)
            manager.setTitle(activity.getString(title))
            manager.setCancelableAll(false)
            manager.setRightText(activity.getString(R.string.ok_btn))
            manager.setRightTextColor(R.color.theme_color)
            manager.setLeftButtonVisible(false)
        }
    }

    private class ConfirmDialogCallback(private val manager: DialogManager, private val callback: ConfirmCallback?) : PairActionListener {
        override fun onAccept() {
            manager.dismiss()
            if (callback != null) {
                callback.onConfirm()
            }
        }

        /**
         * Reject only closes the dialog; the ConfirmCallback is not told.
         */
        override fun onReject() {
            manager.dismiss()
        }
    }
}
