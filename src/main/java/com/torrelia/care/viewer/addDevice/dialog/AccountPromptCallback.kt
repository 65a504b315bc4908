package com.torrelia.care.viewer.addDevice.dialog

import app.callback.StringActionListener
import com.torrelia.framwork.utiles.PromptDialog

/**
 * This is class for AccountPromptCallback
 */
class AccountPromptCallback(private val promptDialog: PromptDialog, private val dialogCallback: StringActionListener) : StringActionListener {
    override fun onReset() {
        promptDialog.dismiss()
        dialogCallback.onReset()
    }

    /**
     * Both actions dismiss the prompt first, so the caller's handler runs with it already closed.
     */
    override fun onSubmit(account: String?) {
        promptDialog.dismiss()
        dialogCallback.onSubmit(account)
    }
}
