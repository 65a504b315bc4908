/*
 * Forwards each accept or reject from a dialog to another listener, always dismissing the dialog
 * before the forwarded callback runs.
 */
package com.torrelia.care.viewer.setting.dialog

import com.torrelia.framwork.utiles.DialogManager

import app.callback.PairActionListener

internal class ConfirmCallbackWrapper(
    private val dialog: DialogManager,
    private val callBack: PairActionListener
) :
    PairActionListener {

    override fun onAccept() {
        dialog.dismiss()
        callBack.onAccept()
    }

    override fun onReject() {
        dialog.dismiss()
        callBack.onReject()
    }

}
