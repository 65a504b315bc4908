/*
 * Handles the user toggling the auto face-input switch. Turning it on sends the request straight
 * to the viewer, while turning it off first shows a confirmation dialog whose
 * CloseAutoInputDialogListener calls back into setAutoInputFaceFlag. Each request shows the
 * loading dialog, and AutoInputSwitchCallback handles the result.
 */
package com.torrelia.face_manage.fragment

import android.widget.CompoundButton
import com.hm.adbase.R
import com.torrelia.framwork.utiles.DialogManager
import kotlin.jvm.internal.Ref

class AutoInputCheckedChangeListener(private val fragment: FaceManagerFragment) : CompoundButton.OnCheckedChangeListener {
    fun setAutoInputFaceFlag(isOpen: Boolean) {
        // Shown before the request; AutoInputSwitchCallback dismisses it on error or after a
        // successful disable.
        fragment.loadingDialog.showLoading(fragment.activity!!)
        fragment.izjViewerAI.setAutoInputFaceFlag(isOpen, AutoInputSwitchCallback(isOpen, fragment))
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        buttonView!!.id
        // Only react to changes made by the user, not programmatic ones.
        if (buttonView.isPressed) {
            if (isChecked) {
                setAutoInputFaceFlag(true)
            } else {
                // The dialog is held in a Ref so CloseAutoInputDialogListener can dismiss this
                // same instance from either button.
                val ref = Ref.ObjectRef<DialogManager>()
                ref.element = DialogManager.create()
                val manager = ref.element
                val activity = fragment.activity!!
                val listener = CloseAutoInputDialogListener(ref, fragment, this)
                manager.showDefaultDialog(activity, listener)
                ref.element.setTitle(fragment.getString(R.string.close_auto_add_face_title))
                ref.element.setRightText(fragment.getString(com.hm.base.R.string.ok_btn))
                ref.element.setRightTextColor(com.hm.base.R.color.theme_color)
                ref.element.setContentText(fragment.getString(R.string.close_auto_add_face_tips))
            }
        }
    }
}
