/*
 * Handles the result of an auto-input flag request, where enabled is the state that was asked for.
 */
package com.torrelia.face_manage.fragment

import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.hm.adbase.R
import com.torrelia.framwork.utiles.KdToast

class AutoInputSwitchCallback(private val enabled: Boolean, private val fragment: FaceManagerFragment) : IResultCallback {
    override fun onSuccess() {
        if (enabled) {
            fragment.onAutoInputEnabled()
        } else {
            // An enable success goes to onAutoInputEnabled instead.
            fragment.loadingDialog.dismiss()
        }
    }

    override fun onError(errorCode: Int) {
        fragment.loadingDialog.dismiss()
        // Puts the switch back to its previous state; this change is not a press, so no new
        // request is sent.
        fragment.auto_input_switch.isChecked = !enabled
        KdToast.showFaildToast(fragment.getString(R.string.warnning_request_failed))
    }
}
