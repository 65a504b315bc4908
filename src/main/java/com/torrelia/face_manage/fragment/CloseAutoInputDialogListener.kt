/*
 * Handles the buttons of the dialog that confirms turning auto input off, and dismisses it through
 * the shared Ref.
 */
package com.torrelia.face_manage.fragment

import com.torrelia.framwork.utiles.DialogManager
import kotlin.jvm.internal.Ref
import app.callback.PairActionListener

class CloseAutoInputDialogListener(private val dialogRef: Ref.ObjectRef<DialogManager>, private val fragment: FaceManagerFragment, private val listener: AutoInputCheckedChangeListener) : PairActionListener {
    override fun onAccept() {
        dialogRef.element.dismiss()
        // Sends the disable request along the listener's loading and callback path.
        listener.setAutoInputFaceFlag(false)
    }

    override fun onReject() {
        dialogRef.element.dismiss()
        // Undoes the user's uncheck without a press, so no request is sent.
        fragment.auto_input_switch.isChecked = true
    }
}
