/*
 * Both DataCallback<Void> methods ignore their arguments, discarding success data and error codes.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import app.callback.DataCallback

// 空的DataCallback实现，用于不需要处理结果的场景
class EmptyVoidCallback : DataCallback<Void> {
    override fun onSuccess(data: Void?) {}
    override fun onError(errorCode: Int) {}
}
