package com.torrelia.hubiotmodule.camera_device.setting.lowBattery

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.hubiotmodule.R

/**
 * Switches a battery device to another energy mode and ticks it in the list once the device took
 * it; both battery pages use it.
 */
internal fun BasicActivity.switchEnergyMode(deviceId: String?, mode: EnergyModeEnum, adapter: EnergyModeAdapter) {
    if (mode.intValue() == adapter.currentMode) {
        return
    }
    progressDialogs()
    ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setPeerEnergyWorkType(mode.intValue(), 0, object : IResultCallback {
        override fun onSuccess() {
            dismissDialog()
            runOnUiThread { adapter.currentMode = mode.intValue() }
            showSuccessToast(R.string.warnning_save_successfully)
        }

        override fun onError(errorCode: Int) {
            dismissDialog()
            showFaildToast(R.string.save_faild)
        }
    })
}
