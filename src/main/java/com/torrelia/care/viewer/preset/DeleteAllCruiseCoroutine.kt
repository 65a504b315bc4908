/*
 * Finishes a delete-all-cruise run: if the shared flag is set, it only dismisses the dialog and
 * shows a failure toast; otherwise it clears each cruise's point list and then the cruise list
 * itself, returns result 1010 and closes the activity.
 */
package com.torrelia.care.viewer.preset

import android.content.Intent
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.preset.viewmodle.IntelligentCruiseViewModel
import com.torrelia.framwork.utiles.KdToast
import kotlin.jvm.internal.Ref

class DeleteAllCruiseCoroutine(
    private val booleanRef: Ref.BooleanRef,
    private val activity: PresetEditActivity
) {
    fun run() {
        if (booleanRef.element) {
            activity.dismissDialog()
            KdToast.showFaildToast(R.string.warnning_delete_fail)
            return
        }
        IntelligentCruiseViewModel.cruiseLiveData.value?.forEach {
            it.cruisePointList?.clear()
            // Only a copy is cleared; the model's own list stays as it is
            it.timePolicyList.toMutableList().clear()
        }
        // Cleared only after the loop, which still needs the entries.
        IntelligentCruiseViewModel.cruiseLiveData.value?.clear()
        activity.dismissDialog()
        activity.setResult(
            1010,
            Intent().putExtra("remote_upgrade", 1000)
        )
        activity.finish()
    }
}
