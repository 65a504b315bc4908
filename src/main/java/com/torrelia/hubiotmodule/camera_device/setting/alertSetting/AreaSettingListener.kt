/*
 * Confirm-dialog handler for AreaSettingActivity: rejecting only closes the dialog; accepting
 * closes it, then calls removeViewArea.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import com.torrelia.framwork.utiles.DialogManager
import app.callback.PairActionListener

class AreaSettingListener(private val dialog: DialogManager, private val activity: AreaSettingActivity) :
    PairActionListener {
    override fun onReject() {
        dialog.dismiss()
    }

    override fun onAccept() {
        dialog.dismiss()
        activity.removeViewArea()
    }
}
