/*
 * Forwards both button results of a DialogManager dialog to the caller's PairActionListener,
 * dismissing the dialog before each forward so the handler runs with it already closed.
 */
package com.torrelia.care.viewer.addDevice.dialog

import app.callback.PairActionListener
import com.torrelia.framwork.utiles.DialogManager

/**
 * This is class for AlertDialogCallback
 */
class AlertDialogCallback(private val dialogManager: DialogManager, private val callBack: PairActionListener) : PairActionListener {
    override fun onAccept() {
        dialogManager.dismiss()
        callBack.onAccept()
    }

    override fun onReject() {
        dialogManager.dismiss()
        callBack.onReject()
    }
}
