/*
 * Reports a device operation's outcome with a toast on the given activity.
 */
package com.torrelia.hubiotmodule.visual_doorbell.activity

import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.hubiotmodule.R

class OperationResultCallback(private val activity: DoorbellVideoActivity) : IResultCallback {
    override fun onError(errorCode: Int) {
        activity.showSuccessToast(R.string.scene_abnormal_state)
        // Both outcomes dismiss the loading dialog when one exists, so the loading state ends
        // whether the operation succeeds or fails.
        val dialog: DialogManager? = activity.loadingDialog
        dialog?.dismiss()
    }

    override fun onSuccess() {
        activity.showSuccessToast(R.string.success)
        val dialog: DialogManager? = activity.loadingDialog
        dialog?.dismiss()
    }
}
