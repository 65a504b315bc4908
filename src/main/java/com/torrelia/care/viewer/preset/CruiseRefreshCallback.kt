/*
 * Whether the cruise request succeeds or fails, reassigns the cruise live data its own value so
 * its observers are notified again, then dismisses the activity's dialog.
 */
package com.torrelia.care.viewer.preset

import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.care.viewer.preset.viewmodle.IntelligentCruiseViewModel

class CruiseRefreshCallback(private val activity: PresetEditActivity) : IResultCallback {
    override fun onError(errorCode: Int) {
        val liveData = IntelligentCruiseViewModel.cruiseLiveData
        liveData.value = liveData.value
        activity.dismissDialog()
    }

    override fun onSuccess() {
        val liveData = IntelligentCruiseViewModel.cruiseLiveData
        liveData.value = liveData.value
        activity.dismissDialog()
    }
}
