package com.torrelia.care.viewer.addDevice.dialog

import app.callback.StringActionListener
import com.torrelia.framwork.utiles.PromptDialog

/**
 * This is class for AccountPromptCallback
 */
class AccountPromptCallback(private val promptDialog: PromptDialog) : StringActionListener {
    override fun onReset() {
        promptDialog.dismiss()
    }

    /**
     * Both actions only dismiss the prompt and pass nothing on.
     */
    override fun onSubmit(account: String?) {
        promptDialog.dismiss()
    }
}
