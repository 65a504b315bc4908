/*
 * Requests the user's current WeChat status through the viewer SDK and keeps the returned task;
 * results arrive on the caller's callback.
 */
package com.torrelia.hubiotmodule.camera_device.help

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.callback.IWeChatCurStatusCallback
import com.lorbemex.HmSdk

object WeChatStatusHelper {

    private var task: ITask? = null

    fun requestWeChatStatus(callback: IWeChatCurStatusCallback): WeChatStatusHelper {
        task = HmSdk.getViewerSdk().userInstance.getWeChatCurStatus(callback)
        return this
    }
}
