/*
 * Handles the delete confirmation: accepting deletes one preset, or all cruises when no model was
 * given; either choice dismisses the dialog, which must already be stored in dialogRef or the !!
 * throws.
 */
package com.torrelia.care.viewer.preset

import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel
import kotlin.jvm.internal.Ref
import app.callback.PairActionListener

class DeleteConfirmListener(
    private val dialogRef: Ref.ObjectRef<DialogManager?>,
    private val model: PresetModel?,
    private val activity: PresetEditActivity
) : PairActionListener {
    override fun onAccept() {
        dialogRef.element!!.dismiss()
        if (model == null) {
            activity.deleteAllCruise()
        } else {
            activity.deleteOnePreset(model)
        }
    }

    override fun onReject() {
        dialogRef.element!!.dismiss()
    }
}
