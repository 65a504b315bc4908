/*
 * Forwards error codes and success unchanged to the wrapped callback. requestPushTimeParam wraps
 * its caller's callback in it.
 */
package com.torrelia.hubiotmodule.camera_device.setting.messageRemind.viewModel

import com.evlevio.smarthome.viewer.callback.IResultCallback

class PushTimeCallback(private val callback: IResultCallback) : IResultCallback {
    override fun onError(errorCode: Int) {
        callback.onError(errorCode)
    }

    override fun onSuccess() {
        callback.onSuccess()
    }
}
