/*
 * Once the device accepts a rename, stores the new name on the model, redraws its row and sets
 * result 1010; on error it only dismisses the dialog, so the old name stays.
 */
package com.torrelia.care.viewer.preset

import android.content.Intent
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel

class PresetRenameCallback(
    private val activity: PresetEditActivity,
    private val model: PresetModel,
    private val name: String
) : IResultCallback {
    override fun onSuccess() {
        activity.dismissDialog()
        model.name = name
        val position =
            activity.adapter?.data?.indexOf(model) ?: 0
        activity.adapter?.notifyItemChanged(position)
        activity.setResult(1010, Intent())
    }

    override fun onError(errorCode: Int) {
        activity.dismissDialog()
    }
}
