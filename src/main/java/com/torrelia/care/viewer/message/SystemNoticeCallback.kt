/*
 * Hides the fragment's system-notice prompt when the dialog's confirm action runs; cancel leaves
 * the prompt shown.
 */
package com.torrelia.care.viewer.message

import android.view.View
import app.callback.DualActionListener

class SystemNoticeCallback(private val messageFragment: MessageListFragment) : DualActionListener {

    override fun execute() {
        messageFragment.systemNoticeNotOpenPrompt.visibility = View.GONE
    }

    override fun cancel() {
    }
}
