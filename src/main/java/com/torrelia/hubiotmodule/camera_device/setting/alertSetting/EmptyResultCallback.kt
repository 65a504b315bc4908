/*
 * Both IResultCallback methods are empty, so successes and error codes are discarded.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import com.evlevio.smarthome.viewer.callback.IResultCallback

// 空的IResultCallback实现，用于不需要处理结果的场景
class EmptyResultCallback : IResultCallback {
    override fun onSuccess() {}
    override fun onError(errorCode: Int) {}
}
